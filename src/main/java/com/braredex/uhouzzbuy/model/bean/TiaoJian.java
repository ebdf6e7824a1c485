package com.braredex.uhouzzbuy.model.bean;

/**
 * The chosen dates of a stay, for the date picker.
 */
public class TiaoJian {

    public String goTime;
    public String comeTime;
    public String goWeek;
    public String comeWeek;
    public String fromText;
    public String returnText;
}
