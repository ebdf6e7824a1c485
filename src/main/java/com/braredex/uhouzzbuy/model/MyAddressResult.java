/*
 * Holds a feature collection reply shaped like MapBoxResult, except that query is a list of
 * strings rather than doubles and each context entry adds wikidata and short_code.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MyAddressResult {

    public String type;
    public String attribution;
    public List<String> query;
    public List<FeaturesBean> features;

    public static class FeaturesBean {

        public String id;
        public String type;
        public double relevance;
        public PropertiesBean properties;
        public String text;
        public String place_name;
        public GeometryBean geometry;
        public List<Double> bbox;
        public List<Double> center;

        public List<ContextBean> context;

        /**
         * PropertiesBean and GeometryBean declare no fields, so they carry no values.
         */
        public static class PropertiesBean {
        }

        public static class GeometryBean {
        }

        public static class ContextBean {

            public String id;
            public String text;
            public String wikidata;
            public String short_code;
        }
    }
}
