/*
 * Shows a WeexRingView bound from activity_test and, in initData, fills two parallel three-slot
 * arrays: one with colors parsed from hex strings and one with numbers that add up to 100.0. The
 * other lifecycle hooks do nothing, and getTitleString returns null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.graphics.Color;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.WeexRingView;

public class TestActivity extends BaseActivity {

    public int[] color = new int[3];
    public double[] values = new double[3];
    @BindView(R.id.mChart)
    WeexRingView mChart;
    @Override
    protected int getLayoudId() {
        return R.layout.activity_test;
    }


    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {

        // Index i of color pairs with index i of values, so both arrays must keep the same length.
        color[0] =  Color.parseColor("#79cccd");
        color[1] =  Color.parseColor("#feb501");
        color[2] =  Color.parseColor("#007d8c");

        values[0] = 78.2;
        values[1] = 11.4;
        values[2] = 10.4;
    }

    @Override
    public void initView() {

    }


    @Override
    public void firstRequest(int mState) {

    }
}
