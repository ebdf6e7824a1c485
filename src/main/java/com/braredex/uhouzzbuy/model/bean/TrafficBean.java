package com.braredex.uhouzzbuy.model.bean;

/**
 * Travel times from a house to its school, by each way of getting there, with the units to show.
 */
public class TrafficBean {

    public float distance;
    public float walking;
    public float transit;
    public float driving;
    public float cycling;
    public String unit_lang;
    public String unit_distance;
    /** Filled in by the list that shows it, from the house's school name. */
    public String schoolname;
}
