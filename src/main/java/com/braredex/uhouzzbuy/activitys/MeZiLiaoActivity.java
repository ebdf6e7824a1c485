/*
 * Shows the avatar, name and introduction from mApp.getUserInfo and keeps them current by
 * refilling the rows in initView, in onResume and on each RefreshUserInfoEvent. Tapping the avatar
 * offers album or camera through the UpImageBaseActivity helpers. When the base class reports a
 * finished upload through upImageSuccess, the URL stored at index 0 of mImageMap is sent to the
 * server. On success the new image is shown, an UpdatePicEvent is posted and the user info is
 * refreshed.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.UpImageBaseActivity;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.events.UpdatePicEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Edit my profile (from UserInfoPageActivity): the avatar (picked from the album or taken with the
 * camera, uploaded, then saved with Manage/setProfileImgUrl), the user name (XiuGaiNiChengActivity)
 * and the introduction (XiuGaiJiaJieActivity). The rows show the signed-in user's info and follow
 * its refreshes.
 */
public class MeZiLiaoActivity extends UpImageBaseActivity implements View.OnClickListener {
    View rlAvatar;
    MySimpleDraweeView ivAvatar;
    View rlUsername;
    TextView tvUsername;
    View rlIntroduction;
    TextView tvIntroduction;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_zi_liao;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_MeZiLiaoActivity);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        rlAvatar = findViewById(R.id.rl_avatar);
        ivAvatar = (MySimpleDraweeView) findViewById(R.id.iv_avatar);
        rlUsername = findViewById(R.id.rl_username);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        rlIntroduction = findViewById(R.id.rl_introduction);
        tvIntroduction = (TextView) findViewById(R.id.tv_introduction);
        rlAvatar.setOnClickListener(this);
        rlUsername.setOnClickListener(this);
        rlIntroduction.setOnClickListener(this);
        // Filled once here and again on every resume, so edits made on the name and introduction
        // screens show on return.
        showUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
    }

    /** Fills the rows from the signed-in user's info. */
    private void showUserInfo() {
        UserInfo info = mApp.getUserInfo();
        // Returns early when no user info is held or the views have not been bound yet, which the
        // null tvUsername marks.
        if (info == null || tvUsername == null) {
            return;
        }
        ivAvatar.setImageURI(info.profileimgurl, 0);
        tvUsername.setText(info.username);
        tvIntroduction.setText(info.mark);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Only RefreshUserInfoEvent is handled here; the base handler is not called, so other
        // events are ignored by this screen.
        if (event instanceof RefreshUserInfoEvent) {
            showUserInfo();
        }
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == rlAvatar) {
            // Item 0 opens the album (one picture) and item 1 the camera.
            CharSequence[] items = {getString(R.string.photo_album), getString(R.string.phone_camera)};
            new AlertDialog.Builder(mActivity).setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {
                        startImagePick(8);
                    } else if (item == 1) {
                        startTakePhoto();
                    }
                }
            }).create().show();
        } else if (v == rlUsername) {
            startActivity(new Intent(mActivity, XiuGaiNiChengActivity.class));
        } else if (v == rlIntroduction) {
            startActivity(new Intent(mActivity, XiuGaiJiaJieActivity.class));
        }
    }

    /** The picked avatar is uploaded (index 0): save it as the profile picture. */
    @Override
    public void upImageSuccess() {
        // Returns without a request when no upload URL is stored at index 0, or when the stored
        // URL is empty.
        if (!mImageMap.containsKey(0) || StringUtils.isKong(mImageMap.get(0))) {
            return;
        }
        final String profileImgUrl = mImageMap.get(0);
        Map<String, String> params = new HashMap<>(10);
        params.put("url", profileImgUrl);
        // The dialog is cancelled in both callbacks before any parsing, so it closes even when the
        // response cannot be read.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest(
                "https://api.housing.example/v6.5/index.php/wechatapp/Manage/setProfileImgUrl",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                cancelDialog();
                try {
                    NoDataResult result = mGson.fromJson(response.toString(), NoDataResult.class);
                    if (result.code == 0) {
                        // The new picture is shown straight away from the uploaded URL, without
                        // waiting for the refreshed user info.
                        ivAvatar.setImageURI(profileImgUrl, 0);
                        mEventBus.post(new UpdatePicEvent());
                        mApp.refreshUserInfo();
                        ToastUtils.showShort(getString(R.string.update_successful));
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; neither the avatar nor the user info
                    // changes.
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        }));
    }
}
