package com.braredex.uhouzzbuy.model.bean;

/**
 * A school near a house; its fields are not read yet.
 */
public class XQSchool {
}
