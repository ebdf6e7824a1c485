/*
 * Adds to BaseData one profile object: ids, name, image, contacts, location, description, times,
 * work background, counts, star and social handles.
 */
package com.braredex.uhouzzbuy.model;

//顾问详情数据
public class BrokerResult extends BaseData {

    public DataEntity data;

    /**
     * Every value is a string, including star, saledhousenum and the time fields, so callers parse
     * numbers or dates themselves.
     */
    public static class DataEntity {

        public String id;
        public String qid;
        public String type;
        public String name;
        public String profileimgurl;
        public String language;
        public String overseacontact;
        public String domesticcontact;
        public String verified;
        public String city;
        public String area;
        public String description;
        public String departname;
        public String registertime;
        public String updatetime;
        public String occupation;
        public String expertise;
        public String graduateschool;
        public String saledhousenum;
        public String star;
        public String twitter;
        public String facebook;
        public String qq;
        public String wechat;
        public String email;
        public String website;
    }
}
