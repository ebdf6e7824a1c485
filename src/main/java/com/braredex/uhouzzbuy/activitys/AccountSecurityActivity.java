/*
 * Shows the signed-in user's bound phone and email and sends each row to a screen that fits its
 * current state. showUser and onClick read the user from mApp each time and share one rule for a
 * bound phone, so the row text and the screen it opens agree. The labels are refreshed on resume
 * and on RefreshUserInfoEvent, so changes made in the opened screens show on return. The three
 * third-party buttons only show a message.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

/**
 * Account and security, opened from the settings: the bound phone and email, the password, and the
 * third-party accounts. The phone row binds a phone (PhoneBangDingActivity) or changes the bound one
 * (PhoneJieBangActivity); the email row confirms an email (EmailYanZhengActivity) or changes the
 * confirmed one (EmailJieBangActivity); the password row opens PasswordChangeActivity.
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initView and showUser use these fields directly, so they must already hold the layout's
     * views when initView runs.
     */
    RelativeLayout phone;
    RelativeLayout email;
    ImageButton weixin;
    ImageButton weibo;
    ImageButton facebook;
    RelativeLayout password;
    TextView phoneTxt;
    TextView emailTxt;
    ImageView safetyTag;
    RelativeLayout item1;
    RelativeLayout item3;
    RelativeLayout item2;
    LinearLayout linearLayout1;
    ZZFrameLayout zzFrameLayout;
    ImageButton rightBtn;
    TextView previewBtn;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_account_security;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_AccountSecurityActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        phone.setOnClickListener(this);
        email.setOnClickListener(this);
        password.setOnClickListener(this);
        weixin.setOnClickListener(this);
        facebook.setOnClickListener(this);
        weibo.setOnClickListener(this);
        rightBtn.setVisibility(View.GONE);
        previewBtn.setVisibility(View.GONE);
        showUser();
    }

    @Override
    public void firstRequest(int page) {

    }

    /** Shows the bound phone and email of the signed-in user. */
    private void showUser() {
        UserInfo user = mApp.getUserInfo();
        // With no user the labels keep what the layout shows.
        if (user == null) {
            return;
        }
        // A phone counts only when it is non-empty and phonenumberconfirmed is "1". For example,
        // phone "123" with phonenumberconfirmed "0" shows the not-bound text.
        phoneTxt.setText(isPhoneBound(user) ? user.phone : getString(R.string.account_not_bound));
        if (StringUtils.isKong(user.email)) {
            emailTxt.setText(getString(R.string.account_not_bound));
        } else {
            emailTxt.setText(user.email);
        }
        // the tag tells that the email is not confirmed yet
        safetyTag.setVisibility(!StringUtils.isKong(user.email) && !StringUtils.isEquals(user.emailconfirmed, "1")
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Both showUser and onClick use this rule, so the row reads bound exactly when a click opens
     * the change screen.
     */
    private boolean isPhoneBound(UserInfo user) {
        return !StringUtils.isKong(user.phone) && StringUtils.isEquals(user.phonenumberconfirmed, "1");
    }

    @Override
    public void onClick(View v) {
        // The user is read again on each click, so the choice follows the newest data in mApp.
        UserInfo user = mApp.getUserInfo();
        if (v == phone) {
            if (user != null && isPhoneBound(user)) {
                Intent intent = new Intent(mActivity, PhoneJieBangActivity.class);
                // The "object" extra passes the currently bound value to the change screen.
                intent.putExtra("object", user.phone);
                startActivity(intent);
            } else {
                startActivity(new Intent(mActivity, PhoneBangDingActivity.class));
            }
        } else if (v == email) {
            // An email that is shown but not yet confirmed, the tagged case, leads to
            // EmailYanZhengActivity rather than to the change screen.
            if (user != null && !StringUtils.isKong(user.email) && StringUtils.isEquals(user.emailconfirmed, "1")) {
                Intent intent = new Intent(mActivity, EmailJieBangActivity.class);
                intent.putExtra("object", user.email);
                startActivity(intent);
            } else {
                startActivity(new Intent(mActivity, EmailYanZhengActivity.class));
            }
        } else if (v == password) {
            startActivity(new Intent(mActivity, PasswordChangeActivity.class));
        } else if (v == weixin || v == facebook || v == weibo) {
            // binding a third-party account signs in there first; no such service answers here
            ToastUtils.showShort(getString(R.string.account_third_party_unavailable));
        }
    }

    @Override
    public void onEventMainThread(IEvent param) {
        // The base class handles the event first, then the labels are redrawn from mApp.
        super.onEventMainThread(param);
        if (param instanceof RefreshUserInfoEvent) {
            showUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume picks up changes made in the screens opened from here, even
        // when no refresh event arrives.
        showUser();
    }
}
