/*
 * Response envelope with an int code, a message, a long time value and a list of GuangGao entries.
 */
package com.braredex.uhouzzbuy.model.bean;

import java.util.List;

public class LauncherGuangGao {
    public int code;
    public String message;
    public List<GuangGao> data;
    public long time;
}
