package com.braredex.uhouzzbuy.bean;

public class Login {

    public ImEntity im;
    public String dis_token;
    public String access_token;
    public String expiredAt;

    /**
     * im is created up front, so a new Login never has a null im.
     */
    public Login() {
        im = new ImEntity();
    }

    public static class ImEntity {

        public String token;
        public String userId;
        public int code;
    }
}
