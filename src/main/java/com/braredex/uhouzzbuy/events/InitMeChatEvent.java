package com.braredex.uhouzzbuy.events;

/**
 * Description : 点击私信
 */

public class InitMeChatEvent implements IEvent{
}
