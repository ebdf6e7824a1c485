/*
 * Field-less event class; only its type carries meaning to receivers.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateFavoriteEvent implements IEvent{
    //取消收藏成功后更新收藏列表
}
