/*
 * Holds a code, a message and a list of school entries. Ids, names, posy/posx, address and the
 * type fields are all strings.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class ApplySchoolResult {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String chinesename;
        public String first_zh;
        public String rid;
        public String countryid;
        public String englishname;
        public String posy;
        public String posx;
        public String address;
        public String schooltype;
        public String publictype;
    }
}
