/*
 * VideoView variant that fills exactly the size its parent offers and plays a single URI without
 * looping. The three constructors only delegate to VideoView, so the view can be created from code
 * or from XML.
 */
package com.braredex.uhouzzbuy.gudie;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);//调用父类方法
        // Replaces the aspect-ratio-based size VideoView computed with the full width and height
        // from the measure specs, so the video may be stretched.
        setMeasuredDimension(
                View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec));
    }

    public void playVideo(Uri videoUri) {
        if (videoUri != null) {
            setVideoURI(videoUri);
            start();
        } else {
            // A null URI throws here, before any listener is set.
            throw new IllegalArgumentException("Uri can not be null");
        }
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is turned off once the player is prepared.
                mp.setLooping(false);//不循环播放
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and the completion listener is not called.
                return true;
            }
        });
    }
}
