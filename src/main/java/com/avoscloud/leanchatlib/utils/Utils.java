package com.avoscloud.leanchatlib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.message.AVIMFindRoommateHouseMessage;
import com.avoscloud.leanchatlib.message.AVIMHintMessage;
import com.avoscloud.leanchatlib.message.AVIMHouseMessage;
import com.avoscloud.leanchatlib.message.AVIMUserCardMessage;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Sizes, message previews and times for the chat screens.
 */
public class Utils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static int dpToPxInt(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * One-line preview of a message for conversation lists and the server's chat record: prefix
     * (such as "sender:") followed by the text, or a bracketed word for pictures, voice, places,
     * houses and cards. textSize is the text size of the view that shows it and plainText asks for
     * text without styling; the project has no emoji images, so both give the same plain text.
     */
    public static CharSequence getMessageeShorthand(Context context, AVIMMessage message, int textSize,
                                                    String prefix, boolean plainText) {
        String body;
        if (message instanceof AVIMTextMessage) {
            body = ((AVIMTextMessage) message).getText();
        } else if (message instanceof AVIMImageMessage) {
            body = context.getString(R.string.chat_shorthand_image);
        } else if (message instanceof AVIMAudioMessage) {
            body = context.getString(R.string.chat_shorthand_audio);
        } else if (message instanceof AVIMLocationMessage) {
            body = context.getString(R.string.chat_shorthand_location);
        } else if (message instanceof AVIMHouseMessage || message instanceof AVIMFindRoommateHouseMessage) {
            body = context.getString(R.string.chat_shorthand_house);
        } else if (message instanceof AVIMUserCardMessage) {
            body = context.getString(R.string.chat_shorthand_user_card);
        } else if (message instanceof AVIMHintMessage) {
            body = ((AVIMHintMessage) message).getText();
        } else {
            body = context.getString(R.string.chat_shorthand_unknown);
        }
        return (prefix == null ? "" : prefix) + (body == null ? "" : body);
    }

    /**
     * Time of a conversation's last message: "HH:mm" today, "MM-dd" earlier this year, else
     * "yyyy-MM-dd". 0 (no message) gives "".
     */
    public static String millisecsToDateStringAtConversationList(long millisecs) {
        if (millisecs <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millisecs);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millisecs));
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: "just now" under a minute, then minutes,
     * hours and days, and the date itself after a week. Text that does not parse is returned as
     * it is.
     */
    public static String getInterval(String dateStr) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateStr);
        } catch (ParseException e) {
            return dateStr;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        boolean zh = MyConstants.isZh;
        if (diff < MINUTE) {
            return zh ? "刚刚" : "just now";
        } else if (diff < HOUR) {
            long n = diff / MINUTE;
            return zh ? n + "分钟前" : n + (n == 1 ? " minute ago" : " minutes ago");
        } else if (diff < DAY) {
            long n = diff / HOUR;
            return zh ? n + "小时前" : n + (n == 1 ? " hour ago" : " hours ago");
        } else if (diff < 7 * DAY) {
            long n = diff / DAY;
            return zh ? n + "天前" : n + (n == 1 ? " day ago" : " days ago");
        }
        return TextUtils.substring(dateStr, 0, Math.min(10, dateStr.length()));
    }
}
