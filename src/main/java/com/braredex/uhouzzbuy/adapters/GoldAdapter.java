/*
 * Lists gold transaction entries; each row shows the transaction name (with its order id when
 * present), the time, and the signed amount coloured by its sign. mList is public and starts
 * empty, so it is filled from outside. Rows are recycled with a ButterKnife ViewHolder kept in the
 * view tag. Fields that StringUtils.isKong reports as empty show the literal text NULL.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.GoldBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class GoldAdapter extends BaseAdapter {
    public List<GoldBean.DataAllEntity.DataEntity> mList = new LinkedList<>();
    public LayoutInflater mInflater;
    public Context mContext;

    public GoldAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoldBean.DataAllEntity.DataEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Passing parent with false takes layout params from the ListView without attaching
            // the row, which the ListView adds itself.
            convertView = mInflater.inflate(R.layout.gold_list_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        GoldBean.DataAllEntity.DataEntity item = getItem(position);

        // 设置条目内容
        if (StringUtils.isKong(item.trans_type_name)) // 流水名称
            vh.mTvGoldAddPoint.setText("NULL");
        else if (!StringUtils.isKong(item.order_id)) {
            // With an order id the name becomes name(id), and each colon gets a line break after
            // it, so name "Refund:A" with id "7" shows as "Refund:" over "A(7)".
            String str = item.trans_type_name + "(" + item.order_id + ")";
            str = str.replace(":", ":\n");
            vh.mTvGoldAddPoint.setText(str);
        } else vh.mTvGoldAddPoint.setText(item.trans_type_name);
        if (StringUtils.isKong(item.create_time)) // 流水时间
            vh.mTvGoldAddTime.setText("NULL");
        else vh.mTvGoldAddTime.setText(item.create_time);
        if (StringUtils.isKong(item.number)) // 流水数量
            vh.mTvGoldAddNum.setText("NULL");
        else vh.mTvGoldAddNum.setText(item.number);

        // 流水数量 +- 颜色标记：支出 淡蓝色 收入 淡红色
        if (StringUtils.toInt(item.number, 0) < 0)
            vh.mTvGoldAddNum.setTextColor(Color.rgb(121, 204, 205));
        else vh.mTvGoldAddNum.setTextColor(Color.rgb(255, 90, 95));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_gold_add_point)
        TextView mTvGoldAddPoint;
        @BindView(R.id.tv_gold_add_time)
        TextView mTvGoldAddTime;
        @BindView(R.id.tv_gold_add_num)
        TextView mTvGoldAddNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
