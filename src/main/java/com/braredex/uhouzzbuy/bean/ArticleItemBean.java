/*
 * Holds one article entry as strings: id, title, description, litpic, and its question, read,
 * share and collection counts and status.
 */
package com.braredex.uhouzzbuy.bean;

public class ArticleItemBean {

    public String article_id;
    public String description;
    public String litpic;
    public String question_num;
    public String read_num;
    public String share_num;
    public String title;
    public String collection_num;
    public String collection_status;
    public String read_str;


}
