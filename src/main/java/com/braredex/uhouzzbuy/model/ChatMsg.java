package com.braredex.uhouzzbuy.model;

import java.io.Serializable;

/**
 * A chat message reported to the server.
 */
public class ChatMsg {

    public String chatType;
    public String userId;
    public String convId;
    public String convContent;
    public String friendId;
    public String groupId;
}
