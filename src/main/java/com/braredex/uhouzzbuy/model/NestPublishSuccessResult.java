/*
 * Holds one nest record in a BaseData envelope; unlike NestDetailResult it uses posX, posY and
 * zipCode, keeps img_url_list as one String and rid as an int, so values need conversion across.
 */
package com.braredex.uhouzzbuy.model;

public class NestPublishSuccessResult extends BaseData {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String posX;
        public String cust_id;
        public String nest_title;
        public String posY;
        public String hid;
        public String house_address;
        public String nest_price;
        public String nest_currency;
        public String lease_unit;
        public String zipCode;
        public String nest_content;
        public String img_url_list;
        public int receive_coupon_flag;
        public int rid;
    }
}
