package com.braredex.uhouzzbuy.result;

import com.braredex.uhouzzbuy.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The filter groups of the house list, each with its filters and their values.
 */
public class FilterConditionResult extends BaseData {

    public List<DataBeanX> data;

    public static class DataBeanX implements Serializable {

        public String group_lang;
        public String group_description;
        public boolean group_is_expand;
        public List<DataBean> data;

        public static class DataBean implements Serializable {

            public int config_id;
            public String name_lang;
            public String tagset;
            public boolean is_multiple;
            public List<FiltersBean> filters;

            public static class FiltersBean implements Serializable {

                public int index;
                public String label_lang;
            }
        }
    }
}
