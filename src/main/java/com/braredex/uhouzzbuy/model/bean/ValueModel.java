package com.braredex.uhouzzbuy.model.bean;

/**
 * A picked value and its display name.
 */
public class ValueModel {

    public String value;
    public String valueName;

    public ValueModel(String value, String valueName) {
        this.value = value;
        this.valueName = valueName;
    }
}
