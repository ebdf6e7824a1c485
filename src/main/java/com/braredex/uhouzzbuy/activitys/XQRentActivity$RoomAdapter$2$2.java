package com.braredex.uhouzzbuy.activitys;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a transport failure, reports the error and closes the progress dialog that the click opened.
 */
class XQRentActivity$RoomAdapter$2$2 implements Response.ErrorListener {
    final XQRentActivity$RoomAdapter$2 this$2;

    XQRentActivity$RoomAdapter$2$2(XQRentActivity$RoomAdapter$2 listener) {
        this.this$2 = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.this$2.this$1.this$0.showNetError(1);
        this.this$2.this$1.this$0.cancelDialog();
    }
}
