/*
 * Holds map data as two trees under data: city_list, where each city carries its own houses, and
 * country_list, where each country carries city ids plus a cities list that again carries houses.
 * The two house shapes, HousesBeanX and HousesBean, and their tag types declare the same fields
 * but are distinct classes, so code that handles both trees must read each type separately or copy
 * fields across.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class OwershipMapCountryInforResult extends BaseData {

	public DataBean data;

	public static class DataBean {

		public List<CityListBean> city_list;
		public List<CountryListBean> country_list;

		public static class CityListBean {
			public String sign;
			public String city_id;
			public String country_id;
			public String chinesecity;
			public String img_url;

			public String currency_id;
			public String posx;
			public String posy;
			/**
			 * house_nums is an int kept apart from the houses list; nothing here ties it to
			 * houses.size().
			 */
			public int house_nums;

			public List<HousesBeanX> houses;

			public static class HousesBeanX {
				public String thumburl;
				public String typeid;
				public String propertytime;
				public String housetypeid;
				public String rid;
				public String id;
				/**
				 * Prices, payments, returns and coordinates are strings, so comparing them as text
				 * misorders numbers: "100" sorts before "20". Parse before sorting or comparing.
				 */
				public String price_rmb_string;

				public String price;
				public String sku;
				public String title;
				public String desc_string;
				public String down_payment;
				public String roi;
				public String posx;
				public String posy;
				public String propertytype;

				public List<HousetagBeanX> tags;

				public static class HousetagBeanX {
					public String name_lang;
					public String color;
				}
			}
		}

		public static class CountryListBean {
			public String img_url;
			public String country_id;
			public String chinesecountry;
			public String sign;
			public int house_nums;
			public String posx;
			public String posy;
			/**
			 * cityids holds bare ids while cities holds full records; nothing links the two lists,
			 * so their length and order can differ.
			 */
			public List<String> cityids;

			public List<CitiesBean> cities;

			public static class CitiesBean {
				public String city_id;
				public String sign;
				public String chinesecity;
				public String posx;
				public String posy;
				public int house_nums;

				public List<HousesBean> houses;

				/**
				 * Same fields as HousesBeanX under city_list, but a separate type, so an instance
				 * of one can't be assigned to the other.
				 */
				public static class HousesBean {
					public String thumburl;
					public String typeid;
					public String propertytime;
					public String housetypeid;
					public String rid;
					public String id;
					public String price_rmb_string;

					public String price;
					public String sku;
					public String title;
					public String desc_string;
					public String down_payment;
					public String roi;
					public String posx;
					public String posy;
					public String propertytype;

					public List<HousetagBean> tags;

					public static class HousetagBean {
						public String name_lang;
						public String color;
					}
				}
			}
		}
	}
}
