/*
 * Event carrying six share strings: content, image URL, hid, target URL, house title and title.
 */
package com.braredex.uhouzzbuy.events;

public class ShareNewHouseDetailEvent implements IEvent{

    public String shareContent;
    public String imagUrl;
    public String hid;
    public String targetUrl;
    public String houseTitle;
    public String title;
}
