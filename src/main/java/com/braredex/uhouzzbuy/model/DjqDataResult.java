package com.braredex.uhouzzbuy.model;

/**
 * Answer to adding a voucher by its code.
 */
public class DjqDataResult extends BaseData {
}
