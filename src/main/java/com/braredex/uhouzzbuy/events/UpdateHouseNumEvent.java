/*
 * Event pairing a typeId string with a houseNumber string, both supplied through its constructor.
 */
package com.braredex.uhouzzbuy.events;

/**
 * 推荐房源成功后 该小区房源的推荐次数
 */
public class UpdateHouseNumEvent implements IEvent{

    public String typeId;
    public String houseNumber;
    public UpdateHouseNumEvent(String typeId, String houseNumber) {
        this.typeId = typeId;
        this.houseNumber = houseNumber;
    }
}
