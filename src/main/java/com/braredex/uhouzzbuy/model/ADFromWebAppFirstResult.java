/*
 * Plain holder of the linktype, housetype and adlink values, with no logic.
 */
package com.braredex.uhouzzbuy.model;

//广告链接知识的接接受
public class ADFromWebAppFirstResult {
    public int linktype;
    public int housetype;
    public String adlink;
}
