package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.bean.HouseLable;

import com.braredex.uhouzzbuy.model.bean.Room;
import com.braredex.uhouzzbuy.model.bean.Video;

import java.util.List;

/**
 * A rent house's detail (House/houseDetail) as the detail pages show it: the house, its room
 * types with their rooms, the landlord (nestUserInfo) to chat with, an apartment's cash-back
 * offers, its developer, its price guarantee and booking process pages, its videos and where its
 * school is.
 */
public class RentHouseDetailResult extends BaseData {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String title;
        public String sku;
        public String typeid;
        public String schoolid;
        public String schoolname;
        public String thumburl;
        public String price;
        public String sign;
        public String rentunit;
        public String status;
        public String address;
        public String description;
        public List<String> pics;
        public List<HouseLable> housetag;
        public String rg_posx;
        public String rg_posy;
        public List<Room> rooms;
        public NestUserInfo nestUserInfo;
        public List<CashBack> cashback;
        /** 1 when the house is among the signed-in user's favourites. */
        public int is_favourite;
        public String school_posx;
        public String school_posy;
        public Developer developer;
        public String guarantee_url;
        public Process process;
        public List<Video> videos;
    }

    /** Who built the apartment, as AboutDevelperActivity shows it. */
    public static class Developer {
        public String chinesename;
        public String description;
        public String description_en;
        public String imgjson;
    }

    /** The web page that tells how booking the apartment goes. */
    public static class Process {
        public String url;
        public String title;
        public String remark;
    }

    /** A cash-back offer of an apartment: how much, its title and terms, and how many joined. */
    public static class CashBack {
        public String price;
        public String title;
        public String description;
        public String join_num;
    }

    /** The landlord of the house. */
    public static class NestUserInfo {
        public String custid;
        public String username;
        public String profileimgurl;
        public String nestid;
    }
}
