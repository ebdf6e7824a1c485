/*
 * Holds a three-level reply: a numeric code and message at the top, a DataEntity wrapper, and one
 * ImmigrantEntity with the project's text fields and an image list. These classes only carry
 * values in public fields and have no logic, so callers must null-check each level before reading
 * down.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class ImmigrationResult {

    public int code;
    public String message;
    public DataEntity data;

    public static class DataEntity {

        public ImmigrantEntity immigrant;

        public static class ImmigrantEntity {

            public String immigrant_id;
            public String title;
            public String sku;
            public String requirement;
            public String workflow;
            public String cycle;
            public String material;
            public String expense;
            public String more_services;
            public String management_fee;
            public List<String> headimglist;
            public String immigrant_type;
            public String immigrant_type_name;
            public String  invested_amount;//	投资金额
            public String  immigrant_budget;//	预算
            public String  visa_name ;//	签证名称
            public String  visa_type;//	签证编号
            public String introduction ;//	项目介绍
            /**
             * advantage and hid each arrive as one string, and nothing here splits them on commas,
             * so the caller has to do it.
             */
            public String  advantage ;//	项目优势:逗号
            public String  hid;//	房源id:逗号
        }
    }
}
