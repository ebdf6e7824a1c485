/*
 * Holds a step number string and two content strings, set together by its only constructor.
 */
package com.braredex.uhouzzbuy.model.bean;

public class TestHelpFindHouseStepBean {
    public String stepnum;
    public String content1;
    public String content2;

    public TestHelpFindHouseStepBean(String stepnum, String content1, String content2) {
        this.stepnum = stepnum;
        this.content1 = content1;
        this.content2 = content2;
    }
}
