/*
 * Shows a four-page introduction in a ViewPager, building each page from the pics, titles and
 * contents arrays at the same index. The dots inside ll mirror the current page through setCurDot,
 * which is reached both by swiping (onPageSelected) and by tapping a dot (onClick). The enter
 * button appears only on the last page; tapping it stores isfirst=false through SPUtils, opens
 * MainActivity and finishes.
 */
package com.braredex.uhouzzbuy.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.guide_enter_btn)
    TextView guideEnterBtn;

    private ViewPagerAdapter vpAdapter;
    private List<View> views;

    //各个引导页的图片
    private int pics[] = {R.mipmap.icon_guide1, R.mipmap.icon_guide2, R.mipmap.icon_guide3, R.mipmap.icon_guide4};
    /**
     * Matched by index with pics, so it needs at least as many entries as pics.
     */
    private int titles[] = {R.string.app_name, R.string.discover, R.string.home_guide, R.string.featured_good_room};
    private int contents[] = {R.string.guide_content1, R.string.guide_content2, R.string.guide_content3, R.string.guide_content4};


    private ImageView[] dots;
    private int currentIndex;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        //初始化引导图片列表
        views = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            // Inflated with no parent; the ViewPagerAdapter receives the finished views.
            LinearLayout iv = (LinearLayout) View.inflate(mActivity, R.layout.item_guide_view, null);
            TextView title = (TextView) iv.findViewById(R.id.title);
            TextView content = (TextView) iv.findViewById(R.id.content);
            ImageView pic = (ImageView) iv.findViewById(R.id.pic);
            title.setText(getResources().getString(titles[i]));
            content.setText(getResources().getString(contents[i]));
            pic.setImageResource(pics[i]);

            views.add(iv);
        }

        //初始化Adapter
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        vpAdapter = new ViewPagerAdapter(views);
        viewpager.setAdapter(vpAdapter);
        //绑定回调
        viewpager.setOnPageChangeListener(this);
        //初始化底部小点
        initDots();

        guideEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persists the flag before leaving the guide.
                SPUtils.getInstance().put("isfirst", false);

                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, MainActivity.class);
                startActivity(intent);


                // Finishing removes the guide from the back stack.
                finish();
            }
        });

    }


    private void showEnterBtn() {
        guideEnterBtn.setVisibility(View.VISIBLE);
    }

    private void goneEnterBtn() {
        guideEnterBtn.setVisibility(View.GONE);
    }


    /**
     * Expects ll to hold at least pics.length children that are ImageViews; the first four become
     * the dots, tagged with their page index.
     */
    private void initDots() {
        dots = new ImageView[pics.length];

        //循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setSelected(false);//都设为未选中
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);//设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;
        dots[currentIndex].setSelected(true);//设为选中状态
    }

    /**
     * 设置当前的引导页
     */
    private void setCurView(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= pics.length) {
            return;
        }

        viewpager.setCurrentItem(position);
    }

    /**
     * 设置当前引导小点的选中
     */
    private void setCurDot(int positon) {
        // Returns early for out-of-range positions or the page already marked. Otherwise it moves
        // the selection and shows the enter button only on the last page; for example, moving from
        // 2 to 3 with four pages shows it.
        if (positon < 0 || positon > pics.length - 1 || currentIndex == positon) {
            return;
        }

        dots[positon].setSelected(true);
        dots[currentIndex].setSelected(false);

        currentIndex = positon;
        if (currentIndex == pics.length - 1) {
            showEnterBtn();
        } else {
            goneEnterBtn();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reached when the user swipes to a new page.
     */
    @Override
    public void onPageSelected(int position) {
        //设置底部小点选中状态
        setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only the dots use this listener, and each dot's tag was set to its page index in
        // initDots.
        int position = (Integer) v.getTag();
        // Changing the page fires onPageSelected, which already updates the dot, so the next call
        // then returns early on the currentIndex check.
        setCurView(position);
        setCurDot(position);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_guide;
    }
}
