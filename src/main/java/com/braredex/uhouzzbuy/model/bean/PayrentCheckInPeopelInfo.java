/*
 * Plain record of one check-in person's Chinese and English names, email, id and passport numbers,
 * phone with its country code, and school.
 */
package com.braredex.uhouzzbuy.model.bean;

public class PayrentCheckInPeopelInfo {
    public String ch_name;
    public String en_name;
    public String email;
    public String id_no;
    public String passport_no;
    public String phone;
    public String phone_code;
    public String school;
}
