/*
 * Shows a house's pictures grouped into tabs, one NewHousePicFragment per group, from a JSON list
 * passed in the "json" extra. initData parses the groups and createData builds the fragments and
 * tab titles, which initView then hands to the ViewPager and SlidingTabLayout, so initData has to
 * run first. The title bar shows the picture's place across all groups as "n/total", recomputed by
 * initTitle when the page changes, when a NewHousePicPositionEvent arrives, or when
 * NewHousePicListActivity returns a chosen picture. An "index" extra picks the starting picture by
 * that same overall index.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.NewHousePicPositionEvent;
import com.braredex.uhouzzbuy.events.PauseVideoEvent;
import com.braredex.uhouzzbuy.fragment.NewHousePicFragment;
import com.braredex.uhouzzbuy.model.bean.NewHouseCheckImageBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房图片预览页
 */
public class NewHouseViewPicActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_all_pic)
    TextView tvAllPic;
    @BindView(R.id.type_layout)
    SlidingTabLayout typeLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Index i holds the fragment for group i of dataList, so tab, page and group indexes all line
     * up.
     */
    private ArrayList<NewHousePicFragment> mFragments = new ArrayList<>();
    private List<String> tabTitle = new ArrayList<>();
    public MyPagerAdapter mPagerAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private static final int REQUESTCODE = 1;
    private ArrayList<NewHouseCheckImageBean> dataList = new ArrayList<>();
    public String jsonData;
    /**
     * Zero-based index counted over all pictures of all groups together, not within one tab.
     */
    public int indexPositon = 0;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_newhouse_viewpic;
    }

    /**
     * Without a non-empty "json" extra, dataList stays empty and no tab is shown.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            if (intent.hasExtra("json")){
                jsonData = intent.getStringExtra("json");
            }
            if (intent.hasExtra("index")){
                indexPositon = intent.getIntExtra("index",0);
            }
        }
        if (!StringUtils.isKong(jsonData)){
            dataList = new Gson().fromJson(jsonData,new TypeToken<List<NewHouseCheckImageBean>>(){}.getType());
        }

        createData();
    }

    @Override
    public void initView() {

        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(mPagerAdapter);
        pager.setCurrentItem(0, false);
        // The limit equals the number of tabs, so every tab's page stays created while the user
        // moves between them.
        pager.setOffscreenPageLimit(mFragments.size());

        // With no groups, the tab strip is not linked to the pager at all.
        if (!tabTitle.isEmpty()) {
            typeLayout.setViewPager(pager, tabTitle.toArray(new String[tabTitle.size()]));
        }
        typeLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //选中
                mFragments.get(position).reset();
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.v("onTabReselect="  + position);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected page, used to tell a forward move from a backward one.
            private int currentPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving forward starts the new tab at its first picture: with groups of 3 and 4,
                // landing on tab 1 shows "4/7".
                if (position > currentPosition) {// 右滑
                    LogUtils.v("右滑");
                    currentPosition = position;
                    initTitle(position,0);
                } else if (position < currentPosition) {// 左滑
                    LogUtils.v("左滑");
                    currentPosition = position;
                    // Moving backward tells the fragment to go to its last picture and shows that
                    // index: with groups of 3 and 4, going back to tab 0 shows "3/7".
                    mFragments.get(position).setLast();

                    initTitle(position,dataList.get(position).list.size()-1);
                }
                // Posted on every page selection, in either direction.
                mEventBus.post(new PauseVideoEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initPosition();

        rlBack.setOnClickListener(this);
        tvAllPic.setOnClickListener(this);
    }

    private void initPosition() {
        // Index 0 is the first picture of tab 0, which the title set by createData already shows.
        if (indexPositon==0)return;
        int deceit = 0;
        BACK:
        for (int i=0;i<dataList.size();i++){
            NewHouseCheckImageBean bean = dataList.get(i);
            for (int j=0;j<bean.list.size();j++){
                // Counts pictures in order until the counter reaches indexPositon+1. With groups
                // of 3 and 4 and index 4, the fifth picture is i=1, j=1, so tab 1 is selected, its
                // fragment starts at picture 1, and the title reads "5/7". An index past the last
                // picture changes nothing, and the labelled break leaves both loops.
                deceit++;
                if (deceit == indexPositon+1){
                    LogUtils.v("i="+i+",j="+j);
                    typeLayout.setCurrentTab(i);
                    mFragments.get(i).picPosition=j;
                    initTitle(i,j);
                    break BACK;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rlBack) {
            finish();
        } else if (v == tvAllPic) {
            Intent intent = new Intent(this, NewHousePicListActivity.class);
            // The whole group list goes to the list screen, and its reply comes back through
            // onActivityResult under REQUESTCODE.
            intent.putParcelableArrayListExtra("picList", dataList);
            startActivityForResult(intent, REQUESTCODE);
        }
    }

    @Override
    public void firstRequest(int mState) {

    }

    @Override
    public String getTitleString() {
        return null;
    }

    /**
     * 创建数据,用于viewpage的Fragment
     */
    private void createData() {
        for (int i = 0; i < dataList.size(); i++) {
            NewHouseCheckImageBean data = dataList.get(i) ;
            // The tab label is the group title followed by its picture count in full-width
            // parentheses, so a group of 3 pictures gives its title plus （3）.
            tabTitle.add(data.title + "（" + data.list.size() + "）");
            //初始化要显示的列表
            mFragments.add(NewHousePicFragment.newInstance(i,data.list));

            // allSize is summed over all groups on each call, so every pass sets the same
            // "1/total" text.
            initTitle(0,0);
        }
    }

    /**
     * 初始化头部索引
     * @param fragPosition  所在tab
     * @param position  当前item
     */
    private void initTitle(int fragPosition,int position){
        //所有碎片的总数量
        int allSize = 0;
        for (int i = 0; i < dataList.size(); i++) {
            allSize += (dataList.get(i).list.size());
        }

        // The index shown is 1-based and adds the sizes of all earlier groups: with groups of 3, 4
        // and 2, tab 2 picture 0 shows "8/9". Tab 0 needs no offset.
        if (fragPosition == 0){
            tvTitle.setText((position + 1) + "/" + allSize);
        }else {
            int lastSize = 0;
            for (int i=0;i<fragPosition;i++){
                lastSize += (dataList.get(i).list.size());
            }
            tvTitle.setText((position + 1 + lastSize) + "/" + allSize);
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Other event types are ignored here.
        if (event instanceof NewHousePicPositionEvent){
            NewHousePicPositionEvent positionEvent = (NewHousePicPositionEvent)event;
            initTitle(positionEvent.fragPosition, positionEvent.position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries the tab and picture picked in the list screen. The tab is
        // switched, the fragment is moved to that picture, and the title is updated.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            int fragPosition = data.getIntExtra ("fragPosition",0);
            int picPosition = data.getIntExtra("picPosition", 0);
            typeLayout.setCurrentTab(fragPosition);
            mFragments.get(fragPosition).setItem(fragPosition,picPosition);
            initTitle(fragPosition, picPosition);
        }
    }

    /**
     * Serves the fragments built in createData and creates none on demand, so the page count is
     * the number of groups.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
