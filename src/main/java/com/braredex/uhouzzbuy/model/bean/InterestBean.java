/*
 * Holds an interest's id, type and name as strings. They are set once in the constructor and read
 * as public fields.
 */
package com.braredex.uhouzzbuy.model.bean;

/**
 * An interest the user can pick.
 */
public class InterestBean {

    public String id;
    public String type;
    public String favourite_name;

    public InterestBean(String id, String type, String favourite_name) {
        this.id = id;
        this.type = type;
        this.favourite_name = favourite_name;
    }
}
