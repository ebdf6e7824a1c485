package com.avoscloud.leanchatlib.model;

/**
 * Kind of a conversation, kept in its "type" attribute: a chat of two users or a group.
 */
public enum ConversationType {
    Single(0), Group(1);

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
