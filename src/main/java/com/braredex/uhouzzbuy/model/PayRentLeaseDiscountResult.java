/*
 * Holds a code, a message and a list of entries. Each entry has price, desc, sign, name and
 * rent_time strings plus a list of tag names.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class PayRentLeaseDiscountResult {

	public int code;
	public String message;
	public List<DataBean> data;

	public static class DataBean {
		public String price;
		public String desc;
		public String sign;
		public String name;
		public String rent_time;

		public List<TagsBean> tags;

		public static class TagsBean {
			public String tagname;
		}
	}
}
