/*
 * Full-screen publish menu drawn over a blurred background image. Share-life checks the network
 * and login, then offers album or camera. Its image upload is done by the base class, which calls
 * upImageSuccess, and the uploaded URLs and sizes are passed to MyDiaryUpdateActivity. Sublease
 * asks the server for the publish limit: it either shows the server's hint or opens
 * MyNestPublishActivity. Find-roommate and close go straight on. Every route that opens another
 * screen also finishes this one, and finish always plays the close animation.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.UpImageBaseActivity;
import com.braredex.uhouzzbuy.blurryutils.UtilBitmap;
import com.braredex.uhouzzbuy.events.FindRoommateFinishEvent;
import com.braredex.uhouzzbuy.events.FinishPublishContentEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.CheckPublishHouseNumResult;
import com.braredex.uhouzzbuy.utils.NetUtil;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PublishContentActivity extends UpImageBaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_share_life)
    LinearLayout llShareLife;
    @BindView(R.id.ll_sublease_house)
    LinearLayout llSubleaseHouse;
    @BindView(R.id.ll_find_roommate)
    RelativeLayout llFindRoommate;
    @BindView(R.id.iv_blurry_bg)
    ImageView ivBlurryBg;

    @BindView(R.id.rl_close)
    TextView rlClose;

    /**
     * Last parsed response of the publish-limit request.
     */
    private CheckPublishHouseNumResult numResult;

    /**
     * Called back by the upload base class. Entries are read by integer keys 0 to size-1, so the
     * lists follow upload order only when the keys run from 0 without gaps. An empty result does
     * nothing and the menu stays open.
     */
    @Override
    public void upImageSuccess() {
        if (mImageMap.size() > 0) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < mImageMap.size(); i++) {
                urls.add(mImageMap.get(i));
            }
            ArrayList<String> sizes = new ArrayList<>();
            for (int i = 0; i < mImageSizeMap.size(); i++) {
                sizes.add(mImageSizeMap.get(i));
            }

            Intent intent = new Intent(mActivity, MyDiaryUpdateActivity.class);
            // "object" false plus the URL and size lists are the extras handed to the diary
            // editor.
            intent.putExtra("object", false);
            intent.putStringArrayListExtra("object1", urls);
            intent.putStringArrayListExtra("object2", sizes);

            startActivity(intent);

            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        llShareLife.setOnClickListener(this);
        llSubleaseHouse.setOnClickListener(this);
        rlClose.setOnClickListener(this);
        llFindRoommate.setOnClickListener(this);

        UtilBitmap utilBitmap = new UtilBitmap();
        // Blurs the background image view with radius 25.
        utilBitmap.blurImageView(PublishContentActivity.this, ivBlurryBg, 25f);
    }

    @Override
    public void onClick(View v) {
        if (v == llShareLife) {
            // The statistics event is logged before the network check, so offline taps are still
            // counted.
            StatisticsManager.onEvent(mActivity, "roommates_share_release");

            // Offline taps simply return with no message.
            if (!NetUtil.isNetworkConnected(mActivity)) {
                return;
            }

            // Logged-out users are sent to login and the menu closes, so they have to reopen it
            // afterwards.
            if (mApp.isLogin()) {
                showPhotoDialog();
            } else {
                mApp.toLoginView(mActivity);
                finish();
            }
        } else if (v == llSubleaseHouse) {
            StatisticsManager.onEvent(mActivity, "roommates_sublet_release");

            if (!NetUtil.isNetworkConnected(mActivity)) {
                return;
            }

            // "1" is the sourceType sent in the limit request.
            checkPublishNum("1");
        } else if (v == rlClose) {
            finish();
        } else if (v == llFindRoommate) {
            Intent intent = new Intent(mActivity, FindRoommateTypeActivity.class);
            // The roommate screen intent is handed to mApp.toLoginView, and the menu closes.
            mApp.toLoginView(mActivity, intent);
            finish();
        }
    }

    private void showPhotoDialog() {
        CharSequence[] items = {getString(R.string.photo_album),
                getString(R.string.phone_camera)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which follows the order of items: 0 is the album, 1 is the camera.
                if (which == 0) {
                    startImagePick(0);
                } else if (which == 1) {
                    startTakePhoto();
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_publish_content;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void firstRequest(int timeType) {

    }

    /**
     * Posts sourceType to the publish-limit endpoint with a progress dialog showing. The dialog is
     * cancelled on every path: success, parse exception and network error. A non-zero code or null
     * data just dismisses it and leaves the menu open.
     */
    private void checkPublishNum(final String sourceType) {
        showDialog();
        Map<String, String> params = new HashMap<>(10);
        params.put("sourceType", sourceType);
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/house/releaseHouseLimit", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            LogUtils.v(response.toString());
                            numResult = new Gson().fromJson(response.toString(), CheckPublishHouseNumResult.class);
                            if (numResult.code == 0) {
                                CheckPublishHouseNumResult.DataBean hint = numResult.data;
                                if (hint != null) {
                                    // A non-empty hint is shown as a toast and the menu stays
                                    // open. Only an empty or absent hint leads on to the publish
                                    // screen.
                                    if (!StringUtils.isKong(hint.hint)) {
                                        ToastUtils.showShort(hint.hint);
                                    } else {
                                        Intent intent = new Intent(mActivity, MyNestPublishActivity.class);
                                        intent.putExtra("object", false);
                                        mApp.toLoginView(mActivity, intent);
                                        finish();
                                    }
                                }
                            }
                            cancelDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }

        });
        // The request runs asynchronously; Volley delivers both callbacks on the main thread.
        mApp.addToRequestQueue(request);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Either finish event from another screen closes this menu.
        if (event instanceof FinishPublishContentEvent) {
            finish();
        } else if (event instanceof FindRoommateFinishEvent) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish(); no enter animation (0) is paired with the close animation
        // for the exit.
        overridePendingTransition(0, R.anim.activity_close);
    }
}
