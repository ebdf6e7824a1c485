/*
 * Photo entry with an int id, a hyperlink, a url and a path string.
 */
package com.braredex.uhouzzbuy.model.bean;

public class PhotoItem {
    public int id;
    public String hyperlink;
    public String url;
    public String path;

    /**
     * Debug text with each string quoted. id is printed bare as an int.
     */
    @Override
    public String toString() {
        return "PhotoItem{" +
                "id=" + id +
                ", hyperlink='" + hyperlink + '\'' +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
