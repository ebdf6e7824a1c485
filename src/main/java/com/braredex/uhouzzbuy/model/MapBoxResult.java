/*
 * Holds a feature collection reply: a query of doubles and a list of features. Each feature has
 * its bbox, center and geometry coordinates as Double lists, plus context entries of id and text.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MapBoxResult {
    public String type;
    public List<Double> query;
    public List<FeaturesEntity> features;
    public String attribution;

    public static class FeaturesEntity {

        public List<Double> bbox;
        public String id;
        public String type;
        public String place_name;
        public double relevance;
        public GeometryEntity geometry;
        public String text;

        /**
         * address is an int, unlike the string text and place_name fields.
         */
        public int address;

        public List<Double> center;

        public List<ContextEntity> context;

        public static class GeometryEntity {
            public List<Double> coordinates;
            public String type;
        }


        public static class ContextEntity {
            public String id;
            public String text;
        }
    }
}
