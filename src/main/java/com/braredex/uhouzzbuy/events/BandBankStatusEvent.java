/*
 * Event holding one int status field, is_card, assigned directly.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :绑定银行卡状态
 */

public class BandBankStatusEvent implements IEvent {

    public int is_card;
}
