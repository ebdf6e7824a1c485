/*
 * Shows a registration guide as a pager of up to three guide fragments (a city-or-school page, a
 * photo-upload page and a describe page), chosen and ordered by the integer type extra. initData
 * copies the Intent extras into fields, and initView builds the fragments from those fields, so
 * the extras take effect only if initData has run before initView. Pages advance through the skip
 * control or when a RegisterGuideNextEvent arrives over the event bus. The activity closes after
 * the last page or on a GuideComplitEvent, and every finish call posts a ShowRegisterLoadEvent
 * first.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.GuiderTypePagerAdapter;
import com.braredex.uhouzzbuy.events.GuideComplitEvent;
import com.braredex.uhouzzbuy.events.HideSoftInptEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RegisterGuideNextEvent;
import com.braredex.uhouzzbuy.events.ShowRegisterLoadEvent;
import com.braredex.uhouzzbuy.fragments.GuideCityOrSchoolFragment;
import com.braredex.uhouzzbuy.fragments.GuideDescribeYourFragment;
import com.braredex.uhouzzbuy.fragments.GuideUploadPhotoFragment;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.views.CanotSlidingViewpager;
import com.braredex.uhouzzbuy.views.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class RegisterGuideActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.guide_type_pager)
    CanotSlidingViewpager guideTypePager;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rl_skip)
    RelativeLayout rlSkip;
    public boolean isCanScroll = false;
    private GuiderTypePagerAdapter adapter;
    private List<Fragment> list;
    /**
     * Filled from the Intent extras in initData and forwarded in initView: isStartNow, username
     * and profileimgurl go into the upload-photo page's arguments, and profileimgurl also goes
     * into the describe page's.
     */
    public boolean isStartNow = false;
    public String username = "";
    public String profileimgurl = "";


    /**
     * Page index selected at the end of initView.
     */
    private int currentPosition = 0;

    /**
     * 1:如实描述 + 追加样板照片描述 + 入驻初步描述
     * 2:追加样板照片描述 + 入驻初步描述
     * 3:如实描述 +入驻初步描述
     * 4.如实描述 + 追加样板照片描述
     * 5.入驻初步描述
     * 6.如实描述
     * 7.样本照片描述
     */
    private int type = 1;  // 默认走完全部引导页的流程


    @Override
    protected int getLayoudId() {
        return R.layout.activity_register_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initView() {

        list = new ArrayList<>();
        // The city-or-school page gets an empty argument bundle, unlike the other two.
        GuideCityOrSchoolFragment guideCityOrSchoolFragment = GuideCityOrSchoolFragment.newInstance(new Bundle());
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStartNow", isStartNow);
        bundle.putString("username", username);
        bundle.putString("profileimgurl", profileimgurl);
        GuideUploadPhotoFragment guideUploadPhotoFragment = GuideUploadPhotoFragment.newInstance(bundle);
        Bundle descriptionBundle = new Bundle();
        descriptionBundle.putString("profileimgurl", profileimgurl);
        GuideDescribeYourFragment guideDescribeYourFragment = GuideDescribeYourFragment.newInstance(descriptionBundle);
        // All three fragments are created on every call, but only those chosen by type are added,
        // in the order shown; for example type 3 puts the city-or-school page at index 0 and the
        // describe page at index 1. statisticClick repeats this index-to-page mapping, so both
        // must change together.
        if (type == 1) {
            list.add(guideCityOrSchoolFragment);
            list.add(guideUploadPhotoFragment);
            list.add(guideDescribeYourFragment);
        } else if (type == 2) {
            list.add(guideUploadPhotoFragment);
            list.add(guideDescribeYourFragment);

        } else if (type == 3) {
            list.add(guideCityOrSchoolFragment);
            list.add(guideDescribeYourFragment);

        } else if (type == 4) {
            list.add(guideCityOrSchoolFragment);
            list.add(guideUploadPhotoFragment);

        } else if (type == 5) {
            list.add(guideDescribeYourFragment);

        } else if (type == 6) {
            list.add(guideCityOrSchoolFragment);

        } else if (type == 7) {
            list.add(guideUploadPhotoFragment);

        }

        adapter = new GuiderTypePagerAdapter(getSupportFragmentManager(), list);
        guideTypePager.setAdapter(adapter);
        // Keeps every other page alive; for example type 1 has three pages and a limit of 2, so no
        // page's fragment is torn down while the guide is open.
        guideTypePager.setOffscreenPageLimit(list.size() - 1);
        guideTypePager.setScrollble(isCanScroll);
        DepthPageTransformer transformer = new DepthPageTransformer();
        guideTypePager.setPageTransformer(true, transformer);
        guideTypePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, so subscribers get many HideSoftInptEvent posts
                // for a single page change, starting as soon as a page begins to move.
                mEventBus.post(new HideSoftInptEvent());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        guideTypePager.setCurrentItem(currentPosition);
    }

    @Override
    public void firstRequest(int tag) {

    }

    @Override
    public void initData() {
        // Each extra is read only when present, so a missing one keeps the field's default: type
        // 1, isStartNow false, and empty strings for username and profileimgurl.
        Intent i = getIntent();
        if (i.hasExtra("type")) {
            type = i.getIntExtra("type", 1);
        }
        if (i.hasExtra("isStartNow")) {
            isStartNow = i.getBooleanExtra("isStartNow", false);
        }
        if (i.hasExtra("username")) {
            username = i.getStringExtra("username");
        }
        if (i.hasExtra("profileimgurl")) {
            profileimgurl = i.getStringExtra("profileimgurl");
        }
        rlSkip.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == rlSkip) {
            // 跳过 跳到下一步 不是最后一页
            int tempCurrentPosition = guideTypePager.getCurrentItem();
            // Records which page was skipped before moving on; on the last page it closes through
            // the overridden finish instead of moving past the end.
            statisticClick(tempCurrentPosition);
            if (tempCurrentPosition == list.size() - 1) {  // 如果是最后一页 直接关闭
                finish();
            } else {
                guideTypePager.setCurrentItem(tempCurrentPosition + 1);
            }
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Same advance-or-close rule as the skip control but with no statistics event; the event's
        // contents are not read.
        if (event instanceof RegisterGuideNextEvent) {
            RegisterGuideNextEvent nextEvent = (RegisterGuideNextEvent) event;
            int tempCurrentPosition = guideTypePager.getCurrentItem();
            if (tempCurrentPosition == list.size() - 1) {  // 在最后一页完成 直接关闭
                finish();
            } else {
                guideTypePager.setCurrentItem(tempCurrentPosition + 1);
            }
        } else if (event instanceof GuideComplitEvent) {
            // A GuideComplitEvent closes the guide from any page, not only the last.
            finish();
        }
    }

    @Override
    public void finish() {
        // Posted before super.finish, so the skip control, both bus events and any other caller of
        // finish each produce one ShowRegisterLoadEvent.
        mEventBus.post(new ShowRegisterLoadEvent());
        super.finish();
    }

    /**
     * Maps the current page index back to the fragment it holds, using the same per-type order as
     * initView, and records a statistics event named after that page: where for the city-or-school
     * page, photo for the upload page and label for the describe page. For example, type 2 at
     * index 1 is the describe page, so it logs register_label_lose. An index with no page for that
     * type logs nothing.
     */
    private void statisticClick(int tempCurrentPosition) {

        if (type == 1) {
            if (tempCurrentPosition == 0) {
                StatisticsManager.onEvent(mActivity, "register_where_lose");
            } else if (tempCurrentPosition == 1) {
                StatisticsManager.onEvent(mActivity, "register_photo_lose");
            } else if (tempCurrentPosition == 2) {
                StatisticsManager.onEvent(mActivity, "register_label_lose");
            }
        } else if (type == 2) {
            if (tempCurrentPosition == 0) {
                StatisticsManager.onEvent(mActivity, "register_photo_lose");
            } else if (tempCurrentPosition == 1) {
                StatisticsManager.onEvent(mActivity, "register_label_lose");
            }
        } else if (type == 3) {
            if (tempCurrentPosition == 0) {
                StatisticsManager.onEvent(mActivity, "register_where_lose");
            } else if (tempCurrentPosition == 1) {
                StatisticsManager.onEvent(mActivity, "register_label_lose");
            }
        } else if (type == 4) {
            if (tempCurrentPosition == 0) {
                StatisticsManager.onEvent(mActivity, "register_where_lose");
            } else if (tempCurrentPosition == 1) {
                StatisticsManager.onEvent(mActivity, "register_photo_lose");
            }
        } else if (type == 5) {
            if (tempCurrentPosition == 0) {
                StatisticsManager.onEvent(mActivity, "register_label_lose");
            }
        } else if (type == 6) {
            if (tempCurrentPosition == 0) {
                StatisticsManager.onEvent(mActivity, "register_where_lose");
            }
        } else if (type == 7) {
            if (tempCurrentPosition == 0) {
                StatisticsManager.onEvent(mActivity, "register_photo_lose");
            }
        }
    }
}
