/*
 * Shows a list of image URLs as swipeable full-screen pages, with a "current / total" counter and
 * a button that closes the screen. initData reads the URL list and the starting index from the
 * launching Intent. onCreate builds the pager from those two fields, and a page-change listener
 * keeps the counter in step with the visible page. Each page is a ViewPicFragment made for a
 * single URL.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.fragments.ViewPicFragment;
import com.braredex.uhouzzbuy.utils.ListUtils;

import java.util.ArrayList;

public class ViewPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in initData by the Intent's list, or by an empty list when that extra is absent, so
     * it is never null afterwards.
     */
    public ArrayList<String> imgurllist = new ArrayList<>();
    /**
     * Zero-based index of the first page to show; it defaults to 0 when the Intent has no such
     * extra.
     */
    public int postion;
    public ImageView cancelBtn;
    public ViewPager mPager;
    public PagerAdapter mPagerAdapter;
    public TextView mTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        mPager = (ViewPager) findViewById(R.id.pager);
        mTv = (TextView) findViewById(R.id.tv);
        // The counter is one-based: postion 2 with five URLs shows "3 / 5". It reads imgurllist
        // and postion just after super.onCreate, so they must already be filled by then or it
        // shows the empty list and page 0.
        mTv.setText((postion + 1) + " / " + ListUtils.getSize(imgurllist));

        // The adapter gets the activity's current list object, so a later reassignment of
        // imgurllist does not reach it.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), imgurllist);
        mPager.setAdapter(mPagerAdapter);
        // Passing false jumps straight to the start page with no scroll animation.
        mPager.setCurrentItem(postion, false);
        cancelBtn.setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same one-based format as the first label, so the counter stays correct
                // after every swipe.
                mTv.setText((position + 1) + " / " + ListUtils.getSize(imgurllist));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            imgurllist = getIntent().getStringArrayListExtra("object");
            // A missing extra becomes an empty list, so the counter and the adapter's size() calls
            // always have a list to read.
            if (imgurllist == null) imgurllist = new ArrayList<>();
            postion = getIntent().getIntExtra("object1", 0);

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void firstRequest(int state) {

    }

    /**
     * FragmentStatePagerAdapter keeps only nearby pages as live fragments and saves the state of
     * the others, so a long list does not hold every image page in memory.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> imgurllist = new ArrayList<>();

        public ScreenSlidePagerAdapter(FragmentManager fm, ArrayList<String> imgurllist) {
            super(fm);
            this.imgurllist = imgurllist;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for the URL at this index each time the pager asks for a
            // page.
            return ViewPicFragment.newInstance(imgurllist.get(position));
        }

        @Override
        public int getCount() {
            return imgurllist.size();
        }
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled; clicks from any other view are ignored.
        if (v == cancelBtn) {
            finish();
        }
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_view_pic;
    }

}
