// Stand-in for the LeanCloud IM callback of a message history query (part of the in-memory IM
// replacement; the IM server can't be had here).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public abstract class AVIMMessagesQueryCallback {
    /** The messages come oldest first. */
    public abstract void done(List<AVIMMessage> messages, AVIMException e);
}
