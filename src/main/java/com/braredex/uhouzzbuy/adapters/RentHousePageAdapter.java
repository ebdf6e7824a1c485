/*
 * Fills pages for a ViewPager through RecyclingPagerAdapter, which hands back off-screen pages as
 * convertView. Each page keeps its views in a ViewHolder stored as the view's tag. With endless
 * paging on, the pager sees Integer.MAX_VALUE positions, and getPosition folds each one back into
 * the list.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.RentPageResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of listing cards in a home-page section (type "1" recommended apartments, "4"/"5"/"6"
 * other listings): cover, title and place of each house; a tap opens the house detail.
 */
public class RentHousePageAdapter extends RecyclingPagerAdapter {
    private List<RentPageResult.DataBean.ListBean> mList = new ArrayList<>();
    private Activity mActivity;
    private String type;
    private boolean isInfiniteLoop;

    public RentHousePageAdapter(Activity context, String type, List<RentPageResult.DataBean.ListBean> list) {
        this.mActivity = context;
        this.type = type;
        // A null or empty list leaves the default empty ArrayList in place, so getCount returns 0
        // rather than failing when looping is off.
        if (list != null && list.size() > 0) {
            this.mList = list;
        }
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : mList.size();
    }

    /** Turns endless paging on or off; with it on, positions wrap around the list. */
    public RentHousePageAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private int getPosition(int position) {
        // Example with three houses and looping on: position 7 maps to 7 % 3 = 1, the second
        // house. With looping off, the position is used as given.
        return isInfiniteLoop ? position % mList.size() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // Only a fresh page inflates the layout and makes a holder; a reused page already carries
        // its holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_rent_house_item, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RentPageResult.DataBean.ListBean mData = mList.get(getPosition(position));
        ImageLoader.getInstance().displayImage(mData.logo, holder.ivHouse);
        holder.tvTitle.setText(mData.title);
        holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Recommended apartments (type "1") are placed by their school, other listings by their city.
        String school = MyConstants.isZh ? mData.chineseschool : mData.englishschool;
        // The place text follows the language flag MyConstants.isZh, and a type "1" card with a
        // blank school falls back to the city.
        String city = MyConstants.isZh ? mData.chinesecity : mData.englishcity;
        holder.tvPlace.setText("1".equals(type) && !StringUtils.isKong(school) ? school : city);
        // The listener is replaced on each bind so a reused page opens the house it now shows,
        // passing that house's typeid and hid.
        convertView.setOnClickListener(v -> ZZApplication.getInstance().toHouseDetail(mActivity, mData.typeid, mData.hid, null));
        return convertView;
    }

    class ViewHolder {
        ImageView ivHouse;
        TextView tvTitle;
        TextView tvPlace;

        ViewHolder(View view) {
            ivHouse = (ImageView) view.findViewById(R.id.iv_house);
            tvTitle = (TextView) view.findViewById(R.id.tv_house_title);
            tvPlace = (TextView) view.findViewById(R.id.tv_house_place);
        }
    }
}
