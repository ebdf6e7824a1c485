/*
 * Lists chat groups in a RecyclerView, filling each GroupsViewHolder with the group's picture,
 * name, announcement and, when present, its member count. A click leads to one of two screens:
 * when isMyGroup is set, or when the group's in_group_flag is non-zero, the group's room is cached
 * through GreenDaoUtil and AVChatActivity opens on its conversation; otherwise
 * GroupsDetailActivity opens for the group with UnAddGroups set. Every launch goes through
 * ZZApplication.toLoginView rather than startActivity directly. hotGroupList is public and filled
 * from outside the adapter.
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
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.viewholder.GroupsViewHolder;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.model.bean.GroupEntity;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;

    public LayoutInflater mInflater;

    public Resources mResources;

    public List<GroupEntity> hotGroupList = new ArrayList<>();

    public boolean isEnd = false;

    public int size = 0;

    public boolean isMyGroup = false;

    public HotGroupsAdapter(Context ctx, boolean isMyGroup) {
        this.mContext = ctx;
        this.mInflater = LayoutInflater.from(mContext);
        this.mResources = mContext.getResources();
        this.isMyGroup = isMyGroup;
    }

    /**
     * Empties the list and resets isEnd to false, returning the adapter to its freshly built
     * state.
     */
    public void clear() {
        hotGroupList.clear();
        isEnd = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.groups_list_item, parent, false);
        RecyclerView.ViewHolder holder = new GroupsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GroupEntity mItem = hotGroupList.get(position);
        final GroupsViewHolder groupsHolder = (GroupsViewHolder) holder;
        // The title and the label row are hidden on every bind, so recycled holders never show
        // them.
        groupsHolder.title.setVisibility(View.GONE);
        groupsHolder.pic.setImageURI(mItem.profileimgurl,0);
        groupsHolder.name.setText(mItem.name);
        groupsHolder.groupLabelLayout.setVisibility(View.GONE);
        groupsHolder.announcement.setText(mItem.announcement);
        // The count row shows only when StringUtils.isKong returns false for cust_num; for example
        // cust_num "12" is shown as "12" followed by the group_num_str text.
        if(!StringUtils.isKong(mItem.cust_num)){
            groupsHolder.tvMemberNum.setVisibility(View.VISIBLE);
            groupsHolder.tvMemberNum.setText(mItem.cust_num + mContext.getString(R.string.group_num_str));
        } else {
            groupsHolder.tvMemberNum.setVisibility(View.GONE);
        }
        groupsHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Own groups skip the statistics event and the membership check and go straight to
                // chat.
                if (isMyGroup) {
                    // The room is cached under conv_id, stamped with the current time, before the
                    // chat screen is started.
                    GreenDaoUtil.cacheRoom(new TRoom(mItem.conv_id, 0, false, new Date()));
                    Intent mIntent = new Intent(mContext, AVChatActivity.class);
                    mIntent.putExtra("TITLE", mItem.name + "(" + mItem.cust_num + ")");
                    mIntent.putExtra(ChatConstants.CONVERSATION_ID, mItem.conv_id);
                    ZZApplication.getInstance().toLoginView(mContext, mIntent);
                } else {
                    StatisticsManager.onEvent(mContext, "roommates_group_hot");
                    Intent mIntent;
                    // in_group_flag 0 sends the group_id as object, UnAddGroups true and the whole
                    // GroupEntity as object1 to the detail screen; any other value opens the chat
                    // as the own-group branch does.
                    if(mItem.in_group_flag==0){
                        mIntent = new Intent(mContext, GroupsDetailActivity.class);
                        mIntent.putExtra("object", mItem.group_id);
                        mIntent.putExtra("UnAddGroups", true);
                        mIntent.putExtra("object1", mItem);

                    }else{
                        GreenDaoUtil.cacheRoom(new TRoom(mItem.conv_id, 0, false, new Date()));
                        mIntent = new Intent(mContext, AVChatActivity.class);
                        mIntent.putExtra("TITLE", mItem.name + "(" + mItem.cust_num + ")");
                        mIntent.putExtra(ChatConstants.CONVERSATION_ID, mItem.conv_id);
                    }
                    ZZApplication.getInstance().toLoginView(mContext, mIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotGroupList.size();
    }

}
