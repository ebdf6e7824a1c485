/*
 * Builds one card view per HouseItem in mList, showing the photo, title and price, and opens the
 * "shHouseDetail" Weex page with the house's hid when a card is tapped. The caller fills mList and
 * notifies the adapter. Because getItemPosition always returns POSITION_NONE, every card is
 * rebuilt from the current list after each change.
 */
package com.braredex.uhouzzbuy.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.bean.HouseItem;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The house cards under the map search: one page per house of mList (photo, title, price), in the
 * order of the map's markers. Tapping a card opens the house's Weex detail page.
 */
public class MapViewPageAdapter extends PagerAdapter {
    /**
     * Public and filled by the caller; a notifyDataSetChanged call must follow each change, or the
     * page count and the cards fall out of step.
     */
    public List<HouseItem> mList = new ArrayList<>();
    private final Activity mActivity;

    public MapViewPageAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final HouseItem item = mList.get(position);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_map_house, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_house);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView price = (TextView) view.findViewById(R.id.tv_price);
        title.setText(item.title);
        // A house with no cost object shows an empty price instead of throwing.
        price.setText(item.cost == null ? "" : item.cost.price_string);
        // The photo load is skipped when there is no thumbnail URL. Each card is freshly inflated,
        // so no stale image can show.
        if (!StringUtils.isKong(item.thumburl)) {
            ImageLoader.getInstance().displayImage(item.thumburl, image, ZZApplication.options_ad);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                // house_id is sent to the detail page as a string under "hid".
                map.put("hid", String.valueOf(item.house_id));
                WXPageActivity.openPage(mActivity, "shHouseDetail", map);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt when the list changes. */
    @Override
    public int getItemPosition(Object object) {
        // Returning this for every page makes notifyDataSetChanged destroy and re-inflate all
        // cards, even cards at unchanged positions.
        return POSITION_NONE;
    }
}
