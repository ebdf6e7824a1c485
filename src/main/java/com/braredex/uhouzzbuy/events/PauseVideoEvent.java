package com.braredex.uhouzzbuy.events;

/**
 * Description :暂停视频
 */

public class PauseVideoEvent implements IEvent{
}
