package com.braredex.uhouzzbuy.events;

/**
 * Description : 完成引导页
 */

public class GuideComplitEvent implements IEvent{
}
