/*
 * Holds a comment count as a String, an average star rating as a double, and one
 * UpMaxCountDataEntity. That entity holds a single comment's text, author, star rating and
 * up_count.
 */
package com.braredex.uhouzzbuy.model.bean;

public class CommentData {

    public String count;
    public double star_avg;
    public UpMaxCountDataEntity up_max_count_data;

    public static class UpMaxCountDataEntity {

        public String up_count;
        public String insert_time;
        public String comments;
        public String username;
        public String comment_id;
        public String star;
        public String profile_img_url;
    }
}
