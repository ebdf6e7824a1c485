/*
 * Extends BaseData with a returnurl and a DataEntity that holds a list of CityListEntity city
 * entries. The fields are private, so callers go through the getters and setters; no field has a
 * default, so each reads null until set.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class JPSearchCityResult extends BaseData {

    private DataEntity data;
    private String returnurl;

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
        /**
         * This starts null, unlike the lists in JPCityResult, so callers must check it before
         * iterating.
         */
        private List<CityListEntity> cityList;

        public List<CityListEntity> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListEntity> cityList) {
            this.cityList = cityList;
        }

        /**
         * One city entry: a code, display names in the Zn, En and All forms, a flag, regionType
         * and countrynameZh, all strings with plain accessors.
         */
        public static class CityListEntity {

            private String citycode;
            private String dispNameZn;
            private String dispNameEn;
            private String dispNameAll;
            private String flag;
            /**
             * regionType is a string here, which matches JPCityResult's Entity but not the int
             * DataEntity.regionType.
             */
            private String regionType;
            private String countrynameZh;

            public String getCitycode() {
                return citycode;
            }

            public void setCitycode(String citycode) {
                this.citycode = citycode;
            }

            public String getDispNameZn() {
                return dispNameZn;
            }

            public void setDispNameZn(String dispNameZn) {
                this.dispNameZn = dispNameZn;
            }

            public String getDispNameEn() {
                return dispNameEn;
            }

            public void setDispNameEn(String dispNameEn) {
                this.dispNameEn = dispNameEn;
            }

            public String getDispNameAll() {
                return dispNameAll;
            }

            public void setDispNameAll(String dispNameAll) {
                this.dispNameAll = dispNameAll;
            }

            public String getRegionType() {
                return regionType;
            }

            public void setRegionType(String regionType) {
                this.regionType = regionType;
            }

            public String getCountrynameZh() {
                return countrynameZh;
            }

            public void setCountrynameZh(String countrynameZh) {
                this.countrynameZh = countrynameZh;
            }

            /**
             * The accessors only copy the reference; nothing is validated or trimmed.
             */
            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }
        }
    }
}
