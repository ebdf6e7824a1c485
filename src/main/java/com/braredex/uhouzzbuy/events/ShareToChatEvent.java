package com.braredex.uhouzzbuy.events;

/**
 * Carries no recipient or content; this class has no fields at all.
 */
public class ShareToChatEvent implements IEvent{


    //uhouzz 分享
    //在聊天页面 点击输入框上面的+号 弹出对话框选择分享出去的接受人
}
