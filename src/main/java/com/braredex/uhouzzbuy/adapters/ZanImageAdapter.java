/*
 * Feeds an AdapterView with one square avatar per liker, each built anew on every getView call at
 * 36 dp a side.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.braredex.uhouzzbuy.model.NestDetailResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars of the people who liked a post (mList).
 */
public class ZanImageAdapter extends BaseAdapter {
    private final Activity mActivity;
    public List<NestDetailResult.DataBean.ThumbMembersBean> mList = new ArrayList<>();

    public ZanImageAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // mList is public and can be set from outside, so a null list counts as no cells rather
        // than failing.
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
        final NestDetailResult.DataBean.ThumbMembersBean member = mList.get(position);
        // At density 3.0 the side is 108 px.
        int side = (int) (36 * mActivity.getResources().getDisplayMetrics().density);
        MySimpleDraweeView pic = new MySimpleDraweeView(mActivity);
        pic.setLayoutParams(new AbsListView.LayoutParams(side, side));
        // An avatar address for which StringUtils.isKong is true is passed as an empty string.
        pic.setImageURI(StringUtils.isKong(member.profileimgurl) ? "" : member.profileimgurl, 0);
        return pic;
    }
}
