/*
 * Event pairing a price string with a priceName string, both supplied through its constructor.
 */
package com.braredex.uhouzzbuy.events;

public class UpdatePriceParamsEvent implements IEvent{

    public String price;
    public String priceName;

    public UpdatePriceParamsEvent(String price, String priceName) {
        this.price = price;
        this.priceName = priceName;
    }
}
