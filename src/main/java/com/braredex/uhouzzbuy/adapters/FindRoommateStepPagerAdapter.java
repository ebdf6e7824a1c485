package com.braredex.uhouzzbuy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The steps of publishing a find-roommate post, one fragment a page, in the order given.
 */
public class FindRoommateStepPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mList;

    public FindRoommateStepPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
