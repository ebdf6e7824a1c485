package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * Identity verification of the signed-in user. A user whose verification is under way, done or
 * refused (is_auth I, Y, N) sees its state (MeIdentityAuthenticationResultActivity); one not yet
 * verified starts it through the credit service (AuthorizationExplainActivity).
 */
public class MeIdentityAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    TextView explain;
    Button start;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_identity_authentication;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_MeIdentityAuthenticationActivity);
    }

    @Override
    public void initData() {
        UserInfo user = mApp.getUserInfo();
        String isAuth = user == null ? "" : user.is_auth;
        if (StringUtils.isEquals(isAuth, "I") || StringUtils.isEquals(isAuth, "Y") || StringUtils.isEquals(isAuth, "N")) {
            Intent intent = new Intent(this, MeIdentityAuthenticationResultActivity.class);
            intent.putExtra("object", isAuth);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void initView() {
        explain = (TextView) findViewById(R.id.explain);
        start = (Button) findViewById(R.id.start);
        start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(mActivity, AuthorizationExplainActivity.class));
        finish();
    }

    @Override
    public void firstRequest(int page) {

    }
}
