package com.braredex.uhouzzbuy.model;

/**
 * Answer to following all contacts.
 */
public class FocusAllResult extends BaseData {
}
