package com.braredex.uhouzzbuy.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braredex.uhouzzbuy.fragments.ManageProfitFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the profit screen: one ManageProfitFragment per title, its "type" the position
 * (0 the invitation list, 1 the earnings list). Titles come from mList.
 */
public class ManageProfitTypePagerAdapter extends FragmentPagerAdapter {
    public List<String> mList = new ArrayList<>();

    public ManageProfitTypePagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        return ManageProfitFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position);
    }
}
