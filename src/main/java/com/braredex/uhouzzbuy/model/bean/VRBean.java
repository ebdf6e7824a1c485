package com.braredex.uhouzzbuy.model.bean;

/**
 * A VR view of a house: its picture and link.
 */
public class VRBean {

    public String img_url;
    public String vrlink;
}
