/*
 * Exercises the social side of the app under Robolectric: publishing and liking sublets, follows
 * and fans, renaming, the moments tab and the daily gold sign-in. Each result is checked both on
 * screen and in the BackendRule tables. signIn puts the user in both the backend and
 * ZZApplication, so screens that read the local profile and calls that need a server session both
 * work. It also waits for the currencies, which the sublet screens need. Tests drive screens by
 * clicking views, then read results by awaiting a change in a backend table or by scanning list
 * rows for text; nestOf, following and coins read the backend's JSON tables directly.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.next;
import static com.braredex.uhouzzbuy.OrderTestViews.start;
import static com.braredex.uhouzzbuy.OrderTestViews.type;
import static com.braredex.uhouzzbuy.OrderTestViews.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braredex.uhouzzbuy.activitys.FansListActivity;
import com.braredex.uhouzzbuy.activitys.GoldSignedActivity;
import com.braredex.uhouzzbuy.activitys.GuanZhuListActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MyNestDetailActivity;
import com.braredex.uhouzzbuy.activitys.MyNestPublishActivity;
import com.braredex.uhouzzbuy.activitys.PublishContentActivity;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.events.PhotoDialogEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import de.greenrobot.event.EventBus;
import standin.backend.Json;

/** Moments and the social profile — sublet posts on the user's page, follows and fans, the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private void signIn(String id) {
        // Signs in on the server, then copies the user's name and picture from the backend's users
        // row into a UserInfo saved on the application, so local screens see the same user without
        // going through a login screen.
        backend.signIn(id);
        JsonObject row = Json.find(backend.backend().table("users"), "cust_id", id);
        UserInfo info = new UserInfo();
        info.id = id;
        info.username = Json.str(row, "username");
        info.profileimgurl = Json.str(row, "profileimgurl");
        ZZApplication.getInstance().saveUserInfo(info);
        // The currencies the app loads at start-up (region/currencyList).
        try {
            // Waits up to 15 seconds for the sign of country 49 to be non-empty. An
            // InterruptedException is rethrown as an AssertionError because this helper declares
            // no checked exception.
            assertTrue(BackendRule.await(() -> !ZZApplication.getInstance().getCountrySign(49).isEmpty(), 15000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static UserInfoPageActivity userPage(String custId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoPageActivity.class);
        // The customer id goes in the "object" extra, the key the other screens here also use for
        // their ids.
        intent.putExtra("object", custId);
        return Robolectric.buildActivity(UserInfoPageActivity.class, intent).setup().get();
    }

    /** Picks one picture from the gallery, as the system's picker answers. */
    private static void pickPicture(Activity screen) throws Exception {
        // The event makes the screen show its photo source chooser, whose first item starts the
        // picker that is answered below.
        EventBus.getDefault().post(new PhotoDialogEvent());
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose.getListView()).performItemClick(0);
        // The 64×48 PNG is written before the result is delivered, so the Uri points at a readable
        // image when the screen uploads it.
        File file = new File(screen.getCacheDir(), "room.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser started the picker for a result, and answering that same Intent with
        // RESULT_OK and the file's Uri is how the screen receives the picture.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private JsonObject nestOf(String custId) {
        for (JsonObject n : Json.rows(backend.backend().table("nests"))) {
            // Returns the first nest of the user whose status is not "0", or null when the user
            // has none.
            if (custId.equals(Json.str(n, "cust_id")) && !"0".equals(Json.str(n, "status"))) return n;
        }
        return null;
    }

    private JsonArray following(String custId) {
        // Throws NullPointerException when no users row has this id.
        return Json.find(backend.backend().table("users"), "cust_id", custId).getAsJsonArray("following");
    }

    /** The user's gold coins: the sum of their coin rows, as the wallet adds them up. */
    private int coins(String custId) {
        int sum = 0;
        for (com.google.gson.JsonElement c : backend.backend().table("gold_coins")) {
            // Rows of other users are skipped, so a user with no rows sums to 0.
            if (custId.equals(c.getAsJsonObject().get("cust_id").getAsString())) sum += c.getAsJsonObject().get("number").getAsInt();
        }
        return sum;
    }

    @Test
    public void aPublishedSubletOpensItsPageAndShowsOnTheUsersPage() throws Exception {
        signIn("3002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The roommate tab's publish button opens the content sheet, and the sheet's sublet entry
        // opens the publish form.
        main.findViewById(R.id.tabRoommateLayout).performClick();
        main.findViewById(R.id.tv_publish).performClick();
        PublishContentActivity sheet = start(PublishContentActivity.class);
        sheet.findViewById(R.id.ll_sublease_house).performClick();
        MyNestPublishActivity publish = start(MyNestPublishActivity.class);
        type(publish, R.id.input_room_title, "Winter sublet in Camden");
        type(publish, R.id.input_room_money, "190");
        type(publish, R.id.input_room_location, "4 Arlington Road, London");
        type(publish, R.id.input_room_describe, "My room from 18 Dec to 8 Jan, bills included.");
        pickPicture(publish);
        // the page has the uploaded picture's address (the publish button needs it)
        android.widget.GridView pictures = publish.findViewById(R.id.image_grid_view);
        // The picture is uploaded as soon as it is picked. The adapter lists it only after the
        // upload answers, and the backend then holds exactly one upload.
        assertTrue(BackendRule.await(() -> ((com.braredex.uhouzzbuy.adapters.UpImageAdapter) pictures.getAdapter()).mList.size() == 1, 10000));
        assertEquals(1, backend.backend().table("uploads").size());
        publish.findViewById(R.id.previewBtn).performClick();
        // previewBtn publishes the sublet, after which the nest appears in the backend with the
        // typed price and the one picture.
        assertTrue(BackendRule.await(() -> nestOf("3002") != null, 10000));
        JsonObject nest = nestOf("3002");
        assertEquals("190", Json.str(nest, "nest_price"));
        assertEquals(1, nest.getAsJsonArray("img_url_list").size());

        // After publishing, a dialog appears whose negative button opens the new nest's page; its
        // "object" extra is the nest_id the backend assigned.
        assertTrue(BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        Intent detail = next();
        assertEquals(MyNestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Json.str(nest, "nest_id"), detail.getStringExtra("object"));

        // A new main screen's Me tab and meBtn reach the user's own page. There the sublets list
        // shows the new nest at adapter position 1, so the count must be above 1.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tabMeLayout).performClick();
        again.findViewById(R.id.meBtn).performClick();
        UserInfoPageActivity page = start(UserInfoPageActivity.class);
        ListView sublets = (ListView) page.findViewById(R.id.tabContent2);
        assertTrue(BackendRule.await(() -> sublets.getAdapter() != null && sublets.getAdapter().getCount() > 1, 10000));
        Object row = sublets.getAdapter().getItem(1);
        assertEquals("Winter sublet in Camden", ((com.braredex.uhouzzbuy.model.NestListResult.DataBean.ListBean) row).nest_title);
    }

    @Test
    public void aSubletNeedsAPictureAndTheQuotaStopsTheFourth() throws Exception {
        signIn("3001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNestPublishActivity.class);
        intent.putExtra("object", false);
        MyNestPublishActivity publish = Robolectric.buildActivity(MyNestPublishActivity.class, intent).setup().get();
        type(publish, R.id.input_room_title, "Room");
        type(publish, R.id.input_room_money, "100");
        type(publish, R.id.input_room_location, "London");
        type(publish, R.id.input_room_describe, "Small room");
        // With no picture the form refuses with least_one_pic, and no nest is created.
        publish.findViewById(R.id.previewBtn).performClick();
        assertToast(publish.getString(R.string.least_one_pic));

        // Emma has one sublet; with two more she is at the limit and the sheet refuses a fourth.
        for (String id : new String[]{"5101", "5102"}) {
            // Rows are added straight to the backend's nests table with status "1", which nestOf
            // would count, bringing Emma to three.
            JsonObject n = new JsonObject();
            n.addProperty("nest_id", id);
            n.addProperty("cust_id", "3001");
            n.addProperty("status", "1");
            backend.backend().table("nests").add(n);
        }
        PublishContentActivity sheet = Robolectric.buildActivity(PublishContentActivity.class).setup().get();
        // Clearing earlier started activities makes the null check below prove that the refused
        // click started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        sheet.findViewById(R.id.ll_sublease_house).performClick();
        assertToast("You can have at most 3 sublets at a time; delete one first");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theCurrenciesLoadAsTheAppStarts() throws Exception {
        // create alone, without start or resume, is enough for the currency request to go out.
        Robolectric.buildActivity(SplashActivity.class).create();
        assertTrue(BackendRule.await(() -> !ZZApplication.getInstance().mCountrys.isEmpty(), 10000));
    }

    @Test
    public void theSubletScreenOpensBeforeTheCountriesAreLoadedAndTakesTheirCurrencyWhenTheyCome() throws Exception {
        backend.signIn("3001");
        // Emptying the loaded countries makes the screen open without them. The unit then fills in
        // with GBP£ and tag "49" once the countries arrive.
        ZZApplication.getInstance().mCountrys.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNestPublishActivity.class);
        intent.putExtra("object", false);
        MyNestPublishActivity publish = Robolectric.buildActivity(MyNestPublishActivity.class, intent).setup().get();
        TextView unit = (TextView) publish.findViewById(R.id.money_unit);
        assertTrue(BackendRule.await(() -> "GBP£".contentEquals(unit.getText()), 10000));
        assertEquals("49", unit.getTag());
    }

    @Test
    public void followingAUserListsThemInMyFollowsAndMeInTheirFans() throws Exception {
        signIn("3001");
        UserInfoPageActivity sofia = userPage("3003");
        TextView attention = (TextView) sofia.findViewById(R.id.attention);
        // the button acts on the loaded profile (the page's mUserdata)
        java.lang.reflect.Field profile = UserInfoPageActivity.class.getDeclaredField("mUserdata");
        // The field is private, so reflection reads it, and the test waits until it is set before
        // clicking.
        profile.setAccessible(true);
        assertTrue(BackendRule.await(() -> {
            try {
                return profile.get(sofia) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 5000));
        // The button offers add_guanzhu only while 3001 does not yet follow 3003. The button's
        // current text is the failure message, so a failed wait shows what it read.
        assertTrue(attention.getText().toString(), BackendRule.await(() -> sofia.getString(R.string.add_guanzhu).contentEquals(attention.getText()), 10000));
        attention.performClick();
        // Following adds 3003 to 3001's following array in the backend, and the two list screens
        // then show each side of the follow.
        assertTrue(BackendRule.await(() -> following("3001").contains(new JsonPrimitive("3003")), 10000));

        Intent follows = new Intent(RuntimeEnvironment.getApplication(), GuanZhuListActivity.class).putExtra("object", "3001");
        GuanZhuListActivity mine = Robolectric.buildActivity(GuanZhuListActivity.class, follows).setup().get();
        assertTrue(BackendRule.await(() -> shows(mine, "Sofia Garcia"), 10000));
        Intent fans = new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class).putExtra("object", "3003");
        FansListActivity hers = Robolectric.buildActivity(FansListActivity.class, fans).setup().get();
        assertTrue(BackendRule.await(() -> shows(hers, "Emma Wilson"), 10000));
    }

    @Test
    public void aPostBySomeoneINeverFollowedOffersFollow() throws Exception {
        signIn("3001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.braredex.uhouzzbuy.activitys.MyDiaryDetailActivity.class).putExtra("object", "9003");
        Activity post = Robolectric.buildActivity(com.braredex.uhouzzbuy.activitys.MyDiaryDetailActivity.class, intent).setup().get();
        TextView follow = (TextView) post.findViewById(R.id.guanzhu);
        // Once the post has loaded, its follow button must offer add_guanzhu.
        assertTrue(follow.getText().toString(), BackendRule.await(() -> post.getString(R.string.add_guanzhu).contentEquals(follow.getText()), 10000));
    }

    @Test
    public void aPageOpenedOnItsEmptyMomentsTabStillShowsPublish() throws Exception {
        signIn("3001");                                        // Emma has written no moments
        UserInfoPageActivity first = userPage("3001");
        android.view.ViewGroup tabs = (android.view.ViewGroup) first.findViewById(R.id.tabLayout);
        // The chosen tab is remembered, so the page opened next starts on tab 2.
        tabs.getChildAt(2).performClick();
        UserInfoPageActivity again = userPage("3001");         // the page opens on the tab last chosen
        BackendRule.await(() -> false, 2000);                  // the profile and the empty moments load
        // The state is read before the tab is put back, so the reset on the next line happens even
        // if the assertion then fails. This keeps later pages on the profile tab.
        boolean shown = again.findViewById(R.id.mXRecyclerView).isShown();
        tabs.getChildAt(0).performClick();                     // the next page opens on the profile again
        assertTrue(shown);
    }

    /** Whether a row of a list on the screen shows the text. */
    private static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(android.view.View view, String text) {
        // For a list, each adapter row is built and searched, since rows off screen have no child
        // view; other groups are searched child by child.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
                // findViewsWithText finds views whose text contains the given text, ignoring case.
                list.getAdapter().getView(i, null, list).findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return true;
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void theDailySignInGivesCoinsOnceADay() throws Exception {
        signIn("3001");
        UserInfoPageActivity page = userPage("3001");
        TextView sign = (TextView) page.findViewById(R.id.sign_btn);
        // the sign-in state and the profile load apart; the button takes taps once the profile is in
        assertTrue(BackendRule.await(() -> page.getString(R.string.sign_in).contentEquals(sign.getText()) && sign.hasOnClickListeners(), 10000));
        // on the user's own page, where a finger can reach it
        assertTrue(sign.isShown());
        sign.performClick();
        GoldSignedActivity signed = start(GoldSignedActivity.class);
        // The button disables once the server has answered; the wallet then holds 97 coins and the
        // result screen counts the days signed in.
        assertTrue(BackendRule.await(() -> !sign.isEnabled(), 10000));
        assertEquals(97, coins("3001"));
        assertNotNull(signed);
        java.util.ArrayList<android.view.View> days = new java.util.ArrayList<>();
        signed.getWindow().getDecorView().findViewsWithText(days, "Signed in 3 days in total", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse(days.isEmpty());

        // A second sign-in on the same day, from a page opened again, is refused.
        UserInfoPageActivity again = userPage("3001");
        // The reopened page shows sign_has. Its tap is answered by the server but adds no coins
        // and leaves the page open.
        TextView sign2 = (TextView) again.findViewById(R.id.sign_btn);
        assertTrue(BackendRule.await(() -> again.getString(R.string.sign_has).contentEquals(sign2.getText()) && sign2.hasOnClickListeners(), 10000));
        sign2.performClick();
        // the page's loading dialog closes when the server has answered
        assertTrue(BackendRule.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 15000));
        assertEquals(97, coins("3001"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void followingAllContactsFollowsOnlyThoseWhoUseTheAppAndOnlyOnce() throws Exception {
        signIn("3001");
        com.braredex.uhouzzbuy.activitys.FindContactsFriendsActivity contacts =
                Robolectric.buildActivity(com.braredex.uhouzzbuy.activitys.FindContactsFriendsActivity.class).setup().get();
        TextView all = (TextView) contacts.findViewById(R.id.contact_friends_focus_all);
        // The button becomes enabled once the contacts have loaded.
        assertTrue(BackendRule.await(all::isEnabled, 10000));
        all.performClick();
        assertTrue(BackendRule.await(() -> following("3001").contains(new JsonPrimitive("3003")), 10000));
        // After following all contacts, the following array holds 2 ids, 3003 among them.
        assertEquals(2, following("3001").size());

        com.braredex.uhouzzbuy.activitys.FindContactsFriendsActivity again =
                Robolectric.buildActivity(com.braredex.uhouzzbuy.activitys.FindContactsFriendsActivity.class).setup().get();
        // Pauses for the second screen's contacts to load, then follows all again. The array stays
        // at 2, so no id is added twice.
        BackendRule.await(() -> false, 1000);
        again.findViewById(R.id.contact_friends_focus_all).performClick();
        assertEquals(2, following("3001").size());
    }

    @Test
    public void aNameAnotherUserHasIsRefused() throws Exception {
        signIn("3001");
        com.braredex.uhouzzbuy.activitys.XiuGaiNiChengActivity rename =
                Robolectric.buildActivity(com.braredex.uhouzzbuy.activitys.XiuGaiNiChengActivity.class).setup().get();
        // A name already held by another user is refused with a toast and the screen stays open. A
        // free name is saved to the backend's users row and the screen closes.
        type(rename, R.id.username, "liam patel");
        rename.findViewById(R.id.previewBtn).performClick();
        assertToast("This user name is taken");
        assertFalse(rename.isFinishing());
        type(rename, R.id.username, "Emma W.");
        rename.findViewById(R.id.previewBtn).performClick();
        assertTrue(BackendRule.await(rename::isFinishing, 10000));
        assertEquals("Emma W.", Json.str(Json.find(backend.backend().table("users"), "cust_id", "3001"), "username"));
    }

    @Test
    public void aSubletIsLikedOnceAndItsLikeIsCounted() throws Exception {
        signIn("3003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNestDetailActivity.class).putExtra("object", "5001");
        MyNestDetailActivity detail = Robolectric.buildActivity(MyNestDetailActivity.class, intent).setup().get();
        // The thumbups array is fetched once, before the clicks, and read again after each of
        // them.
        JsonArray likers = Json.find(backend.backend().table("nests"), "nest_id", "5001").getAsJsonArray("thumbups");
        android.view.View like = detail.findViewById(R.id.ll_like_icon);
        // the like listener is set once the nest has loaded
        assertTrue(BackendRule.await(() -> detail.mResult != null, 10000));
        like.performClick();
        // The first like adds 3003, and the second is refused with point_liked while the count
        // stays at 2.
        assertTrue(BackendRule.await(() -> likers.contains(new JsonPrimitive("3003")), 10000));
        like.performClick();
        assertToast(detail.getString(R.string.point_liked));
        assertEquals(2, likers.size());

        MyNestDetailActivity again = Robolectric.buildActivity(MyNestDetailActivity.class, intent).setup().get();
        assertTrue(BackendRule.await(() -> again.mResult != null, 10000));
        // Clearing the toasts makes sure the point_liked checked next comes from the reopened
        // screen, whose like is refused as well.
        ShadowToast.reset();
        again.findViewById(R.id.ll_like_icon).performClick();
        assertToast(again.getString(R.string.point_liked));
        assertEquals(2, likers.size());
    }
}
