package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * Who to ask for help, and the help articles.
 */
public class SeekHelpResult extends BaseData {

    public EntityData data;

    public static class EntityData {

        public String name;
        public String phone;
        public List<SeekHelpItem> list;

        public static class SeekHelpItem {

            public String title;
            public String postid;
        }
    }
}
