// Stand-in for the LeanCloud IM built-in message types (part of the in-memory IM replacement; the
// IM server can't be had here). Built-in types are negative so that the app's own types (1, 2, 3,
// ...) never clash with them.
package com.avos.avoscloud.im.v2;

public enum AVIMReservedMessageType {
    TextMessageType(-1), ImageMessageType(-2), AudioMessageType(-3), LocationMessageType(-5);

    private final int type;

    AVIMReservedMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
