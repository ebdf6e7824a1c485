/*
 * Pages through the pictures and videos of one group with a ViewPager. newInstance stores the
 * group index and item list in the arguments; onCreateView reads them back and builds a child
 * adapter that creates one viewer fragment per item. Each page selection posts a
 * NewHousePicPositionEvent with the page and group index, then a PauseVideoEvent. A parent can
 * move the pager with reset, setLast and setItem, but only while this fragment's view exists.
 */
package com.braredex.uhouzzbuy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.NewHouseCheckImageBean;
import com.braredex.uhouzzbuy.event.NewHousePicPositionEvent;
import com.braredex.uhouzzbuy.event.PauseVideoEvent;

import java.util.ArrayList;

/**
 * Description:newhouse楼盘图片视频预览
 */
public class NewHousePicFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager pager;

    public PagerAdapter mPagerAdapter;

    public ArrayList<NewHouseCheckImageBean.ListBean> urllist;

    public int picPosition = 0;

    private Unbinder unbinder;

    private View rootView;

    private int fragPosition;

    /**
     * Values go into the arguments bundle so they survive when the system recreates the fragment.
     */
    public static NewHousePicFragment newInstance(int position, ArrayList<NewHouseCheckImageBean.ListBean> urllist) {
        NewHousePicFragment fragment = new NewHousePicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragPosition", position);
        bundle.putParcelableArrayList("urlList", urllist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_newhouse_pic, null);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        fragPosition = bundle.getInt("fragPosition");
        // initView calls size() on this list, so the caller must pass a non-null list.
        urllist = bundle.getParcelableArrayList("urlList");
        initView();
        return rootView;
    }

    private void initView() {
        LogUtils.v("fragPosition=" + fragPosition);
        // Uses the child manager because the pages are fragments nested inside this one.
        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), urllist);
        pager.setAdapter(mPagerAdapter);
        // Set picPosition before the view is created to choose the start page; it defaults to the
        // first page.
        pager.setCurrentItem(picPosition, false);
        // Keeps every page alive, so a list of 5 holds up to 5 pages on each side. Pages are not
        // rebuilt while swiping.
        pager.setOffscreenPageLimit(urllist.size());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //发送ViewPage翻页事件
                NewHousePicPositionEvent event = new NewHousePicPositionEvent();
                // Receivers use fragPosition to tell which group's pager moved.
                event.position = position;
                event.fragPosition = fragPosition;
                mEventBus.post(event);

                //关闭视频的事件
                mEventBus.post(new PauseVideoEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, pager is null, so reset, setLast and setItem must not be called once the
        // view is gone.
        unbinder.unbind();
    }

    public void reset() {
        pager.setCurrentItem(0, false);
    }

    /**
     * 重置到最后一张图片
     */
    public void setLast() {
        // For a list of 3 items this selects index 2.
        pager.setCurrentItem(urllist.size() - 1, false);
    }

    public void setItem(int fragPos, int pos) {
        // Every group may receive the call, but only the one whose index matches moves. For
        // example, setItem(1, 4) goes to page 4 only in group 1.
        if (fragPos == fragPosition) {
            pager.setCurrentItem(pos, false);
        }
    }

    /**
     * A state adapter: pages out of range are destroyed with their state saved, and getItem builds
     * a fresh viewer fragment for each position.
     */
    class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<NewHouseCheckImageBean.ListBean> imgurllist = new ArrayList<>();

        public ScreenSlidePagerAdapter(FragmentManager fm, ArrayList<NewHouseCheckImageBean.ListBean> imgurllist) {
            super(fm);
            // Shares the caller's list reference, replacing the empty default, so getCount
            // reflects that list.
            this.imgurllist = imgurllist;
        }

        @Override
        public int getCount() {
            return imgurllist.size();
        }

        @Override
        public Fragment getItem(int position) {
            return NewHouseViewPicVideoFragment.newInstance(imgurllist.get(position));
        }

    }

}
