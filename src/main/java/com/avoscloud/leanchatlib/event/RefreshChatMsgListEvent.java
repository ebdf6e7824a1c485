package com.avoscloud.leanchatlib.event;

import com.braredex.uhouzzbuy.events.IEvent;

/**
 * Asks the conversation lists to load again.
 */
public class RefreshChatMsgListEvent implements IEvent {
}
