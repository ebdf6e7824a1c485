/*
 * Hosts two tabs, city and school, over a ViewPager filled by CityOrSchoolAdapter, which receives
 * the srcType and CityOrSchoolParams taken from the intent. The tab strip and the pager drive each
 * other. Tapping a tab moves the pager, and paging updates the tab and stores the index through
 * SPUtils, so the next opening starts on the same tab. The search field opens SearchActivity or
 * SearchCityOrSchoolActivity depending on is_home_search. The screen closes on cancel, or when a
 * CityOrSchoolEvent or SearchFinishActivityEvent arrives.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.CityOrSchoolAdapter;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.SearchFinishActivityEvent;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.TabEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 选择城市或者学校
 * 类名称 ChooseCityOrSchoolActivity
 *
 */
public class ChooseCityOrSchoolActivity extends BaseActivity implements View.OnClickListener {
    
    @BindView(R.id.searchEdit)
    TextView searchEdit;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    
    /**
     * initTabViewPager reads only the first mTitles.size() entries, which is two here, so each
     * icon array needs at least that many.
     */
    private int[] mIconUnselectIds = {
            R.drawable.icon_launcher, R.drawable.icon_launcher,
            R.drawable.icon_launcher, R.drawable.icon_launcher};
    private int[] mIconSelectIds = {
            R.drawable.icon_launcher, R.drawable.icon_launcher,
            R.drawable.icon_launcher, R.drawable.icon_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private CityOrSchoolAdapter adapter;
    /**
     * This SPUtils key survives between openings and holds the last selected page index.
     */
    private static final String city_or_school_position = "city_or_school_position";
    private CityOrSchoolParams params;
    private boolean is_home_search=false;
    /**
     * srcType stays 0 when the extra is absent and is passed unchanged to the adapter.
     */
    @SrcType
    int srcType; // 由哪个类跳转

    @Override
    protected int getLayoudId() {
        return R.layout.choose_city_or_school;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.city_or_school);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Each extra is read only when present; params stays null without "srcTypeParams".
        if (intent.hasExtra("srcType")) {
            srcType = intent.getIntExtra("srcType",0);
        }
        if (intent.hasExtra("srcTypeParams")) {
            params = intent.getParcelableExtra("srcTypeParams");
        }
        if (intent.hasExtra("is_home_search")) {
            is_home_search = intent.getBooleanExtra("is_home_search", false);
        }else{
            is_home_search = false;
        }
    }

    @Override
    public void initView() {
        cancel.setOnClickListener(this);
        searchEdit.setOnClickListener(this);

        initTabViewPager();
    }

    private void initTabViewPager() {
        List<String> mTitles = new ArrayList<String>();
        mTitles.add(getString(R.string.city));
        mTitles.add(getString(R.string.school));

        // Each title is paired with the selected and unselected icons at the same index.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabs.setTabData(mTabEntities);

        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        adapter = new CityOrSchoolAdapter(getSupportFragmentManager(), mTitles,srcType,params);
        pager.setAdapter(adapter);
        // A limit of the page count minus one keeps every page alive, so switching tabs does not
        // rebuild the other page. With two pages the limit is 1.
        pager.setOffscreenPageLimit(adapter.mList.size() - 1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                // The index is stored on every selection, so whichever tab was last shown is
                // restored later.
                SPUtils.getInstance().put(city_or_school_position, position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Defaults to 0, the city tab, on first use. It runs after the listener is added, so
        // moving to a stored index of 1 also fires onPageSelected and moves the tab strip to
        // match.
        Integer cur_pager_position = SPUtils.getInstance().getInt(city_or_school_position, 0);
        pager.setCurrentItem(cur_pager_position);
    }

    @Override
    public void firstRequest(int taskId) {
        
    }

    @Override
    public void onClick(View v) {
        if(v==cancel){
            finish();
        }else if (v==searchEdit){
            // is_home_search alone decides which search screen opens; it is false unless the
            // intent set it.
            if (is_home_search) {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                intent.putExtra("fromTag", "3");
                startActivity(intent);
            } else {
                startActivity(new Intent(mActivity, SearchCityOrSchoolActivity.class));
            }
        }
        
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Either event ends this screen.
        if (event instanceof CityOrSchoolEvent) {
            finish();
        } else if (event instanceof SearchFinishActivityEvent) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
    }
    
    /**
     * Kept only in source and declaring no values, it marks srcType without restricting what it
     * may hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SrcType {}
}
