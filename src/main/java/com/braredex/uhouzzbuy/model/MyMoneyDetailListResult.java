/*
 * Maps a paged list of money entries: BaseData supplies the envelope, and data carries a total
 * count and the page's rows. Every row field is a String, so status and deal_status codes are
 * compared as text and amount must be parsed before arithmetic.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MyMoneyDetailListResult extends BaseData {


    /**
     * code : 0
     * message : success
     * data : {"all_num":2,"list":[{"id":"11","type":"1","amount":"11.00","create_time":"2020-03-18 18:59:47","status":"2003","update_time":"2020-03-18 18:59:47","deal_status":"0","desc":"打款10元，手续费1元(10.00%)","title":"余额提现","house_title":"打款10元，手续费1元(10.00%)"},{"id":"12","type":"1","amount":"11.00","create_time":"2020-03-18 19:00:06","status":"2002","update_time":"2020-03-18 19:00:06","deal_status":"2","desc":"打款10元，手续费1元(10.00%)","title":"余额提现","house_title":"打款10元，手续费1元(10.00%)"}]}
     */


    public DataBean data;

    /**
     * all_num arrives as a JSON number in the sample but is held here as a String.
     */
    public static class DataBean {
        /**
         * all_num : 2
         * list : [{"id":"11","type":"1","amount":"11.00","create_time":"2020-03-18 18:59:47","status":"2003","update_time":"2020-03-18 18:59:47","deal_status":"0","desc":"打款10元，手续费1元(10.00%)","title":"余额提现","house_title":"打款10元，手续费1元(10.00%)"},{"id":"12","type":"1","amount":"11.00","create_time":"2020-03-18 19:00:06","status":"2002","update_time":"2020-03-18 19:00:06","deal_status":"2","desc":"打款10元，手续费1元(10.00%)","title":"余额提现","house_title":"打款10元，手续费1元(10.00%)"}]
         */
        public String all_num;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 11
             * type : 1
             * amount : 11.00
             * create_time : 2020-03-18 18:59:47
             * status : 2003
             * update_time : 2020-03-18 18:59:47
             * deal_status : 0
             * desc : 打款10元，手续费1元(10.00%)
             * title : 余额提现
             * house_title : 打款10元，手续费1元(10.00%)
             */
            public String id;
            public String type;
            public String username;
            /**
             * Two-decimal text as in the sample; parse it with a decimal type when amounts are
             * summed so no binary rounding creeps in.
             */
            public String amount;
            public String create_time;
            /**
             * status and deal_status are separate codes; the sample's two rows differ in both, so
             * one cannot be inferred from the other.
             */
            public String status;
            public String update_time;
            public String deal_status;
            public String desc;
            public String title;
            public String house_title;
        }
    }
}
