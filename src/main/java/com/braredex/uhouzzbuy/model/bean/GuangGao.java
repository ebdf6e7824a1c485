package com.braredex.uhouzzbuy.model.bean;

import java.io.Serializable;

/**
 * An advert: the start-up ad and the home banners. Serializable, since SplashActivity hands it to
 * MainActivity as the GUANG_GAO extra.
 */
public class GuangGao implements Serializable {
    public String ad_id;
    public String title;
    public String title_en;
    public String adpicture;
    public String adpicture_en;
    /** What a tap opens: linktype and ads_type together name the target, adlink its address. */
    public String linktype;
    public String ads_type;
    public String adlink;
    public String housetype;
    public String remark;
}
