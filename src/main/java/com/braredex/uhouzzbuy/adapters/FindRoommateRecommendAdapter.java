/*
 * Binds RecommendRoommateBean cards, with picture, title, budget, place and poster, into a
 * RecyclerView, over a list the screen supplies and may replace. isEnd is a flag the screen keeps
 * on the adapter; nothing here reads it. Tapping a card opens MyFindRoomMateDetailActivity with
 * the post's id and roommate type.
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
import com.braredex.uhouzzbuy.activitys.MyFindRoomMateDetailActivity;
import com.braredex.uhouzzbuy.model.bean.RecommendRoommateBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.List;

/**
 * The roommate post cards of RecommendActivity and MyRoommatePostsFragment (picture, title, budget,
 * place and poster). The screen fills list and sets isEnd when a page comes back short. A card
 * opens the post.
 */
public class FindRoommateRecommendAdapter extends RecyclerView.Adapter<FindRoommateRecommendAdapter.ViewHolder> {
    /**
     * May be null, and getItemCount then reports 0, so no row is bound.
     */
    public List<RecommendRoommateBean> list;
    public boolean isEnd = false;

    private final Activity mActivity;
    /** 1: posts of customerRoommate/recommendList (recommended, or one user's own); else one house's. */
    private final int flag;

    public FindRoommateRecommendAdapter(Activity activity, List<RecommendRoommateBean> list, int flag) {
        mActivity = activity;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_find_roommate_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecommendRoommateBean bean = list.get(position);
        // Missing strings become "", so a recycled card never keeps another post's text.
        holder.image.setImageURI(StringUtils.isKong(bean.thumburl) ? "" : bean.thumburl, 0);
        holder.title.setText(StringUtils.isKong(bean.title) ? "" : bean.title);
        holder.price.setText(StringUtils.isKong(bean.budget_string) ? "" : bean.budget_string);
        holder.school.setText(StringUtils.isKong(bean.city_school) ? "" : bean.city_school);
        // A post without userInfo clears the avatar and name, so a recycled card does not show the
        // previous poster.
        if (bean.userInfo != null) {
            holder.pic.setImageURI(StringUtils.isKong(bean.userInfo.profileimgurl) ? "" : bean.userInfo.profileimgurl, 0);
            holder.name.setText(StringUtils.isKong(bean.userInfo.username) ? "" : bean.userInfo.username);
        } else {
            holder.pic.setImageURI("", 0);
            holder.name.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MyFindRoomMateDetailActivity.class);
                // The detail screen gets cust_roommate_id under "object" and roommate_type under
                // "object1".
                intent.putExtra("object", bean.cust_roommate_id);
                intent.putExtra("object1", bean.roommate_type);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MySimpleDraweeView image;
        TextView title;
        TextView price;
        TextView school;
        MySimpleDraweeView pic;
        TextView name;

        ViewHolder(View view) {
            super(view);
            image = (MySimpleDraweeView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            price = (TextView) view.findViewById(R.id.price);
            school = (TextView) view.findViewById(R.id.school);
            pic = (MySimpleDraweeView) view.findViewById(R.id.pic);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
