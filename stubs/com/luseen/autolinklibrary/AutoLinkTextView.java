/*
 * Stand-in for AutoLinkTextView (not served by a registry): a TextView that finds the hashtags,
 * mentions, URLs, phone numbers and e-mail addresses of the modes added, colours them and tells
 * the listener which one was clicked.
 */
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class AutoLinkTextView extends TextView {
    private static final int DEFAULT_COLOR = Color.BLUE;

    private final List<AutoLinkMode> modes = new ArrayList<>();
    private final Map<AutoLinkMode, Integer> colors = new EnumMap<>(AutoLinkMode.class);
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... modes) {
        for (AutoLinkMode m : modes) {
            if (!this.modes.contains(m)) {
                this.modes.add(m);
            }
        }
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    public void setHashtagModeColor(int color) {
        colors.put(AutoLinkMode.MODE_HASHTAG, color);
    }

    public void setMentionModeColor(int color) {
        colors.put(AutoLinkMode.MODE_MENTION, color);
    }

    public void setUrlModeColor(int color) {
        colors.put(AutoLinkMode.MODE_URL, color);
    }

    public void setPhoneModeColor(int color) {
        colors.put(AutoLinkMode.MODE_PHONE, color);
    }

    public void setEmailModeColor(int color) {
        colors.put(AutoLinkMode.MODE_EMAIL, color);
    }

    /** Shows the text with its links marked; earlier modes win where matches overlap. */
    public void setAutoLinkText(String text) {
        String s = text == null ? "" : text;
        SpannableString spannable = new SpannableString(s);
        boolean[] taken = new boolean[s.length()];
        for (final AutoLinkMode mode : modes) {
            Matcher m = mode.pattern.matcher(s);
            while (m.find()) {
                if (m.end() <= m.start() || anyTaken(taken, m.start(), m.end())) {
                    continue;
                }
                for (int i = m.start(); i < m.end(); i++) {
                    taken[i] = true;
                }
                final String matched = m.group();
                final Integer color = colors.get(mode);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onAutoLinkTextClick(mode, matched);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color != null ? color : DEFAULT_COLOR);
                        ds.setUnderlineText(false);
                    }
                }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static boolean anyTaken(boolean[] taken, int start, int end) {
        for (int i = start; i < end; i++) {
            if (taken[i]) {
                return true;
            }
        }
        return false;
    }
}
