/*
 * Empty 10 dp gap row; there is nothing to bind.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avoscloud.leanchatlib.utils.Utils;

/**
 * An empty gap row between messages.
 */
public class ChatSpaceHolder extends CommonViewHolder {
    public ChatSpaceHolder(Context context) {
        super(new View(context));
        // RecyclerView.LayoutParams lets the list take it as an item at full width, with the
        // height from dpToPxInt: 10 dp at density 2 gives 20 px.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                Utils.dpToPxInt(context, 10)));
    }

    @Override
    public void bindData(Object o) {
    }
}
