package com.braredex.uhouzzbuy.model;

/**
 * Answer to a transfer out of the wallet.
 */
public class ZhuanChuResult extends BaseData {
}
