package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.activity.ChatMsgListActivity;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.db.ThirdPartUser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J14: chat and groups, against the stand-in backend and the in-memory IM service. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndGroupsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /** A single chat that user from starts with user to, as the app does (ZZApplication.getConversation). */
    private static AVIMConversation[] single(String from, String fromName, String to, String toName) throws Exception {
        final AVIMConversation[] made = new AVIMConversation[1];
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("type", ConversationType.Single.getValue());
        List<ThirdPartUser.ThirdPartUser1> users = new ArrayList<>();
        users.add(new ThirdPartUser.ThirdPartUser1(to, toName, ""));
        users.add(new ThirdPartUser.ThirdPartUser1(from, fromName, ""));
        attributes.put("users", users);
        AVIMClient.getInstance(from).createConversation(Arrays.asList(to), "", attributes, false, false,
                new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        made[0] = conversation;
                    }
                });
        assertTrue(BackendRule.await(() -> made[0] != null, 2000));
        return made;
    }

    private static void send(AVIMConversation conversation, String text) throws Exception {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        boolean[] sent = new boolean[1];
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                sent[0] = e == null;
            }
        });
        assertTrue(BackendRule.await(() -> sent[0], 2000));
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Signs the user in with their profile, as a login does. */
    private void signIn(String custId) throws Exception {
        backend.signIn(custId);
        ZZApplication.getInstance().refreshUserInfo();
        assertTrue(BackendRule.await(() -> ZZApplication.getInstance().getUserInfo() != null, 3000));
    }

    @Test
    public void aTextFromAFriendIsListedWithItsUnreadCountAndOpensTheChat() throws Exception {
        signIn("3001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AVIMConversation chat = single("3002", "Liam Patel", "3001", "Emma Wilson")[0];
        send(chat, "Is the room still free?");
        send(chat, "I can visit on Monday");

        main.findViewById(R.id.msgLayout).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMsgListActivity.class.getName(), toList.getComponent().getClassName());
        ActivityController<ChatMsgListActivity> listScreen = Robolectric.buildActivity(ChatMsgListActivity.class, toList).setup();
        ChatMsgListActivity list = listScreen.get();
        ListView listView = list.findViewById(R.id.list_view);
        assertTrue(BackendRule.await(() -> listView.getAdapter().getCount() == 1, 3000));
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Liam Patel", ((TextView) row.findViewById(R.id.chat_msg_list_tv_name)).getText().toString());
        assertEquals("I can visit on Monday", ((TextView) row.findViewById(R.id.chat_msg_list_tv_message)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.conversation_item_tv_unread)).getText().toString());

        listView.performItemClick(row, 0, 0);
        ActivityController<AVChatActivity> c = Robolectric.buildActivity(AVChatActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        AVChatActivity chatScreen = c.get();
        RecyclerView messages = chatScreen.findViewById(R.id.fragment_chat_rv_chat);
        assertTrue(BackendRule.await(() -> messages.getAdapter().getItemCount() == 2, 3000));

        ((EditText) chatScreen.findViewById(R.id.input_bar_et_content)).setText("Yes, come at ten");
        chatScreen.findViewById(R.id.input_bar_btn_send).performClick();
        List<AVIMMessage> got = new ArrayList<>();
        chat.queryMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                got.addAll(list);
            }
        });
        assertTrue(BackendRule.await(() -> got.size() == 3, 3000));
        assertEquals("Yes, come at ten", ((AVIMTextMessage) got.get(2)).getText());
        assertEquals("3001", got.get(2).getFrom());

        c.pause().stop().destroy();       // leaving the chat reads its messages
        listScreen.pause().resume();
        assertTrue(BackendRule.await(() -> listView.getAdapter().getCount() == 1
                && listView.getAdapter().getView(0, null, listView).findViewById(R.id.conversation_item_tv_unread)
                .getVisibility() == View.GONE, 3000));
    }
}
