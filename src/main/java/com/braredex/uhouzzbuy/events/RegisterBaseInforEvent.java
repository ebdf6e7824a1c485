/*
 * Event holding name, sex and profile image URL strings, all null by default.
 */
package com.braredex.uhouzzbuy.events;

/**
 * 完善个人信息--输入姓名和性别
 */

public class RegisterBaseInforEvent implements IEvent{
    public String name;
    public String sex;
    public String profileImgUrl;

}
