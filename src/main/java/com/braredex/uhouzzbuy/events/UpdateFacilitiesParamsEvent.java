/*
 * Event carrying three facility value strings and their matching name strings, all starting as
 * empty strings, not null.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateFacilitiesParamsEvent implements IEvent{

    public  String inFacility = "";
    public String outFacility = "";

    public String inFacilityName = "";
    public String outFacilityName = "";

    public String facilityIds = "";
    public String facilityIdsName = "";

}
