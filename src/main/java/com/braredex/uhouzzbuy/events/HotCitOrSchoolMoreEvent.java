/*
 * Holds one untyped Object, so receivers must check its type before casting.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :热门城市或者热门学校更多
 */

public class HotCitOrSchoolMoreEvent implements IEvent {

    public Object mCityOrmSchool;
}
