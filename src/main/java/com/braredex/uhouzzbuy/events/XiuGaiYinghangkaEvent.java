/*
 * Event carrying one AlipayBlankCardBean card, null until the sender assigns it.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.AlipayBlankCardBean;

public class XiuGaiYinghangkaEvent implements IEvent {
    public AlipayBlankCardBean card;
}
