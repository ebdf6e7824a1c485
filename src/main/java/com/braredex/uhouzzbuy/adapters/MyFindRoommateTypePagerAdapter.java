/*
 * Supplies the pages of a tabbed pager from a list of titles. The number of titles decides how
 * many pages exist, and each page fragment is created on demand from its position alone.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braredex.uhouzzbuy.fragments.DisMyFanceListFragment;
import com.braredex.uhouzzbuy.fragments.MyRoommatePostsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of DisMyFindRoommateActivity, titles from mList: 0 my posts (MyRoommatePostsFragment),
 * 1 whom I follow and 2 my fans (DisMyFanceListFragment of focus/focuslist type 1 and 2).
 */
public class MyFindRoommateTypePagerAdapter extends FragmentPagerAdapter {
    public List<String> mList = new ArrayList<>();

    public MyFindRoommateTypePagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 is built with no arguments. Any other position is handed straight to the list
        // fragment, so tab 1 gives it 1 and tab 2 gives it 2.
        if (position == 0) {
            return MyRoommatePostsFragment.newInstance();
        }
        return DisMyFanceListFragment.newInstance(position);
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
