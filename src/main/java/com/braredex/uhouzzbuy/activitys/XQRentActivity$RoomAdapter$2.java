package com.braredex.uhouzzbuy.activitys;

import android.view.View;

import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.bean.Room;

import java.util.HashMap;

/**
 * Handles the book click for one room row. item is captured so the reply handler can pass its id.
 */
class XQRentActivity$RoomAdapter$2 implements View.OnClickListener {
    final XQRentActivity.RoomAdapter this$1;
    final Room.RoomsBean val$item;

    XQRentActivity$RoomAdapter$2(XQRentActivity.RoomAdapter adapter, Room.RoomsBean roomsBean) {
        this.this$1 = adapter;
        this.val$item = roomsBean;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or queuing the request is only printed, and the click then
        // does nothing.
        try {
            if (this.this$1.this$0.mApp.isLogin()) {
                // No parameters are added here. The room id is used only once the reply arrives.
                HashMap<String, String> params = new HashMap(10);
                this.this$1.this$0.showDialog();
                this.this$1.this$0.mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/order/haveSfOpportunity", params, new XQRentActivity$RoomAdapter$2$1(this), new XQRentActivity$RoomAdapter$2$2(this)));
            } else {
                this.this$1.this$0.mApp.toLoginView(this.this$1.mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
