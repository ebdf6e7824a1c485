package com.braredex.uhouzzbuy.events;

/**
 * Description :机票再度搜索选择城市
 */

public class JpSelectCityEvent implements IEvent {

    /**
     * Fields default to empty strings, so receivers can compare them without null checks.
     */
    public String type = "";

    public String mCity = "";//城市
    public String mCityCode = "";//城市code 例如PEK
    public String mCityType = "";//国内或国外
}
