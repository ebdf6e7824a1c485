/*
 * Collects a real name and an ID card number, requires both to be non-empty after trimming, then
 * passes them as "name" and "cardNum" to ZhimaAuthWebActivity. This screen closes itself once it
 * has handed off the values. It makes no network request of its own.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;

/**
 * Credit verification, step one: the real name and the ID card number, which ZhimaAuthWebActivity
 * sends to the credit service ("name", "cardNum").
 */
public class ZhiMaAuthActivity extends BaseActivity implements View.OnClickListener {

    EditText name;
    EditText cardNum;
    Button tijiao;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_zhima_auth;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.zhima_auth_title_str);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The views are looked up here, so onClick is only usable after initView.
        name = (EditText) findViewById(R.id.name);
        cardNum = (EditText) findViewById(R.id.cardNum);
        tijiao = (Button) findViewById(R.id.tijiao);
        tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String nameText = name.getText().toString().trim();
        String cardText = cardNum.getText().toString().trim();
        // Trimmed input that is blank in either field only shows a toast, and the screen stays
        // open for correction.
        if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(cardText)) {
            ToastUtils.showShort(getString(R.string.toast_ZhiMaAuthActivity));
            return;
        }
        Intent intent = new Intent(mActivity, ZhimaAuthWebActivity.class);
        intent.putExtra("name", nameText);
        intent.putExtra("cardNum", cardText);
        startActivity(intent);
        // Finishing here means going back from the web step skips this form.
        finish();
    }

    @Override
    public void firstRequest(int page) {

    }
}
