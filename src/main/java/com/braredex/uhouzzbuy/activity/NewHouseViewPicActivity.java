/*
 * Shows a new-house photo album as one pager page per picture group, with a sliding tab per group
 * and a title of the form position/total counted across all groups. initData parses the "json"
 * extra into groups and builds the tab titles and fragments. initView attaches them, wires the
 * listeners, and jumps to the flat "index" extra. initTitle recomputes the title whenever the page
 * changes, a fragment posts a NewHousePicPositionEvent, or the full-list screen returns a picture.
 */
package com.braredex.uhouzzbuy.activity;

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
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.NewHouseCheckImageBean;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.NewHousePicPositionEvent;
import com.braredex.uhouzzbuy.event.PauseVideoEvent;
import com.braredex.uhouzzbuy.fragment.NewHousePicFragment;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房——预览图片界面
 */

public class NewHouseViewPicActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.type_layout)
    SlidingTabLayout typeLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all_pic)
    TextView tvAllPic;
    public MyPagerAdapter mPagerAdapter;
    /**
     * One fragment per group, in the same order as dataList and tabTitle; pager and tab positions
     * index all three.
     */
    private ArrayList<NewHousePicFragment> mFragments = new ArrayList<>();
    private List<String> tabTitle = new ArrayList<>();
    private static final int REQUESTCODE = 1;
    public String jsonData;//新房-相册列表
    private ArrayList<NewHouseCheckImageBean> dataList = new ArrayList<>();//列表json转model数据

    public int indexPositon = 0;//传递过来的位置

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("json")) {
                jsonData = intent.getStringExtra("json");
            }
            if (intent.hasExtra("index")) {
                indexPositon = intent.getIntExtra("index", 0);
            }
        }

        // An empty or missing extra leaves dataList empty, so no tabs or fragments are created.
        if (!StringUtils.isKong(jsonData)) {
            dataList = new Gson().fromJson(jsonData, new TypeToken<List<NewHouseCheckImageBean>>() {
            }.getType());
        }
        createData();
    }

    @Override
    public void initView() {
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(mPagerAdapter);
        pager.setCurrentItem(0, false);
        // With no groups the limit is 0, which ViewPager raises to its default of 1; otherwise
        // every group fragment stays alive.
        pager.setOffscreenPageLimit(mFragments.size());
        // The tab layout is attached only when there is at least one group, so it never receives
        // an empty title array.
        if (!tabTitle.isEmpty()) {
            typeLayout.setViewPager(pager, tabTitle.toArray(new String[tabTitle.size()]));
        }
        typeLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mFragments.get(position).reset();
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.v("onTabReselect=" + position);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 to match the first page set above, and is tracked only inside this
            // listener.
            private int currentPosition = 0;

            @Override
            public void onPageSelected(int position) {//页面滑动到一个新位置
                // Moving forward shows the first picture of the new group, e.g. going to group 1
                // with sizes [3,5] gives 4/8. Moving back tells the fragment to show its last
                // picture and titles it size-1, e.g. 3/8 for group 0. An unchanged position leaves
                // the title alone.
                if (position > currentPosition) {
                    LogUtils.v("右滑");
                    currentPosition = position;
                    initTitle(position, 0);
                } else if (position < currentPosition) {
                    LogUtils.v("左滑");
                    currentPosition = position;
                    mFragments.get(position).setLast();
                    initTitle(position, dataList.get(position).list.size() - 1);
                }
                mEventBus.post(new PauseVideoEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {//页面正在滚动或是松手回到目的地状态地状态

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//页面正在滚动中的回调函数

            }
        });
        initPosition();

        rlBack.setOnClickListener(this);
        tvAllPic.setOnClickListener(this);
    }

    private void initPosition() {
        // Index 0 needs no work because the pager already shows group 0, picture 0.
        if (indexPositon != 0) {
            int total = 0;
            // Counts pictures group by group until the count reaches indexPositon + 1; e.g. sizes
            // [3,5] and index 4 stop at i=1, j=1, giving 5/8. An index past the last picture
            // leaves everything unchanged.
            for (int i = 0; i < dataList.size(); i++) {
                NewHouseCheckImageBean bean = dataList.get(i);
                for (int j = 0; j < bean.list.size(); j++) {
                    total++;
                    if (total == indexPositon + 1) {
                        LogUtils.v("i=" + i + ",j=" + j);
                        typeLayout.setCurrentTab(i);
                        mFragments.get(i).picPosition = j;
                        // Called after setCurrentTab, so the exact picture title replaces any
                        // first-picture title the tab switch produced through onPageSelected.
                        initTitle(i, j);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == rlBack) {
            finish();
        } else if (view == tvAllPic) {
            // Sends the whole group list to the list screen; onActivityResult handles what it
            // returns.
            Intent intent = new Intent(this, NewHousePicListActivity.class);
            intent.putParcelableArrayListExtra("picList", dataList);
            startActivityForResult(intent, REQUESTCODE);
        }
    }

    private void createData() {
        for (int i = 0; i < dataList.size(); i++) {
            NewHouseCheckImageBean bean = dataList.get(i);
            // The group title is followed by its picture count in full-width brackets, e.g. a
            // group of 5 gives title（5）.
            tabTitle.add(bean.title + "（" + bean.list.size() + "）");
            mFragments.add(NewHousePicFragment.newInstance(i, bean.list));
            initTitle(0, 0);
        }
    }

    private void initTitle(int i, int j) {
        // total is the picture count of all groups; the shown number is j + 1 plus the sizes of
        // the groups before i. E.g. sizes [3,5,2], i=2, j=0: count 8, title 9/10. The i == 0
        // branch gives the same result with count 0.
        int total = 0;
        for (int k = 0; k < dataList.size(); k++) {
            total += dataList.get(k).list.size();
        }
        if (i == 0) {
            tvTitle.setText((j + 1) + "/" + total);
        } else {
            int count = 0;
            for (int k = 0; k < i; k++) {
                count += dataList.get(k).list.size();
            }
            tvTitle.setText((j + 1 + count) + "/" + total);
        }
    }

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

    @Override
    protected int getLayoudId() {
        return R.layout.activity_newhouse_viewpic;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // fragPosition picks the group and position the picture within it, both zero-based as
        // initTitle expects.
        if (event instanceof NewHousePicPositionEvent) {
            NewHousePicPositionEvent positionEvent = (NewHousePicPositionEvent) event;
            initTitle(positionEvent.fragPosition, positionEvent.position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for this request is handled; data then carries the group and picture,
        // each defaulting to 0 when absent.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            int fragPosition = data.getIntExtra("fragPosition", 0);
            int picPosition = data.getIntExtra("picPosition", 0);
            //恢复之前的tab和item
            typeLayout.setCurrentTab(fragPosition);
            mFragments.get(fragPosition).setItem(fragPosition, picPosition);
            initTitle(fragPosition, picPosition);
        }
    }
}
