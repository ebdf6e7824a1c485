package com.braredex.uhouzzbuy.model.bean;

/**
 * 地址
 */
public class MyAddress {
    /**
     * Every String field starts as an empty string, so it reads as empty, not null, until
     * assigned.
     */
    public String current_countryName = "";//国家名称
    public String current_countryId = "";//国家ID
    public String current_cityName = "";//城市名称
    public String current_cityId = "";//城市ID
    public String current_address = "";//当前详细地址
    public String current_postcode = "";//当前邮政编码
    public boolean isOn5Country = false;//判断用户是否在给定的5个国家之一
    public String short_code = "";//国家短码
}
