/*
 * Runs a chat screen that opens or creates a LeanCloud IM conversation from the launching intent,
 * hands it to the embedded ChatFragment and fills the title bar and the more-options button. An
 * intent with a conversation id is shown straight away, while one with only a member id goes
 * through a query for a single chat with that member and creates one when none is found. Each
 * conversation that gets shown passes through updateConversation, which picks the title and then
 * either loads the robot switch state for single chats or sets up the group-detail button for
 * group chats. Blocking, reporting, robot mode switching and friend registration are sent as HTTP
 * requests through the application's request queue.
 */
package com.avoscloud.leanchatlib.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.dialog.MultiChoiceDialog;
import com.braredex.uhouzzbuy.events.RefreshFindMateList;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.RobotUserSwitchResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AVChatActivity extends FragmentActivity {
    public TextView title;
    public View backBtn;
    public ImageView moreOptions;
    public ChatFragment mChatFragment;
    public String mConversationId;
    public String memberId;
    public AVIMClient mAVIMClient;
    public String username;
    public String userimage;
    /**
     * Read from the "robotFlag" extra; a value of 1 adds a robot attribute when a new single
     * conversation has to be created.
     */
    int robotFlag;
    /**
     * Current robot switch state for this conversation as last reported by the server; it picks
     * the mode label in the menu and which switchType the next toggle sends.
     */
    boolean isRobotMode = false;
    /**
     * True when the signed-in user's is_robot field is "1"; such users get an options dialog from
     * the more button instead of the single chat detail screen.
     */
    boolean isRobot = false;//根据用户信息判断是不是机器人
    public boolean is_group_owner = false;
    /**
     * Set when the requested member id equals one fixed id, for which an automatic message request
     * is sent.
     */
    boolean isTouShu = false;
    /**
     * Title passed in the TITLE extra, used as a fallback when no memo name exists and as the
     * other user's display name when a conversation is created.
     */
    public String finalTitle = "";
    /**
     * Origin marker from the "from" extra; "creategroup" forces the intent title over any name
     * taken from the conversation.
     */
    public String from = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // When the user status is 0 the screen is left at once; mChatFragment is still null here,
        // so onBackPressed skips the more-layout check and either finishes or opens the main
        // activity.
        if (ThirdPartUserUtils.getInstance().userStatus() == 0) {
            onBackPressed();
            return;
        }
        isRobot = TextUtils.equals(ZZApplication.getInstance().getUserInfo().is_robot, "1");
        // The fragment is declared in the layout, so it exists only after setContentView and must
        // be looked up before initByIntent uses it.
        mChatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment_chat);
        // The client is obtained for the shared client id, and every conversation lookup, query
        // and creation below goes through this instance.
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        title = findViewById(com.taobao.weex.R.id.title);
        backBtn = findViewById(R.id.backBtn);
        moreOptions = findViewById(R.id.more_options);
        backBtn.setOnClickListener(v -> AVChatActivity.this.finish());
        initByIntent(getIntent());
    }

    //获取conversation信息
    public void refreshIsBlock(AVIMConversation conversation) {
        if (conversation != null) {
            conversation.fetchInfoInBackground(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The activity can be reused for another chat, so the fragment's old messages are cleared
        // before the new intent is read.
        super.onNewIntent(intent);
        mChatFragment.clearMessage();
        initByIntent(intent);
    }

    /**
     * Does nothing when the intent has no extras, leaving the title and conversation as they were;
     * otherwise it stores the title, robot flag and member id before choosing the conversation.
     */
    public void initByIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing TITLE extra stores null in finalTitle but shows an empty title, since
            // TextUtils.isEmpty treats null and "" alike.
            String finalTitle = extras.getString("TITLE");
            this.finalTitle = finalTitle;
            robotFlag = extras.getInt("robotFlag", 0);
            if (!TextUtils.isEmpty(finalTitle)) {
                title.setText(finalTitle);
            } else {
                title.setText("");
            }
            memberId = extras.getString(ChatConstants.MEMBER_ID);
            initConversation(extras);
        }
    }

    /**
     * Chooses the conversation source: a conversation id wins over a member id, and with neither
     * extra no conversation is loaded, though attr and is_group_owner are still applied.
     */
    void initConversation(Bundle extras) {
        if (extras.containsKey("from")) {
            from = extras.getString("from");
        }
        if (extras.containsKey(ChatConstants.CONVERSATION_ID)) {
            mConversationId = extras.getString(ChatConstants.CONVERSATION_ID);
            // The client may return a conversation object without fetching it; a null result is
            // tolerated because updateConversation ignores null.
            updateConversation(mAVIMClient.getConversation(mConversationId));
        } else if (extras.containsKey(ChatConstants.MEMBER_ID)) {
            Bundle bundle = extras;
            this.memberId = bundle.getString(ChatConstants.MEMBER_ID);
            if (bundle.containsKey("userimage")) {
                this.userimage = bundle.getString("userimage");
            }
            // For this fixed member id, autoSendMessage can run twice: once here if the client
            // holds a conversation for that id that has this member, and again from beFriend once
            // the conversation is found or created.
            isTouShu = StringUtils.isEquals(memberId, "220131");
            if (isTouShu) {//自动回复 then 做会话
                AVIMConversation conversation = mAVIMClient.getConversation(memberId);
                if (conversation != null && conversation.getMembers() != null
                        && conversation.getMembers().contains(memberId)) {
                    autoSendMessage(conversation);
                }
            }
            // The query runs for every member-id intent, including the fixed member case, so the
            // chat is still resolved or created after any early automatic message.
            getConversation(memberId);
        }
        if (extras.containsKey("attr")) {
            Object attrObj = extras.getSerializable("attr");
            // Only a Map is forwarded to the fragment as house message info; any other
            // serializable value is silently dropped.
            if (attrObj instanceof Map) {
                mChatFragment.setHouseMessageInfo((Map) attrObj);
            }
        }
        if (extras.containsKey("is_group_owner")) {
            // Reset to false when the extra is absent so that an intent delivered through
            // onNewIntent does not keep the previous chat's owner flag.
            this.is_group_owner = extras.getBoolean("is_group_owner");
        } else {
            this.is_group_owner = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Queries the robot switch state for a single chat by sending friendId and convId without a
     * switchType; only a code of 0 updates isRobotMode and then wires the more button through
     * updateMore.
     */
    public void getRobotMode(final AVIMConversation mConversation) {
        final HashMap<String, String> signParams = new HashMap<>(10);
        signParams.put("friendId", ConversationHelper.otherIdOfConversation(mConversation));
        signParams.put("convId", mConversation.getConversationId());
        String url = "https://api.house.example/api6.5/index.php/robot/robotUserSwitch";
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url, signParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    RobotUserSwitchResult robotUserSwitchResult = new Gson().fromJson(response.toString(), RobotUserSwitchResult.class);
                    if (robotUserSwitchResult.code == 0) {
                        // Only the string "1" means robot mode is on; any other switchType,
                        // including null, turns it off.
                        isRobotMode = StringUtils.isEquals(robotUserSwitchResult.data.switchType, "1");
                        updateMore(mConversation);
                    } else {
                        ToastUtils.showShort(robotUserSwitchResult.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ZZApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Returns true only when no exception was passed; a non-null exception is printed and makes
     * the caller skip its success path.
     */
    public boolean filterException(Exception e) {
        if (e != null) {
            e.printStackTrace();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Installs the click handler on the more button; the menu labels are built on each click so
     * they reflect the block and robot state at that moment.
     */
    public void updateMore(final AVIMConversation mConversation) {
        moreOptions.setImageResource(R.drawable.icon_more);
        moreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings = null;
                if (isRobot) {
                    String robotMode = isRobotMode ? getString(R.string.artificial_mode) : getString(R.string.robot_mode);
                    strings = new String[3];
                    // The first entry reads the current block attribute, so after a successful
                    // pullBlack the same position offers the opposite action.
                    strings[0] = ConversationHelper.isBlockOther(mConversation) ? getString(R.string.chat_more_options_2) : getString(R.string.chat_more_options_1);
                    strings[1] = getString(R.string.chat_more_options_3);
                    strings[2] = robotMode;
                } else {
                    strings = new String[2];
                    strings[0] = ConversationHelper.isBlockOther(mConversation) ? getString(R.string.chat_more_options_2) : getString(R.string.chat_more_options_1);
                    strings[1] = getString(R.string.chat_more_options_3);
                }
                // Non-robot users never see the dialog: the click goes straight to the single chat
                // detail screen with the other member's id, the conversation id, the intent title
                // and image.
                if (!isRobot) {
                    String otherId = ConversationHelper.otherIdOfConversation(mConversation);
                    Intent intent = new Intent(AVChatActivity.this, SingleChatDetailActivity.class);
                    intent.putExtra("object1", otherId);
                    intent.putExtra("object", mConversation.getConversationId());
                    intent.putExtra("username", finalTitle);
                    intent.putExtra("userimage", userimage);
                    startActivity(intent);
                } else {
                    new MultiChoiceDialog(AVChatActivity.this, strings, new MultiChoiceDialog.OnClickListener() {
                        @Override
                        public void onclick(int position) {
                            // Dialog positions match the label array: 0 toggles the block, 1
                            // reports the other user and 2 toggles robot mode.
                            switch (position) {
                                case 0:
                                    pullBlack(mConversation);
                                    break;
                                case 1:
                                    report(mConversation);
                                    break;
                                case 2:
                                    updateOrSwitchRobotMode(mConversation);//机器人模式
                                    break;

                            }
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Sends the opposite of the current mode as switchType, then sets isRobotMode from the value
     * the server returns. Example: with isRobotMode true it sends "2"; if the reply carries "2",
     * isRobotMode becomes false and the third menu entry then shows the robot_mode label.
     */
    public void updateOrSwitchRobotMode(AVIMConversation mConversation) {
        final HashMap<String, String> signParams = new HashMap<>(10);
        signParams.put("friendId", ConversationHelper.otherIdOfConversation(mConversation));
        signParams.put("convId", mConversation.getConversationId());
        // The menu that calls this exists only for robot users, so from that path the switchType
        // is always included.
        if (isRobot)
            signParams.put("switchType", isRobotMode ? "2" : "1");
        String url = "https://api.house.example/api6.5/index.php/robot/robotUserSwitch";
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url, signParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    RobotUserSwitchResult robotUserSwitchResult = new Gson().fromJson(response.toString(), RobotUserSwitchResult.class);
                    if (robotUserSwitchResult.code == 0) {
                        isRobotMode = StringUtils.isEquals(robotUserSwitchResult.data.switchType, "1");
                    } else {
                        ToastUtils.showShort(robotUserSwitchResult.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ZZApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Central step for showing a conversation; it may run more than once for the same chat, for
     * example again after a successful automatic message, and redoes the title, the more button
     * and the fragment binding each time.
     */
    public void updateConversation(final AVIMConversation conversation) {
        if (conversation != null) {
            // Users of the conversation are cached before the fragment gets it, and the name
            // lookup below runs after that caching.
            ConversationHelper.cacheUsersOfConversation(conversation);
            mChatFragment.setConversation(conversation);
            String title = ConversationHelper.nameOfConversation(conversation);
            ConversationType type = ConversationHelper.typeOfConversation(conversation);
            String nickName = "";
            // 单聊
            if (type == ConversationType.Single) {
                String otherId = ConversationHelper.otherIdOfConversation(conversation);
                nickName = ThirdPartUserUtils.getInstance().getUserMemoName(otherId);
            }

            // Title priority is memo name, then the intent title, then the conversation name.
            // Example: with no memo name and finalTitle "Room 3", the title becomes "Room 3"
            // whatever the conversation name is.
            if (!StringUtils.isKong(nickName)) {
                this.title.setText(nickName);
            } else {
                if (!StringUtils.isKong(finalTitle)) {
                    this.title.setText(finalTitle);
                } else {
                    this.title.setText(title);
                }
            }
            // Applied last so that a chat opened from group creation always shows the intent
            // title, even when it is empty.
            if ("creategroup".equals(from)) {
                this.title.setText(finalTitle);
            }


            if (type == ConversationType.Single) {
                // For single chats the more button is set up only after the robot switch request
                // succeeds, so until then it keeps whatever icon and handler it had.
                getRobotMode(conversation);
            } else {
                StatisticsManager.onEvent(this, "rent_apartment_detail_roommate_chat");
                moreOptions.setImageResource(R.drawable.icon_contacts_group);
                moreOptions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String groupId = null;
                        try {
                            // The group_id attribute is cast to String; a value of another type
                            // throws, is caught and leaves groupId null, so the click does
                            // nothing.
                            groupId = (String) conversation.getAttribute("group_id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(groupId)) {
                            return;
                        }
                        Intent intent = new Intent(AVChatActivity.this, GroupsDetailActivity.class);
                        intent.putExtra("object", groupId);
                        intent.putExtra("is_group_owner", is_group_owner);
                        intent.putExtra("conversationid", conversation.getConversationId());
                        startActivity(intent);
                    }
                });
            }
            refreshIsBlock(conversation);
            // Sender names are shown in every chat type except a single chat.
            mChatFragment.showUserName(ConversationHelper.typeOfConversation(conversation) != ConversationType.Single);
        }
    }

    /**
     * Sends the other member's id to the report endpoint and shows the server's message whatever
     * the returned code is.
     */
    public void report(final AVIMConversation conversation) {
        final HashMap<String, String> signParams = new HashMap<>(10);
        signParams.put("friend_id", ConversationHelper.otherIdOfConversation(conversation));
        String url = "https://api.house.example/api6.5/index.php/roommate/reportFriend";
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url, signParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    NoDataResult robotUserSwitchResult = new Gson().fromJson(response.toString(), NoDataResult.class);
                    if (robotUserSwitchResult.code == 0) {
                        ToastUtils.showShort(robotUserSwitchResult.message);
                    } else {
                        ToastUtils.showShort(robotUserSwitchResult.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ZZApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Toggles the block attribute locally, then saves it; a save failure toggles it again, which
     * restores the earlier value.
     */
    public void pullBlack(final AVIMConversation conversation) {
        if (conversation != null) {
            ConversationHelper.changeConversationBlockOtherAttr(conversation);
            conversation.updateInfoInBackground(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    if (e != null) {
                        e.printStackTrace();
                        ConversationHelper.changeConversationBlockOtherAttr(conversation);
                    } else {
                        try {
                            // After a successful save, a text message carrying needUpdate and
                            // isTransient attributes is sent so that the other side learns that
                            // the conversation changed.
                            final AVIMTextMessage message = new AVIMTextMessage();
                            Map<String, Object> attr = new HashMap<>(10);
                            attr.put("needUpdate", "1");
                            attr.put("isTransient", "1");
                            message.setAttrs(attr);
                            conversation.sendMessage(message, 16,
                                    new AVIMConversationCallback() {
                                        @Override
                                        public void done(AVIMException e) {
                                            if (e == null) {
                                                final HashMap<String, String> signParams = new HashMap<>(10);
                                                // The endpoint follows the block state after the
                                                // toggle: a blocked member is rejected as a friend
                                                // and an unblocked one is accepted.
                                                String url = ConversationHelper.isBlockOther(conversation)
                                                        ? "https://api.house.example/api6.5/index.php/roommate/rejectFriend"
                                                        : "https://api.house.example/api6.5/index.php/roommate/acceptFriend";
                                                signParams.put("friend_id", ConversationHelper.otherIdOfConversation(conversation));
                                                MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url, signParams, new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {
                                                        // Any response, whatever its content, triggers a
                                                        // refresh event for the mate list.
                                                        EventBus.getDefault().post(new RefreshFindMateList());
                                                    }
                                                }, new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                    }
                                                });
                                                ZZApplication.getInstance().addToRequestQueue(stringRequest);
                                            }
                                        }
                                    });
                        } catch (Exception e1) {
                            e1.printStackTrace();

                        }
                    }
                }
            });
        }
    }

    //无进度条
    public void getConversation(final String memberId) {
        AVIMConversationQuery conversationQuery = mAVIMClient.getQuery();
        conversationQuery.withMembers(Collections.singletonList(memberId), true);
        conversationQuery.findInBackground(new AVIMConversationQueryCallback() {

            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                // Takes the client's object for the first single chat found rather than using the
                // query result directly; a group with the same members is not this chat.
                AVIMConversation conversation = null;
                // The loop stops at the first single chat, so later matches are ignored; an empty
                // or null list leaves conversation null and leads to creation.
                for (int i = 0; list != null && conversation == null && i < list.size(); i++) {
                    if (ConversationHelper.typeOfConversation(list.get(i)) == ConversationType.Single) {
                        conversation = mAVIMClient.getConversation(list.get(i).getConversationId());
                    }
                }
                if (conversation != null) {
                    updateConversation(conversation);
                    beFriend(conversation);
                } else {
                    if (e != null) {
                        LogUtils.v(e.getMessage());
                    }
                    if (list != null) {
                        LogUtils.v(list.toString());
                    }
                    // Creation attributes mark the chat as single and carry a two-entry users list
                    // of the other member first and the current user second.
                    final Map<String, Object> attrs = new HashMap<>(10);
                    attrs.put("type", ConversationType.Single.getValue());
                    // The robot attribute is added when the intent set robotFlag to 1 or when the
                    // current user is itself a robot.
                    if (robotFlag == 1 || TextUtils.equals(ZZApplication.getInstance().getUserInfo().is_robot, "1")) {
                        attrs.put("robot", 1);//这里设置一下是否是robot会话
                    }
                    List<ThirdPartUser.ThirdPartUser1> user = new ArrayList<>();
                    // Each side uses cached user data when present; a missing other user falls
                    // back to memberId with the intent title and image, and a missing current user
                    // falls back to the application's user fields.
                    ThirdPartUser user1 = GreenDaoUtil.getCachedUser(memberId);
                    ThirdPartUser user2 = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                    if ((user1 != null) && (user2 != null)) {
                        user.add(new ThirdPartUser.ThirdPartUser1(user1.cust_id, user1.username, user1.profile_img_url));
                        user.add(new ThirdPartUser.ThirdPartUser1(user2.cust_id, user2.username, user2.profile_img_url));
                    } else if ((user1 == null) && (user2 != null)) {
                        user.add(new ThirdPartUser.ThirdPartUser1(memberId, finalTitle, userimage));
                        user.add(new ThirdPartUser.ThirdPartUser1(user2.cust_id, user2.username, user2.profile_img_url));
                    } else if ((user1 != null) && (user2 == null)) {
                        user.add(new ThirdPartUser.ThirdPartUser1(user1.cust_id, user1.username, user1.profile_img_url));
                        user.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId,
                                ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                    } else if ((user1 == null) && (user2 == null)) {
                        user.add(new ThirdPartUser.ThirdPartUser1(memberId, finalTitle, userimage));
                        user.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId,
                                ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                    }
                    attrs.put("users", user);
                    //创建
                    mAVIMClient.createConversation(Arrays.asList(memberId), "", attrs, false,
                            true, new AVIMConversationCreatedCallback() {
                                @Override
                                public void done(
                                        AVIMConversation conversation, AVIMException e) {
                                    // On failure the exception is only printed, so no conversation
                                    // is shown and no friend request is sent.
                                    if (filterException(e)) {
                                        updateConversation(conversation);
                                        beFriend(conversation);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * 判断好友关系，不是就加好友
     *
     * @param conversation
     */
    public void beFriend(final AVIMConversation conversation) {
        final HashMap<String, String> signParams = new HashMap<>(10);
        signParams.put("friend_id", ConversationHelper.otherIdOfConversation(conversation));
        signParams.put("conv_id", conversation.getConversationId());
        String url = "https://api.house.example/api6.5/index.php/roommate/beFriend";
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url, signParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (StringUtils.isEquals(memberId, "220131")) {//自动回复 then 做会话
                    autoSendMessage(conversation);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ZZApplication.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onBackPressed() {

        // An open more-layout in the fragment takes the back press for itself and the activity
        // stays.
        if (mChatFragment != null && mChatFragment.isShowMoreLayout()) {
            mChatFragment.hideMoreLayout();
        } else {
            ActivityManager m = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first running task is checked; when its base activity is the main activity
            // this screen simply finishes, otherwise the main activity is started first so that
            // leaving the chat does not leave the app.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = m.getRunningTasks(10);
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            ComponentName baseActivity = runningTaskInfo.baseActivity;
            String cls = baseActivity.getClassName();
            if (TextUtils.equals(cls, "com.braredex.uhouzzbuy.activitys.MainActivity")) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClassName(this, "com.braredex.uhouzzbuy.activitys.MainActivity");
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the record permission request; any other request code is passed to the
        // superclass.
        if (requestCode == InputBottomBar.RECORD_PERMISSION_REQUEST) {//语音使用
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && mChatFragment != null) {
                View view = mChatFragment.getView();
                if (view != null) {
                    View voice = view.findViewById(R.id.input_bar_btn_voice);
                    if (voice != null) {
                        // After the single permission is granted, the voice button is clicked
                        // again so that the action that triggered the request goes on without a
                        // second tap.
                        voice.performClick();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Asks the server to send a suggestion message into the conversation for memberId; on a reply
     * with code 0 the conversation is shown again through updateConversation.
     */
    public void autoSendMessage(AVIMConversation conversation) {
        HashMap<String, String> signParams = new HashMap<String, String>(10);
        signParams.put("userId", memberId);
        signParams.put("convId", conversation.getConversationId());


        String url = "https://api.house.example/api6.5/index.php/wechatapp/roommate/suggestionSendMessage";
        LogUtils.v(url + MyJsonObjectRequest.getUrlPath(signParams));

        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url, signParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Gson returns null for an empty body, so the null check keeps such replies from
                // being read as success.
                NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                if (result != null && result.code == 0) {
                    updateConversation(conversation);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ZZApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
