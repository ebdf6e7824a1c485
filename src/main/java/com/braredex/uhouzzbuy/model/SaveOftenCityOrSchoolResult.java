package com.braredex.uhouzzbuy.model;

/**
 * Answer to saving the cities and schools the user goes to.
 */
public class SaveOftenCityOrSchoolResult extends BaseData {
}
