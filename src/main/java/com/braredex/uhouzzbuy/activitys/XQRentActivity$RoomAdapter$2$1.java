package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.HaveSfOpportunityResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import org.json.JSONObject;

/**
 * Handles the reply for one room's book button. It mirrors the page-level handler but applies for
 * a single room.
 */
class XQRentActivity$RoomAdapter$2$1 implements Response.Listener<JSONObject> {
    final XQRentActivity$RoomAdapter$2 this$2;

    XQRentActivity$RoomAdapter$2$1(XQRentActivity$RoomAdapter$2 listener) {
        this.this$2 = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtils.v(response.toString());
        try {
            HaveSfOpportunityResult result = new Gson().fromJson(response.toString(), HaveSfOpportunityResult.class);
            if (result.code == 0) {
                // A value of 1 blocks a new application. When opp_sf_id is non-empty, the dialog
                // also offers the order list.
                if (result.data.have_sf_opportunity == 1) {
                    if (StringUtils.isKong(result.data.opp_sf_id)) {
                        new MaterialDialog.Builder(this.this$2.this$1.mActivity).content(R.string.apply_des).negativeText(R.string.payrent_dialog_confirm_str).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        }).show();
                    } else {
                        new MaterialDialog.Builder(this.this$2.this$1.mActivity).content(R.string.apply_des).positiveText(R.string.gotosee).negativeText(R.string.payrent_dialog_confirm_str).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        }).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                this$2.this$1.this$0.startActivity(new Intent(this$2.this$1.mActivity, MyOrderActivity.class));
                            }
                        }).show();
                    }
                } else {
                    Intent intent = new Intent(this.this$2.this$1.mActivity, ApplyHouseActivity.class);
                    intent.putExtra("hid", this.this$2.this$1.this$0.hid);
                    // Uses the activity's schoolId field and the captured room's id, not mResult,
                    // so this path works even if the detail has not loaded.
                    intent.putExtra("schoolId", this.this$2.this$1.this$0.schoolId);
                    intent.putExtra("roomId", this.this$2.val$item.id);
                    this.this$2.this$1.this$0.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Parse failures and missing objects, such as a null data, are reported through
            // showNetError(1).
            this.this$2.this$1.this$0.showNetError(1);
        } finally {
            // Closes the progress dialog that the click handler opened, on every path.
            this.this$2.this$1.this$0.cancelDialog();
        }
    }
}
