package com.avoscloud.leanchatlib.event;

/**
 * A voice recording finished in the input bar; audioPath is the recorded file.
 */
public class InputBottomBarRecordEvent {
    public String audioPath;
    public Object tag;

    public InputBottomBarRecordEvent(String audioPath, Object tag) {
        this.audioPath = audioPath;
        this.tag = tag;
    }
}
