package com.avoscloud.leanchatlib.event;

import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * A location bubble was tapped; message is its location message.
 */
public class LocationItemClickEvent {
    public AVIMMessage message;
}
