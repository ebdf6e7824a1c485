/*
 * Maps a response whose data groups XQSchool lists into four tiers, top, middle, elementary and
 * college, each with its own count string and list; the four nested types share one shape, so code
 * for one tier works on the others once pointed at the matching field.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.XQSchool;

import java.util.List;

public class NearBySchoolResult {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public TopBean top;
        public MiddleBean middle;
        public ElementaryBean elementary;
        public CollegeBean college;

        public static class TopBean {
            public String count;
            public List<XQSchool> data;
        }

        public static class MiddleBean {
            public String count;
            public List<XQSchool> data;
        }

        public static class ElementaryBean {
            public String count;
            public List<XQSchool> data;
        }

        public static class CollegeBean {
            public String count;
            public List<XQSchool> data;
        }
    }
}
