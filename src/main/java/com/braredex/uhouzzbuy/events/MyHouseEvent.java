/*
 * Event carrying one HouseInfo, set directly on its public field.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.HouseInfo;

/**
 * Description ：查看我的房源详情
 */

public class MyHouseEvent implements IEvent{
    public HouseInfo houseInfo;
}
