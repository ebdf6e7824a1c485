package com.avoscloud.leanchatlib.controller;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.avoscloud.leanchatlib.utils.NotificationUtils;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.fragments.RoommateFragmentPage;

import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * Chat message handling state shared by the screens, and the handler of the messages that reach the
 * signed-in user: a message from another member counts as unread in its room unless the chat is on
 * screen, and goes to the screens as ImTypeMessageEvent; then the tabs recount their badges
 * (OthersNewsEvent).
 */
public class MessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {
    /**
     * Ids of the conversations whose new messages raise no notification (groups the user muted).
     * The group detail screen keeps it and saves it as JSON under "silentConversationId".
     */
    public static Set<String> silentConversationId = new HashSet<String>();

    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        if (message == null || conversation == null || client == null
                || !TextUtils.equals(client.getClientId(), ChatConstants.clientId)
                || TextUtils.equals(message.getFrom(), client.getClientId())) {
            return;
        }
        ConversationHelper.cacheUsersOfConversation(conversation);
        if (NotificationUtils.isShowNotification(conversation.getConversationId())) {
            GreenDaoUtil.increaseUnread(conversation.getConversationId());
        }
        ImTypeMessageEvent event = new ImTypeMessageEvent();
        event.message = message;
        event.conversation = conversation;
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new RoommateFragmentPage.OthersNewsEvent());
    }
}
