/*
 * The picture URL sits at picture.data.url, one nested class per level. getName returns the name
 * field unchanged.
 */
package com.braredex.uhouzzbuy.model.bean;

/**
 * The Facebook profile got at sign-in.
 */
public class FacebookUser {

    public String name;
    public Picture picture;

    public String getName() {
        return name;
    }

    public static class Picture {

        public Data data;

        public static class Data {

            public String url;
        }
    }
}
