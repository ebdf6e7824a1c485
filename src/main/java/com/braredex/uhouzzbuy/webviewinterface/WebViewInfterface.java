/*
 * Callback that receives the string passed to InvitationInterface.jumpActivity.
 */
package com.braredex.uhouzzbuy.webviewinterface;

public interface WebViewInfterface {

    void setActivityName(String str);
}
