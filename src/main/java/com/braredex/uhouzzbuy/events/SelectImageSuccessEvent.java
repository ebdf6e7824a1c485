package com.braredex.uhouzzbuy.events;

/**
 * Carries no image data; only the event type reaches receivers.
 */
public class SelectImageSuccessEvent implements IEvent{
    //拍照选择照片或者拍照 同 快捷功能不相同，点击发布后需要执行具体逻辑
}
