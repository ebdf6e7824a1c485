/*
 * Plain string holder for cid, rid and the Chinese and English city and country names.
 */
package com.braredex.uhouzzbuy.model;

//广告链接访问到第二界面的数据接接受
public class ADFromWebAppSecomdResult {
    public String cid;
    public String rid;
    public String chinesecity;
    public String chinesecountry;
    public String englishcity;
    public String englishcountry;

}
