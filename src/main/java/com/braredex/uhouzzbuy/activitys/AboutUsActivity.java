package com.braredex.uhouzzbuy.activitys;

import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.utils.DeviceUtil;

/**
 * About us: what the app is, and its version. Opened from the settings and from the Weex module.
 */
public class AboutUsActivity extends BaseActivity {

    TextView version;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_about_us;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_AboutUsActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        version = (TextView) findViewById(R.id.version);
        version.setText("v" + DeviceUtil.getAppVersionName(mActivity));
    }

    @Override
    public void firstRequest(int page) {

    }
}
