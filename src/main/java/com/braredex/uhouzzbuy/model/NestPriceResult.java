/*
 * Carries two double amounts, amount and totalAmount, inside the BaseData envelope.
 */
package com.braredex.uhouzzbuy.model;

public class NestPriceResult extends BaseData {

    public DataEntity data;

    public static class DataEntity {
        public double amount;
        public double totalAmount;
    }
}
