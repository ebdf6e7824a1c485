/*
 * Extends BaseData with a returnurl and a DataEntity that holds cities in a hot list and in
 * per-letter lists. Each list field starts as an empty ArrayList, so reading one that was never
 * set gives an empty list rather than null, though a setter or a direct assignment can still put
 * null there. The getters and setters touch the same public fields, so both routes see the same
 * values.
 */
package com.braredex.uhouzzbuy.model;

import java.util.ArrayList;
import java.util.List;

public class JPCityResult extends BaseData {

    public DataEntity data;
    public String returnurl;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getReturnurl() {
        return returnurl;
    }

    public void setReturnurl(String returnurl) {
        this.returnurl = returnurl;
    }

    public static class DataEntity {

        public CitysEntity citys;
        /**
         * regionType is an int here while Entity.regionType is a string, so comparing the two
         * needs a conversion.
         */
        public int regionType;
        public List<Entity> hotcityList = new ArrayList<>();

        public CitysEntity getCitys() {
            return citys;
        }

        public void setCitys(CitysEntity citys) {
            this.citys = citys;
        }

        public int getRegionType() {
            return regionType;
        }

        public void setRegionType(int regionType) {
            this.regionType = regionType;
        }

        public List<Entity> getHotcityList() {
            return hotcityList;
        }

        /**
         * Replaces the list object itself; passing null removes the empty-list default.
         */
        public void setHotcityList(List<Entity> hotcityList) {
            this.hotcityList = hotcityList;
        }

        /**
         * One city with its code, names in two forms, country and firstLetter, all strings.
         */
        public static class Entity {

            public String citycode;
            public String citynameEn;
            public String citynameZh;
            public String countryCode;
            public String countrynameZh;
            public String firstLetter;
            public String regionType;
        }

        // cities grouped by first letter
        public static class CitysEntity {
            /**
             * There are twenty-six fields, A through Z, one per letter; a caller that picks a
             * letter at run time must map it to the field by hand, since nothing here looks fields
             * up by name.
             */
            public List<Entity> A = new ArrayList<>();
            public List<Entity> B = new ArrayList<>();
            public List<Entity> C = new ArrayList<>();
            public List<Entity> D = new ArrayList<>();
            public List<Entity> E = new ArrayList<>();
            public List<Entity> F = new ArrayList<>();
            public List<Entity> G = new ArrayList<>();
            public List<Entity> H = new ArrayList<>();
            public List<Entity> I = new ArrayList<>();
            public List<Entity> J = new ArrayList<>();
            public List<Entity> K = new ArrayList<>();
            public List<Entity> L = new ArrayList<>();
            public List<Entity> M = new ArrayList<>();
            public List<Entity> N = new ArrayList<>();
            public List<Entity> O = new ArrayList<>();
            public List<Entity> P = new ArrayList<>();
            public List<Entity> Q = new ArrayList<>();
            public List<Entity> R = new ArrayList<>();
            public List<Entity> S = new ArrayList<>();
            public List<Entity> T = new ArrayList<>();
            public List<Entity> U = new ArrayList<>();
            public List<Entity> V = new ArrayList<>();
            public List<Entity> W = new ArrayList<>();
            public List<Entity> X = new ArrayList<>();
            public List<Entity> Y = new ArrayList<>();
            public List<Entity> Z = new ArrayList<>();

        }
    }
}
