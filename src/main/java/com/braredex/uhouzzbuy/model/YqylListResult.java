/*
 * Holds a paged list response. DataEntity groups a PageEntity (pageSize, pageCurrent and a String
 * totalRows), invite money, URL, title and description, and a list of ResultEntity rows. Each row
 * has a phone, an is_register String, an id and a creation time.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class YqylListResult {

    public int code;
    public String message;
    public DataEntity data;
    public String returnurl;

    public static class DataEntity {

        public PageEntity page;
        public int invite_money;
        public String invite_url;
        public String invite_title;
        public String invite_desc;
        public List<ResultEntity> result;

        public static class PageEntity {

            public int pageSize;
            public int pageCurrent;
            public String totalRows;
        }

        public static class ResultEntity {

            public String invited_phone;
            public String is_register;
            public String id;
            public String create_time;
        }
    }
}
