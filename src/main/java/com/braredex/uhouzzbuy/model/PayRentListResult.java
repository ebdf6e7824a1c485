/*
 * Groups three lists under data: ad images with link URLs, hot_broker entries and order_list
 * records. hot_broker reuses PayRentSearchApartmentResult.DataBean, so those entries come with its
 * Parcelable support and its field-by-field equals and hashCode.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class PayRentListResult extends BaseData {

	public DataBean data;

	public static class DataBean {

		public List<AdsListBean> ads_list;

		/**
		 * Typed with the search result's entry class, so one entry can be put into a list of
		 * either result without conversion.
		 */
		public List<PayRentSearchApartmentResult.DataBean> hot_broker;

		public List<OrderList> order_list;

		public static class AdsListBean {
			public String img_url;
			public String link_url;
		}
		public static class OrderList{

			/**
			 * Ids, dates, prices and status are strings, so any numeric or date comparison parses
			 * them first.
			 */
			public String orderid;
			public String ordertype;
			public String roomtitle;
			public String datefrom;
			public String country_id;
			public String transaction_type;
			public String cust_id;
			public String hid;
			public String price;
			public String lease_unit;
			public String thumburl;
			public String housename;
			public String remain_rent_time;
			public String status;
			public String roomid;
			public String sign;
			public String address;
            public String deposit_orderid;
            public String renew_orderid;
            public String dateto;

            /**
             * These three ints read 0 until set, while the String fields start null, so
             * absent-value checks differ by field type.
             */
            public int have_payrent_unpay;

            public int have_payrent_uncheck;

            public int exist_sub_order;

        }
	}
}
