/*
 * Carries a list of progress entries, each a time string, an order type and a status, all strings.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class OrderStatusProgressResult extends BaseData {

	public List<DataBean> data;

	public static class DataBean {
		public String gmt_time;
		public String ordertype;
		public String status;
	}
}
