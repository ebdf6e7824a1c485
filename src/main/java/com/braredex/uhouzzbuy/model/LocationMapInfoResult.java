/*
 * Extends BaseData with a returnurl and one city record: a code, names in two languages,
 * firstLetter and regionType, all as strings.
 */
package com.braredex.uhouzzbuy.model;

public class LocationMapInfoResult extends BaseData {

    public String returnurl;
    public DataEntity data;

    public static class DataEntity {

        public String citycode;
        public String citynameZh;
        public String citynameEn;
        public String firstLetter;
        public String regionType;
    }
}
