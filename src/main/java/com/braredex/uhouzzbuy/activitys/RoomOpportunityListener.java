/*
 * Handles the haveSfOpportunity reply for a tapped room, parsing it with Gson into
 * HaveSfOpportunityResult. If the user already has an opportunity, a dialog appears, with a button
 * leading to MyOrderActivity only when opp_sf_id is present; otherwise ApplyHouseActivity opens
 * for the tapped room. The progress dialog opened by RoomClickListener is cancelled in every case.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.HaveSfOpportunityResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import org.json.JSONObject;

class RoomOpportunityListener implements Response.Listener<JSONObject> {
    final RoomClickListener clickListener;

    RoomOpportunityListener(RoomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(JSONObject data) {
        LogUtils.v(data.toString());
        try {
            HaveSfOpportunityResult mApplyResult = new Gson().fromJson(data.toString(), HaveSfOpportunityResult.class);
            // Any code other than 0 shows nothing, and only the finally block runs to close the
            // progress dialog.
            if (mApplyResult.code == 0) {
                if (mApplyResult.data.have_sf_opportunity == 1) {
                    // When StringUtils.isKong returns true for opp_sf_id, the dialog in the else
                    // branch offers only the dismiss button, with no way into the order list.
                    if (!StringUtils.isKong(mApplyResult.data.opp_sf_id)) {
                        new MaterialDialog.Builder(clickListener.adapter.mActivity)
                                .content(R.string.apply_des)
                                .positiveText(R.string.gotosee)
                                .negativeText(R.string.payrent_dialog_confirm_str)
                                .onNegative((dialog, which) -> {
                                })
                                .onPositive((dialog, which) -> clickListener.adapter.activity.startActivity(new Intent(clickListener.adapter.mActivity, MyOrderActivity.class)))
                                .show();
                    } else {
                        new MaterialDialog.Builder(clickListener.adapter.mActivity)
                                .content(R.string.apply_des)
                                .negativeText(R.string.payrent_dialog_confirm_str)
                                .onNegative((dialog, which) -> {
                                })
                                .show();
                    }
                } else {
                    // hid and schoolId come from the hosting activity, and roomId comes from the
                    // row this listener was built for.
                    Intent intent = new Intent(clickListener.adapter.mActivity, ApplyHouseActivity.class);
                    intent.putExtra("hid", clickListener.adapter.activity.hid);
                    intent.putExtra("schoolId", clickListener.adapter.activity.schoolId);
                    intent.putExtra("roomId", clickListener.item.id);
                    clickListener.adapter.activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Parse failures, and a missing data object that throws a NullPointerException at
            // data.have_sf_opportunity, land here and show the network-error view.
            clickListener.adapter.activity.showNetError(XQRentActivity.REFRESH);
        } finally {
            clickListener.adapter.activity.cancelDialog();
        }
    }
}
