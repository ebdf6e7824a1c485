/*
 * Bundles five string fields, all null until the poster assigns them.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description : 卡片 确认 下一步
 */

public class FindroommateCardConfirmEvent implements IEvent{
    public String profileimgurl;
    public String name;
    public String houseId;
    public String typeid;
    public String custId;
}
