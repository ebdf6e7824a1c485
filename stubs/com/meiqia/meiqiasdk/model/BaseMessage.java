/*
 * Stand-in for Meiqia's chat message model (the Meiqia SDK is not served by a registry).
 */
package com.meiqia.meiqiasdk.model;

public class BaseMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
