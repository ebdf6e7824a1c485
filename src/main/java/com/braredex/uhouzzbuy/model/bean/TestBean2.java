/*
 * Holds title, content, time, price and status strings, all set through the one constructor; there
 * is no no-argument constructor.
 */
package com.braredex.uhouzzbuy.model.bean;

public class TestBean2 {
    public String title;
    public String content;
    public String time;
    public String price;
    public String status;

    public TestBean2(String title, String content, String time, String price, String status) {
        this.title = title;
        this.content = content;
        this.time = time;
        this.price = price;
        this.status = status;
    }
}
