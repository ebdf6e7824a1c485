/*
 * Supplies only a layout resource and a fixed title string to BaseActivity; its data, view and
 * first-request hooks have empty bodies, so the screen shows the layout exactly as inflated.
 */
package com.braredex.uhouzzbuy.activitys;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;

/****************************
 * 包名：com.braredex.uhouzzbuy.activitys
 * 描述：租房服务activity
 ***************************/
public class RentServiceActivity extends BaseActivity {
	@Override
	protected int getLayoudId() {
		return R.layout.activity_rent_service;
	}

	@Override
	public String getTitleString() {
		return "租房服务";
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void firstRequest(int state) {

	}
}
