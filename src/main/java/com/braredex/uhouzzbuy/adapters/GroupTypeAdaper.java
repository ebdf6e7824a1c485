/*
 * Binds groups from unjoinedList into a RecyclerView of cards showing picture, name, announcement
 * and, when known, a member count. A tap routes on in_group_flag. A value of 0 opens the group
 * detail screen with the group id and the entity. Any other value caches a room record and opens
 * the chat for conv_id. Either intent is handed to ZZApplication.toLoginView instead of being
 * started here.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.activity.GroupsDetailActivity;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.viewholder.GroupsViewHolder;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.model.bean.GroupEntity;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class GroupTypeAdaper extends RecyclerView.Adapter<GroupsViewHolder> {
    private final XRecyclerView mRecyclerView;
    public Context mContext;
    public LayoutInflater mInflater;
    public ZZApplication mApplication;
    public int size = 0;
    public Resources mResources;
    public boolean isEnd = false;
    public List<GroupEntity> unjoinedList = new LinkedList<>();

    public GroupTypeAdaper(Context context, XRecyclerView recyclerView) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mApplication = ZZApplication.getInstance();
        mRecyclerView = recyclerView;
        mResources = mContext.getResources();
    }

    /**
     * Does not notify the adapter, so the caller must signal the change afterwards or the view may
     * bind positions that no longer exist.
     */
    public void clear() {
        unjoinedList.clear();
        isEnd = false;
    }

    @Override
    public GroupsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.groups_list_item, parent, false);
        return new GroupsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GroupsViewHolder holder, int position) {
        // Final so the click listener below can read this row's group.
        final GroupEntity mItem = unjoinedList.get(position);

        // Title and label block are hidden on every bind, so no holder in this list ever shows
        // them.
        holder.title.setVisibility(View.GONE);
        holder.pic.setImageURI(mItem.profileimgurl, 0);
        holder.name.setText(mItem.name);
        holder.groupLabelLayout.setVisibility(View.GONE);

        holder.announcement.setText(mItem.announcement);

        // 人数
        if (!StringUtils.isKong(mItem.cust_num)) {
            holder.tvMemberNum.setVisibility(View.VISIBLE);
            holder.tvMemberNum.setText(mItem.cust_num + "位成员");
        } else {
            holder.tvMemberNum.setVisibility(View.GONE);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                if (mItem.in_group_flag == 0) {
                    i = new Intent(mContext, GroupsDetailActivity.class);
                    i.putExtra("object", mItem.group_id);
                    i.putExtra("UnAddGroups", true);
                    i.putExtra("object1", mItem);
                } else {
                    // 保存数据
                    GreenDaoUtil.cacheRoom(new TRoom(mItem.conv_id, 0, false, new Date()));
                    i = new Intent(mContext, AVChatActivity.class);
                    // The title joins name and count, e.g. name A and cust_num 12 give "A(12)".
                    i.putExtra("TITLE", mItem.name + "(" + mItem.cust_num + ")");
                    i.putExtra(ChatConstants.CONVERSATION_ID, mItem.conv_id);
                }
                ZZApplication.getInstance().toLoginView(mContext, i);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the pool only reuses a holder for the position it
        // was made for.
        return position;
    }

    @Override
    public int getItemCount() {
        return unjoinedList.size();
    }
}
