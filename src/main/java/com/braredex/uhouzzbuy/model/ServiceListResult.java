/*
 * Holds a service list response: an insurance fee string plus two lists, base and add-on services,
 * whose entries share the same fields.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class ServiceListResult {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String insurance_fees;
        public List<BaseServiceBean> base_service;
        public List<IncreaseServiceBean> increase_service;

        public static class BaseServiceBean {

            public String amount;
            public String name;
            public String remark;
            public String s_type;
            public String sdid;
            public String sign;
            public int is_homestay;
        }

        public static class IncreaseServiceBean {

            public String amount;
            public String name;
            public String remark;
            public String s_type;
            public String sdid;
            public String sign;
            public int is_homestay;
            /**
             * Nothing in this class sets isSelected; it starts false, and a caller that tracks
             * which add-on services are chosen must write it.
             */
            public boolean isSelected = false;
        }
    }
}
