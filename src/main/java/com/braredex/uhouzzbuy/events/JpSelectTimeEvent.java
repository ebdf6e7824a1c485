/*
 * Every string field starts empty rather than null and is_homepage starts false, so the fields a
 * poster leaves unset read as blank.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :机票再度搜索选择时间
 */

public class JpSelectTimeEvent implements IEvent {

    public String type = "";

    public String time = "";
    public String xingqi = "";
    public String time1 = "";//时间
    public String xingqi1 = "";//星期



    public String homePagetime1 = "";
    public String homePagetime2 = "";

    public boolean is_homepage = false; //是否是首页的

}
