package com.braredex.uhouzzbuy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/** For the tests: finds views in a tree by their text or type, and reads the toasts shown. */
final class OrderTestViews {
    private OrderTestViews() {
    }

    /** The first view under root whose text is the given one, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts show their text in a view of their own). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        TextView found = (TextView) toast.getView().findViewById(android.R.id.message);
        return found == null ? null : found.getText().toString();
    }

    /**
     * Whether the toast with the text shows within two seconds of the main looper's clock (a toast
     * shown over another comes a moment later).
     */
    static boolean toastShows(String text) {
        for (int i = 0; i < 20 && !text.equals(toast()); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return text.equals(toast());
    }

    /**
     * A toast with the text has shown: ToastUtils shows its toasts through the main looper, and an
     * answer to another request of the screen may have covered it with a toast of its own since.
     */
    static void assertToast(String text) throws InterruptedException {
        org.junit.Assert.assertTrue(text, BackendRule.await(() -> {
            if (org.robolectric.shadows.ShadowToast.showedToast(text)) return true;
            for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
                View view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
            }
            return false;
        }, 10000));
    }

    /** The first EditText under root, or null. */
    static EditText editText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
