/*
 * Runs a six-step form inside a single pager, one fragment per step, and moves between the steps
 * only through calls to setCurrentItem in this class. initData reads isEdit and custRoommateId
 * from the launching intent, and initView then builds the pages, copying isEdit into the third
 * page's arguments. Because of that copy, initData has to run first. A page-change listener keeps
 * currentPosition, the six-segment step bar and the title in line with the visible page. Event-bus
 * events move forward, jump to a step or close the screen. A next-step event on the last page
 * opens FindRoomMateSubmitActivity instead of advancing.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.FindRoommateStepPagerAdapter;
import com.braredex.uhouzzbuy.events.FindRoommateFinishEvent;
import com.braredex.uhouzzbuy.events.FindRoommateNextStepEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.ReViewFindRoomMateEvent;
import com.braredex.uhouzzbuy.fragments.FindRoommateAddPhotoFragmemt;
import com.braredex.uhouzzbuy.fragments.FindRoommateFacilitiesFragmemt;
import com.braredex.uhouzzbuy.fragments.FindRoommateMapFragmemt;
import com.braredex.uhouzzbuy.fragments.FindRoommatePeopleInforFragmemt;
import com.braredex.uhouzzbuy.fragments.FindRoommateRoomDescribeFragmemt;
import com.braredex.uhouzzbuy.fragments.FindRoommateRoomPriceTimeFragment;
import com.braredex.uhouzzbuy.views.CanotSlidingViewpager;
import com.braredex.uhouzzbuy.views.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class FindRoommateStepActivity extends BaseActivity implements View.OnClickListener {
    /**
     * view1 to view6 are the segments of the step bar: at pager position p, segments 1 to p+1 get
     * the step colour and the rest stay white.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view6)
    View view6;

    @BindView(R.id.find_roommate_type_pager)
    CanotSlidingViewpager findRoommateTypePager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.backBtn)
    ImageButton backBtn;

    /**
     * Pages in step order. The size of this list also sets the offscreen limit and the last-page
     * test in onEventMainThread.
     */
    private List<Fragment> list;
    private FindRoommateStepPagerAdapter adapter;
    /**
     * Mirrors the pager's selected page. It changes only in onPageSelected and starts at 0.
     */
    private int currentPosition;
    /**
     * Stays false unless the intent carries an "isEdit" extra. It is passed to the price/time page
     * and to the submit screen.
     */
    private boolean isEdit = false;
    /**
     * Stays null when the intent has no "custRoommateId" extra. The value is forwarded unchanged
     * to the submit screen.
     */
    private String custRoommateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("isEdit")) {
            isEdit = intent.getBooleanExtra("isEdit", false);
        }
        if (intent.hasExtra("custRoommateId")) {
            custRoommateId = intent.getStringExtra("custRoommateId");
        }
    }

    @Override
    public void initView() {
        backBtn.setOnClickListener(this);
        list = new ArrayList<>();
        FindRoommateMapFragmemt mapFragmemt = FindRoommateMapFragmemt.newInstance();
        FindRoommatePeopleInforFragmemt peopleInforFragmemt = FindRoommatePeopleInforFragmemt.newInstance();
        // Held as a plain Fragment because it is the only page given an arguments bundle here.
        Fragment priceTimeFragment = FindRoommateRoomPriceTimeFragment.newInstance();
        Bundle traBundle = new Bundle();
        traBundle.putBoolean("isEdit", isEdit);
        priceTimeFragment.setArguments(traBundle);
        FindRoommateFacilitiesFragmemt facilitiesFragmemt = FindRoommateFacilitiesFragmemt.newInstance();
        FindRoommateRoomDescribeFragmemt RoomDescribeFragmemt = FindRoommateRoomDescribeFragmemt.newInstance();
        FindRoommateAddPhotoFragmemt addPhotoFragmemt = FindRoommateAddPhotoFragmemt.newInstance();
        // The order of these adds defines the step order (0 map … 5 add photo). It has to match
        // the branches and titles in initStepColor.
        list.add(mapFragmemt);
        list.add(peopleInforFragmemt);
        list.add(priceTimeFragment);
        list.add(facilitiesFragmemt);
        list.add(RoomDescribeFragmemt);
        list.add(addPhotoFragmemt);

        adapter = new FindRoommateStepPagerAdapter(getSupportFragmentManager(), list);

        findRoommateTypePager.setAdapter(adapter);
        // With six pages the limit is 5, so the pager keeps every page alive rather than
        // recreating pages as the user steps back and forth.
        findRoommateTypePager.setOffscreenPageLimit(list.size() - 1);
        // Page changes come from setCurrentItem calls in this class. setScrollble(false) is handed
        // to the custom pager.
        findRoommateTypePager.setScrollble(false);
        // Passing true asks ViewPager to draw pages in reverse order while DepthPageTransformer
        // animates each change.
        findRoommateTypePager.setPageTransformer(true, new DepthPageTransformer());
        findRoommateTypePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This callback is the only writer of currentPosition, so back navigation always
                // steps from the page actually shown.
                currentPosition = position;
                initStepColor(position);
            }
        });
        // initStepColor(0) is also called directly below. That way the step bar and title are set
        // even if no page-change callback fires for the initial page.
        findRoommateTypePager.setCurrentItem(0);
        initStepColor(0);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.find_roommate_room_info_str);
    }

    @Override
    public void firstRequest(int requestType) {

    }

    /**
     * Colours the first position+1 segments with the step colour and the rest white, then sets
     * that step's title. For example, position 2 colours view1 to view3, leaves view4 to view6
     * white and shows the price/time title. A position outside 0 to 5 leaves the bar and title
     * unchanged.
     */
    private void initStepColor(int position) {
        if (position == 0) {
            view1.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view2.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view3.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view4.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view5.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view6.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            title.setText(getString(R.string.find_roommate_room_info_str));
        } else if (position == 1) {
            view1.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view2.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view3.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view4.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view5.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view6.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            title.setText(R.string.find_roommate_wish_one_str);
        } else if (position == 2) {
            view1.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view2.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view3.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view4.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view5.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view6.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            title.setText(R.string.find_roommate_room_price_time_str);
        } else if (position == 3) {
            view1.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view2.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view3.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view4.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view5.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            view6.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            title.setText(R.string.find_roommate_room_support_facilities);
        } else if (position == 4) {
            view1.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view2.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view3.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view4.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view5.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view6.setBackgroundColor(mResources.getColor(R.color.uz_white_color));
            title.setText(R.string.find_roommate_room_describe_str);
        } else if (position == 5) {
            view1.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view2.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view3.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view4.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view5.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            view6.setBackgroundColor(mResources.getColor(R.color.uz_step_color));
            title.setText(R.string.find_roommate_room_add_photo_str);
        }
    }

    /**
     * On the first step the default back handling runs. On any other step the pager moves back one
     * page, for example from 3 to 2, and onPageSelected then updates currentPosition and the step
     * bar.
     */
    @Override
    public void onBackPressed() {
        if (currentPosition == 0) {
            super.onBackPressed();
        } else {
            findRoommateTypePager.setCurrentItem(currentPosition - 1);
        }
    }

    /**
     * Handles three event types; every other event only reaches the base class.
     */
    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof FindRoommateNextStepEvent) {
            FindRoommateNextStepEvent nextStep = (FindRoommateNextStepEvent) event;
            // Reads the pager's own current item rather than currentPosition.
            int position = findRoommateTypePager.getCurrentItem();
            // With six pages the last index is 5. There, a next-step event opens the submit screen
            // and the pager stays where it is.
            if (position == list.size() - 1) {
                Intent intent = new Intent(this, FindRoomMateSubmitActivity.class);
                intent.putExtra("isEdit", isEdit);
                intent.putExtra("custRoommateId", custRoommateId);
                startActivity(intent);
            } else {
                // The pre-increment moves exactly one step forward, for example from 2 to 3.
                findRoommateTypePager.setCurrentItem(++position);
            }
        } else if (event instanceof ReViewFindRoomMateEvent) {
            ReViewFindRoomMateEvent reViewFindRoomMateEvent = (ReViewFindRoomMateEvent) event;
            // Jumps straight to the position carried by the event, passed to the pager as it is.
            findRoommateTypePager.setCurrentItem(reViewFindRoomMateEvent.position);
        } else if (event instanceof FindRoommateFinishEvent) {
            finish();
        }
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_find_roommate_step;
    }

    /**
     * Only backBtn gets this listener in initView; rightBtn is bound but has none here. Unlike
     * onBackPressed, the first step calls finish() directly.
     */
    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            if (currentPosition == 0) {
                finish();
            } else {
                findRoommateTypePager.setCurrentItem(currentPosition - 1);
            }
        }
    }
}
