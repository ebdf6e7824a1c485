/*
 * Maps one property detail object whose fields sit at top level, with no code, message or data
 * wrapper and no BaseData parent. Scalar fields mostly hold text, even prices and counts, while a
 * few are ints, doubles or a boolean; nested types carry community statistics, nearby facilities,
 * title and value detail rows, grouped header images, layouts and one news item. Three lists are
 * declared List<?>, so their elements arrive untyped.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class NewHouseDetailResult {
    public String chinesecountry;
    public String englishcountry;
    public String cityname;
    /**
     * The only boolean; other yes-or-no style values such as is_favourite and is_new are ints.
     */
    public boolean is_show_low_price;
    public String thumburl;
    public String id;
    public String sign_cn;
    public String unitprice_rmb_string;
    public String price_rmb_string;
    public String sign_symbol;
    public String unitprice_rmb;
    public String qi;
    public String rid;
    public String title;
    public int is_favourite;
    public int sale_mode;
    public String name;
    public String bid;
    public String roi;
    public String propertytype;
    public String price;
    public String sku;
    public String rent_status;
    public String typeid;
    public String area;
    public String ratio;
    public String price_symbol_string;
    public String price_symbol;
    public String rental_income;
    /**
     * An int, whereas down_payment next to it is text.
     */
    public int down_payment_ratio;
    public String down_payment;
    public String morelink;
    public int is_new;
    public String price_rmb;
    public String propertytime;
    /**
     * unitprice is a double but unitprice_rmb is a String, so the two cannot be compared without
     * parsing.
     */
    public double unitprice;
    public String shareurl;
    public String country_id;
    public String status;
    public String address;
    public String region_unique_name;

    public String posx;
    public String zipcode;
    public String posy;
    public int schoolid;
    public String about;
    public String avaiabletime;
    public String developer_name;
    public String number_of_bathrooms;
    public String number_of_parking;
    public String estate_type;
    public String house_type;
    public String number_of_rooms;
    public String building_number;
    public String decoration_type;
    public String house_build_time;
    public String house_height;

    public CommunityBean community;
    /**
     * The element type is unknown here, so callers receive generic objects and must inspect them
     * before use.
     */
    public List<?> housetag;
    public List<?> facilities;
    public List<NearbyfacilitiesBean> nearbyfacilities;
    public List<BaseDetailBean> base_detail;
    public List<HeadimglistBean> headimglist;
    public List<LayoutBean> layout;
    public List<?> recommend_reason;
    /**
     * Mapped as a single object rather than a List.
     */
    public WebappNewsListBean webapp_news_list;

    /**
     * Community statistics; in the sample the numeric scores are doubles, but safety_index, the
     * two collar shares and population are Strings.
     */
    public static class CommunityBean {
        /**
         * safety_index : 7
         * living : {"overall":7,"education":7,"entertainment":7,"food":7,"healthcare":7,"service":7,"housing":7,"transportation":6,"utilities":6}
         * education : {"educationLocal":6,"educationNational":10,"educationState":10}
         * unemployment : {"unemploymentLocal":6.1,"unemploymentNational":10,"unemploymentState":10}
         * income : {"incomeLocal":"121,450","incomeNational":"57,500","incomeState":"514,790"}
         * blue_collar : 6.1
         * white_collar : 6.1
         * population : 121,450
         * ethnic : [{"color":"#ded08d","desc":"欧洲人","percent":6.8},{"color":"#dfc0a1","desc":"亚洲人","percent":36.4},{"color":"#dfb199","desc":"毛利语","percent":38},{"color":"#d4735b","desc":"太平洋岛民","percent":18.8}]
         * localEstateTrends : {"medianPrice":"$644,200","recordedPriceChange":"-12.3%","forecastedPriceGrowth":"-4.8%"}
         */


        public String safety_index;
        public LivingBean living;
        public EducationBean education;
        public UnemploymentBean unemployment;
        public IncomeBean income;
        public String blue_collar;
        public String white_collar;
        public String population;
        public LocalEstateTrendsBean localEstateTrends;
        public List<EthnicBean> ethnic;


        /**
         * Nine scores as doubles; the sample values are whole numbers such as 7 and 6.
         */
        public static class LivingBean {
            /**
             * overall : 7
             * education : 7
             * entertainment : 7
             * food : 7
             * healthcare : 7
             * service : 7
             * housing : 7
             * transportation : 6
             * utilities : 6
             */
            public double overall;
            public double education;
            public double entertainment;
            public double food;
            public double healthcare;
            public double service;
            public double housing;
            public double transportation;
            public double utilities;
        }

        public static class EducationBean {
            /**
             * educationLocal : 6
             * educationNational : 10
             * educationState : 10
             */

            public double educationLocal;
            public double educationNational;
            public double educationState;
        }

        public static class UnemploymentBean {
            /**
             * unemploymentLocal : 6.1
             * unemploymentNational : 10
             * unemploymentState : 10
             */

            public double unemploymentLocal;
            public double unemploymentNational;
            public double unemploymentState;
        }

        /**
         * Income values are Strings with thousands separators, as in the sample's 121,450, so the
         * comma must be removed before parsing as a number.
         */
        public static class IncomeBean {
            /**
             * incomeLocal : 121,450
             * incomeNational : 57,500
             * incomeState : 514,790
             */

            public String incomeLocal;
            public String incomeNational;
            public String incomeState;
        }

        /**
         * All three are display text with symbols: a currency sign and separators in medianPrice,
         * and a percent sign and minus in the two changes, so a plain number parse fails on them.
         */
        public static class LocalEstateTrendsBean {
            /**
             * medianPrice : $644,200
             * recordedPriceChange : -12.3%
             * forecastedPriceGrowth : -4.8%
             */

            public String medianPrice;
            public String recordedPriceChange;
            public String forecastedPriceGrowth;
        }

        /**
         * One slice per group with a colour hex, a label and a percent; the sample slices sum to
         * 100 (6.8 + 36.4 + 38 + 18.8), so a chart can use percent directly as its share.
         */
        public static class EthnicBean {
            /**
             * color : #ded08d
             * desc : 欧洲人
             * percent : 6.8
             */

            public String color;
            public String desc;
            public double percent;
        }
    }

    /**
     * value holds the distance and unit together as text, as in the sample's 3.94(km).
     */
    public static class NearbyfacilitiesBean {
        /**
         * title : 学校
         * value : 3.94(km)
         */

        public String title;
        public String value;
    }

    /**
     * Every layout field is a String, including prices, counts and flags such as isdeleted;
     * imglist is the only list.
     */
    public static class LayoutBean {
        public String bathroom;
        public String bedroom;
        public String build_at;
        public String build_type;
        public String deposit;
        public String hid;
        public String house_type;
        public String id;
        public List<String> imglist;
        public String inserttime;
        public String isdeleted;
        public String order_by;
        public String parking;
        public String payment_price;
        public String payment_price_rmb;
        public String price;
        public String price_rmb;
        public String price_rmb_string;
        public String price_string;
        public String sign;
        public String size;
        public String title;
        public String unit;
        public String updatetime;
    }

    /**
     * A label and value pair where both sides are preformatted text, the label including its
     * trailing colon in the sample.
     */
    public static class BaseDetailBean {
        /**
         * title : 土地面积:
         * value : 292.00平方米
         */

        public String title;
        public String value;
    }

    /**
     * Groups thumbnail urls under a title and a type string; each image is a ListBean with only
     * thumb_url.
     */
    public static class HeadimglistBean {
        /**
         * title : 小区图片
         * type : estate
         */

        public String title;
        public String type;
        public List<ListBean> list;

        public static class ListBean {
            public String thumb_url;
        }
    }

    public static class WebappNewsListBean {
        /**
         * keyword :
         * title : 国家统计局：1月份全国商品零售额1.6万亿元同比增长23.1%
         * type_id : 网络
         */

        public String keyword;
        public String title;
        public String type_id;
        public String litpic;
    }
}
