/*
 * Login result holding access_token, dis_token, expiredAt and a nested im entry with its own code,
 * userId and token.
 */
package com.braredex.uhouzzbuy.model.bean;

public class Login {

    public String access_token;
    public String dis_token;
    /**
     * Created eagerly, so im is non-null on a new instance unless it is later replaced.
     */
    public ImEntity im = new ImEntity();
    public String expiredAt;

    public static class ImEntity {
        public int code;
        public String userId;
        public String token;
    }
}
