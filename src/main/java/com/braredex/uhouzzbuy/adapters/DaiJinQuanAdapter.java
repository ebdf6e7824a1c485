/*
 * Fills a ListView with coupon rows and styles each row by whether the coupon can still be used
 * and by its type. mList is public and starts empty, so entries and selectPosition are set from
 * outside before the list is notified. getView recycles rows through a ButterKnife ViewHolder kept
 * in the view tag. A row is unusable when its expiry is not after the time taken at construction,
 * or when its status is anything but "0". Usable rows get blue, yellow or red drawables by
 * coupontype and show the use mark only at selectPosition.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.DaiJinQuan;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

public class DaiJinQuanAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mInflater;
    public List<DaiJinQuan.DataEntity> mList = new LinkedList<>();
    /**
     * -1 matches no position, so no row shows the use mark until a caller stores one.
     */
    public int selectPosition = -1;
    public Resources mResources;
    /**
     * Taken once in the constructor, so a long-lived adapter keeps comparing expiry dates against
     * that moment rather than the time a row is drawn.
     */
    private final long currentTime;
    /**
     * item.expiredate must follow this pattern; text it cannot parse leaves the row's time at 0.
     */
    private final SimpleDateFormat format;

    public DaiJinQuanAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();

        // 代金券过期时间监测
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentTime = System.currentTimeMillis();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DaiJinQuan.DataEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.djq_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        DaiJinQuan.DataEntity item = getItem(position);

        vh.title.setText(item.title); // 券名称
        if (!StringUtils.isKong(item.name))
            vh.name.setText(item.name); // 房源名称
        else
            vh.name.setText("");
        // Stays 0 when parsing fails, and 0 is never after currentTime, so an unreadable expiry
        // date shows the row as unusable.
        long time = 0;
        try {
            time = format.parse(item.expiredate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 有效期、是否过期
        vh.time.setText(item.expiredate.split(" ")[0] + "　" + mResources.getString(R.string.overdue));
        vh.price.setText(item.price); // 价格

        // 不可用
        if (time <= currentTime || !"0".equals(item.status)) {
            vh.djqLayout.setBackgroundResource(R.drawable.djq_over_selector);
            vh.tagBg.setBackgroundResource(R.drawable.djq_over_bg);
            vh.tagBgSign.setBackgroundResource(R.drawable.djq_over_pic);
            vh.useSign.setVisibility(View.GONE);
            return convertView;
        }

        // 可用
        if ("4".equals(item.coupontype)) { // 机票红包
            vh.djqLayout.setBackgroundResource(R.drawable.djq_blue_selector);
            vh.tagBg.setBackgroundResource(R.drawable.djq_blue_bg);
            vh.tagBgSign.setBackgroundResource(R.drawable.djq_blue_pic);
            // Each branch sets useSign both ways because a recycled row may still show the mark
            // from the position it held before.
            if (selectPosition == position) {
                vh.useSign.setVisibility(View.VISIBLE);
                vh.useSign.setBackgroundResource(R.drawable.use_jipiao_coupon_icon);
            } else {
                vh.useSign.setVisibility(View.GONE);
            }
        } else if ("9".equals(item.coupontype)) { // 通用券
            vh.djqLayout.setBackgroundResource(R.drawable.djq_yellow_selector);
            vh.tagBg.setBackgroundResource(R.drawable.djq_yellow_bg);
            vh.tagBgSign.setBackgroundResource(R.drawable.djq_yellow_pic);
            if (selectPosition == position) {
                vh.useSign.setVisibility(View.VISIBLE);
                vh.useSign.setBackgroundResource(R.drawable.use_jipiao_common_icon);
            } else {
                vh.useSign.setVisibility(View.GONE);
            }
        } else { // 房源红包
            vh.djqLayout.setBackgroundResource(R.drawable.djq_red_selector);
            vh.tagBg.setBackgroundResource(R.drawable.djq_red_bg);
            vh.tagBgSign.setBackgroundResource(R.drawable.djq_red_pic);
            if (selectPosition == position) {
                vh.useSign.setVisibility(View.VISIBLE);
                vh.useSign.setBackgroundResource(R.drawable.use_house_coupon_icon);
            } else {
                vh.useSign.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tagBg)
        ImageView tagBg;
        @BindView(R.id.use_sign)
        ImageView useSign;
        @BindView(R.id.tagBgSign)
        ImageView tagBgSign;
        @BindView(R.id.priceSign)
        TextView priceSign;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.djqLayout)
        LinearLayout djqLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
