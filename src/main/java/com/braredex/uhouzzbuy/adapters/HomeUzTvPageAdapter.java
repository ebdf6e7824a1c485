/*
 * Supplies the pages of a home-screen video carousel from a list of video entries, binding each
 * entry's logo as a thumbnail plus its title and duration in bold. Views are recycled through a
 * ViewHolder stored in the view tag, so a fresh layout is inflated only when getView receives no
 * convertView. Tapping the thumbnail first records a home_video_total statistics event carrying
 * the video id, then opens VideoPlayDetailActivity with the entry's hid and videoId.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.VideoPlayDetailActivity;
import com.braredex.uhouzzbuy.model.RentPageResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeUzTvPageAdapter extends RecyclingPagerAdapter {

    private List<RentPageResult.DataBean.ListBean> mList = new ArrayList<>();
    private Activity mActivity;

    public HomeUzTvPageAdapter(Activity context, List<RentPageResult.DataBean.ListBean> list) {
        this.mActivity = context;
        // Null or empty input leaves the empty ArrayList in place, giving a count of 0; otherwise
        // the caller's list itself is used.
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_uhouzz_tv_item, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RentPageResult.DataBean.ListBean mData = mList.get(position);
        // Unlike the hot-city adapter, logo goes to the image loader unchanged, with the
        // rounded-corner display options.
        ImageLoader.getInstance().displayImage(mData.logo, holder.ivVideoIamge, ZZApplication.options_normal_yuanjiao);
        holder.videoTitle.setText(mData.title);
        holder.videoTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.videoTime.setText(mData.duration);
        holder.videoTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The lambda captures mData for this position; rebinding a recycled view replaces its
        // listener, so a click opens the entry currently shown.
        holder.ivVideoIamge.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("video_id", mData.videoid);
            StatisticsManager.onEvent(mActivity.getApplicationContext(), "home_video_total", map);
            Intent intent = new Intent(mActivity, VideoPlayDetailActivity.class);
            intent.putExtra("hid", mData.hid);
            intent.putExtra("videoId", mData.videoid);
            mActivity.startActivity(intent);
        });
        return convertView;
    }

    public int getPosition(int position) {
        return position;
    }

    class ViewHolder {
        @BindView(R.id.iv_video_iamge)
        ImageView ivVideoIamge;
        @BindView(R.id.video_time)
        TextView videoTime;
        @BindView(R.id.video_title)
        TextView videoTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
