package com.avoscloud.leanchatlib.event;

import android.app.Dialog;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * Asks the chat to recall one of its own messages; loadingDialog is closed when that is done.
 */
public class SendRecallMessageEvent {
    public AVIMMessage message;
    public Dialog loadingDialog;
}
