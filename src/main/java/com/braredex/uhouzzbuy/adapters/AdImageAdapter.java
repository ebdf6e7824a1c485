/*
 * Feeds a recycling view pager with ad banners, each page showing an image, a title and a caption,
 * and a tap on a page passes its ad item to the application. Items are held as plain objects and
 * only ad items get bound. Every lookup wraps the pager position by the list length, so
 * setInfiniteLoop(true) lets the pager report a near-endless count while the same items repeat.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.GuangGao;

import java.util.LinkedList;
import java.util.List;

/**
 * 广告图片轮播适配器
 */
public class AdImageAdapter extends RecyclingPagerAdapter {
    /**
     * Starts as an empty list, and the constructor replaces it only when given a non-empty one.
     */
    public List<Object> imageIdList = new LinkedList<>();
    private boolean isInfiniteLoop;
    private Activity mActivity;

    public AdImageAdapter(Activity activity, List<Object> imageIdList) {
        this.mActivity = activity;
        if (!ObjectUtils.isEmpty(imageIdList)) {
            this.imageIdList = imageIdList;
        }

        isInfiniteLoop = false;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root layout parameters from the XML are not
            // applied.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_ad_image, null);
            holder.iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
            holder.tv_ad_title = (TextView) view.findViewById(R.id.tv_ad_title);
            holder.tv_ad_content = (TextView) view.findViewById(R.id.tv_ad_content);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Wrapping also runs with the loop off, where positions stay below the size and map to
        // themselves; with three ads, position 7 shows item 1.
        Object mObject = imageIdList.get(getPosition(position));
        if (mObject instanceof GuangGao) {
            final GuangGao mItem = (GuangGao) mObject;
            ImageLoader.getInstance().displayImage(mItem.adpicture, holder.iv_ad, ZZApplication.options_normal);
            // Set again on every bind so that a recycled page opens the ad it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZZApplication.getInstance().guanggao(mActivity, mItem);
                }
            });

            if (MyConstants.isZh) {
                holder.tv_ad_title.setText(mItem.title);
                holder.tv_ad_content.setText(mItem.remark);
            } else {
                holder.tv_ad_title.setText(mItem.title_en);
                // In English mode the caption is filled only for two fixed Chinese remark texts,
                // each mapped to a string resource; any other remark leaves it blank.
                if ("全网更低手续费".equals(mItem.remark)) {
                    holder.tv_ad_content.setText(mActivity.getString(R.string.payrent_ad_descrip_str1));
                } else if ("大额支付攻略".equals(mItem.remark)) {
                    holder.tv_ad_content.setText(mActivity.getString(R.string.payrent_ad_descrip_str2));
                } else {
                    holder.tv_ad_content.setText("");
                }
            }
            holder.tv_ad_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        return view;
    }

    @Override
    public int getCount() {
        // In loop mode the pager sees Integer.MAX_VALUE pages, and getPosition folds each one back
        // into the list.
        return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        return position % imageIdList.size();
    }

    public AdImageAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild its pages on each data change.
        return POSITION_NONE;
    }

    public class ViewHolder {
        ImageView iv_ad;
        TextView tv_ad_title;
        TextView tv_ad_content;
    }
}
