/*
 * Event carrying one QianBaoInfo object, null until a sender sets it.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.QianBaoInfo;

public class QianBaoEvent implements IEvent{

    public QianBaoInfo mQianBaoInfo;
}
