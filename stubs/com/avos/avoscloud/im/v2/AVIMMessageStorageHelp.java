// Stand-in for the LeanCloud IM local message cache helper (part of the in-memory IM replacement;
// the IM server can't be had here): deleting removes the messages from the conversation's history.
package com.avos.avoscloud.im.v2;

import java.util.List;

public class AVIMMessageStorageHelp {
    public static void deleteMessage(List<AVIMMessage> messages, String conversationId) {
        IMStore.get().deleteMessages(conversationId, messages);
    }
}
