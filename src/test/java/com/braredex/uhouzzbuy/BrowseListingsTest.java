/*
 * Exercises the listing screens: the Home shortcuts of the main screen, the house list with its
 * two tab fragments and the filter screens it starts, the city and school chooser, the map and the
 * search page. Screens are opened from the Intents that taps recorded, or from Intents built by
 * hand, and the tests then poll the fragments' fields (mList, isLoading, the list adapter, noData,
 * page, isEnd) with BackendRule.await, because answers come back on Volley's threads. The place
 * ids saved under "cid" and "rid" decide what the lists ask for, so preferences are cleared before
 * each test and each test saves only the keys it needs. A filter screen finishes on a pick, and
 * the list then reloads; the tests watch this on the tab objects they took beforehand.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.activitys.BusinessCircleActivity;
import com.braredex.uhouzzbuy.activitys.ChooseCityOrSchoolActivity;
import com.braredex.uhouzzbuy.activitys.HouseListActivity;
import com.braredex.uhouzzbuy.activitys.MapSearchHouseActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.PriceRangeActivity;
import com.braredex.uhouzzbuy.activitys.SearchActivity;
import com.braredex.uhouzzbuy.activitys.SupportingFacilitiesActivity;
import com.braredex.uhouzzbuy.fragments.ChooseCityFragment;
import com.braredex.uhouzzbuy.fragments.ChooseSchoolFragment;
import com.braredex.uhouzzbuy.fragments.HouseListFragment;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.HouseSimilarHousesResult;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browse, search and filter the rent listings. */
@RunWith(RobolectricTestRunner.class)
public class BrowseListingsTest {
    /**
     * A new backend for each test, so the rows that the paging test adds to the houses table are
     * seen by that test only.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void clearSavedPlace() {
        SPUtils.getInstance().clear();   // the utility keeps the preferences of an earlier test
    }

    /** Starts the main screen and taps the view of the Home page; returns what that started. */
    private static Intent tapOnHome(int id) throws InterruptedException {
        // Builds a new main screen, waits up to 15 seconds until findViewById finds the id, taps
        // it, and returns the Intent the tap recorded; the test fails if the tap started nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(BackendRule.await(() -> main.findViewById(id) != null, 15000));
        main.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The house list as the Home page's apartment shortcut opens it with no place saved yet. */
    private static HouseListActivity apartmentsOfTheUk() {
        // Saves place 49 under "cid" and opens the list with type id 3, the type of the apartment
        // tab (see tab); no "rid" is saved here, so a test that wants a city saves it first.
        SPUtils.getInstance().put("cid", "49");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class);
        intent.putExtra("TYPEID", "3");
        return open(HouseListActivity.class, intent);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the Intent names the expected class before building, so that a wrong
        // navigation fails here and shows both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list tab of the house list screen (0: apartments, 1: private rentals). */
    private static HouseListFragment tab(HouseListActivity list, int position) throws InterruptedException {
        // The screen adds its two tabs after setup, so the wait is on the fragment count; each tab
        // is then picked by its typeId ("3" for position 0, "1" for position 1) and not by its
        // order in the manager.
        assertTrue(BackendRule.await(() -> list.getSupportFragmentManager().getFragments().size() == 2, 15000));
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            HouseListFragment tab = (HouseListFragment) f;
            if (tab.typeId.equals(position == 0 ? "3" : "1")) return tab;
        }
        throw new AssertionError("no tab " + position);
    }

    private static List<String> titles(HouseListFragment tab) {
        List<String> titles = new ArrayList<>();
        // The titles are kept in mList's order, which is the order the backend returned them in.
        for (HouseSimilarHousesResult.DataEntity.SimilarHousesEntity h : tab.mList) titles.add(h.title);
        return titles;
    }

    private static boolean loaded(HouseListFragment tab) {
        // A tab counts as loaded only when no request is under way and the adapter shows exactly
        // the rows in mList, so that a test never reads a list whose adapter lags behind mList.
        return !tab.isLoading && tab.listView.getAdapter().getCount() == tab.mList.size();
    }

    @Test
    public void theApartmentShortcutListsTheCountrysApartmentsAndATapOpensTheDetail() throws Exception {
        // menu1 on the Home page opens the list; the apartment tab holds the two seeded houses in
        // that order, and noData stays hidden.
        HouseListActivity list = open(HouseListActivity.class, tapOnHome(R.id.menu1));
        HouseListFragment apartments = tab(list, 0);
        assertTrue(BackendRule.await(() -> apartments.mList.size() == 2 && loaded(apartments), 15000));
        assertEquals(Arrays.asList("Riverside Student Residence", "Oxford Road Studios"), titles(apartments));
        assertEquals(View.GONE, apartments.noData.getVisibility());

        ListView listView = apartments.listView;
        // Inflates the second row and clicks it; the detail Intent carries hid "5002" and typeid
        // "3", both as strings.
        listView.getAdapter().getView(1, null, listView).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("5002", detail.getStringExtra("hid"));
        assertEquals("3", detail.getStringExtra("typeid"));
    }

    @Test
    public void aPriceChosenOnItsScreenNarrowsBothTabsAndNoMatchShowsTheBlankView() throws Exception {
        HouseListActivity list = apartmentsOfTheUk();
        HouseListFragment apartments = tab(list, 0);
        HouseListFragment rentals = tab(list, 1);
        // Waits for the filter conditions as well as the three unfiltered rentals, so that the
        // later counts can only come from the price filter.
        assertTrue(BackendRule.await(() -> list.mConditionResult != null && rentals.mList.size() == 3, 15000));

        list.tvPrice.performClick();
        PriceRangeActivity prices = open(PriceRangeActivity.class, shadowOf(list).getNextStartedActivity());
        LinearLayout rows = prices.findViewById(R.id.priceLayout);
        rows.getChildAt(1).performClick();               // "300 - 1000"
        // The price screen finishes on the tap itself, and the list's price label takes the
        // range's text.
        assertTrue(prices.isFinishing());
        assertEquals("300 - 1000", list.tvPrice.getText().toString());

        assertTrue(BackendRule.await(() -> rentals.mList.size() == 1 && loaded(rentals), 15000));
        assertEquals(Arrays.asList("Double room in a shared flat, Islington"), titles(rentals));
        // The same price range narrows both tabs, the rentals to one and the apartments to none,
        // and an empty tab shows noData.
        assertTrue(BackendRule.await(() -> apartments.mList.isEmpty() && loaded(apartments), 15000));
        assertEquals(View.VISIBLE, apartments.noData.getVisibility());
    }

    @Test
    public void theDistrictAndFacilityScreensNarrowTheListTogether() throws Exception {
        SPUtils.getInstance().put("rid", "101");                   // London
        HouseListActivity list = apartmentsOfTheUk();
        HouseListFragment rentals = tab(list, 1);
        // With rid 101 saved, two of the rentals are listed.
        assertTrue(BackendRule.await(() -> list.mConditionResult != null && rentals.mList.size() == 2 && loaded(rentals), 15000));
        assertEquals(Arrays.asList("Double room in a shared flat, Islington", "Two-bed flat in Camden"), titles(rentals));

        list.tvDistrict.performClick();
        BusinessCircleActivity districts = open(BusinessCircleActivity.class, shadowOf(list).getNextStartedActivity());
        LinearLayout rows = districts.findViewById(R.id.districtLayout);
        assertEquals(3, rows.getChildCount());                      // Camden, Islington, Southwark
        // The second row picks Islington, which the district label shows once commit has closed
        // the screen.
        rows.getChildAt(1).performClick();
        districts.findViewById(R.id.commit).performClick();
        assertEquals("Islington", list.tvDistrict.getText().toString());
        assertTrue(BackendRule.await(() -> rentals.mList.size() == 1 && loaded(rentals), 15000));
        assertEquals(Arrays.asList("Double room in a shared flat, Islington"), titles(rentals));

        list.tvFacility.performClick();
        SupportingFacilitiesActivity facilities = open(SupportingFacilitiesActivity.class, shadowOf(list).getNextStartedActivity());
        ((LinearLayout) facilities.findViewById(R.id.inLayout)).getChildAt(1).performClick();   // washing machine
        facilities.findViewById(R.id.commit).performClick();
        // The district and facility filters combine: no rental has both, so the tab empties and
        // shows noData.
        assertTrue(BackendRule.await(() -> rentals.mList.isEmpty() && loaded(rentals), 15000));
        assertEquals(View.VISIBLE, rentals.noData.getVisibility());
    }

    @Test
    public void theCityAndSchoolChooserListsThePlacesAndClosesOnAPick() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityOrSchoolActivity.class);
        intent.putExtra("srcType", 0);                              // as the sign-up guide opens it
        // An empty params object is enough for the chooser to open.
        intent.putExtra("srcTypeParams", new CityOrSchoolParams());
        ChooseCityOrSchoolActivity chooser = open(ChooseCityOrSchoolActivity.class, intent);
        // The chooser holds two fragments, which are told apart by their class.
        assertTrue(BackendRule.await(() -> chooser.getSupportFragmentManager().getFragments().size() == 2, 15000));
        ChooseCityFragment cities = null;
        ChooseSchoolFragment schools = null;
        for (Fragment f : chooser.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseCityFragment) cities = (ChooseCityFragment) f;
            if (f instanceof ChooseSchoolFragment) schools = (ChooseSchoolFragment) f;
        }
        // Copied into locals that are effectively final, so that the lambdas below can use them.
        ChooseCityFragment c = cities;
        ChooseSchoolFragment sc = schools;
        assertTrue(BackendRule.await(() -> c.mCities.size() == 3 && sc.mSchools.size() == 4, 15000));
        int manchester = -1;
        for (int i = 0; i < c.mCities.size(); i++) {
            if ("Manchester".equals(c.mCities.get(i).englishcity)) manchester = i;
        }
        // Clicks the position whose englishcity matches, with the same value as id; the chooser
        // finishes on the pick.
        c.listView.performItemClick(null, manchester, manchester);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void theMapShortcutShowsTheHousesAsCards() throws Exception {
        MapSearchHouseActivity map = open(MapSearchHouseActivity.class, tapOnHome(R.id.menu4));
        // menu4 opens the map: three houses, and the pager's adapter has one card for each house.
        assertTrue(BackendRule.await(() -> map.mList.size() == 3, 15000));
        assertEquals(3, map.mViewPager.getAdapter().getCount());
    }

    @Test
    public void withNothingSavedTheSearchPageShowsTheDefaultCountrysPopularCities() throws Exception {
        SearchActivity search = open(SearchActivity.class, tapOnHome(R.id.ll_search_card));
        LinearLayout cities = search.findViewById(R.id.search_hot_city);
        // With preferences cleared, the hot city layout gets two children from the default
        // country.
        assertTrue(BackendRule.await(() -> cities.getChildCount() == 2, 15000));
    }

    @Test
    public void aKeywordPicksTheCityWhoseListIsShownAndIsKeptInTheHistory() throws Exception {
        SearchActivity search = open(SearchActivity.class, tapOnHome(R.id.ll_search_card));
        EditText text = search.findViewById(R.id.search_text);
        ListView results = search.findViewById(R.id.search_result);
        // Each change of text filters the results; "manch" matches a single city.
        text.setText("manch");
        assertTrue(BackendRule.await(() -> results.getAdapter().getCount() == 1, 15000));
        assertEquals("Manchester", results.getAdapter().getItem(0));
        text.setText("nowhere");
        // "nowhere" empties the results at once, since the count is checked straight after
        // setText, with no wait.
        assertEquals(0, results.getAdapter().getCount());
        text.setText("manch");
        // Clicking the single match saves city 102 under "rid", records the city in the history,
        // and opens the list titled with its name.
        results.performItemClick(null, 0, 0);

        assertEquals("102", SPUtils.getInstance().getString("rid"));
        assertEquals(Arrays.asList("Manchester"), search.history());
        HouseListActivity list = open(HouseListActivity.class, shadowOf(search).getNextStartedActivity());
        assertEquals("Manchester", list.getTitleString());
        HouseListFragment apartments = tab(list, 0);
        assertTrue(BackendRule.await(() -> apartments.mList.size() == 1 && loaded(apartments), 15000));
        assertEquals(Arrays.asList("Oxford Road Studios"), titles(apartments));
    }

    @Test
    public void theListLoadsTheNextPageAtItsEnd() throws Exception {
        // The seeded house 5002 serves as the template for the extra rows.
        JsonObject seed = null;
        for (com.google.gson.JsonElement e : backend.backend().table("houses")) {
            if ("5002".equals(e.getAsJsonObject().get("hid").getAsString())) seed = e.getAsJsonObject();
        }
        // Eleven copies, with hids 6000 to 6010, titles "Hall 0" to "Hall 10" and an added value
        // that rises by one day per copy; together with the two seeded apartments that makes 13
        // rows.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = seed.deepCopy();
            copy.addProperty("hid", String.valueOf(6000 + i));
            copy.addProperty("title", "Hall " + i);
            copy.addProperty("added", "2025-01-" + (10 + i));
            backend.backend().table("houses").add(copy);
        }
        HouseListActivity list = apartmentsOfTheUk();
        HouseListFragment apartments = tab(list, 0);
        // The first page holds 10 rows, and isEnd is still false.
        assertTrue(BackendRule.await(() -> apartments.mList.size() == 10 && loaded(apartments), 15000));
        assertFalse(apartments.isEnd);
        apartments.listView.setSelection(9);      // scrolled to the end: the next page loads
        // The await idles only the tasks that are due; idleFor also moves the looper's clock on by
        // 20 ms each turn, so that posts delayed on the main looper can run.
        assertTrue(BackendRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return apartments.page == 2 && loaded(apartments);
        }, 15000));
        // 13 rows = 10 from page 1 + 3 from page 2, and isEnd is now true; "Hall 0", the copy with
        // the earliest added value, comes last, at index 12.
        assertEquals(13, apartments.mList.size());
        assertTrue(apartments.isEnd);
        assertEquals("Hall 0", apartments.mList.get(12).title);
    }
}
