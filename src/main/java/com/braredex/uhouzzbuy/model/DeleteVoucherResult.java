package com.braredex.uhouzzbuy.model;

/**
 * Answer to deleting a voucher.
 */
public class DeleteVoucherResult extends BaseData {
}
