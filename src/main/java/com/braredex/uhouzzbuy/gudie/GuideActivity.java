/*
 * Shows a swipeable intro with one page per entry in pics, each inflated from guide_view with the
 * title, text and image at the same index. A row of dot indicators tracks the pages and also
 * selects them when tapped. initData copies a set of launch extras into string fields. The enter
 * button appears only on the last page; it saves that the guide was seen, starts MainActivity with
 * the same extras and finishes. Swipes and dot taps both go through setCurDot, which keeps
 * currentIndex, the selected dot and the button visibility in step.
 */
package com.braredex.uhouzzbuy.gudie;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the selected dot; initDots sets it to 0 and only setCurDot changes it afterwards.
     */
    private int currentIndex;
    private List<View> views;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.guide_enter_btn)
    TextView guideEnterBtn;                  /*立即体验*/
    private ViewPagerAdapter vpAdapter;
    private ImageView[] dots;
    /**
     * These fields default to empty strings, so an extra missing from the launching intent is
     * forwarded to MainActivity as an empty string.
     */
    private String cust_id = "";//自定义标记
    private String diary_id = "";//房租爆料,公寓
    private String nest_id = "";//合租主页Id
    private String houseType = "";//房屋类型(1:整租 2:合租)
    private String schoolId = "";//大学主页Id
    private String hid = "";//Hid
    private String source_flag = "";//渠道
    private String custRoommateId = "";//租房顾问
    private String action = "";//预约用户行为
    private String view_cust_id = "";//预约id
    private String username = "";//预约姓名
    private String profileimgurl = "";//预约头像
    private String orderId = "";//支付成功跳转orderId
    private String userId = "";
    private String mGo_id = "";//文章id
    private String mType = "";//文章类型(ALL:文章)
    /**
     * 图片引导页布局说明(指示点)，一定要大于等于1
     */
    private int[] pics = {R.drawable.icon_guide1, R.drawable.icon_guide2,
            R.drawable.icon_guide3, R.drawable.icon_guide4};

    private int[] titles = {R.string.app_name, R.string.discover, R.string.home_guide, R.string.featured_good_room};
    private int[] contents = {R.string.guide_content1, R.string.guide_content2, R.string.guide_content3, R.string.guide_content4};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // Only extras present in the intent overwrite the defaults; actionTypeID and actionType
        // are stored in mGo_id and mType and are forwarded under those same keys.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("cust_id")) {
                cust_id = intent.getStringExtra("cust_id");
            }
            if (intent.hasExtra("diary_id")) {
                diary_id = intent.getStringExtra("diary_id");
            }
            if (intent.hasExtra("nest_id")) {
                nest_id = intent.getStringExtra("nest_id");
            }
            if (intent.hasExtra("houseType")) {
                houseType = intent.getStringExtra("houseType");
            }
            if (intent.hasExtra("schoolId")) {
                schoolId = intent.getStringExtra("schoolId");
            }
            if (intent.hasExtra("hid")) {
                hid = intent.getStringExtra("hid");
            }
            if (intent.hasExtra("source_flag")) {
                source_flag = intent.getStringExtra("source_flag");
            }
            if (intent.hasExtra("custRoommateId")) {
                custRoommateId = intent.getStringExtra("custRoommateId");
            }
            if (intent.hasExtra("action")) {
                action = intent.getStringExtra("action");
            }
            if (intent.hasExtra("view_cust_id")) {
                view_cust_id = intent.getStringExtra("view_cust_id");
            }
            if (intent.hasExtra("username")) {
                username = intent.getStringExtra("username");
            }
            if (intent.hasExtra("profileimgurl")) {
                profileimgurl = intent.getStringExtra("profileimgurl");
            }
            if (intent.hasExtra("orderId")) {
                orderId = intent.getStringExtra("orderId");
            }
            if (intent.hasExtra("userId")) {
                userId = intent.getStringExtra("userId");
            }
            if (intent.hasExtra("actionTypeID")) {
                mGo_id = intent.getStringExtra("actionTypeID");
            }
            if (intent.hasExtra("actionType")) {
                mType = intent.getStringExtra("actionType");
            }
        }
    }

    /**
     * 显示”立即体验”按钮
     */
    private void showEnterBtn() {
        guideEnterBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏”立即体验”按钮
     */
    private void goneEnterBtn() {
        guideEnterBtn.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        views = new ArrayList<View>();
        // 初始化引导页视图列表
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < pics.length; i++) {
            LinearLayout mLinearLayout = (LinearLayout) View.inflate(mActivity, R.layout.guide_view, null);
            TextView title = (TextView) mLinearLayout.findViewById(R.id.title);
            TextView content = (TextView) mLinearLayout.findViewById(R.id.content);
            ImageView image = (ImageView) mLinearLayout.findViewById(R.id.pic);

            // titles[i] and contents[i] are paired with pics[i], so the three arrays are read in
            // parallel.
            title.setText(getResources().getString(titles[i]));
            content.setText(getResources().getString(contents[i]));
            image.setImageResource(pics[i]);

            views.add(mLinearLayout);
        }
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        vpAdapter = new ViewPagerAdapter(views);
        viewpager.setAdapter(vpAdapter);
        // 绑定回调
        viewpager.setOnPageChangeListener(this);
        initDots();

        guideEnterBtn.setOnClickListener(new View.OnClickListener() {  /*立即体验*/
            @Override
            public void onClick(View v) {
                // Saves isNeedToGuide as false in the default SPUtils preferences before leaving
                // the guide.
                SPUtils.getInstance().put("isNeedToGuide",false);
                Intent intent = new Intent();
                intent.setClass(GuideActivity.this,MainActivity.class);
                // Forwards every extra read in initData under its original key, so MainActivity
                // receives the values the guide was started with.
                intent.putExtra("cust_id", cust_id);
                intent.putExtra("diary_id", diary_id);
                intent.putExtra("nest_id", nest_id);
                intent.putExtra("houseType", houseType);
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("hid", hid);
                intent.putExtra("source_flag", source_flag);
                intent.putExtra("custRoommateId", custRoommateId);
                intent.putExtra("action", action);
                intent.putExtra("view_cust_id", view_cust_id);
                intent.putExtra("username", username);
                intent.putExtra("profileimgurl", profileimgurl);
                intent.putExtra("userId", userId);
                intent.putExtra("orderId", orderId);
                intent.putExtra("actionType", mType);
                intent.putExtra("actionTypeID", mGo_id);
                GuideActivity.this.startActivity(intent);
                // Finishing removes the guide from the back stack.
                GuideActivity.this.finish();
            }
        });
    }

    /**
     * 初始化底部指示点,即显示几个点
     */
    private void initDots() {
        // No dots are created here: the first pics.length children of ll must already be
        // ImageViews; each one gets its index as its tag for onClick, and only the first starts
        // selected.
        dots = new ImageView[pics.length];
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setSelected(false);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);
        }
        currentIndex = 0;
        dots[currentIndex].setSelected(true);
    }

    /**
     * 设置当前引导页
     *
     * @param position
     */
    private void setCurView(int position) {
        // Out-of-range positions are ignored, for example 4 when there are four pictures.
        if (position < 0 || position >= pics.length) {
            return;
        }
        viewpager.setCurrentItem(position);
    }

    public void goLoginView() {
        Intent intent = new Intent();
        // Starts a new GuideActivity and finishes this one.
        intent.setClass(this, GuideActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * 设置当前的小点的位置
     */
    private void setCurDot(int positon) {
        // Returns early for an out-of-range position and for the dot already selected, so repeated
        // calls for the same page do nothing.
        if (positon < 0 || positon > pics.length - 1 || currentIndex == positon) {
            return;
        }
        // The old dot is deselected through currentIndex before currentIndex is updated.
        dots[positon].setSelected(true);
        dots[currentIndex].setSelected(false);

        currentIndex = positon;
        // With four pictures, the button shows only at position 3 and is hidden on every other
        // page.
        if (currentIndex == pics.length - 1) {
            showEnterBtn();
        } else {
            goneEnterBtn();
        }
    }

    // 当滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    // 当前页面被滑动时调用
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    // 当新的页面被选中时调用
    @Override
    public void onPageSelected(int arg0) {
        // 设置底部小点选中状态
        setCurDot(arg0);
    }

    @Override
    public void onClick(View v) {
        // The tag set in initDots is the dot's index; if onPageSelected has already updated that
        // dot, the direct setCurDot call returns early because currentIndex equals position.
        int position = (Integer) v.getTag();
        setCurView(position);
        setCurDot(position);
    }

    @Override
    protected int getLayoudId() {
        // Layout that must contain the viewpager, ll and guide_enter_btn ids that the binding
        // looks up.
        return R.layout.activity_guide_page;
    }

}
