package com.braredex.uhouzzbuy.events;

/**
 * Description :添加删除子item
 */

public class AddAndDelEvent implements IEvent {
}
