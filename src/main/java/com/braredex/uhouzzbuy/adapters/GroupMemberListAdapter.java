/*
 * Shows group member names as plain TextViews created in code, with no layout file. The list from
 * the constructor is kept as given, so later changes show after the adapter is notified, and a
 * null list yields zero rows. Each getView call reapplies text size 25, black colour and
 * wrap-content params, so new and recycled views look alike.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.uhouzzbuy.model.bean.GroupMemberBean;

import java.util.List;

public class GroupMemberListAdapter extends BaseAdapter{

    private Context mContext;
    private List<GroupMemberBean> mList;
    /**
     * Built once and shared by every row view.
     */
    private AbsListView.LayoutParams lp;

    public GroupMemberListAdapter(List<GroupMemberBean> list, Context context) {
        mList = list;
        mContext = context;
        lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        if (convertView == null) {
            convertView = new TextView(mContext);
        }
        tv = (TextView) convertView;
        tv.setTextSize(25);
        tv.setTextColor(Color.BLACK);
        tv.setLayoutParams(lp);
        tv.setText(((GroupMemberBean) getItem(position)).getMemberName());
        return tv;
    }
}
