package com.braredex.uhouzzbuy.events;

/**
 * Description :验证中心返回验证成功
 */

public class CheckUserSchoolOrFavorEvent implements IEvent{
}
