/*
 * Opens the Meiqia customer-service chat when its broadcast arrives. For a logged-in user, it
 * fills a client-info map from the stored profile, turning each null field into an empty string,
 * and builds the chat intent for CustomizedMQConversationActivity. Otherwise it opens MainActivity
 * instead.
 */
package com.braredex.uhouzzbuy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.CustomizedMQConversationActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;

import java.util.HashMap;

public class StartMeiQiaReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ZZApplication zzApplication = ZZApplication.getInstance();
        HashMap<String, String> map = new HashMap<>(10);
        try {
            Intent i = null;
            if (zzApplication.isLogin()) {

                map.put("name", zzApplication.getUserInfo().username == null ? "" : zzApplication.getUserInfo().username);
                map.put("avatar", zzApplication.getUserInfo().profileimgurl == null ? "" : zzApplication.getUserInfo().profileimgurl);
                // A sex value of "0" maps to the man string, and any other non-null value maps to
                // woman.
                map.put("gender", zzApplication.getUserInfo().sex == null ? "" :
                        "0".equals(zzApplication.getUserInfo().sex) ? zzApplication.getString(R.string.man) :
                                zzApplication.getString(R.string.woman));
                map.put("tel", zzApplication.getUserInfo().phone == null ? "" : zzApplication.getUserInfo().phone);
                map.put("email", zzApplication.getUserInfo().email == null ? "" : zzApplication.getUserInfo().email);
                map.put("appUserId", zzApplication.getLogin().im.userId == null ? "" : zzApplication.getLogin().im.userId);
                i = new MQIntentBuilder(context, CustomizedMQConversationActivity.class).setClientInfo(map).build();
            } else {
                i = new Intent(context, MainActivity.class);
            }

            // Needed because the activity is started from a receiver context, which has no task of
            // its own.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } catch (Exception e) {

            // Any failure, such as missing user or login data, is printed and no screen opens.
            e.printStackTrace();
        }
    }
}
