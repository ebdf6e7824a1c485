package com.avoscloud.leanchatlib.event;

/**
 * The user's mute state in a group may have changed; the chat reloads the group data.
 */
public class ShutUpEvent {
}
