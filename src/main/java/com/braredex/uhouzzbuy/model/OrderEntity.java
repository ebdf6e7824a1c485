/*
 * Holds an order type and a countdown, both plain public fields that start at 0.
 */
package com.braredex.uhouzzbuy.model;

public class OrderEntity {
	
	public  int orderType;
	public long countdown = 0;
}
