/*
 * Stand-in for UMeng's share board settings (UMeng share is not served by a registry): its title
 * and cancel button text.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    String titleText;
    String cancelButtonText;

    public ShareBoardConfig setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
