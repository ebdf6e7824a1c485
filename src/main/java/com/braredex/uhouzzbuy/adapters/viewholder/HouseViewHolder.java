/*
 * Holds the views of one RecyclerView row with user details, an AutoLinkTextView for content,
 * house title, price and background, a NineGridImageLayout and several text actions. Unlike the
 * ButterKnife holders here, it finds every view by hand with findViewById in the constructor and
 * casts it. An id missing from the layout leaves its field null instead of failing, while a view
 * of the wrong type throws ClassCastException when the holder is built.
 */
package com.braredex.uhouzzbuy.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luseen.autolinklibrary.AutoLinkTextView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.NineGridImageLayout;

public class HouseViewHolder extends RecyclerView.ViewHolder {
    public MySimpleDraweeView userPic;
    public View userSexAndAge;
    public ImageView userSex;
    public TextView userName;
    public TextView userAge;
    public TextView userLabel;
    public TextView userTime;
    public TextView userSchool;
    public AutoLinkTextView userContent;
    public ImageView houseBg;
    public TextView houseTitle;
    public TextView housePrice;
    public LinearLayout houseItem;
    public NineGridImageLayout gridView;
    public TextView source;
    public TextView delete;
    public TextView jubao;
    public TextView like;
    public TextView message;
    public LinearLayout item;
    /**
     * Root row view, the same one passed to super, so it is also reachable as itemView.
     */
    public View view;

    public HouseViewHolder(View view) {
        super(view);
        this.view = view;
        userPic = (MySimpleDraweeView) view.findViewById(R.id.userPic);
        // Stored as a plain View, so no cast ties it to a particular layout class.
        userSexAndAge = view.findViewById(R.id.userSexAndAge);
        userSex = (ImageView) view.findViewById(R.id.userSex);
        userName = (TextView) view.findViewById(R.id.userName);
        userAge = (TextView) view.findViewById(R.id.userAge);
        userLabel = (TextView) view.findViewById(R.id.userLabel);
        userTime = (TextView) view.findViewById(R.id.userTime);
        userSchool = (TextView) view.findViewById(R.id.userSchool);
        // The cast requires the layout to declare an AutoLinkTextView under this id.
        userContent = (AutoLinkTextView) view.findViewById(R.id.userContent);
        houseBg = (ImageView) view.findViewById(R.id.houseBg);
        houseTitle = (TextView) view.findViewById(R.id.houseTitle);
        housePrice = (TextView) view.findViewById(R.id.housePrice);
        houseItem = (LinearLayout) view.findViewById(R.id.houseItem);
        // The cast requires the layout to declare a NineGridImageLayout under this id.
        gridView = (NineGridImageLayout) view.findViewById(R.id.gridView);
        source = (TextView) view.findViewById(R.id.source);
        delete = (TextView) view.findViewById(R.id.delete);
        jubao = (TextView) view.findViewById(R.id.jubao);
        like = (TextView) view.findViewById(R.id.like);
        message = (TextView) view.findViewById(R.id.message);
        item = (LinearLayout) view.findViewById(R.id.item);
    }
}
