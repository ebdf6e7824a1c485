package com.braredex.uhouzzbuy.events;

/**
 * Unlike most events here, this class does not implement IEvent.
 */
public class RefreshOrderListEvent {

    //跳转到订单列表 并刷新订单列表数据
}
