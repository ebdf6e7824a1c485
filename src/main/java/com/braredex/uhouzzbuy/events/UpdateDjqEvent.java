/*
 * Empty event class carrying no data beyond its type.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateDjqEvent implements IEvent{
    //购买套餐后更新我的面扣券和套餐信息
}
