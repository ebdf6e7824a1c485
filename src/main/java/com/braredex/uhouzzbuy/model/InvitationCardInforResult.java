/*
 * Adds to BaseData one DataBean of card images, prices and a qrcode address, plus string lists of
 * card images and thumbnails; it holds fields only, with no logic.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class InvitationCardInforResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String cust_id;
        public String card_img;
        public String dist_id;
        public String desc_img;
        public String price;
        public String desc_price;
        public String qrcode_url;
        public List<String> cardimg_list;
        public List<String> thumbnail_list;
    }
}
