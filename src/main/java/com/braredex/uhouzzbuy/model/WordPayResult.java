/*
 * Holds a single orderId string, with no other fields or behavior.
 */
package com.braredex.uhouzzbuy.model;

public class WordPayResult {

    public String orderId;
}
