/*
 * Stand-in for Meiqia's message bean (the Meiqia customer-service SDK is not served by a
 * registry).
 */
package com.meiqia.core.bean;

public class MQMessage {
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
