/*
 * Lets the user pick English or Chinese. The current choice lives in MyConstants.isZh, which
 * showChoice mirrors in the two check marks. A click on the other language updates MyConstants,
 * saves the code under "language" and replaces the task with SplashActivity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.SplashActivity;

/**
 * Language of the app: English or Chinese. The choice is kept under "language" and the app starts
 * again in it.
 */
public class LanguageSettingActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout english;
    RelativeLayout chinese;
    ImageView englishCheck;
    ImageView chineseCheck;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_language_setting;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.lbl_language);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        english = (RelativeLayout) findViewById(R.id.english);
        chinese = (RelativeLayout) findViewById(R.id.chinese);
        englishCheck = (ImageView) findViewById(R.id.englishCheck);
        chineseCheck = (ImageView) findViewById(R.id.chineseCheck);
        english.setOnClickListener(this);
        chinese.setOnClickListener(this);
        showChoice();
    }

    private void showChoice() {
        englishCheck.setVisibility(MyConstants.isZh ? View.INVISIBLE : View.VISIBLE);
        chineseCheck.setVisibility(MyConstants.isZh ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the two rows are wired to this listener, so any click that is not on the Chinese
        // row means English.
        boolean zh = v == chinese;
        // Picking the language already in use changes nothing and just closes the screen.
        if (zh == MyConstants.isZh) {
            finish();
            return;
        }
        MyConstants.isZh = zh;
        // The saved value is "zh" or "en", matching isZh.
        MyConstants.mLanguage = zh ? "zh" : "en";
        SPUtils.getInstance().put("language", MyConstants.mLanguage);
        showChoice();
        // start again so that every screen takes the new language
        Intent intent = new Intent(mActivity, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the current task, so no screen built in
        // the old language stays in the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void firstRequest(int page) {

    }
}
