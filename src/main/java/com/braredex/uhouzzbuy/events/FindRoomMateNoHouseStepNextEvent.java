package com.braredex.uhouzzbuy.events;

/**
 * Description : 找室友 期望信息
 */

public class FindRoomMateNoHouseStepNextEvent implements IEvent {
    /**
     * False by default; senders must set it, along with position, when editing.
     */
    public boolean isEdit = false;
    public int position;
    //租期
    public String leaseTerm;
    //入住时间
    public String checkInTime;
    //性别要求
    public String sex;
    //年龄要求
    public String ageRange;
    //室友价格类型
    public String price;
}
