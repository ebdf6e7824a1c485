/*
 * Shows one instant-messaging conversation in a RecyclerView and sends every kind of outgoing
 * message for it. setConversation must run after onCreateView because it uses the bound views. It
 * checks the mute state, loads history through fetchMessages, restores a saved draft and asks the
 * server for group details, and that reply can change the shared muted-group set. Input-bar
 * actions, activity results and the onEvent handlers all feed text, images, audio, locations, user
 * cards and recall hints into the sendMessage overloads. Those overloads stamp sender attributes,
 * add the message to the adapter before it is sent, send it, then report the last chat time to the
 * server.
 */
package com.avoscloud.leanchatlib.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageStorageHelp;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.adapter.MultipleItemAdapter;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.event.DissolveGroupEvent;
import com.avoscloud.leanchatlib.event.GroupDeleteMemberEvent;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.event.ImTypeMessageResendEvent;
import com.avoscloud.leanchatlib.event.InputBottomBarEvent;
import com.avoscloud.leanchatlib.event.InputBottomBarLocationClickEvent;
import com.avoscloud.leanchatlib.event.InputBottomBarRecordEvent;
import com.avoscloud.leanchatlib.event.InputBottomBarTextEvent;
import com.avoscloud.leanchatlib.event.LocationItemClickEvent;
import com.avoscloud.leanchatlib.event.NewGroupMemberEvent;
import com.avoscloud.leanchatlib.event.RecallMessageEvent;
import com.avoscloud.leanchatlib.event.SendLocationEvent;
import com.avoscloud.leanchatlib.event.SendRecallMessageEvent;
import com.avoscloud.leanchatlib.event.SendUserCardEvent;
import com.avoscloud.leanchatlib.event.ShutUpEvent;
import com.avoscloud.leanchatlib.message.AVIMHintMessage;
import com.avoscloud.leanchatlib.message.AVIMHouseMessage;
import com.avoscloud.leanchatlib.message.AVIMUserCardMessage;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.avoscloud.leanchatlib.utils.NotificationUtils;
import com.avoscloud.leanchatlib.utils.PathUtils;
import com.avoscloud.leanchatlib.utils.SoftInputUtils;
import com.avoscloud.leanchatlib.utils.Utils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.GroupAtMemberActivity;
import com.braredex.uhouzzbuy.activitys.HouseListActivity;
import com.braredex.uhouzzbuy.activitys.MapBrowserActivity;
import com.braredex.uhouzzbuy.activitys.SelectMyFocusUserActivity;
import com.braredex.uhouzzbuy.album.MultiImageSelectorActivity;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.db.ThirdPartGroup;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.dialog.GroupAnnouncementDialog;
import com.braredex.uhouzzbuy.dialog.WarnDialog;
import com.braredex.uhouzzbuy.events.GroupAtMemeberEvent;
import com.braredex.uhouzzbuy.events.NewGroupCreateEvent;
import com.braredex.uhouzzbuy.events.QuitGroupEvent;
import com.braredex.uhouzzbuy.events.RefreshFindMateList;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ChatMsg;
import com.braredex.uhouzzbuy.model.FindRoommateConversationWarningResult;
import com.braredex.uhouzzbuy.model.GroupsDataResult;
import com.braredex.uhouzzbuy.model.bean.GroupMemberBean;
import com.braredex.uhouzzbuy.model.bean.GroupMemberListBean;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.utils.ImageUtils;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Most members read mConversation, which stays null until setConversation is called. Handlers that
 * compare conversation ids therefore ignore events until then.
 */
public class ChatFragment extends AvBaseFragment {
    @BindView(R.id.fragment_chat_rv_chat)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_chat_srl_pullrefresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.fragment_chat_inputbottombar)
    InputBottomBar inputBottomBar;
    /**
     * Shared by scrollToBottom and the pull-to-refresh handler, which both position the list
     * through scrollToPositionWithOffset.
     */
    protected LinearLayoutManager layoutManager;
    protected MultipleItemAdapter itemAdapter;

    /**
     * GALLERY_REQUEST and GALLERY_KITKAT_REQUEST are handled by the same branch of
     * onActivityResult. This class only starts activities with GALLERY_KITKAT_REQUEST and
     * TAKE_CAMERA_REQUEST.
     */
    private static final int GALLERY_REQUEST = 0;
    private static final int TAKE_CAMERA_REQUEST = 2;
    private static final int GALLERY_KITKAT_REQUEST = 3;

    /**
     * Static, so every ChatFragment in the process shares it. refreshGroupData saves it as JSON
     * under the key "shutUpGroupConvId" whenever it changes, and initView merges the saved copy
     * back in.
     */
    static HashSet<String> shutUpGroupConvId = new HashSet<>();//已被禁言的群ID

    protected AVIMConversation mConversation;
    private View rootView;

    /**
     * Only ever appended to by onEvent(GroupAtMemeberEvent): ids from each selection are
     * concatenated onto the earlier ones.
     */
    private String selectedIds;
    /**
     * Filled by onEvent(GroupAtMemeberEvent), which pairs ids with names by splitting both strings
     * on spaces; goAt iterates it.
     */
    private Map<String, String> cidNameMap = new HashMap<String, String>(10);
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initView runs, because initView dereferences every
        // @BindView field.
        rootView = inflater.inflate(R.layout.fragment_chat, null);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        inputBottomBar.mActivity = getActivity();
        inputBottomBar.contentView = refreshLayout;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new MultipleItemAdapter(getActivity());
        itemAdapter.resetRecycledViewPoolSize(recyclerView);
        recyclerView.setAdapter(itemAdapter);

        // Keeps the newest messages in view when the list gets shorter from the bottom. For
        // example, if the keyboard opens and the bottom moves from 1800 to 1200, dy is 600 and the
        // list scrolls 600 px further. When the list grows, dy is zero or less and nothing
        // happens.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int dy = oldBottom - bottom;
                if (dy > 0) {//如果键盘切换的话，肯定是bottom改变了
                    recyclerView.scrollBy(0, dy);//因为跟着键盘的敲动，RecyclerView也滑动，所以有多远滑多远
                }
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // Returns false so the RecyclerView still receives the touch and can scroll. On a press,
        // an open more-panel takes priority: only it is closed, and the keyboard is hidden only
        // when no panel is showing and the keyboard height is above zero.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//手指按下时隐藏更多面板或软键盘
                    if (inputBottomBar != null && inputBottomBar.isShowMoreLayout()) {
                        inputBottomBar.hideMoreLayout();
                    } else if (inputBottomBar != null && inputBottomBar.getSupportSoftKeyboardHeight() > 0) {
                        SoftInputUtils.hideSoftInput(getContext(), inputBottomBar.contentEditText);
                    }
                }
                return false;
            }

        });
        // This local variable shadows the static set. It only holds the saved JSON; if parsing
        // throws or yields null, nothing is merged. addAll keeps entries already added by other
        // instances.
        HashSet<String> shutUpGroupConvId = null;
        try {
            shutUpGroupConvId = new Gson().fromJson(SPUtils.getInstance().getString("shutUpGroupConvId", ""), new TypeToken<HashSet<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shutUpGroupConvId != null) {
            ChatFragment.shutUpGroupConvId.addAll(shutUpGroupConvId);
        }
        // Stays off until setConversation enables it, so a pull cannot query history before
        // mConversation exists.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pages backwards from the oldest loaded message. Its id and timestamp anchor a
                // query for up to 20 earlier messages. With an empty adapter there is no anchor,
                // so only the spinner is stopped.
                AVIMMessage msg = itemAdapter.getFirstMessage();
                if (null == msg) {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    mConversation.queryMessages(msg.getMessageId(), msg.getTimestamp(), 20, new AVIMMessagesQueryCallback() {
                        @Override
                        public void done(List<AVIMMessage> list, AVIMException e) {
                            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                            if (filterException(e)) {
                                if (null != list && list.size() > 0) {
                                    // scrollToPositionWithOffset with offset 0 puts item
                                    // list.size()-1 at the top of the view. For a full batch of 20
                                    // that is position 19.
                                    itemAdapter.addMessageList(list);
                                    itemAdapter.notifyDataSetChanged();
                                    layoutManager.scrollToPositionWithOffset(list.size() - 1, 0);
                                } else {
                                    // An error-free but empty result means nothing older is left,
                                    // so the pull gesture is turned off. An error leaves it
                                    // enabled so the user can retry.
                                    refreshLayout.setEnabled(false);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 禁言提示
     */
    void checkShutUpStatus(){
        // Makes two separate checks. First, when userStatus() returns 2, the input bar is replaced
        // by the hint and a warning dialog is shown; both its confirm and its dismiss leave the
        // screen through onBackPressed. Second, for the current conversation, membership in
        // shutUpGroupConvId decides whether the hint or the input bar is visible.
        if (ThirdPartUserUtils.getInstance().userStatus() == 2) {
            hint.setText(getString(R.string.shut_up_hint));
            hint.setVisibility(View.VISIBLE);
            inputBottomBar.setVisibility(View.GONE);
            new WarnDialog(getActivity(), getString(R.string.shut_up_hint), new WarnDialog.OnClickListener() {
                @Override
                public void OnClick() {
                    getActivity().onBackPressed();
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getActivity().onBackPressed();
                }
            }).show();
        }

        // Before setConversation has run, only the account-level check above applies.
        if (mConversation != null){
        if(shutUpGroupConvId.contains(mConversation.getConversationId())){
            hint.setVisibility(View.VISIBLE);
            inputBottomBar.setVisibility(View.GONE);
        }else {
            hint.setVisibility(View.GONE);
            inputBottomBar.setVisibility(View.VISIBLE);
        }}
    }

    /**
     * 获取群信息
     */
    void refreshGroupData() {
        // Needs three things before any request is made: a conversation, a non-empty "group_id"
        // attribute and a group conversation type. If any is missing, it returns silently.
        if (mConversation == null) {
            return;
        }
        String groupId = null;
        try {
            groupId = (String) mConversation.getAttribute("group_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(groupId))
            return;
        if(ConversationHelper.typeOfConversation(mConversation) != ConversationType.Group) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("groupId", groupId);
        // The same tag string is passed with the request below, so a new refresh cancels one still
        // queued under that tag. Calls from onResume, setConversation and ShutUpEvent can
        // therefore overlap without piling up requests.
        ZZApplication.getInstance().cancelRequestQueue("refreshGroupData");
        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/wechatapp/group/groupDetail",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    final GroupsDataResult groupsDataResult = new Gson().fromJson(response.toString(), GroupsDataResult.class);
                    // A non-zero code shows the server message and stops, leaving the caches and
                    // the mute state unchanged.
                    if (groupsDataResult.code != 0) {
                        ToastUtils.showShort(groupsDataResult.message);
                        return;
                    }
                    List<ThirdPartUser> users = new ArrayList<>();
                    // Builds a cached user for each member. Only the entry whose cust_id equals
                    // ChatConstants.clientId is used for the mute state. HashSet add and remove
                    // return true only when membership actually changes, so the set is saved and
                    // checkShutUpStatus re-run only when the state flips. A repeated "1" does
                    // nothing.
                    for (int i = 0; i < groupsDataResult.data.groupMembers.size(); i++) {
                        GroupMemberListBean member = groupsDataResult.data.groupMembers.get(i);
                        ThirdPartUser user = new ThirdPartUser(member.cust_id, member.username, member.memoname, member.profileimgurl, member.uhouzz_identity_flag);
                        users.add(user);
                        if (TextUtils.equals(user.cust_id, ChatConstants.clientId)) {
                            if (StringUtils.isEquals(user.is_shut_up, "1")) {
                                if (shutUpGroupConvId.add(mConversation.getConversationId())) {
                                    SPUtils.getInstance().put("shutUpGroupConvId", new Gson().toJson(shutUpGroupConvId));
                                    checkShutUpStatus();
                                }
                            } else {
                                if (shutUpGroupConvId.remove(mConversation.getConversationId())) {
                                    SPUtils.getInstance().put("shutUpGroupConvId", new Gson().toJson(shutUpGroupConvId));
                                    checkShutUpStatus();
                                }
                            }
                        }
                    }
                    //缓存群的所有成员
                    GreenDaoUtil.cacheUsers(users);
                    //缓存群信息
                    GreenDaoUtil.cacheGroup(new ThirdPartGroup(groupsDataResult.data.conv_id, groupsDataResult.data.group_id, groupsDataResult.data.name, groupsDataResult.data.profileimgurl));

                    // The last announcement shown is stored per conv_id. The dialog opens only
                    // when the server text differs from the stored one, and the new text is saved
                    // first, so each announcement is shown once.
                    if (!TextUtils.equals(SPUtils.getInstance().getString("announcement" + groupsDataResult.data.conv_id,""), groupsDataResult.data.announcement)) {
                        SPUtils.getInstance().put("announcement" + groupsDataResult.data.conv_id, groupsDataResult.data.announcement);
                        GroupAnnouncementDialog dialog = new GroupAnnouncementDialog(getActivity(), groupsDataResult.data.announcement);
                        dialog.show();
                    }

                    // Redraws the rows after the member and group caches are updated. Any parse
                    // failure, including missing data, falls into the empty catch and ends the
                    // update silently.
                    if (itemAdapter != null) {
                        itemAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }), ("refreshGroupData"));

    }

    @Override
    public void onResume() {
        super.onResume();
        // While the screen is visible, the open conversation's id is registered with
        // NotificationUtils; onPause removes it again.
        NotificationUtils.cancelNotification(getActivity());
        if (mConversation != null) {
            NotificationUtils.addTag(mConversation.getConversationId());
        }
        // Runs on every resume, so group details and the mute state are re-read whenever the user
        // returns to the chat.
        refreshGroupData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mConversation != null) {
            // The unread reset runs on a separate thread so the database write stays off the main
            // thread.
            NotificationUtils.removeTag(mConversation.getConversationId());
            //退出聊天页面，要把未读消息数清空
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GreenDaoUtil.clearUnread(mConversation.getConversationId());
                }
            }).start();
            //保存未发送完的内容
            CacheDiskUtils.getInstance().put(mConversation.getConversationId(), inputBottomBar.contentEditText.getText().toString().trim());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields must not
        // be used after this.
        unbinder.unbind();
    }

    public void setConversation(AVIMConversation conversation) {
        ZZApplication.getInstance().refreshUserInfo();//从服务器请求一次用户信息
        // Assigned first, because every following step reads mConversation.
        mConversation = conversation;
        checkShutUpStatus();
        // A conversation now exists, so pull-to-refresh has an anchor to query from.
        refreshLayout.setEnabled(true);
        // The input bar's events carry this tag. The text, record and action handlers send only
        // when the tag equals this conversation id, which keeps several chat screens apart.
        inputBottomBar.setTag(mConversation.getConversationId());
        fetchMessages();
        NotificationUtils.addTag(mConversation.getConversationId());
        refreshGroupData();
        // A saved draft is put back with the cursor at its end, then removed from the cache so it
        // is restored only once.
        String s = CacheDiskUtils.getInstance().getString(mConversation.getConversationId());
        if (!StringUtils.isEmpty(s)) {//把之前未发送的内容显示出来
            inputBottomBar.contentEditText.setText(s);
            inputBottomBar.contentEditText.setSelection(s.length());
            CacheDiskUtils.getInstance().remove(mConversation.getConversationId());
        }
        // Only group conversations get the "@" filter. The filter replaces any filters set earlier
        // on the text field.
        if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Group) {
            //群聊
            //绑定过滤器，点击“@”号时，会进入“选择成员"列表
            inputBottomBar.contentEditText.setFilters(new InputFilter[]{new MyInputFilter()});
        }


    }

    /**
     * nameStr gathers every selected name; lastNameStr holds the names from the latest selection;
     * atStr holds the ids that sendText attaches to the next group message as "atId".
     */
    private String nameStr;
    private String lastNameStr;
    private String atStr;

    /**
     * Always returns the source unchanged, so typing is not altered. It opens the member picker
     * only when the whole inserted text is a single ASCII or full-width "@"; pasted text that
     * merely contains one does not match.
     */
    private class MyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend) {
            if("@".equalsIgnoreCase(source.toString())||"＠".equalsIgnoreCase(source.toString())){
                goAt();
            }
            return source;
        }
    }

    private void goAt() {
        StringBuffer ids = new StringBuffer();
        for (Map.Entry<String, String> entry : cidNameMap.entrySet()) {

            ids.append(entry.getKey() + " ");
        }
        // The picker receives the conversation's "group_id" attribute under the extra "object".
        // Its choice comes back through onEvent(GroupAtMemeberEvent).
        Intent intent = new Intent(getActivity(), GroupAtMemberActivity.class);
        intent.putExtra("object", (String) mConversation.getAttribute("group_id"));
        startActivity(intent);
    }

    /**
     * Concatenates the selected ids and names. For atStr, a single member replaces it with that
     * id. Several members are each appended with a trailing comma: for ids 7 and 9 with atStr
     * empty, the result is "7,9,".
     */
    public void onEvent(GroupAtMemeberEvent event) {
        String idStr = "";        String nameStr = "";        int selectionStart;
        List<GroupMemberBean> groupMemberBeanList = event.groupMemberBeanList;
        if (null != groupMemberBeanList && groupMemberBeanList.size() != 0) {
            for (int i = 0; i < groupMemberBeanList.size(); i++) {
                idStr = idStr + groupMemberBeanList.get(i).getMemberId();
                nameStr = nameStr + groupMemberBeanList.get(i).getMemberName();
                if (groupMemberBeanList.size() == 1) {
                    atStr = groupMemberBeanList.get(0).getMemberId();
                } else {
                    atStr = (atStr == null ? "" : atStr) + groupMemberBeanList.get(i).getMemberId() + ",";
                }
            }
        }
        LogUtils.v("name = " + nameStr + ";  id = " + idStr);
        // Ids and names are paired by index after splitting on spaces. When there are fewer names
        // than ids, the ids without a name are skipped.
        String[] cids = idStr.split(" ");
        String[] cname = nameStr.split(" ");
        if (cids != null && cids.length > 0) {
            for (int i = 0; i < cids.length; i++) {
                if (cname.length > i) {
                    cidNameMap.put(cids[i], cname[i]);
                }
            }
        }
        if (selectedIds == null) {
            selectedIds = idStr;
        } else {
            selectedIds += idStr;
        }
        if (this.nameStr == null) {
            this.nameStr = nameStr;
        } else {
            this.nameStr += nameStr;
        }

        lastNameStr = nameStr;

        // The names go in at the cursor, and then the character just before the cursor is removed,
        // which is the "@" that opened the picker. For example, "hi @" with the cursor at 4
        // becomes "hi @Ann" and then "hi Ann".
        selectionStart = inputBottomBar.contentEditText.getSelectionStart();
        inputBottomBar.contentEditText.getText().insert(selectionStart, lastNameStr);
        if (selectionStart >= 1) {
            inputBottomBar.contentEditText.getText().replace(selectionStart - 1, selectionStart, "");
        }
        String editable = String.valueOf(inputBottomBar.contentEditText.getText());
        // If an "@" is still left at the end, it is stripped. setTextKeepState keeps the cursor
        // where it is.
        if (editable.endsWith("@") || editable.endsWith("＠")) {
            inputBottomBar.contentEditText.setTextKeepState(editable.substring(0, editable.length() - 1));
        } else {
            inputBottomBar.contentEditText.setTextKeepState(editable);
        }

    }

    /**
     * Set by the host before the conversation loads. After history arrives, fetchMessages sends
     * these as a house message, and their "msg" entry, if present, as a text message.
     */
    protected Map<String, Object> attrs;

    public void setHouseMessageInfo(Map<String, Object> attrs) {
        this.attrs = attrs;
    }

    public void showUserName(boolean show) {
        itemAdapter.showUserName(show);
    }

    private void fetchMessages() {
        // Posted to the refresh layout so the query runs on the main thread after the current
        // layout pass.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                mConversation.queryMessages(new AVIMMessagesQueryCallback() {
                    @Override
                    public void done(List<AVIMMessage> list, AVIMException e) {
                        if (filterException(e)) {
                            if (itemAdapter != null) {
                                // Replaces the adapter's whole list with the latest history.
                                itemAdapter.setMessageList(list);
                                itemAdapter.notifyDataSetChanged();
                            }
                            // Each time history loads, the pending house message and its text are
                            // sent. sendHouseMessage returns at once when attrs is null or empty.
                            sendHouseMessage(attrs);
                            if (attrs != null) {
                                String msg = (String) attrs.get("msg");
                                if (!StringUtils.isKong(msg)) {
                                    sendText(msg);
                                }
                            }
                            if (recyclerView != null) {
                                scrollToBottom();
                            }
                            //如果是查找室友聊天则需要检查是否需要发送风险提示
                            if (ConversationHelper.typeOfConversation(mConversation) != ConversationType.Group) {
                                String findRoommateCustId = ConversationHelper.otherIdOfConversation(mConversation);
                                checkSendFindRoommateWarning(findRoommateCustId);
                            }
                        }
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts custId to the risk-warning endpoint. Only code 0 together with risk_warning_flag 1
     * adds the warning hint; parse errors are logged and network errors ignored.
     */
    public void checkSendFindRoommateWarning(String custId){
        Map<String,String> params = new HashMap<String, String>(10);
        params.put("custId",custId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/wechatapp/customerRoommate/riskWarning", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    FindRoommateConversationWarningResult result = new Gson().fromJson(response.toString(),FindRoommateConversationWarningResult.class);
                    if (result.code == 0){
                        if (result.data !=null && result.data.risk_warning_flag == 1){
                            sendHint(getString(R.string.findroommate_conversation_warning_str2));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }


    public void onEvent(InputBottomBarTextEvent textEvent) {
        // Sends only non-empty text whose tag matches this conversation.
        if (null != mConversation && null != textEvent && !TextUtils.isEmpty(textEvent.sendContent) && mConversation.getConversationId().equals(textEvent.tag)) {
            sendText(textEvent.sendContent);
        }
    }


    /**
     * An incoming message is shown only if it belongs to this conversation; the list then jumps to
     * the bottom.
     */
    public void onEvent(ImTypeMessageEvent event) {
        if (mConversation != null && event != null && event.conversation != null && event.message != null
                && mConversation.getConversationId().equals(event.conversation.getConversationId())) {
            itemAdapter.addMessage(event.message);
            itemAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * Membership hints are built locally with the own client id as sender. This one embeds the
     * event message's text in the string resource.
     */
    public void onEvent(NewGroupMemberEvent event) {
        if (mConversation != null && event != null
                && mConversation.getConversationId().equals(event.conversation.getConversationId())) {
            AVIMHintMessage message = new AVIMHintMessage();
            message.setText(getString(R.string.new_group_member_hint, event.message.getText()));
            message.setFrom(ChatConstants.clientId);
            itemAdapter.addMessage(message);
            itemAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    public void onEvent(DissolveGroupEvent event) {
        if (mConversation != null && event != null
                && mConversation.getConversationId().equals(event.conversation.getConversationId())) {

            AVIMHintMessage message = new AVIMHintMessage();
            message.setText(getString(R.string.dissolvegroup_str));
            message.setFrom(ChatConstants.clientId);
            itemAdapter.addMessage(message);
            itemAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * Uses the event's ready-made hint message rather than building one.
     */
    public void onEvent(NewGroupCreateEvent event) {
        if (mConversation != null && event != null
                && mConversation.getConversationId().equals(event.conversation.getConversationId())) {
            AVIMHintMessage message = event.message;
            itemAdapter.addMessage(message);
            itemAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    public void onEvent(GroupDeleteMemberEvent event) {
        if (mConversation != null && event != null
                && mConversation.getConversationId().equals(event.conversation.getConversationId())) {

            AVIMHintMessage message = new AVIMHintMessage();
            message.setText(getString(R.string.delete_member_str));
            message.setFrom(ChatConstants.clientId);
            itemAdapter.addMessage(message);
            itemAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * Hands null to setMessageList and redraws; the adapter decides how a null list is shown.
     */
    public void clearMessage() {
        if (itemAdapter != null) {
            itemAdapter.setMessageList(null);
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(QuitGroupEvent event) {
        // TextUtils.equals accepts a null conv_id. On a match the host activity is closed.
        if (mConversation != null && TextUtils.equals(event.conv_id,mConversation.getConversationId())) {
            getActivity().finish();
        }
    }

    public void onEvent(ImTypeMessageResendEvent event) {
        // Only a failed message from this conversation is resent.
        if (mConversation != null && event != null && event.message != null &&
                mConversation.getConversationId().equals(event.message.getConversationId()) &&
                AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == event.message.getMessageStatus()) {
            if (mConversation.getConversationId().equals(event.message.getConversationId())) {
                mConversation.sendMessage(event.message, new AVIMConversationCallback() {
                    @Override
                    public void done(AVIMException e) {
                        itemAdapter.notifyDataSetChanged();
                    }
                });
                // Redraws right away so the row shows its resending state; the callback redraws
                // again once the send finishes.
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onEvent(RefreshFindMateList event) {
        if (mConversation != null) {
            // Re-fetches the conversation's info in the background; the result is not used here.
            mConversation.fetchInfoInBackground(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                }
            });
        }
    }

    public void onEvent(InputBottomBarEvent event) {

        // Scrolls for every input-bar event, even one meant for another conversation. The actions
        // below run only when the tag matches.
        scrollToBottom();

        if (mConversation != null && event != null && mConversation.getConversationId().equals(event.tag)) {
            switch (event.eventAction) {
                case InputBottomBarEvent.INPUTBOTTOMBAR_IMAGE_ACTION://图片
                    this.startImagePick();
                    break;
                case InputBottomBarEvent.INPUTBOTTOMBAR_CAMERA_ACTION://拍照
                    this.selectImageFromCamera();
                    break;
                case InputBottomBarEvent.INPUTBOTTOMBAR_USER_CARD_ACTION: {
                    startActivity(new Intent(getActivity(), SelectMyFocusUserActivity.class));
                    break;
                }
                // Opens the house list with TYPEID "3" and this conversation id as extras.
                case InputBottomBarEvent.INPUTBOTTOMBAR_HOUSE_ACTION: {
                    Intent intent = new Intent(getActivity(), HouseListActivity.class);
                    intent.putExtra("TYPEID","3");
                    intent.putExtra("conversationId",mConversation.getConversationId());
                    startActivity(intent);
                    break;
                }
            }
        }
    }

    public void onEvent(ShutUpEvent shutUpEvent) {
        // A mute change re-fetches group details, and that reply updates shutUpGroupConvId.
        refreshGroupData();
    }

    /**
     * Re-applies the hint and input-bar visibility with the latest user status.
     */
    public void onEvent(RefreshUserInfoEvent refreshUserInfoEvent) {
        checkShutUpStatus();
    }

    public void onEvent(InputBottomBarLocationClickEvent locationClickEvent) {
        // Opens the map browser without extras. The item-click handler below opens it with a
        // location bundle.
        startActivity(new Intent(getActivity(), MapBrowserActivity.class));
    }

    public void onEvent(LocationItemClickEvent locationItemClickEvent) {
        Intent intent = new Intent(getActivity(), MapBrowserActivity.class);
        // Assumes the clicked message is a location message; the cast fails for any other type.
        AVIMLocationMessage locationMessage = (AVIMLocationMessage) locationItemClickEvent.message;
        AVGeoPoint point = locationMessage.getLocation();

        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", point.getLatitude());
        bundle.putDouble("longitude", point.getLongitude());
        bundle.putString("address", locationMessage.getText());

        // The map screen reads latitude, longitude and address from the "location" bundle.
        intent.putExtra("location", bundle);
        startActivity(intent);
    }

    public void onEvent(SendLocationEvent sendLocationEvent) {
        sendLocation(sendLocationEvent.latitude, sendLocationEvent.longitude, sendLocationEvent.title);
    }

    public void onEvent(InputBottomBarRecordEvent recordEvent) {
        if (null != mConversation && null != recordEvent && !TextUtils.isEmpty(recordEvent.audioPath)
                && mConversation.getConversationId().equals(recordEvent.tag)) {

            // Sends only a non-empty audio path whose tag matches this conversation.
            sendAudio(recordEvent.audioPath);

        }
    }

    /**
     * Opens the picker with the camera hidden and at most 9 images. The chosen paths come back in
     * onActivityResult as the "select_result" list under GALLERY_KITKAT_REQUEST.
     */
    public void startImagePick() {
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, GALLERY_KITKAT_REQUEST);
    }

    /**
     * Set just before the camera launches and read back in onActivityResult; the camera writes its
     * photo to this file through EXTRA_OUTPUT.
     */
    protected String localCameraPath;

    public void selectImageFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        localCameraPath = PathUtils.getPicturePathByCurrentTime(getContext());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(localCameraPath)));
        // When no app can take the picture, nothing is launched and the user sees no message.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, TAKE_CAMERA_REQUEST);
        }
    }

    /**
     * Moves to the last adapter position; every place that adds a message calls this afterwards.
     */
    private void scrollToBottom() {
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    /**
     * auto check exception for im message
     */
    protected boolean filterException(Exception e) {
        // Callers treat true as success. A non-null exception is printed and turned into false.
        if (null != e) {
            e.printStackTrace();
            return false;
        } else {
            return true;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST:
                case GALLERY_KITKAT_REQUEST: {
                    if (data == null) {
                        return;
                    }
                    // Each selected path becomes its own image message, sent in list order.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    inputBottomBar.hideMoreLayout();
                    for (String path : list) {
                        sendImage(path);
                    }
                }
                break;
                case TAKE_CAMERA_REQUEST: {
                    // The photo is shrunk in place, with the same path as both source and
                    // destination. If that fails, the full-size file is still sent.
                    inputBottomBar.hideMoreLayout();
                    File f = new File(localCameraPath);
                    Uri.fromFile(f);
                    ImageUtils.getBitmapByPath(localCameraPath);
                    try {
                        ImageUtils.createImageThumbnail(getContext(), localCameraPath,
                                localCameraPath, 1600, 60, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendImage(localCameraPath);
                }
                break;
                default:
                    break;
            }
        }
    }

    public void hideMoreLayout() {
        inputBottomBar.hideMoreLayout();
    }

    public boolean isShowMoreLayout() {
        return inputBottomBar.isShowMoreLayout();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the more-panel whenever the fragment stops, so it is closed when the user comes
        // back.
        hideMoreLayout();
    }

    /**
     * 发送文本消息
     *
     * @param content
     */
    private void sendText(String content) {
        AVIMTextMessage message = new AVIMTextMessage();

        // Any conversation that is not Single carries "atId". atStr is then reset to the empty
        // string, so the mentions go out with only one message.
        if (ConversationHelper.typeOfConversation(mConversation) != ConversationType.Single) {//群里的聊天
            //携带被@成员的ID：atId
            Map<String, Object> attrs = new HashMap<String, Object>(10);
            LogUtils.v("atId= " + atStr);
            attrs.put("atId", atStr);
            message.setAttrs(attrs);
            atStr = "";
        }
        message.setText(content);

        //如果当前会话是机器人需要特殊处理
        Object robot = mConversation.getAttribute("robot");
        if (robot != null && ObjectUtils.equals(robot, 1)) {
            sendMessage(message, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        Map<String, String> params = new HashMap<String, String>(10);
                        params.put("convId", mConversation.getConversationId());
                        params.put("fromId", ZZApplication.getInstance().getLogin().im.userId);
                        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/wechatapp/robot/autoReply", params, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }));
                    }
                }
            });
        } else {//如果不是机器人直接发送
            sendMessage(message);
        }
    }

    /**
     * Nothing is sent for null or empty attrs.
     */
    private void sendHouseMessage(Map<String, Object> attrs) {
        if (null == attrs || attrs.size() == 0) {
            return;
        }
        AVIMHouseMessage message = new AVIMHouseMessage();
        message.setAttrs(attrs);
        sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // Only a successful send of attrs containing "nestID" adds hints. The safety hint
                // comes first, unless status is "2"; the transaction hint always follows.
                if (e == null && attrs.containsKey("nestID")) {
                    if (!StringUtils.isEquals("2", (String) attrs.get("status"))) {
                        sendHint(getString(R.string.send_nest_message_hint));//status不为2时提醒注意安全
                    }
                    sendHint(getString(R.string.before_transaction_chat_hint));//发送交易提示
                }
            }
        });
    }

    private void sendImage(String path) {
        try {
            // If the image message cannot be built from the path, the IOException is logged and
            // nothing is sent.
            AVIMImageMessage message = new AVIMImageMessage(path);
            sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendAudio(String path) {
        try {
            AVIMAudioMessage message = new AVIMAudioMessage(path);
            sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendLocation(double latitude, double longitude, String address) {
        try {
            AVIMLocationMessage message = new AVIMLocationMessage();
            message.setLocation(new AVGeoPoint(latitude, longitude));
            // The address text is added only when it is non-empty; the point alone is sent
            // otherwise.
            if (!TextUtils.isEmpty(address)) {
                message.setText(address);
            }
            sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(RecallMessageEvent event) {
        // Removes the recalled message from the list only; local storage is not touched here.
        itemAdapter.remove(event.message);
    }

    public void onEvent(SendRecallMessageEvent event) {
        // Announces the recall as a hint carrying the recalled message id and type "3". Only after
        // a successful send is the local copy deleted and the row removed. The loading dialog is
        // closed whether or not the send succeeded.
        AVIMHintMessage message = new AVIMHintMessage();
        Map<String, Object> attrs = new HashMap<String, Object>(10);
        attrs.put("recalledMessage", event.message.getMessageId());
        attrs.put("type", "3");
        message.setAttrs(attrs);
        sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e == null) {
                    AVIMMessageStorageHelp.deleteMessage(Collections.singletonList(event.message), event.message.getConversationId());
                    itemAdapter.remove(event.message);
                }
                event.loadingDialog.cancel();
            }
        });
    }

    public void onEvent(SendUserCardEvent event) {
        // Copies the chosen user's name, avatar, id and mark into the card's attributes.
        AVIMUserCardMessage message = new AVIMUserCardMessage();
        Map<String, Object> attrs = new HashMap<String, Object>(10);
        attrs.put("cardUsername", event.getEntity().username);
        attrs.put("cardAvatar", event.getEntity().profileimgurl);
        attrs.put("cardUserId", event.getEntity().cust_id);
        attrs.put("cardMark", event.getEntity().mark);
        message.setAttrs(attrs);
        sendMessage(message);
    }

    /**
     * Hint messages skip the blocked check in sendMessage and are sent with flag 16; the other
     * overloads use 256.
     */
    private void sendHint(String text) {
        AVIMHintMessage message = new AVIMHintMessage();
        message.setText(text);
        message.setFrom(ChatConstants.clientId);
        sendMessage(message, null, 16);//暂态消息
    }

    public void sendMessage(AVIMTypedMessage message) {
        sendMessage(message, null, 256);
    }

    public void sendMessage(AVIMTypedMessage message, AVIMConversationCallback callback) {
        sendMessage(message, callback, 256);
    }

    /**
     * Every send ends here. It runs the blocked check, adds sender attributes, updates the room
     * cache, adds the message to the list, then sends it. The callback receives the send result
     * after the list is redrawn.
     */
    public void sendMessage(final AVIMTypedMessage message, final AVIMConversationCallback callback, int flag) {
        LogUtils.v("sendMessage");

        try {
            // A non-hint message to someone who has blocked the user is dropped with a toast. If
            // the check itself throws, the error is logged and sending goes on.
            if (!(message instanceof AVIMHintMessage) && ConversationHelper.isBlockedByOther(mConversation)) {
                ToastUtils.showShort(getString(R.string.message_reject));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getAttrs and setAttrs are looked up by name so any typed message class that has them
            // gets the sender's name, id and avatar. A class without them throws, the error is
            // caught, and the message is sent without these attributes.
            Method getAttrs = message.getClass().getMethod("getAttrs");
            Map<String, Object> map = (Map<String, Object>) getAttrs.invoke(message);
            if (map == null) {
                map = new HashMap<String, Object>(10);
            }
            UserInfo userInfo = ZZApplication.getInstance().getUserInfo();
            map.put("username", userInfo.username);
            map.put("userId", userInfo.id);
            map.put("userAvatar", userInfo.profileimgurl);
            Method setAttrs = message.getClass().getMethod("setAttrs", Map.class);
            setAttrs.invoke(message, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For a conversation not yet among the app's rooms, the code works on a copy of the member
        // list without the own client id. Only if at least one other member remains is the
        // conversation resumed, cached as a room and the message sent. Otherwise the message is
        // neither shown nor sent.
        if (!ZZApplication.getInstance().roomsHasCon(mConversation.getConversationId())) {
            List<String> copy = new ArrayList<String>(mConversation.getMembers());
            copy.remove(ChatConstants.clientId);
            if (copy.size() >= 1) {
                ConversationHelper.resumeConversation(mConversation);

                GreenDaoUtil.cacheRoom(new TRoom(mConversation.getConversationId(), 0, false, new Date()));

                // The message appears before the server confirms it. The callback's redraw then
                // shows whether it was delivered or failed.
                itemAdapter.addMessage(message);
                itemAdapter.notifyDataSetChanged();
                scrollToBottom();
                mConversation.sendMessage(message, flag, new AVIMConversationCallback() {
                    @Override
                    public void done(AVIMException e) {
                        LogUtils.v(" mConversation.sendMessage");
                        if (e == null) {
                            // Only a successful send reports the last chat time.
                            ChatMsg chatMsg = new ChatMsg();
                            sendSessionTime(chatMsg, mConversation, message);
                        }
                        itemAdapter.notifyDataSetChanged();
                        if (callback != null) {
                            callback.done(e);
                        }
                    }
                });
            }
        } else {
            // A known room that was marked deleted is cached again with the current date.
            if (GreenDaoUtil.isRoomDelete(mConversation.getConversationId())) {
                GreenDaoUtil.cacheRoom(new TRoom(mConversation.getConversationId(), 0, false, new Date()));
            }
            itemAdapter.addMessage(message);
            itemAdapter.notifyDataSetChanged();
            scrollToBottom();
            mConversation.sendMessage(message, flag, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e == null) {
                        ChatMsg chatMsg = new ChatMsg();
                        sendSessionTime(chatMsg, mConversation, message);
                    }
                    itemAdapter.notifyDataSetChanged();
                    if (callback != null) {
                        callback.done(e);
                    }
                }
            });
        }
    }

    private void setChatMsg(ChatMsg chatMsg, AVIMConversation conv, AVIMTypedMessage message) {
        // chatType is "0" for Single and "1" for every other type. Single chats fill friendId with
        // the other member; the rest fill groupId, which falls back to "" if reading the attribute
        // throws.
        chatMsg.chatType = ConversationHelper.typeOfConversation(conv) == ConversationType.Single ? "0" : "1";
        chatMsg.userId = ZZApplication.getInstance().getUserInfo().id;
        chatMsg.convId = conv.getConversationId();
        // convContent is the short text form of the message produced by
        // Utils.getMessageeShorthand.
        chatMsg.convContent = Utils.getMessageeShorthand(getContext(), message, -1, "", true).toString();
        if (TextUtils.equals(chatMsg.chatType, "0"))
            chatMsg.friendId = ConversationHelper.otherIdOfConversation(conv);
        else {
            String groupId = null;
            try {
                groupId = (String) conv.getAttribute("group_id");
            } catch (Exception e) {
                e.printStackTrace();
                groupId = "";
            }
            chatMsg.groupId = groupId;
        }
    }

    private void sendSessionTime(final ChatMsg chatMsg, AVIMConversation conv, AVIMTypedMessage message) {
        // Fills chatMsg first. For single chats groupId is left unset, and for groups friendId is,
        // so one of them goes out as null. The response is only logged.
        setChatMsg(chatMsg, conv, message);
        //发送会话最后聊天时间
        Map<String, String> chatMsgParams = new HashMap<String, String>(10);
        chatMsgParams.put("userId", chatMsg.userId);
        chatMsgParams.put("friendId", chatMsg.friendId);
        chatMsgParams.put("chatType", chatMsg.chatType);
        chatMsgParams.put("convId", chatMsg.convId);
        chatMsgParams.put("groupId", chatMsg.groupId);
        chatMsgParams.put("convContent", chatMsg.convContent);
        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/wechatapp/roommate/recordLastChatTime", chatMsgParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    public void firstRequest(int page) {

    }
}
