/*
 * Walks user 3004 through creating, editing and deleting a rental listing, and checks the backend
 * rule's houses table after each step. The type and room steps lead to the hub screen, which works
 * on one listing by its hid. Each part of the hub opens an edit screen whose save button writes to
 * that listing and finishes the screen. open waits for the hub to load before tapping a part, rows
 * flattens the list screen for text checks, and listingOf finds the owner's row. Several tests add
 * their own houses row and open the hub directly with its hid, and row objects are read again
 * after saves, so the tests expect the backend to change that same object.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.start;
import static com.braredex.uhouzzbuy.OrderTestViews.type;
import static com.braredex.uhouzzbuy.OrderTestViews.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braredex.uhouzzbuy.activitys.EditPriceActivity;
import com.braredex.uhouzzbuy.activitys.EditTitleAndDesActivity;
import com.braredex.uhouzzbuy.activitys.FyEditHouseInfoActivity;
import com.braredex.uhouzzbuy.activitys.FyListActivity;
import com.braredex.uhouzzbuy.activitys.FyRoomAndCarActivity;
import com.braredex.uhouzzbuy.activitys.FySubmitHouseInfoActivity;
import com.braredex.uhouzzbuy.activitys.FyTypeActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.OtherInfoActivity;
import com.braredex.uhouzzbuy.activitys.SetAddressSchoollDetailActivity;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Json;

/** Publish and edit a listing — the steps from My listings, the hub's parts, editing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class PublishListingTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Besides signing in on the backend, stores a UserInfo built from the users row (id, username,
     * profile image) in the application, then waits for the currency data to load.
     */
    private void signIn(String id) throws InterruptedException {
        backend.signIn(id);
        JsonObject row = Json.find(backend.backend().table("users"), "cust_id", id);
        UserInfo info = new UserInfo();
        info.id = id;
        info.username = Json.str(row, "username");
        info.profileimgurl = Json.str(row, "profileimgurl");
        ZZApplication.getInstance().saveUserInfo(info);
        // The currencies the app loads at start-up (region/currencyList).
        assertTrue(BackendRule.await(() -> !ZZApplication.getInstance().getCountrySign(49).isEmpty(), 15000));
    }

    /**
     * Returns the first houses row whose owner matches, or null when there is none, which is how
     * the delete is confirmed.
     */
    private JsonObject listingOf(String owner) {
        for (JsonObject h : Json.rows(backend.backend().table("houses"))) {
            if (owner.equals(Json.str(h, "owner"))) return h;
        }
        return null;
    }

    /** Waits until the hub has loaded the listing, then opens one of its parts. */
    private static void open(FySubmitHouseInfoActivity hub, int part) throws InterruptedException {
        // Tapping before the hub has read its listing is avoided by waiting for its frame, a
        // non-empty step title and a filled price text together.
        assertTrue(BackendRule.await(() -> hub.findViewById(R.id.zzFrameLayout) != null
                && !hub.getString(R.string.fy_step_title).isEmpty() && hubLoaded(hub), 10000));
        hub.findViewById(part).performClick();
    }

    private static boolean hubLoaded(FySubmitHouseInfoActivity hub) {
        // A price text with any characters in it is taken as the sign that the listing's details
        // are shown.
        return ((TextView) hub.findViewById(R.id.priceTxt)).getText().length() > 0;
    }

    private static String rows(FyListActivity list) {
        ListView view = (ListView) list.findViewById(R.id.listView);
        StringBuilder b = new StringBuilder();
        // Each row view is made fresh from the adapter with no view to reuse, so rows off screen
        // are read too. A row becomes its title text, " | ", its price text and a newline, which
        // lets contains() match either field.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            android.view.View row = view.getAdapter().getView(i, null, view);
            b.append(((TextView) row.findViewById(R.id.fyTitle)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.fyPrice)).getText()).append('\n');
        }
        return b.toString();
    }

    private FyListActivity myListings() throws InterruptedException {
        // Goes the way a user does, through the main screen, the me tab and then my houses, and
        // takes the list screen that last click launched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMeLayout).performClick();
        main.findViewById(R.id.my_house).performClick();
        return start(FyListActivity.class);
    }

    @Test
    public void aListingSavedStepByStepIsListedEditedAndDeleted() throws Exception {
        signIn("3004");
        FyListActivity list = myListings();
        list.findViewById(R.id.publish).performClick();
        FyTypeActivity type = start(FyTypeActivity.class);
        ((CompoundButton) type.findViewById(R.id.radio_rent_type_1)).setChecked(true);
        // Changing their mind: the second rent type is the one sent on.
        ((CompoundButton) type.findViewById(R.id.radio_rent_type_2)).setChecked(true);
        ((CompoundButton) type.findViewById(R.id.fangyuan_type_1)).setChecked(true);
        type.findViewById(R.id.next).performClick();
        FyRoomAndCarActivity rooms = start(FyRoomAndCarActivity.class);
        assertEquals("2", rooms.getIntent().getStringExtra("object"));
        rooms.findViewById(R.id.next).performClick();
        FySubmitHouseInfoActivity hub = start(FySubmitHouseInfoActivity.class);
        // By the time the hub opens, a houses row for 3004 exists; its rent_type is the chosen "2"
        // and its hid is what the hub got in "object".
        JsonObject house = listingOf("3004");
        assertNotNull(house);
        assertEquals("2", Json.str(house, "rent_type"));
        assertEquals(Json.str(house, "hid"), hub.getIntent().getStringExtra("object"));

        // The first part goes through open so the hub has loaded; the later parts are tapped
        // directly because the hub is loaded by then.
        open(hub, R.id.titleLayout);
        EditTitleAndDesActivity title = start(EditTitleAndDesActivity.class);
        type(title, R.id.titleInput, "Bright studio near Harbour Uni");
        type(title, R.id.desTitle, "Quiet street, ten minutes on foot to campus.");
        title.findViewById(R.id.previewBtn).performClick();
        // An accepted save finishes the screen, so finishing is the sign that the title and
        // description were taken.
        assertTrue(BackendRule.await(title::isFinishing, 10000));

        hub.findViewById(R.id.addressLayout).performClick();
        SetAddressSchoollDetailActivity address = start(SetAddressSchoollDetailActivity.class);
        type(address, R.id.et_address, "44 Glebe Point Road, Sydney");
        type(address, R.id.et_postcode, "2037");
        address.findViewById(R.id.previewBtn).performClick();
        assertTrue(BackendRule.await(address::isFinishing, 10000));
        // The hub reads the listing again on AddressSchoolEvent: its address row shows as done.
        assertTrue(BackendRule.await(() -> hub.findViewById(R.id.addressCheck).getVisibility() == android.view.View.VISIBLE
                && "44 Glebe Point Road, Sydney".contentEquals(((TextView) hub.findViewById(R.id.addressTxt)).getText()), 10000));

        hub.findViewById(R.id.priceLayout).performClick();
        EditPriceActivity price = start(EditPriceActivity.class);
        type(price, R.id.inputPrice, "320");
        price.findViewById(R.id.previewBtn).performClick();
        assertTrue(BackendRule.await(price::isFinishing, 10000));

        // house is the row object fetched right after the hub opened; its title and address now
        // hold what the edit screens saved, without fetching it again.
        assertEquals("Bright studio near Harbour Uni", Json.str(house, "title"));
        assertEquals("44 Glebe Point Road, Sydney", Json.str(house, "address"));
        // A new list screen is opened so the listing is read again after the edits.
        FyListActivity mine = myListings();
        assertTrue(BackendRule.await(() -> rows(mine).contains("Bright studio near Harbour Uni"), 10000));
        // rows(mine) is also the failure message, so a missing price shows the whole list.
        assertTrue(rows(mine), rows(mine).contains("320"));

        // Editing its price from the list: the draft opens its hub again.
        ListView view = (ListView) mine.findViewById(R.id.listView);
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        FySubmitHouseInfoActivity again = start(FySubmitHouseInfoActivity.class);
        open(again, R.id.priceLayout);
        EditPriceActivity newPrice = start(EditPriceActivity.class);
        type(newPrice, R.id.inputPrice, "295");
        newPrice.findViewById(R.id.previewBtn).performClick();
        // The new price 295 is awaited on the same row object, replacing the 320 saved earlier.
        assertTrue(BackendRule.await(() -> "295".equals(Json.str(house, "price")), 10000));

        // Deleting it from its other details.
        again.findViewById(R.id.otherLayout).performClick();
        OtherInfoActivity other = start(OtherInfoActivity.class);
        other.findViewById(R.id.deleteHouse).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(BackendRule.await(() -> listingOf("3004") == null, 10000));
        FyListActivity after = start(FyListActivity.class);
        // rows reads the adapter, so the list screen must have set one before the deleted title
        // can be checked as gone.
        assertTrue(BackendRule.await(() -> ((ListView) after.findViewById(R.id.listView)).getAdapter() != null, 10000));
        assertFalse(rows(after).contains("Bright studio"));
    }

    @Test
    public void aListingUnderReviewOpensItsEditScreen() throws Exception {
        signIn("3004");
        // A status "2" row added by hand, with a title and a notice but no price, is enough for
        // the list to show it.
        JsonObject house = new JsonObject();
        house.addProperty("hid", "9904");
        house.addProperty("owner", "3004");
        house.addProperty("status", "2");
        house.addProperty("title", "Studio under review");
        house.addProperty("notice", "Available from September");
        backend.backend().table("houses").add(house);
        FyListActivity list = myListings();
        assertTrue(BackendRule.await(() -> rows(list).contains("Studio under review"), 10000));
        ListView view = (ListView) list.findViewById(R.id.listView);
        // Clicking a listing under review opens the edit screen, not the hub, with the hid in
        // "object" and step1 showing the review state.
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        FyEditHouseInfoActivity edit = start(FyEditHouseInfoActivity.class);
        assertEquals("9904", edit.getIntent().getStringExtra("object"));
        TextView status = (TextView) edit.findViewById(R.id.step1);
        assertTrue(status.isShown() && "Under review".contentEquals(status.getText()));
        // Its saved rent terms mark the Rent terms row.
        assertTrue(BackendRule.await(() -> edit.findViewById(R.id.rentCheck).getVisibility() == android.view.View.VISIBLE, 10000));
    }

    @Test
    public void aTitleNeedsBothFieldsAndAnIncompleteListingCannotBeSent() throws Exception {
        signIn("3004");
        JsonObject house = new JsonObject();
        house.addProperty("hid", "9901");
        house.addProperty("owner", "3004");
        // The row is built with status "5" and an empty pics array, so it has no photos, title,
        // address or price.
        house.addProperty("status", "5");
        house.add("pics", new com.google.gson.JsonArray());
        backend.backend().table("houses").add(house);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FySubmitHouseInfoActivity.class).putExtra("object", "9901");
        // The hub is started straight from an intent holding the hid, skipping the list and the
        // type steps.
        FySubmitHouseInfoActivity hub = Robolectric.buildActivity(FySubmitHouseInfoActivity.class, intent).setup().get();

        open(hub, R.id.titleLayout);
        EditTitleAndDesActivity title = start(EditTitleAndDesActivity.class);
        type(title, R.id.titleInput, "Only a title");
        // With the description still empty, the save is refused by a toast and the screen stays
        // open.
        title.findViewById(R.id.previewBtn).performClick();
        assertToast(title.getString(R.string.diary_content_not_empty));
        assertFalse(title.isFinishing());

        // Submitting while parts are missing is refused before anything changes: the status
        // remains "5" and no screen is launched.
        hub.findViewById(R.id.submitHouseBtn).performClick();
        assertToast("Add the photos, title, address and price first");
        assertEquals("5", Json.str(house, "status"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void everyPhotoPickedForAListingIsUploadedAndKept() throws Exception {
        signIn("3004");
        JsonObject house = new JsonObject();
        house.addProperty("hid", "9902");
        house.addProperty("owner", "3004");
        house.addProperty("status", "5");
        house.add("pics", new com.google.gson.JsonArray());
        backend.backend().table("houses").add(house);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FySubmitHouseInfoActivity.class).putExtra("object", "9902");
        FySubmitHouseInfoActivity hub = Robolectric.buildActivity(FySubmitHouseInfoActivity.class, intent).setup().get();
        open(hub, R.id.addImgLayout);
        com.braredex.uhouzzbuy.activitys.AddHousePicsActivity photos = start(com.braredex.uhouzzbuy.activitys.AddHousePicsActivity.class);
        photos.findViewById(R.id.addImg).performClick();
        // The add button shows a list dialog; item 0 is picked, after which the screen launches a
        // picker for a result.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        android.content.ClipData clip = null;
        // Two small PNG files, 40 by 30 pixels, are written to the screen's cache and wrapped as
        // one ClipData, the way a multi-select picker returns them.
        for (String name : new String[]{"front.png", "kitchen.png"}) {
            java.io.File file = new java.io.File(photos.getCacheDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            android.content.ClipData.Item item = new android.content.ClipData.Item(android.net.Uri.fromFile(file));
            // The first item creates the ClipData with its label and PNG MIME type; each later one
            // is appended to it.
            if (clip == null) clip = new android.content.ClipData("photos", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The result is delivered against the very intent the screen started for a result, so its
        // result handler takes it as the picker's answer.
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Both photos must end up in the row's pics, and each must add one row to the uploads
        // table.
        assertTrue(BackendRule.await(() -> house.getAsJsonArray("pics").size() == 2, 8000));
        assertEquals(2, backend.backend().table("uploads").size());
    }

    @Test
    public void anOpenEditScreenGivenAnotherListingSavesThatOne() throws Exception {
        signIn("3004");
        // Two bare drafts owned by 3004; the screen is created for 9904 and then handed 9905.
        for (String hid : new String[]{"9904", "9905"}) {
            JsonObject house = new JsonObject();
            house.addProperty("hid", hid);
            house.addProperty("owner", "3004");
            house.addProperty("status", "5");
            backend.backend().table("houses").add(house);
        }
        org.robolectric.android.controller.ActivityController<EditTitleAndDesActivity> screen =
                Robolectric.buildActivity(EditTitleAndDesActivity.class, titleOf("9904")).setup();
        // newIntent hands the running screen the second listing without recreating it.
        screen.newIntent(titleOf("9905"));
        type(screen.get(), R.id.titleInput, "Loft by the river");
        type(screen.get(), R.id.desTitle, "Top floor, two windows.");
        screen.get().findViewById(R.id.previewBtn).performClick();
        assertTrue(BackendRule.await(() -> "Loft by the river".equals(Json.str(Json.find(backend.backend().table("houses"), "hid", "9905"), "title")), 10000));
        // 9904, the listing the screen was first built with, keeps no title.
        assertEquals("", Json.str(Json.find(backend.backend().table("houses"), "hid", "9904"), "title"));
    }

    /**
     * Builds the "object" extra the title screen takes: a HouseInfo carrying only the hid, with an
     * empty result and data entity in place.
     */
    private static Intent titleOf(String hid) {
        com.braredex.uhouzzbuy.model.bean.HouseInfo info = new com.braredex.uhouzzbuy.model.bean.HouseInfo();
        info.hid = hid;
        info.houseInfoResult = new com.braredex.uhouzzbuy.model.HouseInfoResult();   // as the hub hands it on
        info.houseInfoResult.data = new com.braredex.uhouzzbuy.model.HouseInfoResult.DataEntity();
        return new Intent(RuntimeEnvironment.getApplication(), EditTitleAndDesActivity.class).putExtra("object", info);
    }

    @Test
    public void theRoomsScreenChangesTheListingItIsGiven() throws Exception {
        signIn("3004");
        JsonObject house = new JsonObject();
        house.addProperty("hid", "9903");
        house.addProperty("owner", "3004");
        house.addProperty("status", "5");
        house.addProperty("rent_type", "1");
        house.addProperty("typeid", "1");
        // The row starts with one bedroom, so the effect of the add button shows as 1 becoming 2.
        house.addProperty("bedrooms", "1");
        house.add("pics", new com.google.gson.JsonArray());
        backend.backend().table("houses").add(house);
        // The table's size is noted so the save can be shown to change this row rather than add a
        // new listing.
        int listings = backend.backend().table("houses").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FySubmitHouseInfoActivity.class).putExtra("object", "9903");
        FySubmitHouseInfoActivity hub = Robolectric.buildActivity(FySubmitHouseInfoActivity.class, intent).setup().get();
        open(hub, R.id.otherLayout);
        OtherInfoActivity other = start(OtherInfoActivity.class);
        other.findViewById(R.id.more3).performClick();
        com.braredex.uhouzzbuy.activitys.RoomAndBedActivity rooms = start(com.braredex.uhouzzbuy.activitys.RoomAndBedActivity.class);
        TextView bedrooms = rooms.findViewById(R.id.houseNum);
        assertTrue(BackendRule.await(() -> "1".contentEquals(bedrooms.getText()), 10000));   // the house's base info has loaded
        // One tap on add1 raises the shown bedroom count from 1 to 2, which the save writes to the
        // row.
        rooms.findViewById(R.id.add1).performClick();
        rooms.findViewById(R.id.previewBtn).performClick();
        assertTrue(BackendRule.await(() -> "2".equals(Json.str(house, "bedrooms")), 10000));
        assertEquals(listings, backend.backend().table("houses").size());
    }
}
