package com.braredex.uhouzzbuy.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Opens a popup from a layout: the caller's InitView fills the inflated view and wires it to the
 * window. A tap outside the popup closes it.
 */
public class MyPopupWindow {

    /** Fills the popup's view; window is the popup, for closing it. */
    public interface InitView {
        void init(View root, PopupWindow window);
    }

    private static PopupWindow create(Activity activity, int layoutId, InitView initView, int width) {
        View root = activity.getLayoutInflater().inflate(layoutId, null);
        PopupWindow window = new PopupWindow(root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        if (initView != null) {
            initView.init(root, window);
        }
        return window;
    }

    /** A popup as wide as the screen at the bottom of the window that holds parent. */
    public static PopupWindow showBottomMatchParent(Activity activity, int layoutId, InitView initView, View parent) {
        PopupWindow window = create(activity, layoutId, initView, ViewGroup.LayoutParams.MATCH_PARENT);
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return window;
    }

    /** A popup as wide as the screen just above the anchor view; onDismiss is told when it closes. */
    public static PopupWindow showUp(Activity activity, int layoutId, InitView initView, View anchor,
                                     PopupWindow.OnDismissListener onDismiss) {
        PopupWindow window = create(activity, layoutId, initView, ViewGroup.LayoutParams.MATCH_PARENT);
        if (onDismiss != null) {
            window.setOnDismissListener(onDismiss);
        }
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - content.getMeasuredHeight());
        return window;
    }
}
