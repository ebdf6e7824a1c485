/*
 * Supplies banner pages from a list of ad entries. Each page is a newly built drawee view that
 * loads the ad's picture and passes its entry to the application's guanggao handler when tapped.
 * Infinite-loop mode is switched on after construction through the chainable setter. In that mode,
 * with at least two ads, the pager is told there are Integer.MAX_VALUE pages, and each page
 * position is folded back into the list with a modulo. The page count comes from size, which is
 * captured once in the constructor, so it does not follow later changes to the list.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.GuangGao;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GuangGaoViewPagerAdapter extends RecyclingPagerAdapter {

    private List<GuangGao> imageIdList = new ArrayList<>();
    private int size;
    private boolean isInfiniteLoop;
    private Activity mActivity;

    public GuangGaoViewPagerAdapter(Activity mActivity, List<GuangGao> imageIdList) {
        this.mActivity = mActivity;
        this.imageIdList = imageIdList;
        // A null list gives size 0, so getCount returns 0 and getView is never asked for a page.
        this.size = (imageIdList == null ? 0 : imageIdList.size());
        isInfiniteLoop = false;
    }

    /**
     * With the loop on and three ads this returns Integer.MAX_VALUE. With a single ad it returns 1
     * even in loop mode, so a lone banner is not repeated.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && size > 1 ? Integer.MAX_VALUE : size;
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        // Example: with size 3 and loop on, position 7 gives 7 % 3 = 1, which is the second ad.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        MySimpleDraweeView imageView = new MySimpleDraweeView(mActivity);
        final GuangGao mGao = imageIdList.get(getPosition(position));

        // When the picture string is empty, no hierarchy or image is set on the view, but the page
        // still gets its click handler.
        if (!TextUtils.isEmpty(mGao.adpicture)) {
            // The default drawable is shown center-cropped while the picture loads, then fades out
            // over 300 ms.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mActivity.getResources())
                    .setFadeDuration(300)
                    .setPlaceholderImage(ContextCompat.getDrawable(mActivity, R.drawable.image_default), ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            imageView.setHierarchy(hierarchy);

            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageURI(mGao.adpicture, 5);
        }
        // mGao is final and captured per call, so each page's tap reports the ad that page was
        // built for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZZApplication.getInstance().guanggao(mActivity, mGao);
            }
        });
        return imageView;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public GuangGaoViewPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        // Returns this so the call can be chained onto the constructor. getCount reads the flag on
        // every call.
        return this;
    }

    private static class ViewHolder {
        MySimpleDraweeView imageView;
    }
}
