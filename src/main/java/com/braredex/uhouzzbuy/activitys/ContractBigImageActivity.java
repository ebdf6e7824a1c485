/*
 * Shows a read-only, swipeable gallery of the image URLs in the intent's "object" extra, always
 * starting on the first image, with a "current / total" counter and a back button.
 * ContractBigAdapter builds one PhotoView per page and loads it through the shared ImageLoader
 * using ZZApplication.options_gray_background. Nothing here deletes, so the list is not changed
 * after initView hands it to the adapter.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.views.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ContractBigImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.vp_pager)
    HackyViewPager vpPager;
    //图片地址集合
    private List<String> imgePathList = new ArrayList<>();
    private ContractBigAdapter adapter;


    @Override
    protected int getLayoudId() {
        return R.layout.activity_contract_bigimage;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The field's empty list is replaced by the intent's "object" extra.
            if (imgePathList != null) {
                imgePathList = intent.getStringArrayListExtra("object");
            }
        }
    }

    @Override
    public void initView() {
        adapter = new ContractBigAdapter();
        // The adapter receives the same list object, so the count it reports and the counter text
        // come from one list.
        adapter.imgePathList = imgePathList;

        vpPager.setAdapter(adapter);
        // The start page is fixed at 0; no start index is read from the intent.
        vpPager.setCurrentItem(0, false);
        // The counter is 1-based: with four images it starts at "1 / 4" and reads "3 / 4" when
        // onPageSelected reports position 2.
        tvPicNum.setText(1 + " / " + imgePathList.size());


        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPicNum.setText(position + 1 + " / " + imgePathList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivBack.setOnClickListener(this);
    }

    @Override
    public void firstRequest(int taskId) {

    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        }
    }

    //合同ViewPager适配器
    class ContractBigAdapter extends PagerAdapter {
        public List<String> imgePathList = new ArrayList<>();

        @Override
        public int getCount() {
            return imgePathList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // ImageLoader fills the view asynchronously, so the page is added to the container
            // before its image arrives.
            ImageLoader.getInstance().displayImage(imgePathList.get(position), photoView, ZZApplication.options_gray_background);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE would make notifyDataSetChanged rebuild every page; this screen never
            // issues that call.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the view itself, so identity is the
            // match.
            return view == object;
        }
    }
}
