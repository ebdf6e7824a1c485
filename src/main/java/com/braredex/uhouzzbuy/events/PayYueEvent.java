/*
 * Pay-action event whose constructor sets its payment type tag to "balance".
 */
package com.braredex.uhouzzbuy.events;

public class PayYueEvent extends PayActionEvent implements IEvent {
    public String payType;

    public PayYueEvent() {
        payType = "balance";
    }
}
