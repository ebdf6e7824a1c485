/*
 * Builds the voice bubble: initView adds the audio layout to the frame's bubble and styles it,
 * bindData records the message the bubble stands for, and a tap hands that message to play. All
 * audio rows share one static MediaPlayer, so starting a voice releases whichever one was playing.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avoscloud.leanchatlib.utils.Utils;
import com.braredex.uhouzzbuy.R;

import java.io.File;

/**
 * Bubble of a voice message; a tap plays it (the local file when it is on this device, else its
 * URL). One message plays at a time.
 */
public class ChatItemAudioHolder extends ChatItemHolder {
    /**
     * Shared by every audio row; null before the first tap and after a failed start.
     */
    private static MediaPlayer player;

    protected TextView contentView;
    private AVIMAudioMessage audioMessage;

    public ChatItemAudioHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.chat_item_audio, conventLayout, false));
        contentView = (TextView) itemView.findViewById(R.id.chat_item_tv_audio);
        int padding8 = Utils.dpToPxInt(getContext(), 8);
        int padding14 = Utils.dpToPxInt(getContext(), 14);
        // Received bubbles get the wider 14 dp inset on the left and sent ones get it on the
        // right, with 8 dp on the other three sides.
        if (isLeft) {
            conventLayout.setBackgroundResource(R.color.chat_bubble_left);
            conventLayout.setPadding(padding14, padding8, padding8, padding8);
        } else {
            conventLayout.setBackgroundResource(R.color.chat_bubble_right);
            conventLayout.setPadding(padding8, padding8, padding14, padding8);
        }
        conventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioMessage != null) {
                    play(audioMessage);
                }
            }
        });
    }

    private static void play(AVIMAudioMessage message) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            String path = message.getLocalFilePath();
            // Prefers the file on this device; with no local path, or a file that is gone, it
            // plays from the message's URL.
            player.setDataSource(path != null && new File(path).exists() ? path : message.getFileUrl());
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Prepares without blocking the UI thread; the listener above starts playback once it
            // is ready.
            player.prepareAsync();
        } catch (Exception e) {
            // On any setup failure the new player is released and cleared, so the next tap starts
            // fresh.
            e.printStackTrace();
            player.release();
            player = null;
        }
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        audioMessage = o instanceof AVIMAudioMessage ? (AVIMAudioMessage) o : null;
        contentView.setText(R.string.chat_shorthand_audio);
    }
}
