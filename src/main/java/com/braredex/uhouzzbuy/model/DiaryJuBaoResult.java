package com.braredex.uhouzzbuy.model;

/**
 * Answer to a report of a diary.
 */
public class DiaryJuBaoResult extends BaseData {
}
