/*
 * Review form for a house: a star rating (kept at 1 or more) and a comment. Submitting an empty
 * comment only shows a prompt. Otherwise the house id, type, comment, whole-number star count and
 * source are posted, and the order id is added when the type is not "0". On code 0 it toasts,
 * closes, posts events so other screens can refresh, and opens CustomWelActivity. Other codes
 * toast a failure, and the progress dialog is dismissed on every outcome.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.AddAndDelEvent;
import com.braredex.uhouzzbuy.events.UpdateEvaluateEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishEvaluationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.icon_close)
    ImageView iconClose;  // 关闭按钮
    @BindView(R.id.text_close)
    TextView textClose;  // 关闭文字
    @BindView(R.id.start_level)
    RatingBar startLevel;     // 评价星级
    @BindView(R.id.thought)
    EditText thought;       //评价内容
    @BindView(R.id.publish)
    Button publish; //发表按钮

    /**
     * House id from the "object" extra, sent as hid.
     */
    private String hid;

    /**
     * 订单号
     **/
    private String orderId = "0";

    /**
     * 评价类型，非0时附带订单号
     **/
    private String type = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            hid = intent.getStringExtra("object");
            // Absent or empty extras leave type and orderId at their "0" defaults.
            if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
                type = intent.getStringExtra("type");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("orderId"))) {
                orderId = intent.getStringExtra("orderId");
            }

            LogUtils.v(hid + " " + type + " " + orderId + " ");
        }
    }

    @Override
    public void initView() {
        startLevel.setOnRatingBarChangeListener(onRatingBarChangeListener);
        publish.setOnClickListener(this);
        iconClose.setOnClickListener(this);
        textClose.setOnClickListener(this);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.leave_comment);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_publish_evaluation;
    }

    @Override
    public void firstRequest(int timeType) {
    }

    @Override
    public void onClick(View v) {
        if (publish == v) {
            invokePublishEvaluation();
        } else if (iconClose == v || textClose == v) {
            finish();
        }
    }

    /**
     * 提交数据
     */
    private void invokePublishEvaluation() {

        // The float rating is truncated, e.g. 3.5 stars is sent as "3".
        String star = String.valueOf((int) startLevel.getRating());
        String comment = thought.getText().toString();

        // Only a non-empty comment triggers the request.
        if (!TextUtils.isEmpty(comment)) {
            Map<String, String> params = new HashMap<>(10);

            params.put("hid", hid);
            params.put("type", type);
            // orderId is sent only for non-zero types, matching the rule on type.
            if (!TextUtils.equals("0", type)) {
                params.put("orderId", orderId);
            }
            params.put("comment", comment);
            params.put("star", star);
            params.put("src", "app");

            showDialog();

            MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/house/toComment", params,
                    new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        if (response.getInt("code") == 0) {
                            ToastUtils.showShort(getString(R.string.toast18_text_IdentityAuthenticationActivity));
                            finish();
                            // UpdateEvaluateEvent goes out only for type "0", while AddAndDelEvent
                            // is posted on every success.
                            if (TextUtils.equals("0", type)) {
                                mEventBus.post(new UpdateEvaluateEvent());
                            }
                            Intent intent = new Intent(mActivity, CustomWelActivity.class);
                            startActivity(intent);

                            mEventBus.post(new AddAndDelEvent());
                        } else {
                            // A non-zero code shows a failure toast and keeps the form open so it
                            // can be resubmitted.
                            ToastUtils.showShort(getString(R.string.dialog2_EditAboutActivity));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block dismisses the dialog even when reading "code" throws
                        // JSONException.
                        cancelDialog();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors only dismiss the dialog, with no message.
                    cancelDialog();
                }
            });
            mApp.addToRequestQueue(request);
        } else {
            ToastUtils.showShort(getString(R.string.enter_comment));
        }
    }


    /**
     * 评价星级的监听，最低为1星
     */
    private final RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Any change to 0, whether by the user or by code, is pushed back to 1. The follow-up
            // callback with rating 1 does nothing, so this cannot loop.
            if (rating == 0) {
                ratingBar.setRating(1f);
            }
        }
    };
}
