// Stand-in for the LeanCloud IM callback of a conversation operation (part of the in-memory IM
// replacement; the IM server can't be had here).
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    /** e is null on success. */
    public abstract void done(AVIMException e);
}
