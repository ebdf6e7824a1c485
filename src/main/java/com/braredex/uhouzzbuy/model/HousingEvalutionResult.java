package com.braredex.uhouzzbuy.model;

/**
 * Answer to sending a house review.
 */
public class HousingEvalutionResult extends BaseData {
}
