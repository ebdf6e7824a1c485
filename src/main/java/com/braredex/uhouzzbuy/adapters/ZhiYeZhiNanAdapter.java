/*
 * Shows list entries as pager cards, each with an image, a title and a keyword, and opens a guide
 * page when a card is tapped. getView reuses a recycled item view when given one, keeps its
 * ViewHolder in the view's tag, and fills it from the entry for that position. With infinite
 * looping on, getCount reports Integer.MAX_VALUE and getPosition wraps each page index onto the
 * list using the size taken in the constructor. Looping starts off, and setInfiniteLoop returns
 * the adapter so the call can be chained.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.BuyPageResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ZhiYeZhiNanAdapter extends RecyclingPagerAdapter {
    private Activity mActivity;
    private List<BuyPageResult.DataBean.ListBean> mBeans = new LinkedList<>();
    private boolean isInfiniteLoop;
    /**
     * Entry count taken once in the constructor and used as the wrap length in getPosition, while
     * getCount reads mBeans.size() each time.
     */
    private int size;

    public ZhiYeZhiNanAdapter(Activity activity, List<BuyPageResult.DataBean.ListBean> data) {
        this.mActivity = activity;
        // Empty data leaves mBeans as the adapter's own empty list; otherwise the caller's list
        // object itself is kept.
        if (!ObjectUtils.isEmpty(data)) {
            mBeans = data;
        }
        size = data.size();
        isInfiniteLoop = false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // No recycled view: inflate with attachToRoot false so the container supplies layout
        // params without the view being added here, and store the holder in the tag for later
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_zhiyezhinan_item, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // In loop mode the pager position can run past the list, e.g. with 3 entries position 7
        // maps to 7 % 3 = 1, the second entry.
        final BuyPageResult.DataBean.ListBean mData = mBeans.get(isInfiniteLoop ? getPosition(position) : position);
        holder.title1.setText(mData.title);
        holder.title2.setText(mData.keyword);
        holder.title2.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(mData.litpic, 5), holder.image, ZZApplication.options_normal_yuanjiao);
        // A new listener is set on every bind, so a recycled card opens the entry it now shows
        // rather than the one it showed before.
        holder.pagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a buy_guide statistics event tagged with the entry's country_id, then opens
                // the shGuideList page with the entry's id and title.
                HashMap map = new HashMap<>(10);
                map.put("country_id", mData.country_id);
                StatisticsManager.onEvent(mActivity, "buy_guide", map);

                Map params = new HashMap<>();
                params.put("guideId", mData.id);
                params.put("title", mData.title);
                WXPageActivity.openPage(mActivity, "shGuideList", params);
            }
        });
        return convertView;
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

    @Override
    public int getCount() {
        // In loop mode Integer.MAX_VALUE lets the pager keep scrolling while getPosition folds
        // each index back into the list.
        return isInfiniteLoop ? Integer.MAX_VALUE : mBeans.size();
    }

    public int getPosition(int position) {
        return position % size;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public ZhiYeZhiNanAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public int getItemPosition(BuyPageResult.DataBean.ListBean bean) {
        return POSITION_NONE;
    }
}
