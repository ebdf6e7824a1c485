/*
 * Pairs a type string with a MessageInfoBean that holds the title, desc, link, icon and path
 * strings for one message.
 */
package com.braredex.uhouzzbuy.bean;

public class ContentBean {

    public String type;
    public MessageInfoBean message_info;

    public static class MessageInfoBean {

        public String title;
        public String desc;
        public String link;
        public String icon;
        public String path;
    }
}
