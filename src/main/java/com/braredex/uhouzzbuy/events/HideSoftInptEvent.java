package com.braredex.uhouzzbuy.events;

/**
 * Description :隐藏键盘
 */

public class HideSoftInptEvent implements IEvent{
}
