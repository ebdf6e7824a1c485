/*
 * Plain holder of title, type and sku; isSale starts false.
 */
package com.braredex.uhouzzbuy.model.bean;

public class PushToServiceChatBean {
    public String title;
    public String type;
    public String sku;
    public boolean isSale=false;
}
