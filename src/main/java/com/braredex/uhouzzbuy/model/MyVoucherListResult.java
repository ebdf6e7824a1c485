/*
 * Maps a paged list of priced entries: BaseData supplies the envelope, and data carries an int
 * total and the page's ListBean rows, each with a price, a currency code, expiry and creation
 * times and two status values.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MyVoucherListResult extends BaseData {


    /**
     * code : 0
     * message :
     * data : {"all_num":4,"list":[{"id":"56","title":"临时优惠卷","price":"32.00","currency":"USD","expiredate":"2021-01-10","createtime":"2020-10-30 14:11:51","status":2,"is_over":1,"coupon_desc":null},{"id":"55","title":"DDD","price":"100.00","currency":"NZD","expiredate":"2021-06-18","createtime":"2020-10-29 20:50:57","status":2,"is_over":1,"coupon_desc":null},{"id":"48","title":"aaa","price":"399.00","currency":"USD","expiredate":"1933-06-27","createtime":"2020-06-30 15:57:51","status":2,"is_over":1,"coupon_desc":null},{"id":"47","title":"ccc","price":"522.00","currency":"USD","expiredate":"9987-10-27","createtime":"2020-06-30 15:56:59","status":2,"is_over":1,"coupon_desc":null}]}
     */

    public DataBean data;

    /**
     * all_num is an int here, whereas the similar list in MyMoneyDetailListResult holds it as a
     * String.
     */
    public static class DataBean {
        /**
         * all_num : 4
         * list : [{"id":"56","title":"临时优惠卷","price":"32.00","currency":"USD","expiredate":"2021-01-10","createtime":"2020-10-30 14:11:51","status":2,"is_over":1,"coupon_desc":null},{"id":"55","title":"DDD","price":"100.00","currency":"NZD","expiredate":"2021-06-18","createtime":"2020-10-29 20:50:57","status":2,"is_over":1,"coupon_desc":null},{"id":"48","title":"aaa","price":"399.00","currency":"USD","expiredate":"1933-06-27","createtime":"2020-06-30 15:57:51","status":2,"is_over":1,"coupon_desc":null},{"id":"47","title":"ccc","price":"522.00","currency":"USD","expiredate":"9987-10-27","createtime":"2020-06-30 15:56:59","status":2,"is_over":1,"coupon_desc":null}]
         */

        public int all_num;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 56
             * title : 临时优惠卷
             * price : 32.00
             * currency : USD
             * expiredate : 2021-01-10
             * createtime : 2020-10-30 14:11:51
             * status : 2
             * is_over : 1
             * coupon_desc : null
             */

            public String id;
            public String title;
            /**
             * price is text with no currency of its own; pair it with currency, since the sample
             * rows mix two currency codes.
             */
            public String price;
            public String currency;
            public String expiredate;
            public String createtime;
            /**
             * The sample sends status as a JSON number, while this field is a String.
             */
            public String status;
            /**
             * Read as an int flag; every sample row has it set to 1.
             */
            public int is_over;
            /**
             * null in every sample row, so display code must allow for an absent description.
             */
            public String coupon_desc;
        }
    }
}
