// Stand-in for the LeanCloud IM error (part of the in-memory IM replacement; the IM server can't
// be had here).
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {
    public AVIMException(String message) {
        super(message);
    }
}
