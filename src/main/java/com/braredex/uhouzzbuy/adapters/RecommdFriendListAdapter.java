/*
 * Binds one recommended person per RecyclerView row, inflating a single layout per holder and
 * refilling its avatar, name and school on each bind. The click handler built in onBindViewHolder
 * carries that row's bean, so a tap starts the profile screen with the person's cust_id.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.model.RecomendListResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.List;

/**
 * The horizontal row of people recommended under a post (avatar, name, school). A tap opens the
 * person's profile.
 */
public class RecommdFriendListAdapter extends RecyclerView.Adapter<RecommdFriendListAdapter.ViewHolder> {
    private final Activity mActivity;
    private final List<RecomendListResult.DataBean> mList;
    /** The detail page showing the row: 1 roommate post, 2 diary, 3 nest. */
    private final int type;

    public RecommdFriendListAdapter(Activity activity, List<RecomendListResult.DataBean> list, int type) {
        mActivity = activity;
        mList = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_recommd_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecomendListResult.DataBean bean = mList.get(position);
        // Values for which StringUtils.isKong is true are swapped for an empty string before they
        // reach the views, so a missing avatar address or name leaves the cell blank instead of
        // passing the raw value on.
        holder.pic.setImageURI(StringUtils.isKong(bean.profileimgurl) ? "" : bean.profileimgurl, 0);
        holder.name.setText(StringUtils.isKong(bean.username) ? "" : bean.username);
        // Visibility is set in both branches because holders are recycled. Otherwise a row reused
        // from a person with no school would stay hidden, or keep the old school text, for the
        // next person.
        if (StringUtils.isKong(bean.school)) {
            holder.school.setVisibility(View.GONE);
        } else {
            holder.school.setVisibility(View.VISIBLE);
            holder.school.setText(bean.school);
        }
        // A new listener is set on every bind so the tap follows the person now shown, not the one
        // the recycled holder last displayed. The id goes under the "object" extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserInfoPageActivity.class);
                intent.putExtra("object", bean.cust_id);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MySimpleDraweeView pic;
        TextView name;
        TextView school;

        ViewHolder(View view) {
            super(view);
            pic = (MySimpleDraweeView) view.findViewById(R.id.pic);
            name = (TextView) view.findViewById(R.id.name);
            school = (TextView) view.findViewById(R.id.school);
        }
    }
}
