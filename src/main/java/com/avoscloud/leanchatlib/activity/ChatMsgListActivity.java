package com.avoscloud.leanchatlib.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.event.RefreshChatMsgListEvent;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.avoscloud.leanchatlib.utils.Utils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.events.IEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's chats, newest message first: groups, and single chats that hold a message, each with
 * the unread count of its cached room (GreenDaoUtil). A tap opens the chat; pulling down or
 * RefreshChatMsgListEvent loads the list again. The title bar's right button opens the message
 * alert switches (NotificationSwitchActivity).
 */
public class ChatMsgListActivity extends BaseActivity {
    /** Most conversations the list asks for. */
    private static final int QUERY_LIMIT = 300;

    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private AVIMClient mAVIMClient;
    private MyAdapter mAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_chat_msg_list;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.chat_msg_list_title);
    }

    @Override
    public void initData() {
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        mAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        rightBtn.setImageResource(R.drawable.btn_word_settings);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, NotificationSwitchActivity.class));
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AVIMConversation conversation = mAdapter.getItem(position);
                Intent intent = new Intent(mActivity, AVChatActivity.class);
                intent.putExtra("TITLE", ConversationHelper.nameOfConversation(conversation));
                intent.putExtra(ChatConstants.CONVERSATION_ID, conversation.getConversationId());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstRequest(REFRESH);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        firstRequest(FIRST);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof RefreshChatMsgListEvent) {
            firstRequest(REFRESH);
        }
    }

    @Override
    public void firstRequest(int page) {
        AVIMConversationQuery query = mAVIMClient.getQuery();
        query.setLimit(QUERY_LIMIT);
        query.setWithLastMessagesRefreshed(true);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (e != null || conversations == null) {
                    return;
                }
                List<AVIMConversation> shown = new ArrayList<AVIMConversation>();
                for (AVIMConversation conversation : conversations) {
                    if (ConversationHelper.isValidConversation(conversation)
                            && (ConversationHelper.typeOfConversation(conversation) != ConversationType.Single
                            || conversation.getLastMessage() != null)) {
                        ConversationHelper.cacheUsersOfConversation(conversation);
                        shown.add(conversation);
                    }
                }
                Collections.sort(shown, new Comparator<AVIMConversation>() {
                    @Override
                    public int compare(AVIMConversation c1, AVIMConversation c2) {
                        long t1 = lastTime(c1);
                        long t2 = lastTime(c2);
                        return t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
                    }
                });
                Map<String, Integer> unread = new HashMap<String, Integer>();
                for (TRoom room : GreenDaoUtil.getCachedRooms()) {
                    unread.put(room.getConversationId(), room.getUnreadCount());
                }
                mAdapter.setConversations(shown, unread);
            }
        });
    }

    private static long lastTime(AVIMConversation conversation) {
        AVIMMessage message = conversation.getLastMessage();
        return message == null ? 0 : message.getTimestamp();
    }

    private class MyAdapter extends BaseAdapter {
        private List<AVIMConversation> conversations = new ArrayList<AVIMConversation>();
        private Map<String, Integer> unread = new HashMap<String, Integer>();

        void setConversations(List<AVIMConversation> conversations, Map<String, Integer> unread) {
            this.conversations = conversations;
            this.unread = unread;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public AVIMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_chat_msg_list, parent, false);
            }
            AVIMConversation conversation = getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.chat_msg_list_tv_name);
            TextView message = (TextView) convertView.findViewById(R.id.chat_msg_list_tv_message);
            TextView time = (TextView) convertView.findViewById(R.id.chat_msg_list_tv_time);
            TextView unreadView = (TextView) convertView.findViewById(R.id.conversation_item_tv_unread);
            Integer count = unread.get(conversation.getConversationId());
            unreadView.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
            unreadView.setText(count == null ? "" : (count > 99 ? "99+" : String.valueOf(count)));
            name.setText(ConversationHelper.nameOfConversation(conversation));
            AVIMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                message.setText(Utils.getMessageeShorthand(mActivity, lastMessage, (int) message.getTextSize(), "", false));
                time.setText(Utils.millisecsToDateStringAtConversationList(lastMessage.getTimestamp()));
            } else {
                message.setText("");
                time.setText("");
            }
            return convertView;
        }
    }
}
