package com.braredex.uhouzzbuy.model.bean;

/**
 * What an invitation poster shows; its fields are not read yet.
 */
public class InvitePosterBean {
}
