package com.braredex.uhouzzbuy.events;

/**
 * Description :发布 选择学校城市
 */

public class CityOrSchoolEvent implements IEvent {
    /**
     * Untyped: receivers must check whether it holds a city or a school.
     */
    public Object mCityOrmSchool;
}
