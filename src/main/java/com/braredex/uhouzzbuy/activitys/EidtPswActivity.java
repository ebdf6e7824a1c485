/*
 * A two-entry menu screen. initView registers the activity as click listener on both text views,
 * and onClick opens the password-change screen or the forgot-password screen depending on which
 * view was tapped. The header title comes from getTitleString.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;

public class EidtPswActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_edit_psw)
    TextView tvEditPsw;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_eidt_psw;
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public void initData() {

    }
    @Override
    public void initView() {
        tvEditPsw.setOnClickListener(this);
        tvForgetPsw.setOnClickListener(this);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_edit_pwd_title);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so only the two bound TextViews lead anywhere; this
        // activity stays open underneath the new one.
        if(v == tvEditPsw){//修改密码
            startActivity(new Intent(mActivity,  MeYuEPasswordChangActivity.class));
        }else if(v == tvForgetPsw){//忘记密码
            startActivity(new Intent(mActivity,  ForgetPayPasswordActivity.class));
        }
    }
}
