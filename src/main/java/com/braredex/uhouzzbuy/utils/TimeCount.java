package com.braredex.uhouzzbuy.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.braredex.uhouzzbuy.events.TimeCountOutEvent;

import de.greenrobot.event.EventBus;

/**
 * The count-down of a "send code" button: while it runs the button can't be clicked and shows the
 * seconds left ("59s"); when it ends (or stop() is called) the button gets its text back, can be
 * clicked again, and a TimeCountOutEvent is posted. Once the button leaves the window (its screen
 * is destroyed) the count-down is cancelled.
 */
public class TimeCount extends CountDownTimer {
    private final TextView view;
    private CharSequence originalText;
    private boolean running;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                cancel();
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!running) {
            running = true;
            originalText = view.getText();
        }
        view.setClickable(false);
        view.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        if (running) {
            view.setText(originalText);
        }
        running = false;
        view.setClickable(true);
        EventBus.getDefault().post(new TimeCountOutEvent());
    }

    /** Ends the count-down now, as if it had run out. */
    public void stop() {
        cancel();
        onFinish();
    }
}
