package com.braredex.uhouzzbuy.events;

/**
 * Description : 修改成功后  刷新 找室友列表
 */

public class EditFindRoommateSuccessEvent implements IEvent {
}
