/*
 * Feeds a recycling view pager with country cards for the buy page. Each card shows the country
 * name in the current language over an image. A tap logs an analytics event, stores the country in
 * shared preferences as the current search location with city, region and school blanked, and
 * opens the house list. With setInfiniteLoop(true) the count becomes Integer.MAX_VALUE, and
 * getView folds positions back through getPosition.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.HouseListActivity;
import com.braredex.uhouzzbuy.model.BuyPageResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.StatisticsManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CountryPageAdapter extends RecyclingPagerAdapter {
    private List<BuyPageResult.DataBean.ListBean> mBeans = new LinkedList<>();
    private boolean isInfiniteLoop;
    private Activity mActivity;
    /**
     * Taken from the list once in the constructor, and getPosition wraps by this value rather than
     * by the live list length.
     */
    private int size;

    public CountryPageAdapter(Activity activity, List<BuyPageResult.DataBean.ListBean> list) {
        this.mActivity = activity;
        if (!ObjectUtils.isEmpty(list)) {
            this.mBeans = list;
        }
        size = this.mBeans.size();
        isInfiniteLoop = false;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_buy_country_item, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With the loop off the position is used as it is; with the loop on, four countries map
        // position 9 to item 1.
        final BuyPageResult.DataBean.ListBean bean = mBeans.get(isInfiniteLoop ? getPosition(position) : position);
        // Chinese mode shows both names stacked, and otherwise only the English name shows while
        // the second label is hidden.
        if (MyConstants.isZh) {
            holder.title1.setText(bean.chinesecountry);
            holder.title2.setText(bean.englishcountry);
            holder.title2.setVisibility(View.VISIBLE);
        } else {
            holder.title1.setText(bean.englishcountry);
            holder.title2.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(bean.img_url, 5), holder.image, ZZApplication.options_normal_yuanjiao);
        // The listener is replaced on every bind, so a recycled page acts on the bean it now
        // shows.
        holder.pagerLayout.setOnClickListener(view1 -> {
            // 统计点击轮播banner
            HashMap eventMap = new HashMap<>(10);
            eventMap.put("country_id", bean.country_id);
            StatisticsManager.onEvent(mActivity, "buy_slider", eventMap);

            // The country goes under cid from bean.id, while the event above logs country_id.
            // Every narrower location key is blanked, so no earlier city, region or school choice
            // stays stored with the new country.
            SPUtils.getInstance().put("cid", bean.id);
            SPUtils.getInstance().put("rid", "");
            SPUtils.getInstance().put("CountryName", bean.chinesecountry);
            SPUtils.getInstance().put("CountryName_en", bean.englishcountry);
            SPUtils.getInstance().put("CityName", "");
            SPUtils.getInstance().put("CityName_en", "");
            SPUtils.getInstance().put("SchoolId", "");// 大学id
            SPUtils.getInstance().put("SchoolName", "");// 大学名
            SPUtils.getInstance().put("SchoolName_en", "");// 大学名-英文

            Intent intent = new Intent(mActivity, HouseListActivity.class);
            intent.putExtra("TYPEID", "24");
            mActivity.startActivity(intent);
        });
        return view;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : mBeans.size();
    }

    /**
     * get really position
     */
    public int getPosition(int position) {
        return position % size;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public CountryPageAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public int getItemPosition(BuyPageResult.DataBean.ListBean object) {
        return POSITION_NONE;
    }

    class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title1)
        TextView title1;
        @BindView(R.id.title2)
        TextView title2;
        @BindView(R.id.pagerLayout)
        RelativeLayout pagerLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
