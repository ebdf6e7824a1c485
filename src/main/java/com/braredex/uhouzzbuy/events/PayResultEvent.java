/*
 * Payment result event carrying buy type, result code, pay type and an optional message; the field
 * gives code a default of "1", but both constructors overwrite it.
 */
package com.braredex.uhouzzbuy.events;

public class PayResultEvent implements IEvent{

    public String code = "1";
    public String buyType;
    public String payType;
    public String message;

    /**
     * Leaves message null; the four-argument form below also sets it.
     */
    public PayResultEvent(String buyType, String code,String payType) {
        this.buyType = buyType;
        this.code = code;
        this.payType = payType;
    }

    public PayResultEvent(String buyType, String code, String payType, String message) {
        this.buyType = buyType;
        this.payType = payType;
        this.code = code;
        this.message = message;
    }
}
