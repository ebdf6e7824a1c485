package com.braredex.uhouzzbuy.events;

/**
 * Description :关闭发布内容界面
 */

public class FinishPublishContentEvent implements IEvent{
}
