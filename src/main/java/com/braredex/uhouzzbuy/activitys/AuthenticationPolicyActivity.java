/*
 * Shows the authentication policy page and, from its verify button, routes the user on to identity
 * authentication. When the page is opened with source "SubmitHouse" and the user's phone is not
 * confirmed, it goes to phone binding first and forwards source and is_auth. In that flow the page
 * stays open until a FinishAuthenticationPolicyActivityEvent or a ShenFenYanZhenEvent arrives.
 * From any other source it opens identity authentication and finishes at once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.FinishAuthenticationPolicyActivityEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.ShenFenYanZhenEvent;

public class AuthenticationPolicyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_to_verify)
    TextView mTvToVerify;

    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    private String mGroupId;
    private String source;
    private String is_auth;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("object");
        // Extras may be missing. The TextUtils.equals checks in onClick treat a null source like
        // any source other than "SubmitHouse".
        source = getIntent().getStringExtra("source");
        is_auth = getIntent().getStringExtra("is_auth");
    }

    @Override
    public void initView() {
        mTvToVerify.setOnClickListener(this);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.authentication_policy);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_authentication_policy;
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof FinishAuthenticationPolicyActivityEvent || event instanceof ShenFenYanZhenEvent)
            finish();
    }

    @Override
    public void onClick(View v) {
        if (v == mTvToVerify) {
            if (TextUtils.equals(source, "SubmitHouse")) {
                // A missing value, or any value other than "1", counts as unconfirmed and sends
                // the user to phone binding.
                if (!TextUtils.equals(mApp.getUserInfo().phonenumberconfirmed, "1")) {
                    Intent intent = new Intent(mActivity, PhoneBangDingActivity.class);
                    intent.putExtra("source", "SubmitHouse");
                    intent.putExtra("is_auth", is_auth);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, MeIdentityAuthenticationActivity.class);
                    // The page stays open here too and is closed later by one of the events
                    // handled in onEventMainThread.
                    startActivity(intent);
                }

            } else {
                Intent intent = new Intent(mActivity, MeIdentityAuthenticationActivity.class);
                startActivity(intent);
                // Outside the SubmitHouse flow, the policy page closes as soon as authentication
                // starts.
                finish();
            }
        }
    }

    @Override
    public void firstRequest(int tag) {

    }
}
