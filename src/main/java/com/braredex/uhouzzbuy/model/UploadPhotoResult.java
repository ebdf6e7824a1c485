/*
 * Holds a single type string and no other fields.
 */
package com.braredex.uhouzzbuy.model;

public class UploadPhotoResult {

    public String type;
}
