/*
 * Supplies the city or school chooser pages. Tab titles come from the given string list, the first
 * page is a city chooser and every later page is a school chooser, and both are built with the
 * same source type and params.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.braredex.uhouzzbuy.fragments.ChooseCityFragment;
import com.braredex.uhouzzbuy.fragments.ChooseSchoolFragment;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;

import java.util.ArrayList;
import java.util.List;

public class CityOrSchoolAdapter extends FragmentStatePagerAdapter {
    public List<String> mList = new ArrayList<String>();
    private CityOrSchoolParams params;
    private Integer srcType = 0;

    public CityOrSchoolAdapter(FragmentManager appContext, List<String> mlist, Integer srcType, CityOrSchoolParams params) {
        super(appContext);
        mList = mlist;
        this.srcType = srcType;
        this.params = params;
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
        // Only position 0 gets the city chooser, so with three titles the pager shows city,
        // school, school.
        if (position == 0) {
            return ChooseCityFragment.newInstance(srcType, params);
        } else {
            return ChooseSchoolFragment.newInstance(srcType, params);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes each data change recreate the pages.
        return POSITION_NONE;
    }
}
