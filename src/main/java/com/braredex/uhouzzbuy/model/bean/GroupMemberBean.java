/*
 * Holds a member's id and display name through plain getters and setters. Nothing is checked, so
 * either value may be null.
 */
package com.braredex.uhouzzbuy.model.bean;

/**
 * A group member picked for an @-mention.
 */
public class GroupMemberBean {

    private String memberId;
    private String memberName;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
