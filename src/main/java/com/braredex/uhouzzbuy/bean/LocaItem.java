package com.braredex.uhouzzbuy.bean;

public class LocaItem {
    public String lng;
    public String lat;
    public String des;
    public int index;
}
