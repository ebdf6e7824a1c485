package com.braredex.uhouzzbuy.model;

/**
 * Answer to a password reset.
 */
public class ResetPasswordResult extends BaseData {
}
