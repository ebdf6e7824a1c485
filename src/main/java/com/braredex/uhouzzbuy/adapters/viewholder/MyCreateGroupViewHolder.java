/*
 * Holds the views of one group row in a RecyclerView, ending with a text for the group's last
 * content. ButterKnife fills these fields from itemView by id in the constructor, so each id must
 * be present in the row layout.
 */
package com.braredex.uhouzzbuy.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class MyCreateGroupViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.pic)
    public MySimpleDraweeView pic;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.item)
    public LinearLayout item;
    @BindView(R.id.last_content_group)
    public TextView lastContentGroup;

    public MyCreateGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
