package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** For the tests: finds, fills and reads views, and the screens and toasts that the app shows. */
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
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView found = (TextView) toast.getView().findViewById(android.R.id.message);
        return found == null ? null : found.getText().toString();
    }

    /**
     * Whether the toast with the text shows within two seconds of the main looper's clock (a toast
     * shown over another comes a moment later).
     */
    static boolean toastShows(String text) {
        for (int i = 0; i < 20 && !text.equals(toast()); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return text.equals(toast());
    }

    /**
     * A toast with the text has shown: ToastUtils shows its toasts through the main looper, and an
     * answer to another request of the screen may have covered it with a toast of its own since.
     */
    static void assertToast(String text) throws InterruptedException {
        assertTrue(text, BackendRule.await(() -> {
            if (ShadowToast.showedToast(text)) return true;
            for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                View view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
                if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
            }
            return false;
        }, 10000));
    }

    /** The view and every view under it. */
    static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Whether a text view on the screen shows exactly the text. */
    static boolean shows(Activity a, String text) {
        for (View v : views(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return true;
        }
        return false;
    }

    /** Types the text into the screen's field. */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen that the screen from started, of the given type, set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What the app starts next, waited for (a screen may start it on a server's answer). */
    static Intent next() throws InterruptedException {
        Intent[] found = new Intent[1];
        BackendRule.await(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        assertNotNull("nothing was started", found[0]);
        return found[0];
    }

    /** The screen that the app starts next, of the given type, set up. */
    static <T extends Activity> T start(Class<T> type) throws InterruptedException {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the password into the pay-password dialog that is showing. */
    static void enterPayPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        editText(dialog.getWindow().getDecorView()).setText(password);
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
