/*
 * Holds an image URL, phone, time and status, all set together through the single four-argument
 * constructor.
 */
package com.braredex.uhouzzbuy.model.bean;

public class TestBean1 {
    public String imageUrl;
    public String phone;
    public String time;
    public String status;

    public TestBean1(String imageUrl, String phone, String time, String status) {
        this.imageUrl = imageUrl;
        this.phone = phone;
        this.time = time;
        this.status = status;
    }
}
