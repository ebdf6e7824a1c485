/*
 * Checks the start screens. After about 2 s the splash starts GuideActivity on a first run and
 * MainActivity later; it also forwards deep-link parameters as extras, stops when a permission is
 * denied, and can show a cached start-up ad with a countdown. Time passes only when pass idles the
 * main looper, so each countdown is stepped explicitly. The first-run flag and the ad cache live
 * in SPUtils preferences, so a later splash in the same test sees what an earlier one wrote.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.gudie.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start chain Splash → Guide → Main, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /**
     * The order of this array matches the grant-result array fed to onRequestPermissionsResult in
     * the denial test.
     */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    @Before
    public void grant() {
        // Granted before every test; the denial test supplies its own result by hand instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * Creates and resumes the splash without drawing it: drawn, its endless shimmer animation keeps
     * the clock running, and the test could not stop time in the middle of its countdowns.
     */
    private static ActivityController<SplashActivity> resumed(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).create().start().postCreate(null).resume();
    }

    private static void pass(long millis) {
        // Advances the main looper's clock and runs every task due in that time; for example, 2100
        // ms covers the 2 s splash delay with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the splash with the intent, lets its 2 s pass and returns what it starts next. */
    private Intent splash(Intent intent) {
        ActivityController<SplashActivity> c = resumed(intent);
        pass(2100);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        // The started intent is read first, then the splash is torn down, so a later splash in the
        // same test starts as a new activity.
        c.pause().stop().destroy();
        return next;
    }

    private static void assertStarts(Class<? extends Activity> expected, Intent intent) {
        assertNotNull("nothing was started", intent);
        // Compares by class name, since the intent identifies its target only by its component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsTheGuideThenMainAndALaterRunGoesStraightToMain() {
        Intent next = splash(new Intent());
        assertStarts(GuideActivity.class, next);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The guide has four pages, and the enter button stays hidden until the last one (index 3)
        // is shown.
        assertEquals(4, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.guide_enter_btn);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertStarts(MainActivity.class, main);
        // The guide must finish after starting main, and main opens with the home tab selected.
        assertTrue(guide.isFinishing());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(mainActivity.findViewById(R.id.tabHomeLayout).isSelected());

        // A second splash in the same test goes straight to main, because the first run has
        // already been recorded.
        assertStarts(MainActivity.class, splash(new Intent()));
    }

    @Test
    public void deepLinkIdsAreForwardedByTheirSourceFlag() {
        // With source_flag=2, infoId is forwarded as nest_id and diary_id is left empty, while
        // userId, the path, type and order_id arrive as userId, action, actionType and
        // actionTypeID.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("app://open/userInfoHome?source_flag=2&infoId=77&userId=9&hid=5&type=order_detail&order_id=A1"));
        Intent next = splash(link);
        assertEquals("77", next.getStringExtra("nest_id"));
        assertEquals("", next.getStringExtra("diary_id"));
        assertEquals("9", next.getStringExtra("userId"));
        assertEquals("/userInfoHome", next.getStringExtra("action"));
        assertEquals("order_detail", next.getStringExtra("actionType"));
        assertEquals("A1", next.getStringExtra("actionTypeID"));
    }

    @Test
    public void aDeniedPermissionShowsTheWarningAndStartsNothing() {
        SplashActivity splash = resumed(new Intent()).get();
        // The second entry, -1 (PackageManager.PERMISSION_DENIED), is for READ_PHONE_STATE; the
        // rest are 0 (granted). Confirming the warning dialog finishes the splash without starting
        // anything.
        splash.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, -1, 0, 0});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.queding).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aCachedStartUpAdCountsDownThenOpensMainButOnlyOnceAnHour() {
        splash(new Intent());                       // first run: the guide
        // With the guide flag off and an ad cached (ad_id 3), the splash shows the ad layout after
        // 2 s instead of starting main.
        SPUtils.getInstance().put("isNeedToGuide", false);
        SPUtils.getInstance().put("isHaveIndexAd", true);
        SPUtils.getInstance().put("indexAdJson", "{\"ad_id\":\"3\",\"adpicture_en\":\"a.png\"}");

        ActivityController<SplashActivity> c = resumed(new Intent());
        pass(2100);
        SplashActivity splash = c.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.mIndexAdLayout).getVisibility());
        // The skip button's text starts with "3 ", the seconds left in the countdown.
        assertTrue(((Button) splash.findViewById(R.id.mIndexJumpBtn)).getText().toString().startsWith("3 "));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Another 3000 ms runs the 3 s countdown out, and only then is main started.
        pass(3000);
        assertStarts(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        c.pause().stop().destroy();

        // shown less than an hour ago: straight to the main screen, no ad
        ActivityController<SplashActivity> again = resumed(new Intent());
        pass(2100);
        // The ad layout stays GONE and main is started after the usual 2 s.
        assertEquals(View.GONE, again.get().findViewById(R.id.mIndexAdLayout).getVisibility());
        assertStarts(MainActivity.class, shadowOf(again.get()).getNextStartedActivity());
    }
}
