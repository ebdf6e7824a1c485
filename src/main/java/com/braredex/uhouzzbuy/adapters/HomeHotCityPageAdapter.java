/*
 * Supplies the pages of a hot-city carousel from a list of city entries, each page showing the
 * city's logo and its name in Chinese or English depending on MyConstants.isZh. getView inflates
 * the item layout only when no recycled view is offered, and keeps a ViewHolder in the view's tag
 * so that reused views skip the id lookups. Tapping a page writes the city's country id, rid and
 * both names to SPUtils, then opens HouseListActivity with TYPEID "3".
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.HouseListActivity;
import com.braredex.uhouzzbuy.model.RentPageResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHotCityPageAdapter extends RecyclingPagerAdapter {
    private List<RentPageResult.DataBean.ListBean> mList = new ArrayList<>();
    private Activity mActivity;

    public HomeHotCityPageAdapter(Activity context, List<RentPageResult.DataBean.ListBean> list) {
        this.mActivity = context;
        // A null or empty list keeps the empty ArrayList, so getCount returns 0 rather than
        // throwing; a non-empty list is kept by reference, not copied.
        if (list != null && list.size() > 0) {
            this.mList = list;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public int getItemPosition(RentPageResult.DataBean.ListBean data) {
        return PagerAdapter.POSITION_NONE;
    }

    public boolean isInfiniteLoop() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_hotcity_item, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mData is final so the click listener below captures this position's entry; a reused view
        // gets a new listener on each bind, replacing the one for its previous position.
        final RentPageResult.DataBean.ListBean mData = mList.get(position);
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(mData.logo, 5), holder.ivHotCity, ZZApplication.options_update_house_image);
        holder.tvHotCityName.setText(MyConstants.isZh ? mData.chinesecity : mData.englishcity);
        holder.tvHotCityName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.llHotCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance().put("cid", mData.country_id);
                SPUtils.getInstance().put("rid", mData.rid);
                // CityName always receives the Chinese name and CityName_en the English one,
                // whatever language the label shows.
                SPUtils.getInstance().put("CityName", mData.chinesecity);
                SPUtils.getInstance().put("CityName_en", mData.englishcity);
                Intent mIntent=new Intent(mActivity,HouseListActivity.class);
                mIntent.putExtra("TYPEID","3");
                mActivity.startActivity(mIntent);
            }
        });
        return convertView;
    }

    public int getPosition(int position) {
        return position;
    }

    class ViewHolder {
        @BindView(R.id.iv_hot_city)
        ImageView ivHotCity;
        @BindView(R.id.tv_hot_city_name)
        TextView tvHotCityName;
        @BindView(R.id.card_hotcity)
        CardView cardHotcity;
        @BindView(R.id.ll_hot_city)
        LinearLayout llHotCity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
