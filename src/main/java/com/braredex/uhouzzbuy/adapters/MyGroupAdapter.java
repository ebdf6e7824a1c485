/*
 * Shows the user's group chats in one RecyclerView: groups the user created come first, then
 * groups the user joined. getItemViewType, onBindViewHolder and getItemCount all read the two
 * public lists and treat positions below createList.size() as created groups. Later positions are
 * joined groups, offset by that size, so callers must fill both lists and then notify the adapter.
 * Created-group rows also ask the chat server for the conversation's newest message and show
 * either a cached draft or that message as a preview. Tapping any row caches a room record and
 * sends a chat intent through the application's login gate.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.avoscloud.leanchatlib.utils.Utils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.viewholder.GroupsViewHolder;
import com.braredex.uhouzzbuy.adapters.viewholder.MyCreateGroupViewHolder;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.model.bean.GroupEntity;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for rows backed by createList, laid out with mycreate_groups_list_item.
     */
    public static final int CREATE_GROUP_VIEW = 0;
    /**
     * View type for rows backed by joinedList, laid out with groups_list_item.
     */
    public static final int JOINED_GROUP_VIEW = 1;

    private final XRecyclerView mRecyclerView;
    private AVIMClient mAVIMClient;

    /**
     * Callers fill these lists directly; clear() empties both but does not notify the adapter, so
     * the caller must call a notify method afterwards.
     */
    public List<GroupEntity> joinedList = new ArrayList<>();
    public List<GroupEntity> createList = new ArrayList<>();

    public LayoutInflater mInflater;
    public Context mActivity;
    public ZZApplication mApplication;
    public Resources mResources;
    public int my_create_num;
    /**
     * Shown in the joined-groups header in place of joinedList.size(), so the caller must set it
     * to match.
     */
    public int add_num;

    public MyGroupAdapter(Context activity, XRecyclerView recyclerView) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mApplication = ZZApplication.getInstance();
        mRecyclerView = recyclerView;
        mResources = mActivity.getResources();
        // Chat client for the fixed ChatConstants.clientId, used to look up each created group's
        // conversation by conv_id.
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
    }

    public void clear() {
        joinedList.clear();
        createList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // With createList of size 2, positions 0 and 1 give CREATE_GROUP_VIEW and position 2
        // onward gives JOINED_GROUP_VIEW.
        return (position + 1) <= createList.size() ? CREATE_GROUP_VIEW : JOINED_GROUP_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CREATE_GROUP_VIEW) {
            View itemLayoutView = mInflater.inflate(R.layout.mycreate_groups_list_item, parent, false);
            return new MyCreateGroupViewHolder(itemLayoutView);
        } else {
            View itemLayoutView = mInflater.inflate(R.layout.groups_list_item, parent, false);
            return new GroupsViewHolder(itemLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyCreateGroupViewHolder) {
            MyCreateGroupViewHolder viewHolder = (MyCreateGroupViewHolder) holder;
            final GroupEntity mItem = createList.get(position);
            // Only the first created row shows the section header, and its count comes from
            // createList.size().
            if (position == 0) {
                viewHolder.title.setText(mActivity.getString(R.string.my_launch_group_str) + "(" + createList.size() + ")");
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
            // When isKong reports the image url as empty, the row loads a fixed default picture.
            viewHolder.pic.setImageURI(StringUtils.isKong(mItem.profileimgurl) ? "http://pic.app.example/geren/default_photo.png" : mItem.profileimgurl, 0);
            viewHolder.name.setText(mItem.name);

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores a room record for this conversation, stamped with the current time,
                    // before the chat screen opens.
                    GreenDaoUtil.cacheRoom(new TRoom(mItem.conv_id, 0, false, new Date()));
                    Intent intent = new Intent(mActivity, AVChatActivity.class);
                    intent.putExtra("TITLE", mItem.name + "(" + mItem.cust_num + ")");
                    intent.putExtra(ChatConstants.CONVERSATION_ID, mItem.conv_id);
                    // Only created-group rows pass is_group_owner as true; joined rows leave it
                    // out.
                    intent.putExtra("is_group_owner", true);
                    // The intent goes to toLoginView rather than startActivity, so the application
                    // decides whether to open it.
                    mApplication.toLoginView(mActivity, intent);
                }
            });

            final AVIMConversation conversation = mAVIMClient.getConversation(mItem.conv_id);
            // The tag records which conversation this row is bound to, so the async callback can
            // tell whether the row was recycled in the meantime.
            viewHolder.lastContentGroup.setTag(mItem.conv_id);
            // The draft is read synchronously from the disk cache, keyed by conv_id, before the
            // server query starts.
            String draftText = CacheDiskUtils.getInstance().getString(mItem.conv_id);
            // Fetches just the newest message. The preview is updated only while the row still
            // shows this conversation.
            conversation.queryMessagesFromServer(1, new AVIMMessagesQueryCallback() {
                @Override
                public void done(List<AVIMMessage> list, AVIMException e) {
                    if (mItem.conv_id.equals(viewHolder.lastContentGroup.getTag())) {

                        // A query error, a null list and an empty list are all treated as having
                        // no last message.
                        AVIMMessage lastMessage = (e == null && list != null && list.size() > 0) ? list.get(0) : null;
                        // A saved draft takes priority over the server's newest message.
                        if (!TextUtils.isEmpty(draftText)) {

                            String prex = "[\u8349\u7a3f] ";
                            SpannableString str = new SpannableString(prex + draftText);
                            ForegroundColorSpan span = new ForegroundColorSpan(0xffaa0303);
                            // Only the prefix gets the red color span; the draft text after it
                            // keeps the default color.
                            str.setSpan(span, 0, prex.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            viewHolder.lastContentGroup.setText(str);
                        } else if (lastMessage != null) {

                            float textSize = viewHolder.lastContentGroup.getTextSize();
                            String memNameSender = "";
                            // A "name:" prefix is added only for non-single conversations whose
                            // message is typed and whose sender name is not empty.
                            if (ConversationHelper.typeOfConversation(conversation) != ConversationType.Single &&
                                    lastMessage instanceof AVIMTypedMessage) {
                                String userName = ThirdPartUserUtils.getInstance().getUserName((AVIMTypedMessage) lastMessage);
                                if (!TextUtils.isEmpty(userName))
                                    memNameSender = userName + ":";
                            }
                            // The float text size is truncated to int before it is passed to the
                            // shorthand builder.
                            viewHolder.lastContentGroup.setText(Utils.getMessageeShorthand(mActivity, lastMessage, (int) textSize, memNameSender, false));
                        } else {
                            // Clears any preview left over from the conversation this recycled row
                            // showed before.
                            viewHolder.lastContentGroup.setText("");
                        }
                    }
                }
            });
        } else if (holder instanceof GroupsViewHolder) {
            GroupsViewHolder viewHolder = (GroupsViewHolder) holder;
            // With createList of size 2, adapter position 3 maps to joinedList index 1.
            int joinedPosition = position - createList.size();
            final GroupEntity mItem = joinedList.get(joinedPosition);
            if (joinedPosition == 0) {
                // The header count uses add_num, which can differ from joinedList.size().
                viewHolder.title.setText(mResources.getString(R.string.joined_groups) + "(" + add_num + ")");
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
            viewHolder.pic.setImageURI(mItem.profileimgurl, 0);
            viewHolder.name.setText(mItem.name);
            ZZApplication.getInstance().setGroupLabel(viewHolder.groupLabelLayout, mItem.tags, mInflater, mItem);
            viewHolder.announcement.setText(mItem.announcement);

            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GreenDaoUtil.cacheRoom(new TRoom(mItem.conv_id, 0, false, new Date()));
                    Intent intent = new Intent(mActivity, AVChatActivity.class);
                    intent.putExtra("TITLE", mItem.name + "(" + mItem.cust_num + ")");
                    intent.putExtra(ChatConstants.CONVERSATION_ID, mItem.conv_id);
                    mApplication.toLoginView(mActivity, intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return joinedList.size() + createList.size();
    }
}
