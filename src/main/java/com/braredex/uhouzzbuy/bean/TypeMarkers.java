/*
 * Groups a list of named points, each with lat/lng and an int distance, under an index; the list
 * starts empty, not null.
 */
package com.braredex.uhouzzbuy.bean;

import java.util.ArrayList;
import java.util.List;

public class TypeMarkers {

    public int index;
    public List<TypeInfor> locations;

    public TypeMarkers() {
        locations = new ArrayList<>();
    }

    public static class TypeInfor {

        public String name ;
        public double lat ;
        public double lng ;
        public int distance ;
    }
}
