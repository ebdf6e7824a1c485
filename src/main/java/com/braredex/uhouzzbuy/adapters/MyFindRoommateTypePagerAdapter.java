package com.braredex.uhouzzbuy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braredex.uhouzzbuy.fragments.DisMyFanceListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of DisMyFindRoommateActivity, titles from mList: 0 my posts, 1 whom I follow, 2 my fans
 * (DisMyFanceListFragment). The first two pages have no fragment of their own yet and stay blank.
 */
public class MyFindRoommateTypePagerAdapter extends FragmentPagerAdapter {
    public List<String> mList = new ArrayList<>();

    public MyFindRoommateTypePagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 2) {
            return DisMyFanceListFragment.newInstance();
        }
        return new Fragment();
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
