package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * Places near a point, as the places search answers.
 */
public class MapNearResult {

    public MetaEntity meta;
    public ResponseEntity response;

    public static class MetaEntity {

        public int code;
    }

    public static class ResponseEntity {

        public List<VenuesEntity> venues;

        /** A place: its name and where it is. */
        public static class VenuesEntity {

            public String name;
            public LocationEntity location;

            public String getName() {
                return name;
            }

            public static class LocationEntity {

                public double lat;
                public double lng;
            }
        }
    }
}
