/*
 * Response body for a profile picture upload. data holds the uploaded picture's url.
 */
package com.braredex.uhouzzbuy.model.bean;

import com.braredex.uhouzzbuy.model.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to uploading a profile picture.
 */
public class UpdateHeadPic extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The JSON key is "url" but the field is named urlX, so Gson needs this annotation to fill
         * it.
         */
        @SerializedName("url")
        private String urlX;

        public String getUrlX() {
            return urlX;
        }
    }
}
