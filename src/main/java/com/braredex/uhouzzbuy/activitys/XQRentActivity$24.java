package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HaveSfOpportunityResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Handles the page-level apply button. It sends the same eligibility query as the contact menu,
 * but replies with a dialog when an application already exists.
 */
class XQRentActivity$24 implements View.OnClickListener {
    final XQRentActivity this$0;

    XQRentActivity$24(XQRentActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        // A logged-out user falls through to the login view below, and no request is sent.
        if (this.this$0.mApp.isLogin()) {
            HashMap<String, String> params = new HashMap(10);
            this.this$0.showDialog();
            // No parameters are added, so the reply does not depend on this house.
            this.this$0.mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/order/haveSfOpportunity", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        HaveSfOpportunityResult result = new Gson().fromJson(response.toString(), HaveSfOpportunityResult.class);
                        if (result.code == 0) {
                            // A value of 1 blocks a new application. opp_sf_id decides whether the
                            // dialog also offers the order list.
                            if (result.data.have_sf_opportunity == 1) {
                                // With an empty id the dialog has only the confirm button, and its
                                // callback is empty.
                                if (StringUtils.isKong(result.data.opp_sf_id)) {
                                    new MaterialDialog.Builder(this$0.mActivity).content(R.string.apply_des).negativeText(R.string.payrent_dialog_confirm_str).onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        }
                                    }).show();
                                } else {
                                    // With a non-empty id, the positive button opens
                                    // MyOrderActivity.
                                    new MaterialDialog.Builder(this$0.mActivity).content(R.string.apply_des).positiveText(R.string.gotosee).negativeText(R.string.payrent_dialog_confirm_str).onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        }
                                    }).onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            this$0.startActivity(new Intent(this$0.mActivity, MyOrderActivity.class));
                                        }
                                    }).show();
                                }
                            } else {
                                Intent intent = new Intent(this$0.mActivity, ApplyHouseActivity.class);
                                intent.putExtra("hid", this$0.hid);
                                // This reads mResult. An unloaded detail throws here and is
                                // reported through showNetError(1).
                                intent.putExtra("schoolId", this$0.mResult.data.schoolid);
                                intent.putExtra("roomId", "");
                                this$0.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        this$0.showNetError(1);
                    } finally {
                        // This runs on every path, including parse failures and nonzero codes, so
                        // the progress dialog never stays open.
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
        }
        this.this$0.mApp.toLoginView(this.this$0.mActivity);
    }
}
