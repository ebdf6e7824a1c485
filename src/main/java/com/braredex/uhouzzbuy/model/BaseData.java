package com.braredex.uhouzzbuy.model;

/**
 * Common head of every server answer: code 0 is success, anything else an error told in message.
 */
public class BaseData {
    public int code;
    public String message;
}
