package com.braredex.uhouzzbuy.model;

import java.util.List;

public class NestListResult extends BaseData {


    /**
     * code : 1
     * message :
     * data : {"list":[{"img_size_list":["210,155"],"id":"96","cust_id":"1012","nest_title":"房源分享!123","nest_price":"50.00","nest_currency":"NZD","nest_content":"图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 ..","hid":"100","reporting_code":"1585040491","lease_unit":"天","location":"紫竹院水库-附近","posx":"0.1815137688813136","posy":"0.3931163233601027","city":"外国","country":"外国","zipcode":"100102","rid":"2230","schoolid":"22040","harm_type":"123","status":0,"reporting_num":0,"source_flag":0,"thumbup_num":0,"curr_thumbup":0,"comment_num":0,"view_num":47,"creative_conception":"","hidden_nest":0,"map_link":"","create_time":"2020-03-24 14:34:51","update_time":"2020-03-24 14:34:51","gmt_time":"2020-03-24 17:34:51","img_size":{"width":"210","height":"155"},"difftime":{"day":"2","hour":"53","min":"3214","sec":"192856"}}]}
     */

    public DataBean data;

    /**
     * The sample above describes one element of list; DataBean itself only holds list.
     */
    public static class DataBean {
        /**
         * img_size_list : ["210,155"]
         * id : 96
         * cust_id : 1012
         * nest_title : 房源分享!123
         * nest_price : 50.00
         * nest_currency : NZD
         * nest_content : 图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 测试图片上传 ..
         * hid : 100
         * reporting_code : 1585040491
         * lease_unit : 天
         * location : 紫竹院水库-附近
         * posx : 0.1815137688813136
         * posy : 0.3931163233601027
         * city : 外国
         * country : 外国
         * zipcode : 100102
         * rid : 2230
         * schoolid : 22040
         * harm_type : 123
         * status : 0
         * reporting_num : 0
         * source_flag : 0
         * thumbup_num : 0
         * curr_thumbup : 0
         * comment_num : 0
         * view_num : 47
         * creative_conception :
         * hidden_nest : 0
         * map_link :
         * create_time : 2020-03-24 14:34:51
         * update_time : 2020-03-24 14:34:51
         * gmt_time : 2020-03-24 17:34:51
         * img_size : {"width":"210","height":"155"}
         * difftime : {"day":"2","hour":"53","min":"3214","sec":"192856"}
         */
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String cust_id;
            public String nest_title;
            public String nest_price;
            public String nest_currency;
            public String nest_content;
            public String hid;
            public String lease_unit;
            public String location;
            public int thumbup_num;
            public int curr_thumbup;
            public int reporting_num;
            public int source_flag;
            public int status;
            public int comment_num;
            /**
             * create_time and gmt_time are separate texts; the sample gives 14:34:51 and 17:34:51
             * for the same post.
             */
            public String create_time;
            public String gmt_time;
            public ImgSizeBean img_size;
            public DifftimeBean difftime;
            /**
             * Each entry is "width,height" text, e.g. "210,155" for the img_size of width 210 and
             * height 155; split on the comma before use.
             */
            public List<String> img_size_list;
            /**
             * img_url_list is absent from the sample, so it may be null rather than empty.
             */
            public List<String> img_url_list;

            /**
             * Width and height are text, so parse them before computing a ratio, e.g. 210 / 155 ≈
             * 1.35.
             */
            public static class ImgSizeBean {
                /**
                 * width : 210
                 * height : 155
                 */
                public String width;
                public String height;
            }

            /**
             * Each unit is the whole elapsed span, not a remainder: 192856 sec / 60 ≈ 3214 min, /
             * 60 ≈ 53 hour, / 24 ≈ 2 day. The sample quotes these numbers although the fields are
             * ints.
             */
            public static class DifftimeBean {
                /**
                 * day : 2
                 * hour : 53
                 * min : 3214
                 * sec : 192856
                 */
                public int day;
                public int hour;
                public int min;
                public int sec;
            }
        }
    }
}
