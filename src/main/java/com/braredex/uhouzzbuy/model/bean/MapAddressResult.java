/*
 * Models an address lookup response: an int code and a message around a data object holding three
 * address results, for street address, route and postal code. Each result gives a formatted
 * address, a location as lat and lng doubles, a location type, a place id, a list of type tags,
 * and an address split into city, city2, country, postal code and state parts. Each part has a
 * long and a short name. RouteBean and PostalCodeBeanXX repeat the StreetAddressBean field set
 * with their own nested classes.
 */
package com.braredex.uhouzzbuy.model.bean;

import java.util.List;

public class MapAddressResult  {

    public int code;
    public String message;
    public DataBean data;

    /**
     * Each of the three result fields stays null unless it is assigned.
     */
    public static class DataBean {

        /**
         * route and postal_code are typed StreetAddressBean rather than RouteBean or
         * PostalCodeBeanXX, so code reading them sees the StreetAddressBean nested classes.
         */
        public StreetAddressBean street_address;
        public StreetAddressBean route;
        public StreetAddressBean postal_code;

        /**
         * One address result. Its types list holds that result's tags as strings.
         */
        public static class StreetAddressBean {

            public AddressBean address;
            public String formatted_address;
            public LocationBean location;
            public String location_type;
            public String place_id;
            public List<String> types;

            /**
             * Address split into five named parts, with city2 kept as a separate part beside city.
             */
            public static class AddressBean {

                public CityBean city;
                public City2Bean city2;
                public CountryBean country;
                public PostalCodeBean postal_code;
                public StateBean state;

                /**
                 * All five part classes have only long_name and short_name, so they differ in type
                 * name only, not in shape.
                 */
                public static class CityBean {

                    public String long_name;
                    public String short_name;
                }

                public static class City2Bean {

                    public String long_name;
                    public String short_name;
                }

                public static class CountryBean {

                    public String long_name;
                    public String short_name;
                }

                public static class PostalCodeBean {

                    public String long_name;
                    public String short_name;
                }

                public static class StateBean {

                    public String long_name;
                    public String short_name;
                }
            }

            /**
             * Both values are 0.0 until set, and 0.0, 0.0 is also a valid point, so a zero pair
             * cannot by itself signal that no location arrived.
             */
            public static class LocationBean {

                public double lat;
                public double lng;
            }
        }

        /**
         * Same six fields as StreetAddressBean, with location and address typed by its own
         * XX-suffixed nested classes.
         */
        public static class RouteBean {

            public String formatted_address;
            public String location_type;
            public LocationBeanXX location;
            public AddressBeanXX address;
            public String place_id;
            public List<String> types;

            public static class LocationBeanXX {

                public double lng;
                public double lat;
            }

            /**
             * Same five parts as AddressBean. postal_code here uses PostalCodeBeanXXX, with three
             * X's.
             */
            public static class AddressBeanXX {

                public City2BeanXX city2;
                public StateBeanXX state;
                public CityBeanXX city;
                public CountryBeanXX country;
                public PostalCodeBeanXXX postal_code;

                public static class City2BeanXX {

                    public String short_name;
                    public String long_name;
                }

                public static class StateBeanXX {

                    public String short_name;
                    public String long_name;
                }

                public static class CityBeanXX {

                    public String short_name;
                    public String long_name;
                }

                public static class CountryBeanXX {

                    public String short_name;
                    public String long_name;
                }

                public static class PostalCodeBeanXXX {

                    public String short_name;
                    public String long_name;
                }
            }
        }

        /**
         * Another copy of the StreetAddressBean field set, with LocationBeanX and AddressBeanX
         * nested inside.
         */
        public static class PostalCodeBeanXX {

            public String formatted_address;
            public String location_type;
            public LocationBeanX location;
            public AddressBeanX address;
            public String place_id;
            public List<String> types;

            public static class LocationBeanX {

                public double lng;
                public double lat;
            }

            /**
             * Same five parts as AddressBean, each holding short_name and long_name.
             */
            public static class AddressBeanX {

                public City2BeanX city2;
                public StateBeanX state;
                public CityBeanX city;
                public CountryBeanX country;
                public PostalCodeBeanX postal_code;

                public static class City2BeanX {

                    public String short_name;
                    public String long_name;
                }

                public static class StateBeanX {

                    public String short_name;
                    public String long_name;
                }

                public static class CityBeanX {

                    public String short_name;
                    public String long_name;
                }

                public static class CountryBeanX {

                    public String short_name;
                    public String long_name;
                }

                public static class PostalCodeBeanX {

                    public String short_name;
                    public String long_name;
                }
            }
        }
    }
}
