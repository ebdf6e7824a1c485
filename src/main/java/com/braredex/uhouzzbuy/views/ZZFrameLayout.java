/*
 * A FrameLayout that lays one of three status views over its own children: an animated loading
 * view, a network-error view or a no-data view. Each view is inflated the first time it is needed
 * and reused after that. Each show method adds its own view only if it is not already a child and
 * detaches the other two, so after any show call only that view is attached. showDataView detaches
 * all three and leaves the layout's ordinary children in view. The loading animation starts in
 * showLoadingView and is stopped through stopAnim by each of the other show methods.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;

/**
 * 自定义加载进度的 FrameLayout
 */
public class ZZFrameLayout extends FrameLayout {
    /**
     * The image view inside the loading layout that displays mAnimation; it is looked up once,
     * during the first showLoadingView call.
     */
    private ImageView loading_anim;
    /**
     * Null until the first showLoadingView call; after that the same instance is reattached each
     * time, so inflation and the frame setup run only once.
     */
    public View mLoadingView;
    /**
     * A frame animation built in code rather than from a drawable resource; showLoadingView starts
     * it and stopAnim stops it.
     */
    private AnimationDrawable mAnimation;
    /**
     * Inflated lazily by showNetErrorView and detached by the other three show methods.
     */
    public View mErrorMsgView;
    /**
     * Inflated lazily by showBlankView and detached by the other three show methods.
     */
    public View mBlankView;

    public ZZFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 显示加载中界面view
     */
    public void showLoadingView() {


        // Inflation and the frame setup run only on the first call; later calls skip straight to
        // starting the animation and attaching the view.
        if (mLoadingView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false, so the view is only inflated here; it is attached further
            // down through addView with explicit parameters.
            mLoadingView = inflater.inflate(R.layout.view_loading, ZZFrameLayout.this, false);
            loading_anim = (ImageView) mLoadingView.findViewById(R.id.loading_anim);

            // Twenty-one frames are added one by one at 30 ms each, so one pass takes 21 × 30 =
            // 630 ms.
            mAnimation = new AnimationDrawable();

            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_01), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_02), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_03), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_04), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_05), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_06), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_07), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_08), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_09), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_10), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_11), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_12), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_13), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_14), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_15), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_16), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_17), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_18), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_19), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_20), 30);
            mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_anima_21), 30);

            // With one-shot off, the 630 ms pass loops until stop() is called.
            mAnimation.setOneShot(false);
            loading_anim.setImageDrawable(mAnimation);
        }
        // This check runs on every call, so a loop halted by stopAnim resumes when the loading
        // view is shown again.
        if (mAnimation != null && !mAnimation.isRunning()) {
            mAnimation.start();
        }

        // Status views fill the whole frame. They are appended after the existing children, so
        // they draw on top of the content.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);

        // The indexOfChild check keeps a repeated call from adding a view that already has this
        // parent, which addView would reject with an IllegalStateException.
        if (ZZFrameLayout.this.indexOfChild(mLoadingView) < 0) {
            ZZFrameLayout.this.addView(mLoadingView, params);
        }

        // Detach the other two status views so the loading view is the only one showing.
        if (mErrorMsgView != null)
            if (mErrorMsgView.getParent() != null) {
                ZZFrameLayout.this.removeView(mErrorMsgView);
            }

        if (mBlankView != null) {
            if (mBlankView.getParent() != null) {
                ZZFrameLayout.this.removeView(mBlankView);
            }
        }
    }

    /**
     * 显示没有网络界面view
     */
    public void showNetErrorView() {
        // Stop the loading loop first, because the loading view is about to be detached.
        this.stopAnim();
        if (mErrorMsgView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mErrorMsgView = inflater.inflate(R.layout.view_net_error, ZZFrameLayout.this, false);
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);

        // Same guard as in showLoadingView: the view is added only when it is not already a child.
        if (ZZFrameLayout.this.indexOfChild(mErrorMsgView) < 0) {
            ZZFrameLayout.this.addView(mErrorMsgView, params);
        }

        if (mLoadingView != null)
            if (mLoadingView.getParent() != null) {
                ZZFrameLayout.this.removeView(mLoadingView);
            }

        if (mBlankView != null) {
            if (mBlankView.getParent() != null) {
                ZZFrameLayout.this.removeView(mBlankView);
            }
        }
    }


    /**
     * 显示空数据界面view
     */
    public void showBlankView(String txt) {
        this.stopAnim();
        if (mBlankView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mBlankView = inflater.inflate(R.layout.view_no_data, ZZFrameLayout.this, false);
        }
        // The text is set again on every call. A view reused after showing a custom message falls
        // back to the default text when txt is null or empty.
        TextView des = (TextView) mBlankView.findViewById(R.id.des);
        if (!TextUtils.isEmpty(txt)) {
            des.setText(txt);
        } else {
            // TextUtils.isEmpty is true for both null and "", so either one takes this branch.
            des.setText(this.getResources().getString(R.string.view_no_data_txt));
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);

        // Attach the blank view only if it is not already a child; the two checks below then
        // remove the loading and error views.
        if (ZZFrameLayout.this.indexOfChild(mBlankView) < 0) {
            ZZFrameLayout.this.addView(mBlankView, params);
        }

        if (mLoadingView != null)
            if (mLoadingView.getParent() != null) {
                ZZFrameLayout.this.removeView(mLoadingView);
            }

        if (mErrorMsgView != null)
            if (mErrorMsgView.getParent() != null) {
                ZZFrameLayout.this.removeView(mErrorMsgView);
            }
    }

    /**
     * 显示数据界面view
     */
    public void showDataView() {
        // Removes every status view and adds none, which uncovers whatever children the layout
        // already holds.
        this.stopAnim();
        if (mLoadingView != null)
            if (mLoadingView.getParent() != null) {
                ZZFrameLayout.this.removeView(mLoadingView);
            }

        if (mErrorMsgView != null)
            if (mErrorMsgView.getParent() != null) {
                ZZFrameLayout.this.removeView(mErrorMsgView);
            }

        if (mBlankView != null) {
            if (mBlankView.getParent() != null) {
                ZZFrameLayout.this.removeView(mBlankView);
            }
        }
    }

    /**
     * This class never assigns these fields; stopAnim stops animDrawable only when some caller has
     * set it.
     */
    public ImageView anim;
    public AnimationDrawable animDrawable;

    /**
     * The null checks let this run before any loading view exists, for example when
     * showNetErrorView or showDataView is the first call made.
     */
    public void stopAnim() {
        if (animDrawable != null) {
            animDrawable.stop();
        }
        if (mAnimation != null) {
            mAnimation.stop();
        }
    }
}
