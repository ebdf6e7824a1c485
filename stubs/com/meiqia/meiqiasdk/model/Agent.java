/*
 * Stand-in for Meiqia's agent model (the Meiqia SDK is not served by a registry).
 */
package com.meiqia.meiqiasdk.model;

public class Agent {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
