package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avoscloud.leanchatlib.event.ImTypeMessageResendEvent;
import com.braredex.uhouzzbuy.R;
import com.bumptech.glide.Glide;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Frame of one chat row: time, sender's avatar and name, the bubble (conventLayout) that each
 * subclass fills in initView and bindData, and on sent rows the send status with a resend button.
 * Received rows (isLeft) sit on the left.
 */
public class ChatItemHolder extends CommonViewHolder {
    protected boolean isLeft;
    protected AVIMMessage message;

    protected TextView timeView;
    protected ImageView avatarView;
    protected TextView nameView;
    protected LinearLayout conventLayout;
    protected ProgressBar progressBar;
    protected ImageView errorView;

    public ChatItemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft ? R.layout.chat_item_left_layout : R.layout.chat_item_right_layout);
        this.isLeft = isLeft;
        initView();
    }

    public void initView() {
        timeView = (TextView) itemView.findViewById(R.id.chat_item_tv_time);
        avatarView = (ImageView) itemView.findViewById(R.id.chat_item_iv_avatar);
        nameView = (TextView) itemView.findViewById(R.id.chat_item_tv_name);
        conventLayout = (LinearLayout) itemView.findViewById(R.id.chat_item_layout_content);
        progressBar = (ProgressBar) itemView.findViewById(R.id.chat_item_progressbar);
        errorView = (ImageView) itemView.findViewById(R.id.chat_item_iv_error);
        if (errorView != null) {
            // A failed message is sent again when its error mark is tapped.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImTypeMessageResendEvent event = new ImTypeMessageResendEvent();
                    event.message = message;
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    /**
     * Fills time, sender and status. The sender's name and avatar come from the message attrs
     * ("username", "userAvatar") that the chat adds to every message it sends.
     */
    @Override
    public void bindData(Object o) {
        message = (AVIMMessage) o;
        timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getTimestamp())));
        Map<String, Object> attrs = attrsOf(message);
        Object name = attrs == null ? null : attrs.get("username");
        nameView.setText(name == null ? "" : name.toString());
        Object avatar = attrs == null ? null : attrs.get("userAvatar");
        if (avatar != null && avatar.toString().length() > 0) {
            Glide.with(getContext()).load(avatar.toString()).into(avatarView);
        } else {
            avatarView.setImageDrawable(null);
        }
        if (!isLeft) {
            AVIMMessage.AVIMMessageStatus status = message.getMessageStatus();
            progressBar.setVisibility(status == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending ? View.VISIBLE : View.GONE);
            errorView.setVisibility(status == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed ? View.VISIBLE : View.GONE);
        }
    }

    /** The message's attrs, for every message type that has them; else null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> attrsOf(AVIMMessage message) {
        try {
            Method getAttrs = message.getClass().getMethod("getAttrs");
            return (Map<String, Object>) getAttrs.invoke(message);
        } catch (Exception e) {
            return null;
        }
    }

    public void showTimeView(boolean isShow) {
        timeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showUserName(boolean isShow) {
        nameView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
