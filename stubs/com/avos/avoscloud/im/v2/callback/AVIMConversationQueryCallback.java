// Stand-in for the LeanCloud IM callback of a conversation query (part of the in-memory IM
// replacement; the IM server can't be had here).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

import java.util.List;

public abstract class AVIMConversationQueryCallback {
    public abstract void done(List<AVIMConversation> conversations, AVIMException e);
}
