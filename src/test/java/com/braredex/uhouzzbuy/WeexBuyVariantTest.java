/*
 * Drives the buy build's Weex page from the test side. Each test puts BuySellFragment in a bare
 * FragmentActivity, taps its menu to start the hot-houses WXPageActivity, and calls a fresh
 * myModule instance bound to that page's instance. It then checks which screen the page starts and
 * what that screen shows. BackendRule.await, given a condition and 10000, reports whether the
 * condition came true in time. OrderTestViews supplies views, shows and next, which the asserts
 * use to walk a window's views, look for visible text and take a screen an activity started. A
 * module must come from module() before any call, since its mWXSDKInstance is taken from the page
 * opened there.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.shows;
import static com.braredex.uhouzzbuy.OrderTestViews.views;
import static com.braredex.uhouzzbuy.OrderTestViews.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.braredex.uhouzzbuy.activity.FilterConditionsActivity;
import com.braredex.uhouzzbuy.activity.HouseListMapActivity;
import com.braredex.uhouzzbuy.activity.PhotoActivity;
import com.braredex.uhouzzbuy.activity.SearchActivity;
import com.braredex.uhouzzbuy.fragments.BuySellFragment;
import com.braredex.uhouzzbuy.weexbase.MyMoudle;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;
import com.braredex.uhouzzbuy.weexcomponent.WeexMsgView;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.SimpleJSCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The buy version's Weex layer. The engine is a stand-in (no bundles are drawn), so a test
 * plays the page: it opens a Weex page as the app does, takes the module the application
 * registered under "myModule" and calls its JS methods as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexBuyVariantTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own rule.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The JSON the filter and map calls receive, as the page's script would send it. Its totalRow
     * of 3 matches the three map cards asserted later.
     */
    private static final String PLACE = "{\"totalRow\":\"3\",\"requestParams\":"
            + "{\"type_id\":\"24\",\"country_id\":\"49\",\"rid\":\"\",\"school_id\":\"\"}}";

    /** The Weex page of hot sale houses that the buy page opens, and the module its script calls. */
    private static MyMoudle module(WXPageActivity[] pageOut) throws Exception {
        // setup() takes the host through creation and resume, so the fragment's views can be built
        // right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before the await below
        // starts looking for menu1.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BuySellFragment()).commitNow();
        // The header with the menu shows once the page's sections have come.
        assertTrue(BackendRule.await(() -> host.findViewById(R.id.menu1) != null, 10000));
        // menu1 exists only once the sections have come, so this click has to follow the await or
        // findViewById would give null.
        host.findViewById(R.id.menu1).performClick();
        WXPageActivity page = next(host, WXPageActivity.class);
        // The intent's data names the script the page runs: a last segment of shHotHouseList.js
        // becomes shHotHouseList once ".js" is stripped.
        assertEquals("shHotHouseList", page.getIntent().getData().getLastPathSegment().replace(".js", ""));
        // Handed back through the one-element array because the method already returns the module,
        // and callers look for started screens on this page.
        pageOut[0] = page;
        // The module is created from the class registered as myModule and is bound to no page
        // until the next line sets its instance. The screens it starts are then found on page[0],
        // the activity that owns that instance.
        MyMoudle module = (MyMoudle) WXSDKEngine.getModule("myModule").newInstance();
        module.mWXSDKInstance = page.mInstance;
        return module;
    }

    /**
     * Joins the text of every shown TextView in the window, each preceded by '|', as in |Filter|3
     * homes found. It serves only as the failure message of asserts.
     */
    private static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View v : views(a.getWindow().getDecorView(), new ArrayList<>())) {
            // isShown is false for a view hidden itself or under a hidden parent, so closed
            // sections add no text.
            if (v instanceof TextView && v.isShown()) sb.append('|').append(((TextView) v).getText());
        }
        return sb.toString();
    }

    @Test
    public void aWeexPagesSearchFilterAndMapCallsOpenTheirScreensWithTheData() throws Exception {
        WXPageActivity[] page = new WXPageActivity[1];
        MyMoudle module = module(page);

        // An empty argument still opens the search screen.
        module.clickSearchAtHome("");
        SearchActivity search = next(page[0], SearchActivity.class);
        // The hot cities and schools of the UK.
        assertTrue(BackendRule.await(() -> shows(search, "Thames University"), 10000));
        assertTrue(shows(search, "London College of Arts"));
        ((EditText) search.findViewById(R.id.search_text)).setText("riverside");
        android.widget.ListView result = search.findViewById(R.id.search_result);
        // Typing riverside must narrow the result list to exactly one row before that row's text
        // is checked.
        assertTrue(BackendRule.await(() -> result.getAdapter() != null && result.getAdapter().getCount() == 1, 10000));
        assertTrue(texts(search), BackendRule.await(() -> shows(search, "New-build studio, Riverside Quarter"), 10000));

        // The filter screen is opened with PLACE and should report the three homes it carries.
        module.houseListFilterClick(PLACE);
        FilterConditionsActivity filter = next(page[0], FilterConditionsActivity.class);
        assertTrue(texts(filter), BackendRule.await(() -> shows(filter, "3 homes found"), 10000));
        assertTrue(shows(filter, "New homes") && shows(filter, "Bedrooms"));
        // A group's row opens its options, which the group carries in the intent.
        filter.findViewById(R.id.item).performClick();
        // Clicking the group's row starts the further screen for that group.
        com.braredex.uhouzzbuy.activity.FilterConditionsFurtherActivity further =
                next(filter, com.braredex.uhouzzbuy.activity.FilterConditionsFurtherActivity.class);
        // The further screen holds one child in filterLayout, and the group's options Garden and
        // Parking are read from it.
        assertEquals(1, ((android.view.ViewGroup) further.findViewById(R.id.filterLayout)).getChildCount());
        assertTrue(texts(further), shows(further, "Garden") && shows(further, "Parking"));

        // The map screen gets the same PLACE as the filter.
        module.houseListMapClick(PLACE);
        HouseListMapActivity map = next(page[0], HouseListMapActivity.class);
        WebView mapView = map.findViewById(R.id.mapView);
        // The device's web view finishes loading the map page.
        shadowOf(mapView).getWebViewClient().onPageFinished(mapView, "file:///android_asset/google-houselist-map.html");
        // The cards pager fills only after the page-finished callback above, one card per home:
        // three here.
        ViewPager cards = map.findViewById(R.id.mViewPager);
        assertTrue(BackendRule.await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3, 10000));
        assertTrue(texts(map), shows(map, "Two-bed flat near Thames University"));
    }

    @Test
    public void aHousesPicturesOpenAtTheTappedOne() throws Exception {
        WXPageActivity[] page = new WXPageActivity[1];
        MyMoudle module = module(page);
        // Two groups, Outside with two pictures and Inside with one, make three pictures in all.
        // The tapped index 2 is the third, Inside's only picture.
        module.checkViewHouseDetailImage("[{\"type\":\"1\",\"title\":\"Outside\",\"list\":[{\"thumb_url\":\"/static/sale6002.png\"},"
                + "{\"thumb_url\":\"/static/sale6002b.png\"}]},{\"type\":\"2\",\"title\":\"Inside\",\"list\":[{\"thumb_url\":\"/static/sale6002c.png\"}]}]", 2);
        com.braredex.uhouzzbuy.activitys.NewHouseViewPicActivity pictures = next(page[0], com.braredex.uhouzzbuy.activitys.NewHouseViewPicActivity.class);
        // The title is the picture's place over the total: third of three.
        assertEquals("3/3", ((TextView) pictures.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((ViewPager) pictures.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void theApplicationRegistersTheModuleAndComponentsAndEmptyCallsOpenNothing() throws Exception {
        // The application makes these registrations before any page opens, so the lookups need no
        // page.
        assertEquals(WeexMsgView.class, WXSDKEngine.getComponent("msgView"));
        assertNotNull(WXSDKEngine.getComponent("houseDetailMap"));
        assertNotNull(WXSDKEngine.getComponent("ringView"));
        WXPageActivity[] page = new WXPageActivity[1];
        MyMoudle module = module(page);
        // Empty JSON for the filter and the map starts nothing, which the null next started
        // activity shows.
        module.houseListFilterClick("");
        module.houseListMapClick("");
        assertNull(shadowOf(page[0]).getNextStartedActivity());
        // A second search tap within a second of the first opens nothing more.
        module.clickSearchAtHome("");
        // Two calls in a row: only one search screen is started.
        module.clickSearchAtHome("");
        // getNextStartedActivity removes the intent it returns, so the following call sees what
        // remains, which is nothing here.
        assertNotNull(shadowOf(page[0]).getNextStartedActivity());
        assertNull(shadowOf(page[0]).getNextStartedActivity());
    }

    @Test
    public void aPickedPhotosUploadedUrlReachesThePageAndACancelledPickAnswersEmpty() throws Exception {
        WXPageActivity[] page = new WXPageActivity[1];
        MyMoudle module = module(page);
        // Filled by the callback with each value the module hands back to the page.
        List<Object> answers = new ArrayList<>();
        SimpleJSCallback callback = new SimpleJSCallback("page", "upload") {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }
        };
        // An 8 by 8 PNG in a temp file is the picture that the pick returns.
        File picture = File.createTempFile("pick", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        // Two rounds: the first returns the picture as picked and the second cancels the pick.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            module.uploadPhoto("{\"type\":\"2\"}", callback);
            // The album, as the dialog offers it.
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the main looper runs what the dialog click posted, so PhotoActivity has
            // started before next looks for it.
            shadowOf(Looper.getMainLooper()).idle();
            PhotoActivity photo = next(page[0], PhotoActivity.class);
            // PhotoActivity starts the pick for a result. The test answers it with this round's
            // result code and the temp file's URI.
            Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
            shadowOf(photo).receiveResult(pick, result, new Intent().setData(Uri.fromFile(picture)));
        }
        // The answers come back asynchronously, one per round, so the test waits for both before
        // reading them.
        assertTrue(BackendRule.await(() -> answers.size() == 2, 10000));
        // The uploaded picture's address, and an empty one for the cancelled pick.
        assertTrue(answers.toString(), answers.toString().matches(".*\\{url=http://[^}]*/static/upload1\\.png}.*")
                && answers.toString().contains("{url=}"));
        // The camera is handed a content address of the app's file provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // With CAMERA granted, the positive button takes the camera path instead of the album.
        module.uploadPhoto("{\"type\":\"2\"}", callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoActivity camera = next(page[0], PhotoActivity.class);
        // The capture intent's EXTRA_OUTPUT is checked for a content scheme, not a file address.
        Uri output = shadowOf(camera).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
    }
}
