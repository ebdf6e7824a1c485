package com.braredex.uhouzzbuy.events;

/**
 * 用户改变了语言
 */
public class ChangeLanguageEvent implements IEvent {
}
