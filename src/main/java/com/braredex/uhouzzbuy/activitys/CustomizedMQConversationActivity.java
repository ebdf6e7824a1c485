package com.braredex.uhouzzbuy.activitys;

import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.Map;

/**
 * The chat with customer service, opened with the client's details (MQIntentBuilder's client info).
 * The customer-service chat runs through the Meiqia stand-in, which has no agents: the screen greets
 * the client by name and tells that no agent is online.
 */
public class CustomizedMQConversationActivity extends BaseActivity {

    TextView greeting;
    TextView state;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_customized_mq_conversation;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_CustomWelActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        greeting = (TextView) findViewById(R.id.greeting);
        state = (TextView) findViewById(R.id.state);
        Map<String, String> info = (Map<String, String>) getIntent().getSerializableExtra(MQIntentBuilder.CLIENT_INFO);
        String name = info == null ? null : info.get("name");
        greeting.setText(getString(R.string.mq_greeting, name == null ? "" : name));
        state.setText(R.string.mq_no_agent);
    }

    @Override
    public void firstRequest(int page) {

    }
}
