package com.avoscloud.leanchatlib.event;

/**
 * Text to send, typed in the input bar whose tag is the conversation id.
 */
public class InputBottomBarTextEvent {
    public String sendContent;
    public Object tag;

    public InputBottomBarTextEvent(String sendContent, Object tag) {
        this.sendContent = sendContent;
        this.tag = tag;
    }
}
