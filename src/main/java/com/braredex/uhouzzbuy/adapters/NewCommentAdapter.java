/*
 * Shows comments with author avatar, name, date, text and like count. getView binds a ViewHolder
 * per row and adds two click handlers. Tapping the text toggles it between three and ten lines.
 * Tapping the like icon, when the user is logged in and has not liked the comment, plays an
 * animation and raises the count in both the view and the ListEntity. It then reports the comment
 * id to the registered OnClickLikeListener.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.NewCommentResult;
import com.braredex.uhouzzbuy.views.EmotionTextView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评列表commentAdapter
 */
public class NewCommentAdapter extends BaseAdapter {

    public Activity mActivity;
    public LayoutInflater mInflater;
    /**
     * Entries are changed in place when liked, so the new has_up and up_count survive scrolling
     * and rebinding.
     */
    public List<NewCommentResult.DataEntity.ListEntity> mList = new ArrayList<NewCommentResult.DataEntity.ListEntity>();
    /**
     * Not read anywhere inside this adapter.
     */
    public boolean isEnd = false;
    /**
     * The like handler calls this directly, so it has to be set before a logged-in user taps like.
     */
    public OnClickLikeListener mOnClickLikeListener;
    public ZZApplication mApplication;

    public NewCommentAdapter(Activity mActivity, ZZApplication application) {
        this.mActivity = mActivity;
        mApplication = application;
        mInflater = LayoutInflater.from(mActivity);
    }

    public void setOnClickLikeListener(OnClickLikeListener mOnClickLikeListener) {
        this.mOnClickLikeListener = mOnClickLikeListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params from the item's root element are not
            // applied.
            convertView = mInflater.inflate(R.layout.newcomment_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A final copy so the anonymous listeners below can reach this row's views.
        final ViewHolder holders = holder;
        final NewCommentResult.DataEntity.ListEntity mItem = (NewCommentResult.DataEntity.ListEntity) getItem(position);
        holder.jubao.setVisibility(View.GONE);
        holder.icon.setImageURI(mItem.profile_img_url, 0);
        holder.name.setText(mItem.username);
        // insert_time is split on spaces and only the first piece is shown. A date followed by a
        // time shows only the date, and a value with no space is shown whole.
        String[] times = mItem.insert_time.split(" ");
        holder.time.setText(times[0]);
        // has_up "1" means already liked. Any other value shows the plain icon.
        if ("1".equals(mItem.has_up)) {// 已赞
            holder.likeIcon.setImageResource(R.drawable.icon_zanned);
        } else {
            holder.likeIcon.setImageResource(R.drawable.icon_zan);
        }
        holder.likeNum.setText(mItem.up_count);
        holder.content.setText(mItem.comments);

        holder.content.setOnClickListener(new View.OnClickListener() {
            // isExpand belongs to this listener instance. getView creates a new listener every
            // time, so the state starts at false after each rebind.
            boolean isExpand = false;

            @Override
            public void onClick(View v) {
                // The first tap removes the ellipsis and allows 10 lines. The next tap restores
                // the END ellipsis and 3 lines.
                holders.content.setEllipsize(isExpand ? TextUtils.TruncateAt.END : null);
                holders.content.setMaxLines(isExpand ? 3 : 10);
                isExpand = !isExpand;
            }
        });

        holder.likeIcon.setTag(mItem);
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Liking needs a login; without one, only a toast is shown.
                if (mApplication.isLogin()) {
                    if ("0".equals(mItem.has_up)) {// 未赞
                        // The icon is hidden while ariseAnim plays. After 500 ms the runnable
                        // brings it back showing the liked drawable.
                        final Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.zan_anim);
                        holders.likeIcon.setVisibility(View.GONE);
                        holders.ariseAnim.setVisibility(View.VISIBLE);
                        holders.ariseAnim.startAnimation(anim);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                holders.ariseAnim.setVisibility(View.GONE);
                                holders.likeIcon.setImageResource(R.drawable.icon_zanned);
                                holders.likeIcon.setVisibility(View.VISIBLE);
                            }
                        }, 500);

                        // Both the view and mItem get the old count plus one; for example "4"
                        // becomes "5". has_up then becomes "1", so a second tap shows the
                        // already-liked toast instead of counting again.
                        holders.likeNum.setText(String.valueOf(Integer
                                .parseInt(mItem.up_count) + 1));
                        mItem.has_up = "1";
                        mItem.up_count = String.valueOf(Integer
                                .parseInt(mItem.up_count) + 1);
                        // The listener is told after the local state has changed. The adapter
                        // itself sends nothing.
                        mOnClickLikeListener.setOnClickLikeListener(mItem.comment_id);
                    } else if ("1".equals(mItem.has_up)) {// 已赞过
                        ToastUtils.showShort(mActivity.getString(R.string.point_liked));
                    }
                } else {
                    ToastUtils.showShort(mActivity.getString(R.string.please_login));
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.icon)
        MySimpleDraweeView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.jubao)
        TextView jubao;
        @BindView(R.id.like_icon)
        ImageView likeIcon;
        @BindView(R.id.arise_anim)
        TextView ariseAnim;
        @BindView(R.id.like_num)
        TextView likeNum;
        @BindView(R.id.content)
        EmotionTextView content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the comment_id of each comment liked through this adapter.
     */
    public interface OnClickLikeListener {
        void setOnClickLikeListener(String commentId);
    }

}
