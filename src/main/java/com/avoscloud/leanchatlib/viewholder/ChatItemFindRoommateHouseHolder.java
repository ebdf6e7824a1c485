/*
 * Renders a chat bubble card for a roommate-search message and opens its detail screen on tap.
 * initView adds the card layout to the bubble container, finds the image, title, summary and
 * source views, and sets a background and padding that depend on the bubble's side. bindData
 * stores the message and fills the views from its attribute map, building a multi-line summary
 * from whichever fields are present. The click listener reads the stored message, so a tap does
 * nothing until bindData has received an AVIMFindRoommateHouseMessage.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avoscloud.leanchatlib.message.AVIMFindRoommateHouseMessage;
import com.avoscloud.leanchatlib.utils.Utils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.MyFindRoomMateDetailActivity;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.Map;

public class ChatItemFindRoommateHouseHolder extends ChatItemHolder {
    protected TextView title;
    protected TextView about;
    protected TextView source;
    /**
     * Set by bindData and read by the click listener; it stays null until a matching message is
     * bound, and the listener then ignores taps.
     */
    protected AVIMFindRoommateHouseMessage message;
    protected MySimpleDraweeView pic;

    public ChatItemFindRoommateHouseHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.chat_item_findroommate_house_layout, conventLayout, false));
        pic = (MySimpleDraweeView) itemView.findViewById(R.id.pic);
        title = (TextView) itemView.findViewById(com.taobao.weex.R.id.title);
        about = (TextView) itemView.findViewById(R.id.about);
        source = (TextView) itemView.findViewById(R.id.source);
        // The wider 14dp padding goes on the edge that matches the bubble's side: the left edge
        // when isLeft is true, the right edge otherwise.
        int padding8 = Utils.dpToPxInt(getContext(), 8);
        int padding14 = Utils.dpToPxInt(getContext(), 14);
        if (isLeft) {
            conventLayout.setBackgroundResource(R.drawable.bg_receivemessage_white);
            conventLayout.setPadding(padding14, padding8, padding8, padding8);
        } else {
            conventLayout.setPadding(padding8, padding8, padding14, padding8);
            conventLayout.setBackgroundResource(R.drawable.chat_right_qp);
        }
        conventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (message instanceof AVIMFindRoommateHouseMessage){
                    if (message != null){
                        AVIMFindRoommateHouseMessage find = message;
                        // Without a cust_roommate_id no screen is opened. The id is sent as extra
                        // "object", and "object1" is "1" when roommate_type is "1" or
                        // StringUtils.isKong(roommate_type) is true, and "2" for any other value;
                        // for example, roommate_type "3" sends "2".
                        String object = (String) find.getAttrs().get("cust_roommate_id");
                        if (!TextUtils.isEmpty(object)){
                            Intent i = new Intent(getContext(), MyFindRoomMateDetailActivity.class);
                            i.putExtra("object", object);
                            String roomtype = (String) find.getAttrs().get("roommate_type");
                            if (!StringUtils.isKong(roomtype)){
                                if (roomtype.equals("1")){
                                    i.putExtra("object1", "1");
                                }else {
                                    i.putExtra("object1", "2");
                                }
                                getContext().startActivity(i);
                            }else {
                                i.putExtra("object1","1");
                                getContext().startActivity(i);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindData(Object o) {
        // The base class binds first, then only AVIMFindRoommateHouseMessage objects are stored
        // and shown; any other object leaves the card views and the stored message unchanged.
        super.bindData(o);
        if (o instanceof AVIMFindRoommateHouseMessage) {
            message = (AVIMFindRoommateHouseMessage) o;
            Map attrs = message.getAttrs();
            // With a null attribute map none of the card views are updated, so they keep whatever
            // they showed before.
            if (null != attrs) {
                String thumburl = (String) attrs.get("thumburl");
                // The image is hidden rather than left blank when no thumbnail URL is given, so
                // the card collapses around the text.
                if (!StringUtils.isKong(thumburl)) {
                    pic.setVisibility(View.VISIBLE);
                    pic.setImageURI(thumburl, 0);
                } else {
                    pic.setVisibility(View.GONE);
                }
                title.setText((String) attrs.get("title"));
                // Each present field adds its label, its value and a newline, in this order: ideal
                // roommate, check-in date, budget, lease term, deposit.
                StringBuilder builder = new StringBuilder();
                String ideal_roommate = (String) attrs.get("ideal_roommate");
                if (!StringUtils.isKong(ideal_roommate)){
                    builder.append(getContext().getString(R.string.ideal_roommate));
                    builder.append(ideal_roommate);
                    builder.append("\n");
                }
                String check_in_time_string = (String) attrs.get("check_in_time_string");
                if (!StringUtils.isKong(check_in_time_string)){
                    builder.append(getContext().getString(R.string.check_in_date1));
                    builder.append(check_in_time_string);
                    builder.append("\n");
                }
                String budget_string = (String) attrs.get("budget_string");
                if (!StringUtils.isKong(budget_string)){
                    builder.append(getContext().getString(R.string.my_budget));
                    builder.append(budget_string);
                    builder.append("\n");
                }
                String lease_term_string = (String) attrs.get("lease_term_string");
                // The lease term line gets its label from roommate_type: "1" uses the own-lease
                // label and other values the minimum-lease label. When
                // StringUtils.isKong(roommate_type) is true, the lease term is left out even if it
                // is set.
                String roommate_type = (String) attrs.get("roommate_type");
                if (!StringUtils.isKong(roommate_type)){
                    if (roommate_type.equals("1")){
                        if (!StringUtils.isKong(lease_term_string)){
                            builder.append(getContext().getString(R.string.findroommate_my_lease_str));
                            builder.append(lease_term_string);
                            builder.append("\n");
                        }
                    }else {
                        if (!StringUtils.isKong(lease_term_string)){
                            builder.append(getContext().getString(R.string.minimum_lease_period));
                            builder.append(lease_term_string);
                            builder.append("\n");
                        }
                    }
                }
                String deposit_string = (String) attrs.get("deposit_string");
                if (!StringUtils.isKong(deposit_string)){
                    builder.append(getContext().getString(R.string.yajin_str));
                    builder.append(deposit_string);
                    builder.append("\n");
                }
                // Every appended line ends in a newline, so this strips only the last one. For
                // example, budget "X" and deposit "Y" give budget label + X, a newline, then
                // deposit label + Y with no final newline. An empty builder is skipped because
                // there is no newline to remove.
                if (builder.toString().length() > 0){
                    builder.deleteCharAt(builder.lastIndexOf("\n"));
                }
                about.setText(builder.toString());
                // The source text is set only when roommate_type is non-empty. Otherwise the label
                // is cleared.
                if (!StringUtils.isKong(roommate_type)){
                    if (roommate_type.equals("1")){
                        source.setText(R.string.message_card_nohouse_findroommate);
                    }else {
                        source.setText(R.string.message_card_hashouse_findroommate);
                    }
                } else {
                    source.setText("");
                }
            }
        }
    }
}
