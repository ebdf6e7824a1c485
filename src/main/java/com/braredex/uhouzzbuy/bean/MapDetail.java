package com.braredex.uhouzzbuy.bean;

public class MapDetail {
    public String title;
    public String posx;
    public String posy;
    public String index;
}
