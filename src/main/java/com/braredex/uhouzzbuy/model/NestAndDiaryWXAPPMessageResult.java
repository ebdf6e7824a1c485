/*
 * Extends BaseData with three String ids and two int paging values, pageSize and cursor.
 */
package com.braredex.uhouzzbuy.model;

public class NestAndDiaryWXAPPMessageResult extends BaseData {
    public String diary_id;
    public String nest_id;
    public String view_cust_id;
    public int pageSize;
    public int cursor;
}
