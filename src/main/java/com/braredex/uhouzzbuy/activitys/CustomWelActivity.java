/*
 * Shows a single button that opens customer-service chat. A tap sends a signed-out user to the
 * login screen through mApp. For a signed-in user, the name, phone and email go as client info
 * into an MQIntentBuilder intent that starts CustomizedMQConversationActivity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

/**
 * Customer service welcome: what the service helps with, and the way into the chat with an agent
 * (CustomizedMQConversationActivity), which needs the user signed in.
 */
public class CustomWelActivity extends BaseActivity implements View.OnClickListener {

    Button startChat;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_custom_wel;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_CustomWelActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        startChat = (Button) findViewById(R.id.startChat);
        startChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!mApp.isLogin()) {
            mApp.toLoginView(mActivity);
            // Stops here so no chat opens without a user; the button must be tapped again after
            // login.
            return;
        }
        UserInfo user = mApp.getUserInfo();
        HashMap<String, String> info = new HashMap<>(10);
        // Null profile fields become empty strings, so the map never carries null values.
        info.put("name", user.username == null ? "" : user.username);
        info.put("tel", user.phone == null ? "" : user.phone);
        info.put("email", user.email == null ? "" : user.email);
        Intent intent = new MQIntentBuilder(mActivity, CustomizedMQConversationActivity.class).setClientInfo(info).build();
        startActivity(intent);
    }

    @Override
    public void firstRequest(int page) {

    }
}
