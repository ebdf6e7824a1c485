package com.braredex.uhouzzbuy.activitys;

import android.view.View;

import com.braredex.uhouzzbuy.R;

/**
 * Editing a listing that was already sent ("object": its hid; "object1": its status, 2 to 4: under
 * review, refused or offline). The same hub as FySubmitHouseInfoActivity, whose views and binding it
 * shares; the state is shown above the parts, and sending again puts the listing back under review.
 */
public class FyEditHouseInfoActivity extends FySubmitHouseInfoActivity {

    @Override
    public String getTitleString() {
        return getString(R.string.title_FyEditHouseInfoActivity);
    }

    @Override
    public void initView() {
        super.initView();
        // callers send the status as a String or as an int
        Object status = getIntent().getExtras() == null ? null : getIntent().getExtras().get("object1");
        String s = status == null ? "" : String.valueOf(status);
        step1.setVisibility(View.VISIBLE);
        if ("3".equals(s)) {
            step1.setText(R.string.fy_status_refused);
        } else if ("4".equals(s)) {
            step1.setText(R.string.fy_status_offline);
        } else {
            step1.setText(R.string.fy_status_reviewing);
        }
        submitHouseBtn.setText(R.string.fy_submit_again);
    }
}
