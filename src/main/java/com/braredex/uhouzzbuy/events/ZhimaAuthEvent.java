/*
 * Empty event class with no fields, recognised by type alone.
 */
package com.braredex.uhouzzbuy.events;

public class ZhimaAuthEvent implements IEvent{

    //芝麻分授权成功后，通知提交预约看房更新按钮和芝麻分
}
