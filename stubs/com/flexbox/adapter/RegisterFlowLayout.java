/*
 * Stand-in for the flexbox tag layout (not served by a registry): a wrapping row of the tags that
 * its adapter makes (laid out by the FlowLayout stand-in).
 */
package com.flexbox.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

public class RegisterFlowLayout extends FlowLayout {

    public RegisterFlowLayout(Context context) {
        this(context, null);
    }

    public RegisterFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?, ?> adapter) {
        adapter.attach(this);
    }
}
