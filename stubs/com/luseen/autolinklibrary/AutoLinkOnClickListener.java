/*
 * Stand-in for AutoLinkTextView's click callback (not served by a registry).
 */
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
