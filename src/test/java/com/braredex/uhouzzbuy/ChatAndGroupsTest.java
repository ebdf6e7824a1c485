/*
 * Robolectric tests of the chat and group screens, using conversations made through the AVIM
 * client and group, report and follow rows in the BackendRule backend. single and send play the
 * other user's side, and signIn waits for the profile to load. The chat, list and group screens
 * are then built from the intents they record, and nextStarted polls those starts. texts, shown
 * and items turn view trees into lists of strings. follow and members read and edit backend rows
 * directly. Permissions are granted before every test so the screens open without a request
 * dialog.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.avoscloud.leanchatlib.activity.GroupsDetailActivity;
import com.avoscloud.leanchatlib.activity.SingleChatDetailActivity;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.braredex.uhouzzbuy.activitys.CreateGroupActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MyGroupActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.Json;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Chat and groups, against the stand-in backend and the in-memory IM service. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndGroupsTest {
    /**
     * Each test gets its own rule, giving the session and the backend tables that follow, members
     * and the report rows go through.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void grant() {
        // These runtime permissions are granted up front, before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /** A single chat that user from starts with user to, as the app does (ZZApplication.getConversation). */
    private static AVIMConversation[] single(String from, String fromName, String to, String toName) throws Exception {
        // A one-element array lets the anonymous callback hand back the conversation, since locals
        // it captures must be effectively final.
        final AVIMConversation[] made = new AVIMConversation[1];
        Map<String, Object> attributes = new HashMap<>();
        // The attributes mimic the app's own single chat: type Single plus a users list of both
        // ids and names with empty photos, the recipient first. The chat screens take names from
        // it.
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
        // Creation is asynchronous; the conversation must exist before anything is sent.
        assertTrue(BackendRule.await(() -> made[0] != null, 10000));
        return made;
    }

    private static void send(AVIMConversation conversation, String text) throws Exception {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        boolean[] sent = new boolean[1];
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // Only a send without an error sets the flag, so a failed send makes the wait
                // below time out and the test fail.
                sent[0] = e == null;
            }
        });
        assertTrue(BackendRule.await(() -> sent[0], 10000));
    }

    /** Signs the user in with their profile, as a login does. */
    private void signIn(String custId) throws Exception {
        backend.signIn(custId);
        // refreshUserInfo loads the profile asynchronously; the test waits for it so later screens
        // see a signed-in user with a name.
        ZZApplication.getInstance().refreshUserInfo();
        assertTrue(BackendRule.await(() -> ZZApplication.getInstance().getUserInfo() != null, 10000));
    }

    @Test
    public void aTextFromAFriendIsListedWithItsUnreadCountAndOpensTheChat() throws Exception {
        signIn("3001");
        // The main screen is built before any message is sent, so its unread counters must update
        // from arriving messages rather than from a first load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AVIMConversation chat = single("3002", "Liam Patel", "3001", "Emma Wilson")[0];
        send(chat, "Is the room still free?");
        send(chat, "I can visit on Monday");

        // Both badges count the two unread texts from user 3002.
        assertEquals("2", ((TextView) main.findViewById(R.id.msgNum)).getText().toString());        // Home
        assertEquals("2", ((TextView) main.findViewById(R.id.my_message_tag)).getText().toString()); // Me tab
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_message_tag).getVisibility());

        main.findViewById(R.id.msgLayout).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMsgListActivity.class.getName(), toList.getComponent().getClassName());
        // The list controller is kept so the screen can be paused and resumed later to refresh the
        // unread badge.
        ActivityController<ChatMsgListActivity> listScreen = Robolectric.buildActivity(ChatMsgListActivity.class, toList).setup();
        ChatMsgListActivity list = listScreen.get();
        ListView listView = list.findViewById(R.id.list_view);
        // newest first: the chat with the message just sent heads the list
        assertTrue(BackendRule.await(() -> listView.getAdapter().getCount() > 0
                && ((AVIMConversation) listView.getAdapter().getItem(0)).getConversationId().equals(chat.getConversationId()), 10000));
        // A fresh row is built with no view to reuse, so its texts come straight from the adapter.
        // The name comes from the conversation's users attribute, and the message from its last
        // text.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Liam Patel", ((TextView) row.findViewById(R.id.chat_msg_list_tv_name)).getText().toString());
        assertEquals("I can visit on Monday", ((TextView) row.findViewById(R.id.chat_msg_list_tv_message)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.conversation_item_tv_unread)).getText().toString());

        listView.performItemClick(row, 0, 0);
        // The row click records an AVChatActivity start, and that intent builds the chat screen.
        ActivityController<AVChatActivity> c = Robolectric.buildActivity(AVChatActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        AVChatActivity chatScreen = c.get();
        RecyclerView messages = chatScreen.findViewById(R.id.fragment_chat_rv_chat);
        // Both earlier texts must load into the chat before the reply is typed.
        assertTrue(BackendRule.await(() -> messages.getAdapter().getItemCount() == 2, 10000));

        ((EditText) chatScreen.findViewById(R.id.input_bar_et_content)).setText("Yes, come at ten");
        chatScreen.findViewById(R.id.input_bar_btn_send).performClick();
        List<AVIMMessage> got = new ArrayList<>();
        // Querying the conversation from the sender's side shows the reply really went out, not
        // just that the screen drew it.
        chat.queryMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                got.addAll(list);
            }
        });
        assertTrue(BackendRule.await(() -> got.size() == 3, 10000));
        assertEquals("Yes, come at ten", ((AVIMTextMessage) got.get(2)).getText());
        // The reply is the third message in order and is sent as the signed-in user.
        assertEquals("3001", got.get(2).getFrom());

        // The chat is destroyed, then the list is paused and resumed so it re-reads its
        // conversations; only then should the unread badge go away.
        c.pause().stop().destroy();       // leaving the chat reads its messages
        listScreen.pause().resume();
        assertTrue(BackendRule.await(() -> listView.getAdapter().getView(0, null, listView).findViewById(R.id.conversation_item_tv_unread)
                .getVisibility() == View.GONE, 10000));
    }

    /** The chat screen of the conversation, as the conversation list opens it. */
    private static RecyclerView chatScreen(AVIMConversation conversation) {
        // Only the conversation id is set, the single extra the conversation list passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVChatActivity.class);
        intent.putExtra(ChatConstants.CONVERSATION_ID, conversation.getConversationId());
        return Robolectric.buildActivity(AVChatActivity.class, intent).setup().get().findViewById(R.id.fragment_chat_rv_chat);
    }

    @Test
    public void aChatWithAReportedUserShowsTheRiskWarningOnScreenOnly() throws Exception {
        signIn("3001");
        JsonObject report = new JsonObject();
        // The report row says user 3004 reported 3003, so the chat from 3003 carries the risk
        // warning and the one from 3004 does not.
        report.addProperty("cust_id", "3004");
        report.addProperty("friend_id", "3003");
        backend.backend().table("friend_reports").add(report);
        AVIMConversation reported = single("3003", "Sofia Garcia", "3001", "Emma Wilson")[0];
        send(reported, "Room for rent, pay the deposit first");
        AVIMConversation other = single("3004", "Noah Kim", "3001", "Emma Wilson")[0];
        send(other, "Hello neighbour");

        RecyclerView warned = chatScreen(reported);
        // The reported chat shows two items for one message, so the warning is an extra item on
        // the screen.
        assertTrue(BackendRule.await(() -> warned.getAdapter().getItemCount() == 2, 10000));   // the message and the warning
        RecyclerView plain = chatScreen(other);
        assertTrue(BackendRule.await(() -> plain.getAdapter().getItemCount() == 1, 10000));
        // After the plain chat reaches one item, waiting half a second more shows no warning is
        // added late.
        assertFalse(BackendRule.await(() -> plain.getAdapter().getItemCount() > 1, 500));
        List<AVIMMessage> kept = new ArrayList<>();
        reported.queryMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                kept.addAll(list);
            }
        });
        // Only the one real message is stored in the conversation, so the warning exists on the
        // screen only.
        assertTrue(BackendRule.await(() -> kept.size() == 1, 10000));                       // the warning is not kept
    }

    /** Every text shown in the view's tree. */
    private static List<String> texts(View view) {
        // The walk is depth first in child order. Any TextView, including buttons and edit fields,
        // gives its text, and groups pass through to their children. Other leaf views add nothing.
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The texts a recycler view shows once laid out. */
    private static List<String> shown(RecyclerView list) {
        // A RecyclerView creates and binds child views only when it is laid out, so it is measured
        // and laid out at a fixed 1080 by 4000 size to have items to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    /** The texts of each item an adapter view shows. */
    private static List<String> items(AdapterView<?> list) {
        List<String> found = new ArrayList<>();
        // Each position is built with no view to reuse, so every item is bound fresh, and all its
        // texts are added in order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) found.addAll(texts(list.getAdapter().getView(i, null, list)));
        return found;
    }

    /** Taps the row of the create-group list that shows the name. */
    private static void pick(ListView list, String name) {
        // The first row whose texts include the name is clicked on its ll_fans_item, the part that
        // toggles selection. If no row matches, the error lists every text so the failure shows
        // what was there.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(name)) {
                row.findViewById(R.id.ll_fans_item).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed: " + items(list));
    }

    private static Intent nextStarted(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Getting the next started activity removes it from the queue, so it is polled and kept in
        // an array, because screens start after asynchronous callbacks.
        assertTrue(BackendRule.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    private void follow(String who, String... ids) {
        JsonObject user = Json.find(backend.backend().table("users"), "cust_id", who);
        // The ids are added to the user's following array in the backend, so the select-friend
        // lists show them.
        for (String id : ids) user.getAsJsonArray("following").add(id);
    }

    /** The group detail as the group chat's title opens it. */
    private static GroupsDetailActivity groupDetail(String groupId, String convId, boolean owner) {
        // The extras are the group id, whether the opener owns it, and its conversation id, the
        // same keys the group chat's title uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupsDetailActivity.class);
        intent.putExtra("object", groupId);
        intent.putExtra("is_group_owner", owner);
        intent.putExtra("conversationid", convId);
        return Robolectric.buildActivity(GroupsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void creatingAGroupAndInvitingAMemberShowsThemInTheGroupDetail() throws Exception {
        // User 3001 follows 3003 and 3004 before signing in, so both appear as friends to invite.
        follow("3001", "3003", "3004");
        signIn("3001");
        Intent fromSingleChat = new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class);
        // The extras mimic the single-chat detail's "create group" entry, with user 3002 already a
        // member.
        fromSingleChat.putExtra("from", "SingleChatDetailActivity");
        fromSingleChat.putExtra("name", "Liam Patel");
        fromSingleChat.putExtra("memberId", "3002");
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, fromSingleChat).setup().get();
        ListView friends = create.findViewById(R.id.lv_select_friend);
        assertTrue(BackendRule.await(() -> items(friends).containsAll(Arrays.asList("Sofia Garcia", "Noah Kim")), 10000));
        // The partner's own name is left out of the friend list.
        assertFalse(items(friends).contains("Liam (flatmate)"));      // the chat partner is in the group anyway
        pick(friends, "Sofia Garcia");
        create.findViewById(R.id.previewBtn).performClick();

        // Making the group starts its chat; its conversation id is how the new groups row is
        // found.
        Intent chat = nextStarted(create);
        assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
        JsonObject group = Json.find(backend.backend().table("groups"), "conv_id", chat.getStringExtra(ChatConstants.CONVERSATION_ID));
        assertNotNull(group);
        String groupId = Json.str(group, "group_id");

        // the group's chat opens on the owner's notice of whom they invited, and leads to its detail
        AVChatActivity chatScreen = Robolectric.buildActivity(AVChatActivity.class, chat).setup().get();
        RecyclerView messages = chatScreen.findViewById(R.id.fragment_chat_rv_chat);
        // The notice is looked for among the laid-out texts; it must start with "You invited" and
        // name the invited friend.
        assertTrue(BackendRule.await(() -> shown(messages).stream().anyMatch(t -> t.startsWith("You invited") && t.contains("Sofia Garcia")), 10000));
        chatScreen.findViewById(R.id.more_options).performClick();
        Intent toDetail = nextStarted(chatScreen);
        assertEquals(groupId, toDetail.getStringExtra("object"));
        GroupsDetailActivity detail = Robolectric.buildActivity(GroupsDetailActivity.class, toDetail).setup().get();
        GridView members = detail.findViewById(R.id.gv_groups_menber_data);
        assertTrue(BackendRule.await(() -> items(members).containsAll(Arrays.asList("Emma Wilson", "Liam (flatmate)", "Sofia Garcia")), 10000));
        // A friend who was not picked must not be in the group.
        assertFalse(items(members).contains("Noah Kim"));

        // the owner's second last cell invites
        View invite = members.getAdapter().getView(members.getAdapter().getCount() - 2, null, members);
        invite.findViewById(R.id.img_icon).performClick();
        // The invite cell records a CreateGroupActivity start; building it from that intent opens
        // the list in invite mode for this group.
        CreateGroupActivity inviting = Robolectric.buildActivity(CreateGroupActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView others = inviting.findViewById(R.id.lv_select_friend);
        assertTrue(BackendRule.await(() -> items(others).contains("Noah Kim"), 10000));
        // Members are left out of the invite list, so only friends outside the group can be
        // picked.
        assertFalse(items(others).contains("Sofia Garcia"));          // already in the group
        pick(others, "Noah Kim");
        inviting.findViewById(R.id.previewBtn).performClick();
        // An invite finishes the screen instead of opening a new chat.
        assertTrue(BackendRule.await(inviting::isFinishing, 10000));

        // A fresh detail screen is built to reload the members from the backend, where the invited
        // user must now appear.
        GroupsDetailActivity again = groupDetail(groupId, Json.str(group, "conv_id"), true);
        GridView now = again.findViewById(R.id.gv_groups_menber_data);
        assertTrue(BackendRule.await(() -> items(now).contains("Noah Kim"), 10000));
    }

    @Test
    public void aHomeGroupsChatLeadsToTheGroupsDetail() throws Exception {
        signIn("3001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] card = new View[1];
        // Home loads its group cards asynchronously, so the lookup is repeated until the card
        // appears and is kept in an array.
        assertTrue(BackendRule.await(() -> (card[0] = homeGroup(main, "London Freshers 2027")) != null, 10000));
        card[0].performClick();
        Intent chat = nextStarted(main);
        // The card opens the group's own conversation, conv701.
        assertEquals("conv701", chat.getStringExtra(ChatConstants.CONVERSATION_ID));
        AVChatActivity chatScreen = Robolectric.buildActivity(AVChatActivity.class, chat).setup().get();
        chatScreen.findViewById(R.id.more_options).performClick();
        GroupsDetailActivity detail = Robolectric.buildActivity(GroupsDetailActivity.class, nextStarted(chatScreen)).setup().get();
        assertTrue(BackendRule.await(() -> items(detail.findViewById(R.id.gv_groups_menber_data)).contains("Liam (flatmate)"), 10000));
    }

    @Test
    public void aChatBegunByAnIncomingMessageNamesItsPartnerFromTheChatsUsers() throws Exception {
        signIn("3001");     // Emma has nobody but the people she follows cached
        send(single("3004", "Noah Kim", "3001", "Emma Wilson")[0], "Hi Emma");
        // The partner's name is cached from the users attribute of a chat that was not in the
        // cache before.
        assertTrue(BackendRule.await(() -> "Noah Kim".equals(ThirdPartUserUtils.getInstance().getUserName("3004")), 10000));
    }

    @Test
    public void aMembersChatIsTheSingleChatNotAGroupOfTheSameTwo() throws Exception {
        // Group 701 has the same two members as this chat, so a mix-up would open the group's
        // detail instead.
        signIn("3001");     // group 701's members are exactly Emma and Liam
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVChatActivity.class);
        intent.putExtra(ChatConstants.MEMBER_ID, "3002");
        AVChatActivity chatScreen = Robolectric.buildActivity(AVChatActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        // The chat is looked up asynchronously and More starts nothing until then, so the click is
        // repeated inside the poll until a start is recorded.
        assertTrue(BackendRule.await(() -> {
            chatScreen.findViewById(R.id.more_options).performClick();
            return (next[0] = shadowOf(chatScreen).getNextStartedActivity()) != null;
        }, 10000));
        // The single-chat detail, not GroupsDetailActivity, is opened for a chat begun from a
        // member id.
        assertEquals(SingleChatDetailActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The part of a group's card on Home that opens it, or null while Home does not show it. */
    private static View homeGroup(MainActivity main, String name) {
        // Every view under the window is scanned for an ll_group_user whose parent's name view
        // shows this group. Null means Home does not show it yet, so callers can poll.
        for (View v : OrderTestViews.views(main.getWindow().getDecorView(), new ArrayList<>())) {
            if (v.getId() == R.id.ll_group_user
                    && name.equals(((TextView) ((View) v.getParent()).findViewById(R.id.name)).getText().toString())) return v;
        }
        return null;
    }

    @Test
    public void backFromAChatLandsOnTheMainScreen() throws Exception {
        signIn("3001");
        // The shadow ActivityManager reports this task, and its base activity decides where back
        // leads.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        ActivityManager activities = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVChatActivity.class);
        intent.putExtra(ChatConstants.CONVERSATION_ID, "conv701");

        // opened over the main screen: back closes the chat only
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf(activities).setTasks(Collections.singletonList(task));
        AVChatActivity overMain = Robolectric.buildActivity(AVChatActivity.class, intent).setup().get();
        // With the main screen at the base of the task, back only finishes the chat and starts
        // nothing.
        overMain.onBackPressed();
        assertTrue(overMain.isFinishing());
        assertNull(shadowOf(overMain).getNextStartedActivity());

        // opened alone, as from a notification: back starts the main screen
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), AVChatActivity.class);
        AVChatActivity alone = Robolectric.buildActivity(AVChatActivity.class, intent).setup().get();
        alone.onBackPressed();
        assertTrue(alone.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingOnlyTheChatPartnerOpensTheSingleChatAndMakesNoGroup() throws Exception {
        signIn("3001");
        // The group count is taken first so the test can show no row was added.
        int groups = backend.backend().table("groups").size();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ListView friends = create.findViewById(R.id.lv_select_friend);
        assertTrue(BackendRule.await(() -> items(friends).contains("Liam (flatmate)"), 10000));
        pick(friends, "Liam (flatmate)");
        create.findViewById(R.id.previewBtn).performClick();
        // Picking only the partner starts the single chat at once, keyed by member id 3002,
        // without going through the backend.
        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3002", chat.getStringExtra(ChatConstants.MEMBER_ID));
        assertEquals(groups, backend.backend().table("groups").size());
    }

    @Test
    public void leavingAGroupRemovesItFromMyGroups() throws Exception {
        // User 3002 is a plain member of group 701, so leaving removes only them.
        signIn("3002");
        ActivityController<MyGroupActivity> mine = Robolectric.buildActivity(MyGroupActivity.class).setup();
        RecyclerView groups = mine.get().findViewById(R.id.mRecyclerView);
        assertTrue(BackendRule.await(() -> shown(groups).contains("London Freshers 2027"), 10000));

        // The detail is opened as a non-owner, and the members are waited for so quitting happens
        // on a loaded screen.
        GroupsDetailActivity detail = groupDetail("701", "conv701", false);
        assertTrue(BackendRule.await(() -> items(detail.findViewById(R.id.gv_groups_menber_data)).contains("Emma Wilson"), 10000));
        detail.findViewById(R.id.tv_quit_groups).performClick();
        assertTrue(BackendRule.await(detail::isFinishing, 10000));

        // Pausing and resuming makes My Groups reload, so the group drops out of the list.
        mine.pause().resume();
        assertTrue(BackendRule.await(() -> !shown(groups).contains("London Freshers 2027"), 10000));
        // Only the owner, 3001, is left in the stored members.
        assertEquals(Arrays.asList("3001"), members("701"));
    }

    @Test
    public void whenTheOwnerLeavesTheGroupIsDissolved() throws Exception {
        signIn("3001");
        // The owner flag passed is false, yet the button must offer dissolving, so the screen
        // decides ownership for itself.
        GroupsDetailActivity detail = groupDetail("701", "conv701", false);    // as a chat's More opens it
        assertTrue(BackendRule.await(() -> items(detail.findViewById(R.id.gv_groups_menber_data)).contains("Liam (flatmate)"), 10000));
        TextView quit = detail.findViewById(R.id.tv_quit_groups);
        assertEquals(detail.getString(R.string.destory_and_quit_group), quit.getText().toString());
        quit.performClick();
        assertTrue(BackendRule.await(detail::isFinishing, 10000));
        // Dissolving deletes the whole groups row, so looking it up returns null.
        assertNull(Json.find(backend.backend().table("groups"), "group_id", "701"));
    }

    private List<String> members(String groupId) {
        // The member ids come back in stored order, as strings.
        List<String> ids = new ArrayList<>();
        for (JsonElement id : Json.find(backend.backend().table("groups"), "group_id", groupId).getAsJsonArray("members")) {
            ids.add(id.getAsString());
        }
        return ids;
    }
}
