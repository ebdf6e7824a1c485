package com.braredex.uhouzzbuy.events;

/**
 * Description :窝举报
 */

public class NestJuBaoEvent implements IEvent{
}
