/*
 * Gives the total of a custom service order, the coupon in two amounts, and a title and price for
 * each service line. All amounts are kept as strings.
 */
package com.braredex.uhouzzbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * The price of a custom service order, item by item.
 */
public class CustomPriceDetailResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String total_amount;
        public String coupon_price;
        public String coupon_currency_price;
        public List<ServiceListBean> service_list;

        public static class ServiceListBean {

            public String title;
            public String price;
        }
    }
}
