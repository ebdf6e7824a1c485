/*
 * Event carrying one TopicBean, null until the sender assigns it.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.TopicBean;

public class TalkThemeEvent implements IEvent{
    public TopicBean mBean;
}
