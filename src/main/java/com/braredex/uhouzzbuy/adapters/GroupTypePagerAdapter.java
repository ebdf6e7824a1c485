/*
 * Supplies the group-category pages of a pager. Titles and page count come from the list given to
 * the constructor. Fragments are chosen by position: 0 city, 1 school, anything else apartment.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braredex.uhouzzbuy.fragments.ApartmentGroupFragment;
import com.braredex.uhouzzbuy.fragments.CityGroupFragment;
import com.braredex.uhouzzbuy.fragments.SchoolGroupFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupTypePagerAdapter extends FragmentPagerAdapter {

    public List<String> mList = new ArrayList<>();

    public GroupTypePagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        // The list is kept as given, so its size sets the page count; a fourth title would get a
        // second apartment page.
        mList = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) return CityGroupFragment.newInstance();
        else if (position == 1) return SchoolGroupFragment.newInstance();
        else return ApartmentGroupFragment.newInstance();
    }

    // notifyDataSetChanged() 时所有页面都视为需要重建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
