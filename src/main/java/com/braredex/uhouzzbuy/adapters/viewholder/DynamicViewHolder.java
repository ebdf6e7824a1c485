/*
 * Holds one RecyclerView row and runs ButterKnife binding against its item view as soon as the
 * holder is created.
 */
package com.braredex.uhouzzbuy.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class DynamicViewHolder extends RecyclerView.ViewHolder {
    public DynamicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
