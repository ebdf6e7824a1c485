package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The landlord's own listings (FyListActivity): each with its state, 1 online, 2 under review,
 * 3 refused, 4 offline, 5 draft.
 */
public class FyListResult extends BaseData {
    public List<FyItem> data;

    public static class FyItem {
        public String hid;
        public String title;
        public String thumburl;
        public String price;
        public String sign;
        public String unit;
        public String status;
    }
}
