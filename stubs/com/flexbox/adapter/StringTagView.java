/*
 * Stand-in for the flexbox tag adapter's StringTagView (not served by a registry): a tag showing a
 * string.
 */
package com.flexbox.adapter;

import android.content.Context;

public class StringTagView extends BaseTagView<String> {

    public StringTagView(Context context) {
        super(context);
    }

    /** A tag whose text takes at most maxLines lines. */
    public StringTagView(Context context, int maxLines) {
        super(context);
        getTextView().setMaxLines(maxLines);
    }
}
