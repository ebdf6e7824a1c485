/*
 * Plain holder for share text, links, thumbnail and icon bytes, with two flags that default to
 * false.
 */
package com.braredex.uhouzzbuy.model.bean;

public class ShareBeans {
    public String title;
    public String des;
    public String url;
    public String thumbUrl;
    public String path;
    public byte[] iconByte;
    public boolean sharePoster = false;// 是否分享海报
    public boolean getPromo = false;//是否要获取promo的接口
}
