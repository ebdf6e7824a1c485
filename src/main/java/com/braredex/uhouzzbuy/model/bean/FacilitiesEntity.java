package com.braredex.uhouzzbuy.model.bean;

/**
 * A facility of a house; its fields are not read yet.
 */
public class FacilitiesEntity {
}
