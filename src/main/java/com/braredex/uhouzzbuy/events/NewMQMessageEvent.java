/*
 * Event whose only constructor sets msgNum, the count it delivers.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description : 收到新消息事件
 */

public class NewMQMessageEvent  implements IEvent{

    public int msgNum = 0;

    public NewMQMessageEvent(int msgNum) {
        this.msgNum = msgNum;
    }
}
