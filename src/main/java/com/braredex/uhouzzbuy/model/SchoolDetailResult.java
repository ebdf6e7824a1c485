/*
 * Each text comes as a pair of fields, such as chinesename and englishname or description and
 * description_en. imgjson stays a raw string.
 */
package com.braredex.uhouzzbuy.model;

/**
 * A school's details.
 */
public class SchoolDetailResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String chinesename;
        public String englishname;
        public String description;
        public String description_en;
        public String imgjson;
    }
}
