/*
 * Holds the views of one group row in a RecyclerView, including a TagFlowLayout for labels and a
 * member count text. The constructor has ButterKnife fill each annotated field from itemView by
 * id, so the row layout must contain every one of those ids with a matching view type.
 */
package com.braredex.uhouzzbuy.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GroupsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.pic)
    public MySimpleDraweeView pic;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.announcement)
    public TextView announcement;
    @BindView(R.id.group_label_layout)
    public TagFlowLayout groupLabelLayout;
    @BindView(R.id.item)
    public RelativeLayout item;
    @BindView(R.id.tv_member_num)
    public TextView tvMemberNum;

    public GroupsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
