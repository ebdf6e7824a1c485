/*
 * A menu screen with five rows; onClick routes each one to its list, and the screen loads nothing
 * itself, so initData and firstRequest are empty. The two notice rows open the same activity and
 * differ only in the int "type" extra and the title text passed with it.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;

import com.avoscloud.leanchatlib.activity.OrderNotifyMessageActivity;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;

/**
 * My messages: one row per kind of message, each opening its list. Order notices and house
 * updates are OrderNotifyMessageActivity's types 1 and 3, promotions FavourabeActivity, system
 * messages MeMessageListActivity and moments messages MomentsMessageListActivity. CustomReceiver
 * opens it for push link type 5 (with "object" "1").
 */
public class MeMessageActivity extends BaseActivity implements View.OnClickListener {
    View rlOrderMessage;
    View rlHouseMessage;
    View rlFavourableMessage;
    View rlSystemMessage;
    View rlMomentsMessage;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_message;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_MeMessageActivity);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        rlOrderMessage = findViewById(R.id.rl_order_message);
        rlHouseMessage = findViewById(R.id.rl_house_message);
        rlFavourableMessage = findViewById(R.id.rl_favourable_message);
        rlSystemMessage = findViewById(R.id.rl_system_message);
        rlMomentsMessage = findViewById(R.id.rl_moments_message);
        // Every row uses this activity as its listener, so onClick has to tell the rows apart by
        // the view it receives.
        rlOrderMessage.setOnClickListener(this);
        rlHouseMessage.setOnClickListener(this);
        rlFavourableMessage.setOnClickListener(this);
        rlSystemMessage.setOnClickListener(this);
        rlMomentsMessage.setOnClickListener(this);
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by identity against the fields set in initView, so a new row needs both
        // a field and a branch here.
        if (v == rlOrderMessage) {
            Intent intent = new Intent(mActivity, OrderNotifyMessageActivity.class);
            // The type is passed as an int extra, so the receiving screen has to read an int
            // rather than a String.
            intent.putExtra("type", 1);
            intent.putExtra("title", getString(R.string.me_message_order));
            startActivity(intent);
        } else if (v == rlHouseMessage) {
            Intent intent = new Intent(mActivity, OrderNotifyMessageActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("title", getString(R.string.me_message_house));
            startActivity(intent);
        } else if (v == rlFavourableMessage) {
            Intent intent = new Intent(mActivity, FavourabeActivity.class);
            // This screen takes its title under "object1", not under "title" as the notice screen
            // does.
            intent.putExtra("object1", getString(R.string.me_message_favourable));
            startActivity(intent);
        } else if (v == rlSystemMessage) {
            // The system and moments lists take no extras, because each one fixes its own message
            // type through messageType.
            startActivity(new Intent(mActivity, MeMessageListActivity.class));
        } else if (v == rlMomentsMessage) {
            startActivity(new Intent(mActivity, MomentsMessageListActivity.class));
        }
    }
}
