/*
 * Holds the data of a house-detail response. house_detail carries one listing with its developer,
 * community statistics, media groups, floor plans and facility lists, and near_house_list carries
 * short summaries of other listings. The classes have public fields only and no logic. Every
 * String field starts as "", except MorelinkItem.type, and every list and nested bean inside
 * HouseDetailBean starts as a new empty instance, so a constructed but unfilled object yields
 * empty values rather than null. Most numbers, prices included, are kept as strings, often next to
 * a ready-formatted display string.
 */
package com.braredex.uhouzzbuy.weexbase;

import com.braredex.uhouzzbuy.model.bean.FacilitiesEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HouseItemResult {

    /**
     * Unlike the nested fields, these two top-level fields have no initializer and stay null until
     * they are assigned.
     */
    public HouseDetailBean house_detail;
    public List<NearHouseListBean> near_house_list;


    /**
     * Summary of another listing: id, title, image URL, address and price, with price_rmb and
     * price_rmb_string as the converted amount and its display text.
     */
    public static class NearHouseListBean {
        /**
         * id : 364
         * rid : 37
         * typeid : 28
         * price : 464940
         * price_rmb : 3083961.8
         * price_rmb_string : 3,083,961.8元
         */
        public String id = "";
        /**
         * Every field here is a String, so values such as price or price_rmb have to be parsed
         * before any arithmetic.
         */
        public String country_id = "";
        public String title = "";
        public String title_en = "";
        public String rid = "";
        public String thumburl = "";
        public String typeid = "";
        public String price = "";
        public String address = "";
        public String price_rmb = "";
        public String price_rmb_string = "";

    }

    /**
     * The full record for one listing: scalar text fields, a few int codes, nested beans for
     * developer and community, and lists of tags, media, floor plans and facilities.
     */
    public static class HouseDetailBean {
        /**
         * id : 365
         * country_id : 2
         * rid : 37
         * zipcode : JAXV5T
         * rent_status :
         * shelve_time : 2017-02-22
         * bid : 0
         * typeid : 28
         * inserttime : 1487760796
         * status : 畅销
         * propertytype :
         * title : 2 bedroom 2 bathroom 1150 sqft
         * posx : [ 116.3225, 116.3271]
         * posy : [39.8922,39.8985]
         * map_url : https://www.google.com.hk/maps/search/?api=1&query=39.8985,116.3271
         * price : 990000
         * unitprice : 0
         * area : 95.77
         * sku :
         * propertytime :
         * sign_id : 1
         * building_number :
         * roi : 5
         * down_payment : 23000
         * rental_income : 1500
         * number_of_rooms : 2
         * number_of_bathrooms : 2
         * estate_type : 住宅
         * decoration_type : 普通装修
         * house_height :
         * house_build_time : 2017-02-01
         * down_payment_ratio : 0.0625
         * avaiabletime : 即时
         * chinesecountry : 美国
         * englishcountry : USASHU
         * region_unique_name : 美国,加利福尼亚
         * house_type : 独栋
         * sign_cn : 美元
         * sign_symbol : $
         * unitprice_rmb : 0
         * unitprice_rmb_string : 0
         * price_rmb : 6896396
         * price_rmb_string : 6,896,396元
         * price_symbol : $
         * price_symbol_string : 美元
         */


        public String id = "";
        public String country_id = "";
        public String rid = "";
        public String zipcode = "";
        public String rent_status = "";
        public String shelve_time = "";
        public String bid = "";
        public String typeid = "";
        public String inserttime = "";
        public String status = "";
        public String propertytype = "";
        public String title = "";
        public String thumburl = "";
        public String posx = ""; //经度
        public String posy = ""; //纬度
        /**
         * In the sample, the query is 39.8985,116.3271, which are the second values of posy and
         * posx, so the URL puts latitude before longitude.
         */
        public String map_url = "";
        public String address = "";
        public String price = "";
        public String unitprice = "";
        public String area = "";
        public String sku = "";
        public String propertytime = "";
        /**
         * One of the few int fields in this bean, so an unset value reads as 0 rather than "".
         */
        public int developerid;
        public String sign_id = "";
        public String building_number = "";
        public String roi = "";
        public String down_payment = "";
        public String rental_income = "";
        public String number_of_rooms = "";
        public String number_of_bathrooms = "";
        public String estate_type = "";
        public String decoration_type = "";
        public String house_height = "";
        public String house_build_time = "";
        /**
         * Kept as text; in the sample, 0.0625 is a fraction, that is 6.25%.
         */
        public String down_payment_ratio = "";
        public String avaiabletime = "";
        public String name = "";
        public String chinesecountry = "";
        public String englishcountry = "";
        public String region_unique_name = "";
        public String shareurl = "";
        public String house_type = "";
        public String developer_name = "";
        public String sign_cn = "";
        public String sign_symbol = "";
        /**
         * Each *_rmb field has a *_string twin with display text, for example 6896396 next to
         * "6,896,396元", so a view can show the string without formatting the number itself.
         */
        public String unitprice_rmb = "";
        public String unitprice_rmb_string = "";
        public String price_rmb = "";
        public String price_rmb_string = "";
        public String price_symbol = "";
        public String price_symbol_string = "";

        /**
         * The nested beans start non-null, so a chained read such as community.income.incomeLocal
         * on a fresh object returns "" instead of throwing.
         */
        public DeveloperBean developer = new DeveloperBean();
        public CommunityBean community = new CommunityBean();
        /**
         * The tag, image-group and media lists start empty, so loops over them run zero times
         * until they are filled.
         */
        public List<HousetagBean> housetag = new ArrayList<>();
        public List<HeadimglistBean> headimglist = new ArrayList<>();

        /**
         * A LinkedList, unlike the ArrayList fields around it, so get(i) walks the list from one
         * end.
         */
        public List<ZHeadimglistBean> zheadimglist = new LinkedList<>();

        public String cityname = "";
        public int is_new; //0:不是新房 1：是新房  2：是 preco
        /**
         * A plain list of reason strings with no per-entry fields.
         */
        public List<String> recommend_reason = new ArrayList<>();
        public String schoolid = "";
        public int sale_mode; //销售方式 0,1限时 2即日起

        /**
         * Uses FacilitiesEntity from the model package instead of a nested bean of its own.
         */
        public List<FacilitiesEntity> facilities = new ArrayList<>();
        public List<LayoutBean> layout = new ArrayList<>();
        public String about = "";
        public String cancel_policy = "";
        public String cancel_policy_en = "";
        public String depositnotice = "";
        public String generalnotice = "";
        public String lifefacilities = "";
        public String morelink = "";
        public String transportation = "";
        public String updated_on = "";
        public String usp = "";
        public String vrlinks = "";

        public String nearbyfacilitiesTxt = "";
        /**
         * The list holds title/value pairs; nearbyfacilitiesTxt above is a separate text field of
         * its own.
         */
        public List<NearbyfacilitiesBean> nearbyfacilities = new ArrayList<>();

        public List<MorelinkItem> morelinkItems = new LinkedList<>();


        /**
         * Developer summary: id, name, image URL and description, all text.
         */
        public static class DeveloperBean {
            /**
             * id : 1312
             * description :
             */
            public String id = "";
            public String name = "";
            public String thumburl = "";
            public String description = "";
        }

        /**
         * Area statistics. In the sample some figures come already formatted as text (population
         * "705,386", blue_collar "28.45%"), while others are raw numbers inside the sub-beans,
         * which is why the field types vary.
         */
        public static class CommunityBean {
            /**
             * population : 705,386
             * safety_index : 62
             * income : {"incomeLocal":"$35,253","incomeState":"$31,706","incomeNational":"$23,230"}
             * education : {"educationLocal":311,"educationNational":0,"educationState":0.018}
             * unemployment : {"unemploymentLocal":30,"unemploymentNational":25,"unemploymentState":0.034}
             * blue_collar : 28.45%
             * white_collar : 69.22%
             * living : {"overall":78.645,"food":75.5,"transportation":62.5,"utilities":70.1,"healthcare":101.5,"housing":88.4,"education":78.975,"entertainment":104.1,"service":70.9}
             * localEstateTrends : {"medianPrice":"$1,417,776","recordedPriceChange":"$280,000","forecastedPriceGrowth":"2/22"}
             * ethnic : [{"desc":"白人","percent":0.5914,"color":"#5BACE2"},{"desc":"黑人","percent":0.1259,"color":"#FFBE3F"},{"desc":"亚裔","percent":0.014,"color":"#F16C4D"},{"desc":"其他","percent":0.2664,"color":"#F16C4D"}]
             */

            public String population = "";
            public String safety_index = "";
            /**
             * Each sub-bean starts as an empty instance, so its numeric fields read 0 and its text
             * fields "" until filled.
             */
            public IncomeBean income = new IncomeBean();
            public EducationBean education = new EducationBean();
            public UnemploymentBean unemployment = new UnemploymentBean();
            public String blue_collar = "";
            public String white_collar = "";
            public LivingBean living = new LivingBean();
            public LocalEstateTrendsBean localEstateTrends = new LocalEstateTrendsBean();
            public List<EthnicBean> ethnic = new ArrayList<>();

            /**
             * Incomes are kept as currency text with symbol and thousands separators, for example
             * "$35,253", so they cannot be compared as numbers without parsing.
             */
            public static class IncomeBean {
                /**
                 * incomeLocal : $35,253
                 * incomeState : $31,706
                 * incomeNational : $23,230
                 */

                public String incomeLocal = "";
                public String incomeState = "";
                public String incomeNational = "";
            }

            /**
             * educationLocal is an int while the other two are doubles; the sample gives 311 for
             * the first and 0.018 for the last.
             */
            public static class EducationBean {
                /**
                 * educationLocal : 311
                 * educationNational : 0
                 * educationState : 0.018
                 */

                public int educationLocal;
                public double educationNational;
                public double educationState;
            }

            /**
             * Two int fields and one double; the sample pairs 30 and 25 with 0.034.
             */
            public static class UnemploymentBean {
                /**
                 * unemploymentLocal : 30
                 * unemploymentNational : 25
                 * unemploymentState : 0.034
                 */

                public int unemploymentLocal;
                public int unemploymentNational;
                public double unemploymentState;
            }

            /**
             * Nine cost-of-living figures, all doubles; for example healthcare 101.5 and
             * entertainment 104.1 in the sample.
             */
            public static class LivingBean {
                /**
                 * overall : 78.645
                 * food : 75.5
                 * transportation : 62.5
                 * utilities : 70.1
                 * healthcare : 101.5
                 * housing : 88.4
                 * education : 78.975
                 * entertainment : 104.1
                 * service : 70.9
                 */

                public double overall;
                public double food;
                public double transportation;
                public double utilities;
                public double healthcare;
                public double housing;
                public double education;
                public double entertainment;
                public double service;
            }

            /**
             * All three values are display text; even forecastedPriceGrowth is a string, "2/22" in
             * the sample.
             */
            public static class LocalEstateTrendsBean {
                /**
                 * medianPrice : $1,417,776
                 * recordedPriceChange : $280,000
                 * forecastedPriceGrowth : 2/22
                 */

                public String medianPrice = "";
                public String recordedPriceChange = "";
                public String forecastedPriceGrowth = "";
            }

            /**
             * One slice of the population breakdown. In the sample, percent is a fraction (0.5914)
             * and the four shares add up to 0.9977, and color is a hex string such as #5BACE2.
             */
            public static class EthnicBean {
                /**
                 * desc : 白人
                 * percent : 0.5914
                 * color : #5BACE2
                 */
                public double percent;
                public String desc = "";
                public String color = "";
            }
        }

        /**
         * One floor plan for the listing. Every field is text, including sizes, prices and the
         * isdeleted flag.
         */
        public static class LayoutBean {
            /**
             * id : 501
             * hid : 357
             * build_type : gr0f-40
             * house_type : 2栋1间
             * bedroom : 2
             * bathroom : 1
             * parking : 0
             * size : 126
             * price : 124000
             * deposit : 0
             * isdeleted : 1
             * inserttime : 0
             * updatetime : 0
             * order_by : 0
             * build_at : 2017-02-19
             * title : 一室一厅 公寓
             * sign : 单位
             * unit : 美元
             * price_string : 每月 124,000元
             * payment_price : 360
             * payment_price_rmb : 150704.4
             * price_rmb : 739483.2
             * price_rmb_string : 739,483.2元
             * imglist : []
             */
            public String id = "";
            public String hid = "";
            public String build_type = "";
            public String house_type = "";
            public String bedroom = "";
            public String bathroom = "";
            public String parking = "";
            public String size = "";
            public String price = "";
            public String deposit = "";
            public String isdeleted = "";
            public String inserttime = "";
            public String updatetime = "";
            public String order_by = "";
            public String build_at = "";
            public String title = "";
            public String sign = "";
            public String unit = "";
            /**
             * Display text that already includes the period and currency, as in the sample's "每月
             * 124,000元".
             */
            public String price_string = "";
            public String payment_price = "";
            public String payment_price_rmb = "";
            public String price_rmb = "";
            public String price_rmb_string = "";

            /**
             * Image entries as plain strings; this starts empty, as in the sample's [].
             */
            public List<String> imglist = new ArrayList<>();
        }

        /**
         * One media item of a listing. isVideo has no key in the sample and starts false; duration
         * is text such as "00:44", not a number of seconds.
         */
        public static class ZHeadimglistBean {
            /**
             * id : 2041
             * house_id : 367
             * duration : 00:44
             */
            public boolean isVideo = false;
            public String id = "";
            public String house_id = "";
            public String thumb_url = "";
            public String video_url = "";
            public String duration = "";
        }

        /**
         * A label/value pair, for example a title like 本市电话 with its value.
         */
        public static class NearbyfacilitiesBean {
            /**
             * title : 本市电话
             */
            public String title = "";
            public String value = "";
        }

        /**
         * type is the only String field in this file that does not default to "", so a new item
         * already carries "0".
         */
        public static class MorelinkItem {
            public String type = "0";//阻止跳转
            public String mString = "";//内容
        }

        /**
         * A named group of media, such as a floor-plan set; type and title label the group, and
         * list holds its entries.
         */
        public static class HeadimglistBean {
            /**
             * type : 户型
             * title : 1室0厅
             * list : []
             */
            public String type = "";
            public String title = "";
            public List<ListBean> list = new ArrayList<>();

            /**
             * Same media fields as ZHeadimglistBean, without the isVideo flag.
             */
            public static class ListBean {
                /**
                 * id : 2027
                 * house_id : 366
                 * video_url :
                 * duration :
                 */

                public String id = "";
                public String house_id = "";
                public String thumb_url = "";
                public String video_url = "";
                public String duration = "";
            }
        }

        /**
         * A listing tag: display text plus a hex colour string such as #3579B5.
         */
        public static class HousetagBean {
            /**
             * tagname : 稀缺资源
             * tag_color : #3579B5
             */

            public String tagname = "";
            public String tag_color = "";
        }
    }


}
