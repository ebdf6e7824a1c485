/*
 * Lists the user's chat conversations so a shared house, described by the "attr" map from the
 * starting intent, can be sent into one of them. Rooms come from the local room cache when it has
 * entries, and otherwise from a server query of up to 300 conversations that is filtered, cached
 * and then read back from the cache. Either way the rooms are sorted newest-first by last message
 * time and handed to MyAdapter. The adapter filters them by the search box text and puts a fixed
 * "follow" row at position 0. Tapping that row opens the follow list; tapping a conversation opens
 * a confirm dialog that adds the typed note to "attr" and starts the chat screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.avoscloud.leanchatlib.utils.Utils;
import com.blankj.utilcode.util.ObjectUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HouseShareMsgListActivity extends BaseActivity {
    /**
     * Created in initData; it must exist before initView attaches it to the list and before the
     * search listener reads it.
     */
    private MyAdapter mAdapter;
    /**
     * Resolves stored conversation ids into conversations, which supply names, types, avatars and
     * last-message times for sorting, filtering and drawing.
     */
    private AVIMClient mAVIMClient;

    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    /**
     * The house-share attributes from the intent. The dialog shows its "title" entry, and the map
     * is forwarded to the follow list or, with "msg" added, to the chat screen.
     */
    private HashMap<String, String> attr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run, so the base setup happens even when a user status of 0
        // makes the screen close at once.
        if (ThirdPartUserUtils.getInstance().userStatus() == 0 ) {
            finish();
        }

    }

    @Override
    protected int getLayoudId() {
        return R.layout.house_share_msg_list;
    }

    @Override
    public void initData() {
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        mAdapter = new MyAdapter();
        // Unchecked cast of the serializable "attr" extra; every later use of attr relies on this
        // being a String-to-String map.
        attr = (HashMap<String, String>) getIntent().getSerializableExtra("attr");
    }

    @Override
    public void initView() {

        listView.setAdapter(mAdapter);
        // Position 0 is the follow row (type 0); every other position is a room, of type 1 for
        // single chats and 2 for other conversation types.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if(mAdapter.getItemViewType(position) == 1 || mAdapter.getItemViewType(position) == 2) {

                    // getItem subtracts one for the follow row, so position 1 is the first room.
                    final TRoom tRoom = mAdapter.getItem(position);
                    final AVIMConversation mConversation = mAVIMClient.getConversation(tRoom.getConversationId());

                    MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity).title(R.string.send).customView(R.layout.share_house_view, true)
                            .positiveText(R.string.confirm)
                            .negativeText(android.R.string.cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    // The room is read again by position when confirm is pressed,
                                    // so it reflects the adapter data at that moment rather than
                                    // when the dialog opened.
                                    TRoom tRoom = mAdapter.getItem(position);


                                    // The note is trimmed; an empty note is still stored as an
                                    // empty string under "msg".
                                    String msg = ((EditText)dialog.getCustomView().findViewById(R.id.msg)).getText().toString().trim();
                                    // The same attr map is changed in place, so each confirm
                                    // overwrites the "msg" left by an earlier one.
                                    attr.put("msg" , msg );

                                    Intent intent = new Intent(mActivity, AVChatActivity.class);
                                    // The chat screen gets the conversation name as its title, the
                                    // conversation id, and the share attributes including the
                                    // note.
                                    intent.putExtra("TITLE", ConversationHelper.nameOfConversation(mAVIMClient.getConversation(tRoom.getConversationId())));
                                    intent.putExtra(ChatConstants.CONVERSATION_ID, tRoom.getConversationId());
                                    intent.putExtra("attr", attr);
                                    startActivity(intent);

                                }
                            }).build();

                    // The dialog is built but not yet shown, so its custom views can be filled
                    // before show() is called.
                    MySimpleDraweeView pic = (MySimpleDraweeView)materialDialog.getCustomView().findViewById(R.id.pic);
                    TextView username = (TextView)materialDialog.getCustomView().findViewById(R.id.username);
                    TextView title = (TextView)materialDialog.getCustomView().findViewById(R.id.title);
                    EditText msg = (EditText)materialDialog.getCustomView().findViewById(R.id.msg);

                    // A single chat shows the other member's avatar; any other conversation type
                    // shows the group avatar.
                    if(ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single){
                        String otherId = ConversationHelper.otherIdOfConversation(mConversation);
                        String avatarUrl = ThirdPartUserUtils.getInstance().getUserAvatar(otherId);
                        pic.setImageURI(avatarUrl, 0);

                    } else {
                        String avatarUrl = ThirdPartUserUtils.getInstance().getGroupAvatar(mConversation);
                        pic.setImageURI(avatarUrl, 0);
                    }
                    username.setText(ConversationHelper.nameOfConversation(mConversation));
                    title.setText(attr.get("title"));
                    materialDialog.show();
                } else if(mAdapter.getItemViewType(position) == 0){
                    // The follow row passes the current user's id under "object" together with the
                    // share attributes, without a note.
                    Intent intent = new Intent(mActivity,GuanZhuListActivity.class);
                    intent.putExtra("object",mApp.getUserInfo().id);
                    intent.putExtra("attr",attr);
                    startActivity(intent);
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {//输入文本时调用该方法
                // On each keystroke the full room list kept in countList is applied again, so
                // setDataList filters it with the new search text; this is skipped while nothing
                // has been loaded.
                if (!ObjectUtils.isEmpty(mAdapter.countList)) {
                    mAdapter.setDataList(mAdapter.countList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        CheckFirstRequest(FIRST);

    }

    @Override
    public String getTitleString() {
        return getString(R.string.message);
    }

    /**
     * Holds the views of one conversation row; it is stored as the row's tag so recycled rows skip
     * the id lookups.
     */
    class ViewHolder {

        @BindView(R.id.conversation_item_iv_avatar)
        MySimpleDraweeView conversationItemIvAvatar;
        @BindView(R.id.conversation_item_tv_unread)
        TextView conversationItemTvUnread;
        @BindView(R.id.conversation_item_layout_avatar)
        RelativeLayout conversationItemLayoutAvatar;
        @BindView(R.id.conversation_item_tv_name)
        TextView conversationItemTvName;
        @BindView(R.id.conversation_item_tv_time)
        TextView conversationItemTvTime;
        @BindView(R.id.conversation_item_tv_message)
        TextView conversationItemTvMessage;
        @BindView(R.id.conversation_item_layout_content)
        LinearLayout conversationItemLayoutContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the single view of the follow row at position 0, stored as that row's tag.
     */
    class ViewHolder0 {

        @BindView(R.id.follow_layout)
        RelativeLayout followLayout;

        ViewHolder0(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The request code is ignored; any first request loads the conversation list.
     */
    @Override
    public void firstRequest(int requestCode) {
        updateConversationList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The server is queried only when the cache is null or empty; otherwise the cached rooms are
     * sorted and shown without a network call.
     */
    private void updateConversationList() {
        List<TRoom> mRoles = GreenDaoUtil.getCachedRooms();
        if (mRoles != null && mRoles.size() > 0) {

            List<TRoom> list = sortRooms(mRoles);
            mAdapter.setDataList(list);
            mAdapter.notifyDataSetChanged();
            // The count passed to showData includes the follow row, so it is one more than the
            // number of rooms.
            showData(mAdapter.getCount());
        } else {
            refreshConversation();
        }
    }

    /**
     * Asks the server for up to 300 conversations with their last messages refreshed, so sort
     * times and previews are current. The error argument is not checked: when conversations is
     * null the cache is left as it is, and whatever it holds is shown.
     */
    void refreshConversation() {

        AVIMConversationQuery query = mAVIMClient.getQuery();
        query.setLimit(300);
        query.setWithLastMessagesRefreshed(true);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {

                // Ids already in the cache, used below so rooms that are already stored are not
                // added again.
                List<TRoom> mRooms = GreenDaoUtil.getCachedRooms();
                List<String> mRoomIds = new ArrayList<>();
                for (TRoom tRoom : mRooms) {
                    mRoomIds.add(tRoom.getConversationId());
                }

                if (conversations != null) {
                    //遍历本地组群列表记录，如果不是已经加入的组群就删除
                    for (AVIMConversation avimConversation : conversations) {
                        // Group conversations whose id is not in mApp.joinedGroupId are marked
                        // deleted before the filter loop, so isRoomDelete below already sees these
                        // marks.
                        if (ConversationHelper.typeOfConversation(avimConversation) == ConversationType.Group) {
                            if (!mApp.joinedGroupId.contains(avimConversation.getConversationId())) {
                                GreenDaoUtil.setRoomDelete(avimConversation.getConversationId());
                            }
                        }
                    }

                    // An explicit iterator is used so conversations can be removed while looping
                    // without a ConcurrentModificationException.
                    for (Iterator<AVIMConversation> iter = conversations.iterator(); iter.hasNext(); ) {
                        AVIMConversation conversation = iter.next();

                        //只保留本地未缓存、有效、未删除且单聊有消息的会话
                        boolean remove = true;

                        // A conversation is kept only if it is not already cached, is valid, is
                        // not marked deleted, and is either not a single chat or has a last
                        // message. For example, a new single chat with no messages is dropped,
                        // while a new group with no messages is kept.
                        if (!mRoomIds.contains(conversation.getConversationId()) && ConversationHelper.isValidConversation(conversation) && !GreenDaoUtil.isRoomDelete(conversation.getConversationId())) {
                            if (ConversationHelper.typeOfConversation(conversation) != ConversationType.Single || conversation.getLastMessage() != null) {
                                remove = false;
                            }
                        }

                        if (remove) {
                            iter.remove();
                        }

                    }

                    // Only the conversations that passed the filter are cached, each as a new
                    // TRoom built from its id and fixed default values.
                    List<TRoom> listCache = new ArrayList<TRoom>();
                    for (AVIMConversation avimConversation : conversations) {
                        TRoom tRoom = new TRoom(avimConversation.getConversationId(),0, false,null);
                        listCache.add(tRoom);
                    }
                    GreenDaoUtil.cacheRooms(listCache);
                }

                //按时间排序
                List<TRoom> list = GreenDaoUtil.getCachedRooms();
                list = sortRooms(list);

                mAdapter.setDataList(list);
                // The adapter is attached to the list again after the background query before its
                // data change is announced.
                listView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                showData(mAdapter.getCount());
            }
        });
    }

    /**
     * Returns a sorted copy, so the caller's list keeps its order; a null input gives an empty
     * list. Each comparison looks up both conversations through the client and reads their last
     * message times.
     */
    private List<TRoom> sortRooms(List<TRoom> tRooms){

        List<TRoom> list = new ArrayList<>();
        if (tRooms != null) {
            list.addAll(tRooms);

            Collections.sort(list, new Comparator<TRoom>() {
                @Override
                public int compare(TRoom s1, TRoom s2) {
                    // Negating s1's time makes t1+t2 equal to time2 minus time1, so the room with
                    // the later message sorts first. Example: s1 at 1000 and s2 at 2000 give -1000
                    // + 2000 = 1000 > 0, so compare returns 1 and s2 comes before s1.
                    long t1 = -getLastSendMessageTime(mAVIMClient.getConversation(s1.getConversationId()));
                    long t2 = getLastSendMessageTime(mAVIMClient.getConversation(s2.getConversationId()));
                    // Only the sign of the long difference is returned, which avoids casting a
                    // large difference to int. With positive timestamps, rooms whose time is 0 end
                    // up last.
                    if (t1+t2>0) {
                        return 1;
                    } else if (t1+t2<0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return list;
    }

    /**
     * A logout event closes this screen.
     */
    public void onEventMainThread(LogoutEvent event) {
        finish();
    }

    /**
     * Gives the last message's timestamp, or 0 when the conversation is null, has no last message,
     * or the timestamp is 0.
     */
    public long getLastSendMessageTime(AVIMConversation avimConversation) {
        if (avimConversation != null) {
            AVIMMessage message = avimConversation.getLastMessage();
            if (message != null && message.getTimestamp() != 0) {
                return  message.getTimestamp();
            }
        }
        return 0;
    }

    /**
     * Position 0 is always the follow row and position n shows roomList entry n-1, so the row
     * count is the number of shown rooms plus one.
     */
    class MyAdapter extends BaseAdapter {

        /**
         * roomList holds the rows shown now, countList holds the full list last passed to
         * setDataList, and mFilteredArrayList collects search matches.
         */
        public List<TRoom> roomList = new ArrayList<>();
        public List<TRoom> countList = new ArrayList<>();
        public List<TRoom> mFilteredArrayList = new ArrayList<>();

        public MyAdapter() {

        }

        /**
         * Clears the shown rows first, so a null input leaves only the follow row. countList keeps
         * the list reference it was given, not a copy. When StringUtils.isKong(keyword) is false,
         * only rooms whose conversation name contains the keyword as a case-sensitive substring
         * are shown; for example "Li" matches "Lily" but not "lily". Otherwise all rooms are
         * shown, and the adapter announces the change itself.
         */
        public void setDataList(List<TRoom> roleEntities) {
            this.roomList.clear();
            if (roleEntities != null) {
                mFilteredArrayList.clear();

                this.countList = roleEntities;
                String keyword = searchEdit.getText().toString();
                if (!StringUtils.isKong(keyword)) {
                    for (TRoom roleEntity : this.countList) {
                        AVIMConversation mConversation = mAVIMClient.getConversation(roleEntity.getConversationId());
                        String username =ConversationHelper.nameOfConversation(mConversation);
                        if (username.contains(keyword)) {
                            mFilteredArrayList.add(roleEntity);
                        }
                    }

                    this.roomList.addAll(mFilteredArrayList);
                } else {
                    this.roomList.addAll(this.countList);
                }
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Even with no rooms the count is 1, because the follow row is always present.
            return  roomList.size() + 1;
        }

        @Override
        public TRoom getItem(int position) {
            // Valid only for positions 1 and up; position 0 would read index -1.
            return roomList.get(position - 1);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            // Three row kinds: 0 for the follow row, 1 for single chats, and 2 for every other
            // conversation type.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else
                return ConversationHelper.typeOfConversation(mAVIMClient.getConversation(getItem(position).getConversationId())) == ConversationType.Single ? 1 : 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // ListView only hands back a recycled view of the same type, so the tag on a
            // convertView holds the holder that matches this branch.
            int type = getItemViewType(position);
            if (type == 0) {
                ViewHolder0 holder0;
                if (convertView == null) {
                    // The row is inflated with no parent, so the ListView supplies its layout
                    // parameters.
                    convertView = View.inflate(parent.getContext(), R.layout.conversation_item_follow, null);
                    holder0 = new ViewHolder0(convertView);
                    convertView.setTag(holder0);
                } else {
                    holder0 = (ViewHolder0) convertView.getTag();
                }

            } else {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.conversation_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                final TRoom tRoom = getItem(position);
                AVIMConversation mConversation = mAVIMClient.getConversation(tRoom.getConversationId());
                if (mConversation != null) {

                    if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
                        String otherId = ConversationHelper.otherIdOfConversation(mConversation);
                        String avatarUrl = ThirdPartUserUtils.getInstance().getUserAvatar(otherId);
                        holder.conversationItemIvAvatar.setImageURI(avatarUrl, 0);

                    } else {
                        String avatarUrl = ThirdPartUserUtils.getInstance().getGroupAvatar(mConversation);
                        holder.conversationItemIvAvatar.setImageURI(avatarUrl, 0);
                    }
                    holder.conversationItemTvName.setText(ConversationHelper.nameOfConversation(mConversation));

                    // The unread badge is always hidden in this list.
                    holder.conversationItemTvUnread.setVisibility(View.GONE);

                    AVIMMessage lastMessage = mConversation.getLastMessage();
                    // The time comes from getLastSendMessageTime, so a conversation without a last
                    // message passes 0 here; the branch below then clears the text.
                    holder.conversationItemTvTime.setText(Utils.millisecsToDateStringAtConversationList(getLastSendMessageTime(mConversation)));

                    if (lastMessage != null) {
                        // The preview's current text size in pixels, cast to int, is passed to the
                        // shorthand builder together with the optional sender prefix.
                        float originalTextSize = holder.conversationItemTvMessage.getTextSize();
                        String preWord = "";
                        // In non-single conversations, a typed last message whose sender name is
                        // known is prefixed with that name and a colon.
                        if(ConversationHelper.typeOfConversation(mConversation) != ConversationType.Single) {
                            if(lastMessage instanceof AVIMTypedMessage) {
                                AVIMTypedMessage typedMessage = (AVIMTypedMessage)lastMessage;
                                String userName = ThirdPartUserUtils.getInstance().getUserName(typedMessage);
                                if(!TextUtils.isEmpty(userName)) {
                                    preWord = userName + ":";
                                }
                            }
                        }
                        holder.conversationItemTvMessage.setText(Utils.getMessageeShorthand(parent.getContext(), lastMessage, (int) originalTextSize, preWord, false));
                    } else {
                        // With no last message, both the time set above and any preview left on a
                        // recycled row are cleared.
                        holder.conversationItemTvTime.setText("");
                        holder.conversationItemTvMessage.setText("");
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Generic events are accepted but do nothing here; logout is handled by the LogoutEvent
     * overload.
     */
    @Override
    public void onEventMainThread(IEvent event) {

    }

}
