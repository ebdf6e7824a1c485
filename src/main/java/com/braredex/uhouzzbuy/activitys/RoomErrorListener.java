/*
 * When the haveSfOpportunity request fails, shows the activity's network-error view with the
 * REFRESH type and cancels the progress dialog that RoomClickListener opened.
 */
package com.braredex.uhouzzbuy.activitys;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RoomErrorListener implements Response.ErrorListener {
    final RoomClickListener clickListener;

    RoomErrorListener(RoomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        clickListener.adapter.activity.showNetError(XQRentActivity.REFRESH);
        clickListener.adapter.activity.cancelDialog();
    }
}
