/*
 * No-field event class whose class alone conveys the signal.
 */
package com.braredex.uhouzzbuy.events;

public class UpdatePicEvent implements IEvent{


    //通知动态刷新点赞或者评论 数量
}
