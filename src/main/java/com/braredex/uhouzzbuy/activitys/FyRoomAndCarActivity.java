/*
 * Collects the occupant, bedroom, bathroom and parking counts for a listing and posts them to the
 * saveBaseInfo endpoint. The rent type and house type arrive as intent extras from FyTypeActivity.
 * initView builds four stepper rows whose TextWatchers copy each displayed count into the matching
 * public field, and onClick sends those fields along with the two extras. On a zero response code
 * it opens FySubmitHouseInfoActivity with the returned hid and posts a FinishEvent, which
 * FyTypeActivity answers by finishing itself.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.FinishEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.FirstCommitFangyuanResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FyRoomAndCarActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.next)
    Button next;
    /**
     * Rent type code chosen on FyTypeActivity; getStringExtra in onCreate replaces this empty
     * default, with null if the extra is missing.
     */
    public String rentType = "";
    public String fangyuanType = "";
    /**
     * These four counts are written only by the row TextWatchers, so each holds the first digit of
     * its row's text, e.g. "6" when the row shows "6+".
     */
    public String numbers = "";//居住人数
    public String bedrooms = "";//卧室个数
    public String washingrooms = "";//卫生间个数
    public String park = "";//停车位

    @Override
    public String getTitleString() {
        return getString(R.string.room_and_carport);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_commit_other_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FyTypeActivity puts the rent type under "object" and the house type under "object1";
        // both must be read here before onClick sends them.
        rentType = getIntent().getStringExtra("object");
        fangyuanType = getIntent().getStringExtra("object1");
    }

    @Override
    public void initView() {
        next.setOnClickListener(this);
        // Builds four rows from the same item layout; the index picks the title, the start value,
        // the lower bound and which count field the row writes.
        for (int i = 0; i < 4; i++) {
            final LinearLayout addView = (LinearLayout) View.inflate(mActivity, R.layout.item_about_fangyuan_layout, null);
            final TextView title = (TextView) addView.findViewById(R.id.title);
            final ImageView subtract = (ImageView) addView.findViewById(R.id.subtract);
            final ImageView add = (ImageView) addView.findViewById(R.id.add);
            final TextView num = (TextView) addView.findViewById(R.id.num);

            final Drawable drawable = subtract.getDrawable();
            final Drawable drawable1 = add.getDrawable();
            // Wrapping and mutating gives each row its own drawable state, so tinting one row's
            // minus or plus icon does not recolour the same icon in other rows loaded from the
            // same resource.
            final Drawable finalDrawableSub = DrawableCompat.wrap(drawable).mutate();
            final Drawable finalDrawableAdd = DrawableCompat.wrap(drawable1).mutate();
            subtract.setImageDrawable(finalDrawableSub);
            add.setImageDrawable(finalDrawableAdd);
            // Zero height with weight 1 makes the four rows share the container's height equally.
            addView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

            final View.OnClickListener o = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first character is parsed, so "6+" is read as 6 and one tap shows
                    // 5; the watcher disables this button at the row's lower bound.
                    int i1 = Integer.parseInt(num.getText().toString().substring(0, 1));
                    num.setText((i1 - 1) + "");
                }
            };

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counting up from 5 gives 6, which is shown as "6+"; the TextWatcher then
                    // disables this button, so the text never goes past "6+".
                    int i1 = Integer.parseInt(num.getText().toString().substring(0, 1));
                    i1++;
                    if (i1 == 6) {
                        num.setText("6+");
                    } else {
                        num.setText(i1 + "");
                    }
                }
            });
            subtract.setOnClickListener(o);

            // Final copy of the loop index for the anonymous TextWatcher, telling it which count
            // field and lower bound apply.
            final int finalI = i;
            num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every text change, including the initial setText below, so the field
                    // and the button states are set before any tap; parsing the first character
                    // turns "6+" into 6.
                    int num = Integer.parseInt(s.toString().substring(0, 1));

                    switch (finalI) {
                        case 0:
                            numbers = num + "";
                            break;
                        case 1:
                            bedrooms = num + "";
                            break;
                        case 2:
                            washingrooms = num + "";
                            break;
                        case 3:
                            park = num + "";
                            break;
                    }
                    // The lower bound is 1 for the first two rows and 0 for the other two; at the
                    // bound the minus icon gets the uz_txt_title tint and is disabled, otherwise
                    // it is red and enabled.
                    if (num == 1 && finalI == 0
                            || num == 1 && finalI == 1
                            || num == 0 && finalI != 0 && finalI != 1) {
                        DrawableCompat.setTint(finalDrawableSub, getResources().getColor(R.color.uz_txt_title));
                        subtract.setEnabled(false);
                    } else {
                        subtract.setEnabled(true);
                        DrawableCompat.setTint(finalDrawableSub, getResources().getColor(R.color.uz_txt_red));
                    }

                    // The upper bound is 6 for every row, reached when the text is "6+".
                    if (num == 6) {
                        add.setEnabled(false);
                        DrawableCompat.setTint(finalDrawableAdd, getResources().getColor(R.color.uz_txt_title));
                    } else {
                        add.setEnabled(true);
                        DrawableCompat.setTint(finalDrawableAdd, getResources().getColor(R.color.uz_txt_red));
                    }
                }
            });

            // The watcher is already attached, so each initial setText stores the start value:
            // numbers and bedrooms become "1", washingrooms and park "0", and both buttons get
            // their first tint.
            switch (i) {
                case 0:
                    title.setText(getString(R.string.num_live));
                    num.setText("1");
                    break;
                case 1:
                    title.setText(getString(R.string.num_bedroom));
                    num.setText("1");
                    break;
                case 2:
                    title.setText(getString(R.string.num_bathroom));
                    num.setText("0");
                    break;
                case 3:
                    title.setText(getString(R.string.num_parking));
                    num.setText("0");
                    break;
            }

            infoLayout.addView(addView);
        }

    }

    @Override
    public void firstRequest(int methodId) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the next button gets this listener, so no view check is made; the request carries
        // the two codes from the intent and the four counts as last written by the row watchers.
        Map<String, String> params = new HashMap<>(10);
        params.put("rentType", rentType);
        params.put("houseTypeId", fangyuanType);
        params.put("numbers", numbers);
        params.put("bedrooms", bedrooms);
        params.put("washingrooms", washingrooms);
        params.put("park", park);
        // The progress dialog opened here is closed in the success path's finally block and in the
        // error listener.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest(
                "https://api.house-rental.example/v6.5/index.php/wechatapp/customer/saveBaseInfo",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        // The response JSON is parsed into FirstCommitFangyuanResult; code 0
                        // counts as success and data.hid is passed on as the next screen's
                        // "object" extra.
                        FirstCommitFangyuanResult res = new Gson().fromJson(response.toString(), FirstCommitFangyuanResult.class);

                        try {
                            if (res.code == 0) {
                                Intent i = new Intent(mActivity, FySubmitHouseInfoActivity.class);
                                i.putExtra("object", res.data.hid);
                                startActivity(i);
                                // FyTypeActivity finishes itself when it receives FinishEvent, and
                                // finish() closes this screen, so neither selection step stays
                                // under the new screen.
                                mEventBus.post(new FinishEvent());
                                finish();
                            } else {
                                ToastUtils.showShort(res.message);
                            }
                        } catch (Exception e) {
                        } finally {
                            // Runs whether the branch above completes or throws, so the dialog
                            // closes after any parsed response.
                            cancelDialog();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors only close the dialog; the user stays on this
                        // screen and can press next again.
                        cancelDialog();
                    }
                }
        ));
    }
}
