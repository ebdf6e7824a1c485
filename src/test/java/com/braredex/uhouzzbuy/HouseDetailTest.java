/*
 * Opens the house detail screens the way the app does, through ZZApplication.toHouseDetail or a
 * house list row, and checks what they show once the server's reply has set mResult. Each click on
 * a detail row is followed by reading the next started intent from the page's shadow and checking
 * its extras. open then builds the target from that intent to confirm it starts with those extras.
 * Some tests sign users in with BackendRule.signIn, or switch users mid-test to get a different
 * reply, and check the server's favourites table. SPUtils preferences are cleared before each test
 * because they otherwise carry over between tests.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.activitys.AboutApartmentActivity;
import com.braredex.uhouzzbuy.activitys.AboutDevelperActivity;
import com.braredex.uhouzzbuy.activitys.HouseShareMsgListActivity;
import com.braredex.uhouzzbuy.activitys.LowPriceguaranteeWebViewActivity;
import com.braredex.uhouzzbuy.activitys.MainApartmentOrderProcessActivity;
import com.braredex.uhouzzbuy.activitys.MapJuliActivity;
import com.braredex.uhouzzbuy.activitys.VideoPlayActivity;
import com.braredex.uhouzzbuy.model.bean.PointInfo;
import com.braredex.uhouzzbuy.model.bean.Video;
import com.braredex.uhouzzbuy.activitys.AboutSchoolActivity;
import com.braredex.uhouzzbuy.activitys.ApplyHouseActivity;
import com.braredex.uhouzzbuy.activitys.HouseListActivity;
import com.braredex.uhouzzbuy.activitys.MapBrowserActivity;
import com.braredex.uhouzzbuy.activitys.NewHousePingJiaActivity;
import com.braredex.uhouzzbuy.activitys.ViewPicActivity;
import com.braredex.uhouzzbuy.activitys.MyOrderActivity;
import com.braredex.uhouzzbuy.activitys.XQApartmentActivity;
import com.braredex.uhouzzbuy.activitys.XQRentActivity;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.braredex.uhouzzbuy.adapters.NewCommentAdapter;
import com.braredex.uhouzzbuy.fragments.HouseListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The house detail pages, applying from them and the favourite switch. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void clearSavedPlace() {
        SPUtils.getInstance().clear();   // the utility keeps the preferences of an earlier test
    }

    /**
     * Fails when the click launched nothing or the wrong class, then builds and sets up the target
     * with that exact intent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The detail page as ZZApplication.toHouseDetail opens it for the house. */
    private static <T extends Activity> T detail(Class<T> type, String typeId, String hid) {
        // A bare Activity hosts the launch, so the only started intent is the one toHouseDetail
        // builds; the last argument is passed as null.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZZApplication.getInstance().toHouseDetail(host, typeId, hid, null);
        // The type id picks the detail class: in these tests "3" opens XQApartmentActivity and "1"
        // opens XQRentActivity, and open checks which one was started.
        return open(type, shadowOf(host).getNextStartedActivity());
    }

    /**
     * True when any favourites row matches both the customer and the house, with both compared as
     * strings.
     */
    private boolean favourite(String custId, String hid) {
        for (com.google.gson.JsonElement e : backend.backend().table("favourites")) {
            JsonObject row = e.getAsJsonObject();
            if (custId.equals(row.get("cust_id").getAsString()) && hid.equals(row.get("hid").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void aHouseOfTheListOpensItsDetailWithTheDatasTitlePriceAndRooms() throws Exception {
        // The list opens with a saved cid of "49" in the preferences.
        SPUtils.getInstance().put("cid", "49");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class);
        intent.putExtra("TYPEID", "3");
        HouseListActivity list = open(HouseListActivity.class, intent);
        // The list activity holds two fragments once loaded, and the first is the apartment list.
        assertTrue(BackendRule.await(() -> list.getSupportFragmentManager().getFragments().size() == 2, 15000));
        HouseListFragment apartments = (HouseListFragment) list.getSupportFragmentManager().getFragments().get(0);
        // Waits until that fragment's adapter holds two rows.
        assertTrue(BackendRule.await(() -> apartments.listView.getAdapter().getCount() == 2, 15000));
        ListView rows = apartments.listView;
        // getView builds row 0's view, and clicking it opens that house's detail page.
        rows.getAdapter().getView(0, null, rows).performClick();

        XQApartmentActivity page = open(XQApartmentActivity.class, shadowOf(list).getNextStartedActivity());
        // mResult is set once the detail reply is bound, so every check on the page waits for it
        // first.
        assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        assertEquals("Riverside Student Residence", page.tvTitle.getText().toString());
        // The price text combines the currency sign, the amount and "/week".
        assertEquals("£239/week", page.tvPrice.getText().toString());
        // One child per room of the house and one per cash-back entry.
        assertEquals(3, page.roomLayout.getChildCount());
        assertEquals(1, page.cashBackLayout.getChildCount());
    }

    @Test
    public void theAboutAndSchoolLinksOpenTheirPagesWithTheServersText() throws Exception {
        XQApartmentActivity page = detail(XQApartmentActivity.class, "3", "5001");
        assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        assertEquals("Thames University", page.tvSchool.getText().toString());

        page.tvSchool.performClick();
        AboutSchoolActivity school = open(AboutSchoolActivity.class, shadowOf(page).getNextStartedActivity());
        TextView des = school.findViewById(R.id.des);
        // The school text arrives after the screen opens, hence the wait.
        assertTrue(BackendRule.await(() -> des.getText().toString().contains("engineering and design"), 15000));

        page.tvAbout.performClick();
        AboutApartmentActivity about = open(AboutApartmentActivity.class, shadowOf(page).getNextStartedActivity());
        TextView transport = about.findViewById(R.id.wzhjt);
        assertTrue(BackendRule.await(() -> transport.getText().toString().contains("Bus 47"), 15000));
        // The section starts collapsed and expands when its title is clicked.
        assertEquals(android.view.View.GONE, transport.getVisibility());
        about.findViewById(R.id.wzhjt_title).performClick();     // a section opens on its title
        assertEquals(android.view.View.VISIBLE, transport.getVisibility());
    }

    @Test
    public void theCoverOpensThePhotosTheAddressTheMapAndShareTheBoard() throws Exception {
        XQApartmentActivity page = detail(XQApartmentActivity.class, "3", "5001");
        assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        assertEquals(2, page.tagLayout.getChildCount());           // Bills included, Gym
        page.ivCover.performClick();
        Intent photos = shadowOf(page).getNextStartedActivity();
        // The photos intent carries the house's two image paths in the "object" list.
        assertEquals(2, photos.getStringArrayListExtra("object").size());
        open(ViewPicActivity.class, photos);
        page.tvAddress.performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        // The map intent passes the coordinates in a Bundle under "location".
        assertEquals(51.5079, map.getBundleExtra("location").getDouble("latitude"), 1e-6);
        open(MapBrowserActivity.class, map);
        page.tvShare.performClick();                                 // the share board
        // The share board is a dialog, and the test checks only that one is showing.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSubPagesRowsOpenTheirPagesWithTheHousesDataAndOnlyWhereTheHouseHasThem() throws Exception {
        // Signed in before the page opens, so the row clicks act for user 3001.
        backend.signIn("3001");
        XQApartmentActivity page = detail(XQApartmentActivity.class, "3", "5001");
        assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        page.tvDeveloper.performClick();
        Intent developer = shadowOf(page).getNextStartedActivity();
        // The developer's name is passed in the "chinesename" extra.
        assertEquals("Wharf Living", developer.getStringExtra("chinesename"));
        open(AboutDevelperActivity.class, developer);
        page.tvGuarantee.performClick();
        Intent guarantee = shadowOf(page).getNextStartedActivity();
        // The guarantee page receives the type id, here "3" for an apartment.
        assertEquals("3", guarantee.getStringExtra("typeid"));
        open(LowPriceguaranteeWebViewActivity.class, guarantee);
        page.tvProcess.performClick();
        Intent process = shadowOf(page).getNextStartedActivity();
        // The booking-process url carries the house id as its hid parameter.
        assertEquals("https://m.househub.example/booking-process?hid=5001", process.getStringExtra("url"));
        open(MainApartmentOrderProcessActivity.class, process);
        page.tvVideo.performClick();
        Intent video = shadowOf(page).getNextStartedActivity();
        // The video is passed as a Parcelable whose url ends with the house's video file.
        assertTrue(((Video) video.getParcelableExtra("object")).video_url.endsWith("/static/video801.mp4"));
        open(VideoPlayActivity.class, video);
        page.tvNearby.performClick();
        Intent nearby = shadowOf(page).getNextStartedActivity();
        // The nearby map gets the house's point in "object" and the school's point in "object1".
        assertEquals(51.5079, ((PointInfo) nearby.getParcelableExtra("object")).lat, 1e-6);
        assertEquals("Thames University", ((PointInfo) nearby.getParcelableExtra("object1")).title);
        open(MapJuliActivity.class, nearby);
        page.tvShareChat.performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        // The share intent's "attr" map carries the house id under "id".
        assertEquals("5001", ((java.util.HashMap<?, ?>) share.getSerializableExtra("attr")).get("id"));
        android.view.ViewGroup chats = open(HouseShareMsgListActivity.class, share).findViewById(R.id.zzFrameLayout);
        assertTrue(BackendRule.await(() -> chats.getChildCount() == 1, 15000));   // the loading view is taken down

        XQRentActivity flat = detail(XQRentActivity.class, "1", "5004");   // no developer, guarantee or process
        assertTrue(BackendRule.await(() -> flat.mResult != null, 15000));
        // A house whose data lacks these entries hides the three rows, while the nearby row stays
        // visible.
        for (TextView row : new TextView[]{flat.tvDeveloper, flat.tvGuarantee, flat.tvProcess}) {
            assertEquals(android.view.View.GONE, row.getVisibility());
        }
        assertEquals(android.view.View.VISIBLE, flat.tvNearby.getVisibility());
    }

    @Test
    public void theReviewsOfAWholeFlatOpenOnTheirScreenWithTheServersComments() throws Exception {
        XQRentActivity page = detail(XQRentActivity.class, "1", "5004");
        assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        page.tvComments.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("5004", intent.getStringExtra("object"));
        NewHousePingJiaActivity reviews = open(NewHousePingJiaActivity.class, intent);
        // The pull-to-refresh view wraps a ListView, and its adapter may be wrapped in
        // HeaderViewListAdapter when the list has headers, so the check unwraps it.
        ListView list = ((PullToRefreshListView) reviews.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        assertTrue(BackendRule.await(() -> {
            android.widget.Adapter shown = list.getAdapter();
            NewCommentAdapter a = (NewCommentAdapter) (shown instanceof HeaderViewListAdapter
                    ? ((HeaderViewListAdapter) shown).getWrappedAdapter() : shown);
            // Waits until the last loaded comment is 9003, which means the whole comment list was
            // added.
            return a.mList.size() >= 1 && "9003".equals(a.mList.get(a.mList.size() - 1).comment_id);
        }, 15000));
    }

    @Test
    public void aHouseNoLongerListedShowsTheServersMessage() throws Exception {
        // House 5008 gets an error reply: the server's message is toasted and mResult stays null.
        XQApartmentActivity page = detail(XQApartmentActivity.class, "3", "5008");
        OrderTestViews.assertToast("This house is no longer listed");
        assertNull(page.mResult);
    }

    @Test
    public void applyingWithAnOpenApplicationOffersMyOrdersElseOpensTheForm() throws Exception {
        backend.signIn("3001");
        XQRentActivity page = detail(XQRentActivity.class, "1", "5004");
        assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        assertEquals("Two-bed flat in Camden", page.tvTitle.getText().toString());
        page.btnApply.performClick();
        // Apply asks the server about open applications before launching anything, so peek waits
        // for the intent without consuming it.
        assertTrue(BackendRule.await(() -> shadowOf(page).peekNextStartedActivity() != null, 15000));
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(ApplyHouseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("5004", form.getStringExtra("hid"));

        backend.signIn("3002");                   // has application AP2001 open
        page.btnApply.performClick();
        // The reply for user 3002 shows a MaterialDialog instead of the form.
        assertTrue(BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button of the dialog leads to MyOrderActivity.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFreeRoomsBookButtonOpensTheFormForThatRoomAndTheContactMenuOpensTheLandlordsChat() throws Exception {
        backend.signIn("3001");
        XQApartmentActivity apartment = detail(XQApartmentActivity.class, "3", "5001");
        assertTrue(BackendRule.await(() -> apartment.mResult != null, 15000));
        // The third room is taken, so its book button is disabled; the second room's button is
        // used instead.
        assertTrue(!apartment.roomLayout.getChildAt(2).findViewById(R.id.yuding).isEnabled());   // taken
        apartment.roomLayout.getChildAt(1).findViewById(R.id.yuding).performClick();
        assertTrue(BackendRule.await(() -> shadowOf(apartment).peekNextStartedActivity() != null, 15000));
        Intent form = shadowOf(apartment).getNextStartedActivity();
        assertEquals(ApplyHouseActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the clicked room's id rather than the house id.
        assertEquals("50012", form.getStringExtra("roomId"));

        XQRentActivity flat = detail(XQRentActivity.class, "1", "5004");
        assertTrue(BackendRule.await(() -> flat.mResult != null, 15000));
        flat.tvContact.performClick();
        // The contact menu is a dialog, and clickText finds its item by the exact text.
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        clickText(menu.getWindow().getDecorView(), "Chat with the landlord");
        Intent chat = shadowOf(flat).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the landlord's member id for house 5004.
        assertEquals("3004", chat.getStringExtra(ChatConstants.MEMBER_ID));
    }

    /**
     * Depth-first search that clicks the first TextView whose text matches exactly. Returns
     * performClick's result, so a match with no click listener returns false and the search
     * continues.
     */
    private static boolean clickText(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theFavouriteSwitchTogglesTheServersListAndAsksASignedOutUserToSignIn() throws Exception {
        // Opened while signed out, so the favourite switch must send the user to LoginActivity.
        XQApartmentActivity signedOut = detail(XQApartmentActivity.class, "3", "5001");
        assertTrue(BackendRule.await(() -> signedOut.mResult != null, 15000));
        signedOut.tvFavourite.performClick();
        assertTrue(shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));

        backend.signIn("3001");
        // A new page is opened after signing in, so its favourite label reflects user 3001's
        // state.
        XQApartmentActivity page = detail(XQApartmentActivity.class, "3", "5001");
        assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        assertEquals("Add to favourites", page.tvFavourite.getText().toString());
        page.tvFavourite.performClick();
        // The label flips only after the server confirms, so this waits for it.
        assertTrue(BackendRule.await(() -> "Remove from favourites".equals(page.tvFavourite.getText().toString()), 15000));
        assertTrue(favourite("3001", "5001"));
        page.tvFavourite.performClick();
        assertTrue(BackendRule.await(() -> "Add to favourites".equals(page.tvFavourite.getText().toString()), 15000));
        // The second click removes the favourites row that the first click added.
        assertTrue(!favourite("3001", "5001"));
    }
}
