/*
 * Event type without fields; receivers react to the class alone.
 */
package com.braredex.uhouzzbuy.events;

public class SearchFinishActivityEvent implements IEvent{
    //关闭本地打开的带搜索框的界面
}
