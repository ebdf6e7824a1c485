package com.avoscloud.leanchatlib.event;

/**
 * An action picked in the input bar's "more" panel. tag is the conversation id the bar belongs
 * to; eventAction tells which action.
 */
public class InputBottomBarEvent {
    /** Pick pictures from the gallery. */
    public static final int INPUTBOTTOMBAR_IMAGE_ACTION = 0;
    /** Take a picture with the camera. */
    public static final int INPUTBOTTOMBAR_CAMERA_ACTION = 1;
    /** Send a user card. */
    public static final int INPUTBOTTOMBAR_USER_CARD_ACTION = 5;
    /** Send a house. */
    public static final int INPUTBOTTOMBAR_HOUSE_ACTION = 6;

    public int eventAction;
    public Object tag;

    public InputBottomBarEvent(int action, Object tag) {
        eventAction = action;
        this.tag = tag;
    }
}
