/*
 * Plain record of a school id and name, a city name, cid, rid and an int tag that starts at 0.
 */
package com.braredex.uhouzzbuy.model.bean;

public class OftenGoBean {

    public String schoolid;
    public String scoolname;
    public String cityname;
    public String cid;
    public String rid;
    public int tag;

}
