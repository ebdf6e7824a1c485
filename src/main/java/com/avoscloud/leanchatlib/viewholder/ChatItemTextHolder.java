/*
 * Text bubble: initView adds the text layout to the frame's bubble and gives it the colour and
 * padding of its side, and bindData puts the message text in it once the frame is bound.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.utils.Utils;
import com.braredex.uhouzzbuy.R;

/**
 * Bubble showing a text message; also the row for types that have no bubble of their own, which
 * stays empty.
 */
public class ChatItemTextHolder extends ChatItemHolder {
    /**
     * Set by initView during the superclass constructor; an initializer here would reset it
     * afterwards.
     */
    protected TextView contentView;

    public ChatItemTextHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.chat_item_text, conventLayout, false));
        contentView = (TextView) itemView.findViewById(R.id.chat_item_tv_content);
        int padding8 = Utils.dpToPxInt(getContext(), 8);
        int padding14 = Utils.dpToPxInt(getContext(), 14);
        // Example: received bubbles get insets 14, 8, 8, 8 dp (left, top, right, bottom), and sent
        // ones get 8, 8, 14, 8.
        if (isLeft) {
            conventLayout.setBackgroundResource(R.color.chat_bubble_left);
            conventLayout.setPadding(padding14, padding8, padding8, padding8);
        } else {
            conventLayout.setBackgroundResource(R.color.chat_bubble_right);
            conventLayout.setPadding(padding8, padding8, padding14, padding8);
        }
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        if (o instanceof AVIMTextMessage) {
            contentView.setText(((AVIMTextMessage) o).getText());
        } else {
            // Clears text left over from a reused row when the object is not a text message.
            contentView.setText("");
        }
    }
}
