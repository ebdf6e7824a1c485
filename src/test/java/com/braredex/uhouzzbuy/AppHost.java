package com.braredex.uhouzzbuy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command (see README): plays the host's part for the app under Robolectric. It starts
 * the manifest's launcher activity, grants the permissions the manifest asks for, lets the main
 * looper's time pass and starts each activity that the app starts. For every screen it prints the
 * activity's class and its visible texts and saves a PNG under target/screens. What a user does is
 * given as view id names: the pages of a pager in -Dswipe are swiped through, then the first shown
 * view in -Dtaps is tapped. -Druns=2 launches the app a second time, as a later run.
 * The app talks to the stand-in backend, started on a free port for the run (BackendRule).
 * Not a test: surefire runs it only when asked for with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    @Rule
    public final BackendRule backend = new BackendRule();
    private final File dir = new File(System.getProperty("screens", "target/screens"));
    private final List<String> swipe = Arrays.asList(System.getProperty("swipe", "viewpager").split(","));
    private final List<String> taps = Arrays.asList(System.getProperty("taps", "guide_enter_btn").split(","));
    private int shot;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        dir.mkdirs();
        int runs = Integer.getInteger("runs", 2);
        for (int run = 1; run <= runs; run++) {
            System.out.println("=== run " + run);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int step = 0; intent != null && step < 20; step++) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                Activity activity = controller.get();
                pass(5000);
                show(activity, "");
                act(activity);
                intent = shadowOf(activity).getNextStartedActivity();
                if (activity.isFinishing()) {
                    controller.pause().stop().destroy();
                } else if (intent != null) {
                    controller.pause().stop();
                }
            }
        }
    }

    /** Lets the app's time pass, and real time too, so that answers from the backend arrive. */
    private static void pass(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The user's part on this screen: swipe through the named pagers, then tap a named view. */
    private void act(Activity activity) throws Exception {
        if (activity.isFinishing()) return;
        for (String name : swipe) {
            View v = find(activity, name);
            if (v instanceof ViewPager && v.isShown() && ((ViewPager) v).getAdapter() != null) {
                ViewPager pager = (ViewPager) v;
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page, false);
                    pass(500);
                    show(activity, " page " + (page + 1));
                }
            }
        }
        for (String name : taps) {
            View v = find(activity, name);
            if (v != null && v.isShown()) {
                System.out.println("tap " + name);
                v.performClick();
                pass(1000);
                return;
            }
        }
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    /** Prints the screen's class and visible texts and saves it as a PNG. */
    private void show(Activity activity, String label) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen " + activity.getClass().getName() + label + ": " + texts);
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
