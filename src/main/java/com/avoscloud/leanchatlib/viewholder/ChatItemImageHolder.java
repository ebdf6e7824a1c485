/*
 * Picture bubble: initView adds the image layout to the frame's bubble, and bindData, after the
 * frame's own binding, loads the picture through PhotoUtils, local file first.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.braredex.uhouzzbuy.R;

/**
 * Bubble showing a picture message: the local file when it is on this device, else its URL.
 */
public class ChatItemImageHolder extends ChatItemHolder {
    /**
     * Assigned in initView, which the superclass constructor calls; it has no initializer, so that
     * assignment is not overwritten afterwards.
     */
    protected ImageView contentView;

    public ChatItemImageHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.chat_item_image, conventLayout, false));
        contentView = (ImageView) itemView.findViewById(R.id.chat_item_iv_image);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        // Cleared first, so a reused row never shows the previous message's picture while loading
        // or when the object is not an image message.
        contentView.setImageDrawable(null);
        if (o instanceof AVIMImageMessage) {
            AVIMImageMessage imageMessage = (AVIMImageMessage) o;
            PhotoUtils.displayImageCacheElseNetwork(contentView, imageMessage.getLocalFilePath(), imageMessage.getFileUrl());
        }
    }
}
