/*
 * Reads the state once in initView and picks one of three texts. Any value other than "Y" or "N",
 * including a missing extra, falls through to the under-review text. No request is made, and the
 * OK button only closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * The state of the identity verification, from "object": "Y" verified, "N" refused, "I" or "3"
 * (sent after binding the phone) under review.
 */
public class MeIdentityAuthenticationResultActivity extends BaseActivity implements View.OnClickListener {

    TextView result;
    Button ok;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_identity_authentication_result;
    }

    @Override
    public String getTitleString() {
        // Shares its title string with the screen that starts the verification, so both read the
        // same.
        return getString(R.string.title_MeIdentityAuthenticationActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        result = (TextView) findViewById(R.id.result);
        ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        String state = getIntent().getStringExtra("object");
        if (StringUtils.isEquals(state, "Y")) {
            result.setText(R.string.identity_auth_done);
        } else if (StringUtils.isEquals(state, "N")) {
            result.setText(R.string.identity_auth_refused);
        } else {
            // Reached for "I", "3", any other value and a null extra; for example "3" shows the
            // reviewing text.
            result.setText(R.string.identity_auth_reviewing);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void firstRequest(int page) {

    }
}
