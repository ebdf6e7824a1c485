package com.braredex.uhouzzbuy.model;

import java.io.Serializable;

/**
 * The price of a booking: deposit, service fee, voucher and total.
 */
public class RentHouseCountMoney extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String amount;
        public String service_amount;
        public String service_currency_amount;
        public String coupon_price;
        public String coupon_currency_price;
        public String total_amount;
    }
}
