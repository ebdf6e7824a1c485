/*
 * Event carrying one jianJie string, null until the sender sets it.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateZiLiaoEvent implements IEvent{

    //修改个人资料
    public String jianJie;


}
