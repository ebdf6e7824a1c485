/*
 * Pairs an int resourceId with content text, both set by the constructor.
 */
package com.braredex.uhouzzbuy.model.bean;

public class TestOverseaLoanBean {
    public int resourceId;
    public String content;

    public TestOverseaLoanBean(int resourceId, String content) {
        this.resourceId = resourceId;
        this.content = content;
    }
}
