/*
 * Stand-in for AutoLinkTextView's link kinds (not served by a registry).
 */
package com.luseen.autolinklibrary;

import android.util.Patterns;

import java.util.regex.Pattern;

public enum AutoLinkMode {
    MODE_HASHTAG(Pattern.compile("#\\w+")),
    MODE_MENTION(Pattern.compile("@\\w+")),
    MODE_URL(Patterns.WEB_URL),
    MODE_PHONE(Patterns.PHONE),
    MODE_EMAIL(Patterns.EMAIL_ADDRESS);

    final Pattern pattern;

    AutoLinkMode(Pattern pattern) {
        this.pattern = pattern;
    }
}
