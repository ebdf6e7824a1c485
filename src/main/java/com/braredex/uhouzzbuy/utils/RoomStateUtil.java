/*
 * Sets a TextView's icon, text, color and visibility from status codes kept as strings.
 * setRoomState with is_last lets "1" override the room status and otherwise defers to the
 * two-argument setRoomState. setRentStatus shows or hides a container view and sets its label from
 * the status, rent type and pay state. Exceptions in any method hide the affected view.
 */
package com.braredex.uhouzzbuy.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

/**
 * 控制房间状态的工具类
 *
 */
public class RoomStateUtil {
    // 设置房间的状态
    public static void setRoomState(TextView textView, String roomStatus, String is_last,Context context){
        // The last-room message takes priority. Any is_last value other than "1", including null,
        // falls through to the plain room status.
        try{
            if(!StringUtils.isKong(is_last) && "1".equals(is_last)){
                // 只剩最后一间
                textView.setVisibility(View.VISIBLE);
                // The drawable goes on the left at its intrinsic size, and 0 leaves the top, right
                // and bottom sides without one.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.room0,0,0,0);
                textView.setText(R.string.only_remain_one_str);
                textView.setTextColor(ContextCompat.getColor(context,R.color.uz_txt_red));
            }else{
                // 按房间状态显示
                setRoomState(textView,roomStatus,context);
            }
        }catch (Exception e){
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * "2" shows the limited-room text in green, "3" the no-room text in red, and "1" the available
     * text in green, each with its own left icon. Any other value hides the view, including null,
     * since the literal-first equals never throws.
     */
    public static void setRoomState(TextView textView, String roomStatus,Context context){
        try {
            if ("2".equals(roomStatus)) {
                textView.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.room1,0,0,0);
                textView.setText(R.string.limited_room);
                textView.setTextColor(ContextCompat.getColor(context,R.color.uz_green_color));
            } else if ("3".equals(roomStatus)) {
                textView.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.room0, 0, 0, 0);
                textView.setText(R.string.no_room);
                textView.setTextColor(ContextCompat.getColor(context, R.color.uz_txt_red));
            } else if ("1".equals(roomStatus)) {
                textView.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.room2,0,0,0);
                textView.setText(R.string.room_available);
                textView.setTextColor(ContextCompat.getColor(context,R.color.uz_green_color));
            } else {
                textView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            textView.setVisibility(View.GONE);
        }
    }

    // 设置租房 卖房的状态
    public static void setRentStatus(View contentView,TextView textView,String rentType,String statusVale,String payState) {
        try {
            // If statusVale passes isKong or equals "2", the view is shown with sold_out only when
            // rentType is "2" or "4" and payState is "1"; otherwise it is hidden. Any other
            // statusVale shows the view with uppublished. A null rentType on this path throws on
            // equals and lands in the catch.
            if (StringUtils.isKong(statusVale) || "2".equals(statusVale)) {
                if (rentType.equals("2") || rentType.equals("4")) {
                    if ("1".equals(payState)) {
                        contentView.setVisibility(View.VISIBLE);
                        textView.setText(R.string.sold_out);
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                } else {
                    contentView.setVisibility(View.GONE);
                }
            } else {
                contentView.setVisibility(View.VISIBLE);
                textView.setText(R.string.uppublished);
            }
        } catch (Exception e) {
            // After the stack trace is printed, the container is hidden whatever its previous
            // state.
            e.printStackTrace();
            contentView.setVisibility(View.GONE);
        }
    }
}
