/*
 * Animates a TextView counting up from 0 to a target integer. playNumber runs a pool task that
 * computes a per-step increment and sends it to a Handler. The Handler renders the current number,
 * adds the step and reposts itself every 40 ms until the target is reached, then shows the exact
 * target. An optional "+" suffix at 12 dp is added when the first styleable attribute is true. The
 * pool is shut down on detach and recreated on the next play.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 跳动效果数字
 *
 */
public class RunningTextView extends TextView {
    /**
     * Step count aimed for; 100 / 24 gives a step of 4, so the shown values run 0, 4, up to 96,
     * then 100.
     */
    private int frames = 24; // 帧率
    private int nowNumber = 0; // 当前数字
    public int content; // 内容
    private DecimalFormat formater; // 格式化
    private ExecutorService thread_pool; // 线程池
    /**
     * The handler holds the view through a WeakReference, so pending messages don't keep a
     * released view alive.
     */
    private final MyHandler handler = new MyHandler(this);
    SpannableStringBuilder builder;
    AbsoluteSizeSpan span;
    boolean addPlus = false;

    public RunningTextView(Context context) {
        super(context);
        init(null);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public int getFrames() {
        return frames;
    }

    public void setFrames(int frames) {
        this.frames = frames;
    }

    /**
     * Later frames use the new pattern; an existing formatter only has its pattern replaced.
     */
    public void setFormat(String format) {
        if (formater == null) {
            formater = new DecimalFormat(format);
        } else {
            formater.applyPattern(format);
        }
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RunningTextView);
        // Reads index 0 of the RunningTextView styleable; when true, the suffix span is prepared
        // once here.
        addPlus = ta.getBoolean(0, false);
        if (addPlus) {
            builder = new SpannableStringBuilder();
            span = new AbsoluteSizeSpan(12, true);
        }
        thread_pool = Executors.newFixedThreadPool(2);
        formater = new DecimalFormat("0");
        ta.recycle();
    }

    /**
     * This overloads rather than overrides; calls with a CharSequence-typed argument go to
     * TextView and skip the suffix.
     */
    public void setText(String text) {
        if (addPlus && builder != null && span != null) {
            builder.clear();
            builder.append(text).append("+");
            // The span covers only the appended "+" character.
            builder.setSpan(span, text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(builder);
        } else {
            super.setText(text);
        }
    }

    public void playNumber(int content) {
        // Zero is shown at once, and content is reset to zero.
        if (content == 0) {
            this.content = 0;
            setText("0");
            return;
        }
        // Repeating the current target does not restart the animation.
        if (this.content == content) return;
        // Drops any step still queued from an earlier count before restarting from zero.
        handler.removeCallbacksAndMessages(null);
        this.content = content;
        nowNumber = 0;
        // Rebuilds the pool if onDetachedFromWindow shut it down.
        if (thread_pool.isShutdown()) {
            thread_pool = Executors.newFixedThreadPool(2);
        }
        thread_pool.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                // Integer division; for a target of -5 the step becomes 1, "0" is shown, then the
                // loop ends and shows -5.
                int change = RunningTextView.this.content / frames;
                // 目标数字/帧数，不足1为1
                msg.what = change >= 1 ? change : 1;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        thread_pool.shutdown();
    }

    private static class MyHandler extends Handler {
        private final WeakReference<RunningTextView> txt;

        public MyHandler(RunningTextView view) {
            txt = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            RunningTextView view = txt.get();
            if (view != null) {
                super.handleMessage(msg);
                // Renders before advancing, and the last step can overshoot, so the else branch
                // always ends on the exact target.
                view.setText(view.formater.format(view.nowNumber));
                view.nowNumber = view.nowNumber + msg.what;
                if (view.nowNumber < view.content) {
                    Message message = this.obtainMessage();
                    message.what = msg.what;
                    this.sendMessageDelayed(message, 40);
                } else {
                    view.setText(view.formater.format(view.content));
                }
            }
        }
    }
}
