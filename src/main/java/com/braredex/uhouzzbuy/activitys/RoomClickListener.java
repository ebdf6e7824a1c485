/*
 * Handles a tap on a room row. A logged-in user gets a progress dialog and a haveSfOpportunity
 * request whose success and failure go to RoomOpportunityListener and RoomErrorListener, while a
 * logged-out user is sent to the login screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.view.View;

import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.bean.Room;

import java.util.HashMap;

class RoomClickListener implements View.OnClickListener {
    final XQApartmentActivity.RoomAdapter adapter;
    final Room.RoomsBean item;

    RoomClickListener(XQApartmentActivity.RoomAdapter adapter, Room.RoomsBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (adapter.activity.mApp.isLogin()) {
                HashMap<String, String> data = new HashMap<>(10);
                // The dialog shown here is cancelled by whichever response listener runs, and the
                // request is sent with an empty parameter map.
                adapter.activity.showDialog();
                adapter.activity.mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentals.example/api6.5/index.php/wechatapp/order/haveSfOpportunity", data, new RoomOpportunityListener(this), new RoomErrorListener(this)));
            } else {
                adapter.activity.mApp.toLoginView(adapter.mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
