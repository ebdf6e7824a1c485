/*
 * Builds the two house-list tabs, creating one HouseListFragment per page from a title list and
 * two filter sets that share one conversation id.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braredex.uhouzzbuy.fragments.HouseListFragment;
import com.braredex.uhouzzbuy.model.bean.FilterParam;

import java.util.ArrayList;
import java.util.List;

public class HousePagerAdapter extends FragmentPagerAdapter {
    public List<String> mList = new ArrayList<>();
    public FilterParam filterParam1;
    public FilterParam filterParam2;
    public String conversationId;

    public HousePagerAdapter(FragmentManager fm, List<String> list,FilterParam filterParam1,FilterParam filterParam2,String cid) {
        super(fm);
        this.mList=list;
        this.filterParam1=filterParam1;
        this.filterParam2=filterParam2;
        this.conversationId=cid;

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
        // typeId "3" or "1" gives pages of type 3 then 1, and any other typeId gives 4 then 2;
        // page 0 always uses filterParam1 and every later page filterParam2. For example, typeId
        // "2" yields type 4 at position 0.
        if(filterParam1.typeId.equals("3")||filterParam1.typeId.equals("1")) {
            if (position == 0) {
                return HouseListFragment.newInstance(filterParam1,"3",conversationId);
            } else {
                return HouseListFragment.newInstance(filterParam2,"1",conversationId);
            }
        }else{
            if (position == 0) {
                return HouseListFragment.newInstance(filterParam1,"4",conversationId);
            } else {
                return HouseListFragment.newInstance(filterParam2,"2",conversationId);
            }
        }

    }

    /**
     * Returning POSITION_NONE makes the ViewPager treat every page as changed on
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
