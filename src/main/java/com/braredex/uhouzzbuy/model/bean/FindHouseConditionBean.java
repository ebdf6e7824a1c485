package com.braredex.uhouzzbuy.model.bean;

/**
 * The choices of the find-a-house form.
 */
public class FindHouseConditionBean {

    /** One choice: its id and two lines of text. */
    public static class Content {

        public String id;
        public String content1;
        public String content2;

        public Content(String id, String content1, String content2) {
            this.id = id;
            this.content1 = content1;
            this.content2 = content2;
        }
    }
}
