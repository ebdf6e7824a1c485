package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.dialog.MultiChoiceDialog;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HaveSfOpportunityResult;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Handles the contact menu on the house detail page. It holds the activity so it can reach the app
 * object, the loaded detail (mResult) and hid.
 */
class XQRentActivity$1 implements MultiChoiceDialog.OnClickListener {
    final XQRentActivity this$0;

    XQRentActivity$1(XQRentActivity activity) {
        this.this$0 = activity;
    }

    // 0: phone, 1: online support, 2: apply for the house, 3: chat with the landlord
    @Override
    public void onclick(int index) {
        HashMap params;
        switch (index) {
            case 0:
                this.this$0.mApp.showPhoneDialog(this.this$0.mActivity);
                return;
            case 1:
                // A null mResult is allowed here. Title and sku fall back to empty strings, the
                // link still carries hid, and support can open before the detail has loaded.
                params = new HashMap(10);
                params.put("\u623f\u6e90\u540d\u79f0", this.this$0.mResult == null ? "" : this.this$0.mResult.data.title);
                params.put("\u623f\u6e90\u7f16\u53f7", this.this$0.mResult == null ? "" : this.this$0.mResult.data.sku);
                params.put("\u623f\u6e90\u94fe\u63a5", "http://www.househub.example/houses/detail-house?hid=" + this.this$0.hid);
                // The source entry is this page's title string.
                params.put("\u6765\u6e90", this.this$0.getTitleString());
                this.this$0.mApp.onlineSupportURL(params, this.this$0.mActivity);
                return;
            case 2:
                // A logged-out user is sent to login, and no eligibility query is sent.
                if (this.this$0.mApp.isLogin()) {
                    params = new HashMap(10);
                    // cancelDialog runs in the finally block and in the error listener, so this
                    // progress dialog closes on every outcome.
                    this.this$0.showDialog();
                    // No parameters are added, so the query carries nothing about this house.
                    this.this$0.mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/order/haveSfOpportunity", params, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                HaveSfOpportunityResult result = new Gson().fromJson(response.toString(), HaveSfOpportunityResult.class);
                                if (result.code == 0) {
                                    // A value of 1 only shows apply_des and opens nothing. Any
                                    // other value opens the apply form. A nonzero code does
                                    // nothing beyond closing the progress dialog.
                                    if (result.data.have_sf_opportunity == 1) {
                                        ToastUtils.showShort(R.string.apply_des);
                                    } else {
                                        Intent intent = new Intent(this$0.mActivity, ApplyHouseActivity.class);
                                        intent.putExtra("hid", this$0.hid);
                                        // This reads mResult. If the detail is not loaded, the
                                        // exception is caught and reported through
                                        // showNetError(1).
                                        intent.putExtra("schoolId", this$0.mResult.data.schoolid);
                                        // roomId is empty because no room is chosen on this path.
                                        // The room list passes the room's id instead.
                                        intent.putExtra("roomId", "");
                                        this$0.startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                this$0.showNetError(1);
                            } finally {
                                this$0.cancelDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            this$0.showNetError(1);
                            this$0.cancelDialog();
                        }
                    }));
                    return;
                } else {
                    this.this$0.mApp.toLoginView(this.this$0.mActivity);
                    return;
                }
            case 3:
                // Unlike case 1, this case needs the loaded detail, so it does nothing while
                // mResult is null. The landlord is cached locally before the chat intent is
                // built.
                if (this.this$0.mResult == null) {
                    return;
                }
                GreenDaoUtil.cacheUser(new ThirdPartUser(this.this$0.mResult.data.nestUserInfo.custid, this.this$0.mResult.data.nestUserInfo.username, null, this.this$0.mResult.data.nestUserInfo.profileimgurl, 0));
                Intent newIntent = new Intent(this.this$0.mActivity, AVChatActivity.class);
                newIntent.putExtra("TITLE", this.this$0.mResult.data.nestUserInfo.username);
                params = this.this$0.houseCard();
                params.put("nestID", this.this$0.mResult.data.nestUserInfo.nestid);
                newIntent.putExtra("attr", params);
                newIntent.putExtra(ChatConstants.MEMBER_ID, this.this$0.mResult.data.nestUserInfo.custid);
                // The chat intent is handed to toLoginView instead of being started here.
                this.this$0.mApp.toLoginView(this.this$0.mActivity, newIntent);
                return;
            default:
                return;
        }
    }
}
