package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.Room;

import java.util.List;

/**
 * A rent house's detail (House/houseDetail) as the detail page shows it: the house, its room
 * types with their rooms, and the landlord (nestUserInfo) to chat with.
 */
public class RentHouseDetailResult extends BaseData {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String title;
        public String sku;
        public String typeid;
        public String schoolid;
        public String thumburl;
        public String price;
        public String sign;
        public String rentunit;
        public String status;
        public String address;
        public String description;
        public List<String> pics;
        public List<Room> rooms;
        public NestUserInfo nestUserInfo;
    }

    /** The landlord of the house. */
    public static class NestUserInfo {
        public String custid;
        public String username;
        public String profileimgurl;
        public String nestid;
    }
}
