/*
 * Shows a swipeable, zoomable gallery of image paths passed in the launching intent, with a
 * "current / total" counter, a back button and a delete button. initData reads the path list and
 * the start index. initView hands that same list to the inner ImagePageAdapter and keeps both the
 * counter and postion in step with the visible page. A confirmed delete posts a
 * BigPhotoDeleteEvent carrying postion on mEventBus. It then either closes the screen when one
 * image is left, or removes that entry from the list and rebuilds the pager.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.BigPhotoDeleteEvent;
import com.braredex.uhouzzbuy.views.HackyViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class CheckBigImageActivity extends BaseActivity implements View.OnClickListener {
    
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_pic_num)
    TextView mTvPicNum;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.vp_pager)
    HackyViewPager mViewPager;
    /**
     * After initView this adapter holds the same list object as imgePathList, so removals made in
     * the delete handler are seen by it directly.
     */
    private ImagePageAdapter mAdapter;
    
    /**
     * 传进来的图片列表
     */
    ArrayList<String> imgePathList=new ArrayList<>();
    /**
     * 需要显示的图片位置
     */
    public int postion;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_up_image_view;
    }

    @Override
    public String getTitleString() {
        return null;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent!=null) {
            if (imgePathList!=null) {
                // The list is replaced by the "object" extra, so the empty list created at the
                // field is discarded whenever an intent exists.
                imgePathList = intent.getStringArrayListExtra("object");
            }
            // The start index comes from "object1" and defaults to 0 when that extra is absent.
            postion = getIntent().getIntExtra("object1", 0);
        }
    }

    @Override
    public void initView() {
        mAdapter = new ImagePageAdapter();
        mAdapter.imgePathList=imgePathList;
        
        mViewPager.setAdapter(mAdapter);
        // Passing false jumps straight to the start page without animating through the earlier
        // ones. This call only works after setAdapter, because before that the pager has no pages.
        mViewPager.setCurrentItem(postion,false);
        // The counter is 1-based: with postion 2 and five images it reads "3 / 5".
        mTvPicNum.setText(postion+1+" / "+imgePathList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // postion follows the visible page so that the delete handler acts on the image
                // the user is looking at.
                CheckBigImageActivity.this.postion=position;
                mTvPicNum.setText(position+1+" / "+imgePathList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        
        mIvBack.setOnClickListener(this);
        mIvDel.setOnClickListener(this);
    }

    @Override
    public void firstRequest(int taskId) {
        
    }

    @Override
    public void onClick(View v) {
        if(v==mIvBack){
            finish();
        }else if(v==mIvDel){
            // Nothing is posted or removed unless the positive button of this dialog is pressed.
            new MaterialDialog.Builder(mActivity)
                    .content(R.string.del_pic_content)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            BigPhotoDeleteEvent photoDeleteEvent = new BigPhotoDeleteEvent();
                            photoDeleteEvent.position =  postion;
                            // The event is posted in both branches below, including the last-image
                            // case where the activity then closes.
                            mEventBus.post(photoDeleteEvent);
                            // With a single image left, the screen closes instead of showing an
                            // empty pager.
                            if (imgePathList.size()==1) {
                                finish();
                            }else{
                                // This removes by index. For example, with [a, b, c] and postion
                                // 1, b is removed and [a, c] is left; the counter then reads "2 /
                                // 2" because c now sits in that slot.
                                imgePathList.remove(postion);
                                mAdapter.imgePathList = imgePathList;
                                // Because getItemPosition returns POSITION_NONE, this rebuilds
                                // every page, so the removed image's view is not kept.
                                mAdapter.notifyDataSetChanged();
                                mTvPicNum.setText(postion+1+" / "+imgePathList.size());
                            }
                        }
                    })
                    .show();
            
        }
    
    }

    /**
     * Creates one PhotoView per page, loaded through PhotoUtils.displayImageCacheElseNetwork. The
     * view is added to the container, and the same view is removed when the pager discards the
     * page.
     */
    private class ImagePageAdapter extends PagerAdapter {
        public ArrayList<String> imgePathList=new ArrayList<>();
        @Override
        public int getCount() {
            return imgePathList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            PhotoUtils.displayImageCacheElseNetwork(photoView,imgePathList.get(position),"");
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The view itself serves as the page key, which isViewFromObject matches by identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged all
            // pages are destroyed and created again at their new indexes.
            return POSITION_NONE;
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
    }
    
}
