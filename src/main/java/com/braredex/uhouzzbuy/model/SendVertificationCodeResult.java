/*
 * Holds an int error_code, a message and a payload whose only field is a code string; toString
 * prints error_code and message but leaves out data.
 */
package com.braredex.uhouzzbuy.model;

/**
 * 功能：发送验证码
 */
public class SendVertificationCodeResult {

    public int error_code;
    public DataEntity data;
    public String message;

    @Override
    public String toString() {
        return "SendVertificationCodeResult{" +
                "error_code=" + error_code +
                ", message='" + message + '\'' +
                '}';
    }

    class DataEntity {

        String code;

    }
}
