package com.braredex.uhouzzbuy.model;

/**
 * Answer to a like.
 */
public class DiaryZanResult extends BaseData {
}
