/*
 * Response body for a certificate upload. data carries the stored file's url and id. These private
 * fields have no setters, so they are filled only when the response is deserialized.
 */
package com.braredex.uhouzzbuy.model.bean;

import com.braredex.uhouzzbuy.model.BaseData;

/**
 * Answer to uploading a certificate picture.
 */
public class UpdateCertification extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        private String file_id;

        public String getUrl() {
            return url;
        }

        public String getFile_id() {
            return file_id;
        }
    }
}
