/*
 * Shows one user's diary posts in a RecyclerView. Every row reuses the avatar and username given
 * to the constructor, and the post's own text, first picture, time and counts come from its
 * DynamicBean. The caller appends pages to mDynamicBeans and notifies the adapter. isEnd derives
 * whether paging is over from the list size alone. Tapping a row opens MyDiaryDetailActivity with
 * the post's diary_id.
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
import com.braredex.uhouzzbuy.activitys.MyDiaryDetailActivity;
import com.braredex.uhouzzbuy.model.bean.DynamicBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's diary posts on their profile page: the author's avatar and name (given once, as every
 * post is theirs), the text, the first picture, the time, likes and comments. A tap opens the post.
 * Pages hold 10 posts, so the list has reached its end once it holds a number of posts that is
 * not a whole number of pages.
 */
public class DynamicListAdapter extends RecyclerView.Adapter<DynamicListAdapter.ViewHolder> {
    /**
     * Example: 20 posts gives 20 % 10 = 0, so isEnd is false; 23 posts gives 3, so isEnd is true.
     * An empty list also reads as not ended.
     */
    private static final int PAGE_SIZE = 10;

    /** The posts (DynamicBean). */
    public List<Object> mDynamicBeans = new ArrayList<>();

    private final Activity mActivity;
    private final XRecyclerView mRecyclerView;
    /** True when the list holds everyone's posts; a profile page passes false. */
    private final boolean isAllUsers;
    /**
     * The same avatar and username are drawn on every row; a blank value shows as empty.
     */
    private final String mProfileImgUrl;
    private final String mUsername;
    private final String mCustId;

    public DynamicListAdapter(Activity activity, XRecyclerView recyclerView, boolean isAllUsers,
                              String profileImgUrl, String username, String custId) {
        mActivity = activity;
        mRecyclerView = recyclerView;
        this.isAllUsers = isAllUsers;
        mProfileImgUrl = profileImgUrl;
        mUsername = username;
        mCustId = custId;
    }

    public void clear() {
        // Empties the list without notifying the RecyclerView, so the caller must notify
        // afterwards.
        mDynamicBeans.clear();
    }

    public boolean isEnd() {
        return mDynamicBeans.size() % PAGE_SIZE != 0;
    }

    @Override
    public int getItemCount() {
        return mDynamicBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DynamicBean bean = (DynamicBean) mDynamicBeans.get(position);
        holder.pic.setImageURI(StringUtils.isKong(mProfileImgUrl) ? "" : mProfileImgUrl, 0);
        holder.name.setText(StringUtils.isKong(mUsername) ? "" : mUsername);
        holder.content.setText(StringUtils.isKong(bean.diary_content) ? "" : bean.diary_content);
        // Visibility is set in both branches because holders are recycled; a row without pictures
        // would otherwise keep the previous row's image.
        if (bean.img_url_list != null && bean.img_url_list.size() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageURI(bean.img_url_list.get(0), 0);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.time.setText(StringUtils.isKong(bean.add_time) ? "" : bean.add_time);
        holder.zanNum.setText(String.valueOf(bean.thumbup_num));
        // The like count shows as selected only when curr_thumbup is 1.
        holder.zanNum.setSelected(bean.curr_thumbup == 1);
        holder.commentNum.setText(String.valueOf(bean.comment_num));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MyDiaryDetailActivity.class);
                // The detail screen receives the post's diary_id under "object".
                intent.putExtra("object", bean.diary_id);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding does no searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MySimpleDraweeView pic;
        TextView name;
        TextView content;
        MySimpleDraweeView image;
        TextView time;
        TextView zanNum;
        TextView commentNum;

        ViewHolder(View view) {
            super(view);
            pic = (MySimpleDraweeView) view.findViewById(R.id.pic);
            name = (TextView) view.findViewById(R.id.name);
            content = (TextView) view.findViewById(R.id.content);
            image = (MySimpleDraweeView) view.findViewById(R.id.image);
            time = (TextView) view.findViewById(R.id.time);
            zanNum = (TextView) view.findViewById(R.id.zan_num);
            commentNum = (TextView) view.findViewById(R.id.comment_num);
        }
    }
}
