/*
 * Holds a code, a message and a list of GuangGao items.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.GuangGao;

import java.util.List;

public class VideoListResult {

    public int code;
    public String message;
    public List<GuangGao> data;

}
