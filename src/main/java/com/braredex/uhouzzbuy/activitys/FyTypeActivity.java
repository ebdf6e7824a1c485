/*
 * Lets the user pick a rent type and a house type, turns each choice into a code string and passes
 * both to FyRoomAndCarActivity. One shared check listener tints each radio button's top icon,
 * records the code of the button that became checked, and enables next once both codes are set.
 * The screen finishes itself when a FinishEvent arrives, which FyRoomAndCarActivity posts after a
 * successful save.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.FinishEvent;
import com.braredex.uhouzzbuy.events.IEvent;

public class FyTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.radio_rent_type_1)
    RadioButton radioRentType1;
    @BindView(R.id.radio_rent_type_2)
    RadioButton radioRentType2;
    @BindView(R.id.fangyuan_type_1)
    RadioButton fangyuanType1;
    @BindView(R.id.fangyuan_type_2)
    RadioButton fangyuanType2;
    @BindView(R.id.fangyuan_type_3)
    RadioButton fangyuanType3;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.radio1)
    RadioGroup radio1;
    @BindView(R.id.fangyuan_type)
    RadioGroup radioFangyuanType;

    /**
     * Both codes start empty and are set only by the check listener, so next is enabled from there
     * only after one button in each group is chosen.
     */
    public String rentType = "";
    public String fangyuanType = "";

    @Override
    public String getTitleString() {
        return getString(R.string.fangyuan_type);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_commit_fangyuan_type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Index 1 of getCompoundDrawables is the top drawable, which is put back in the
                // top position below; white when checked, red otherwise.
                Drawable drawableLeft = DrawableCompat.wrap(buttonView.getCompoundDrawables()[1]);
                if (isChecked)
                    DrawableCompat.setTint(drawableLeft, getResources().getColor(R.color.uz_white_color));
                else
                    DrawableCompat.setTint(drawableLeft, getResources().getColor(R.color.uz_txt_red));

                buttonView.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
                // A RadioGroup switch calls this for the button losing its check too; returning
                // here keeps that call from overwriting the codes.
                if (!isChecked)
                    return;

                if (buttonView == radioRentType1) {
                    rentType = "1";
                } else if (buttonView == radioRentType2) {
                    rentType = "2";
                }

                // The codes do not follow button order; e.g. the first house type button sends
                // "2".
                if (buttonView == fangyuanType1) {
                    fangyuanType = "2";
                } else if (buttonView == fangyuanType2) {
                    fangyuanType = "1";
                } else if (buttonView == fangyuanType3) {
                    fangyuanType = "100";
                }

                // Nothing here disables next again, since once a group has a choice the user can
                // only move between its buttons.
                if (!TextUtils.isEmpty(rentType) && !TextUtils.isEmpty(fangyuanType)) {
                    next.setEnabled(true);
                }

            }
        };


        radioRentType1.setOnCheckedChangeListener(listener);
        radioRentType2.setOnCheckedChangeListener(listener);

        fangyuanType1.setOnCheckedChangeListener(listener);
        fangyuanType2.setOnCheckedChangeListener(listener);
        fangyuanType3.setOnCheckedChangeListener(listener);

        next.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void firstRequest(int methodId) {

    }

    @Override
    public void onClick(View v) {
        // The two codes go as the extras "object" and "object1", which FyRoomAndCarActivity reads
        // in onCreate.
        if (next == v) {

            Intent i = new Intent(mActivity, FyRoomAndCarActivity.class);
            i.putExtra("object", rentType);
            i.putExtra("object1", fangyuanType);
            startActivity(i);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.v("onDestroy");
        // Clearing the groups sends an unchecked callback to each selected button, which tints its
        // icon red again and returns before touching the codes.
        radio1.clearCheck();
        radioFangyuanType.clearCheck();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtils.v("onRestart");
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Other events are ignored; this closes the screen once the next step has saved.
        if (event instanceof FinishEvent){
            finish();
        }
    }
}
