/*
 * Robolectric tests that put the buy page fragment in a bare FragmentActivity and follow its menus
 * into the loan form, the resale house list, the map and the find-house form. The backend in
 * BackendRule is checked for what the app stores. The helpers build on each other. buyPage waits
 * for the sale houses, and loansWelcome opens the loans menu from it. signedIn gives user 3001 a
 * session and a profile, and loanForm joins these and fills the form through pick and type. codeOf
 * and applications read the rows the app wrote. Every wait goes through BackendRule.await, whose
 * false result fails the surrounding assertTrue.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.shows;
import static com.braredex.uhouzzbuy.OrderTestViews.next;
import static com.braredex.uhouzzbuy.OrderTestViews.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.braredex.uhouzzbuy.activitys.FindHouseActivity;
import com.braredex.uhouzzbuy.activitys.HouseListActivity;
import com.braredex.uhouzzbuy.activitys.LoansApplyActivity;
import com.braredex.uhouzzbuy.activitys.LoansSuccessActivity;
import com.braredex.uhouzzbuy.activitys.LoansWelActivity;
import com.braredex.uhouzzbuy.activitys.OwershipMapActivity;
import com.braredex.uhouzzbuy.activitys.XQRentActivity;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.fragments.BuySellFragment;
import com.braredex.uhouzzbuy.fragments.HouseListFragment;
import com.braredex.uhouzzbuy.model.HouseSimilarHousesResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pickerview.OptionsPopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;


/**
 * The buy page (BuySellFragment, which nothing in the program hosts, so it runs in a plain
 * activity), its sale houses, the map, and the overseas loan application.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPropertyTest {
    /**
     * Each test gets its own rule; its signIn and backend tables are what every helper below reads
     * and writes.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The buy page in an activity of its own, once its sale houses are shown. */
    private FragmentActivity buyPage() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed into its content view straight away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before the wait below
        // polls them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BuySellFragment()).commitNow();
        // This row text only appears once the sale-house response has been bound, so passing the
        // wait means the page's data has loaded; it fails after 10 s otherwise.
        assertTrue(BackendRule.await(() -> shows(host, "London  |  Two-bed flat near Thames University"), 10000));
        return host;
    }

    /** Picks the option at index in one of the form's pickers and presses OK. */
    private static void pick(LoansApplyActivity form, int viewId, String popup, int index) throws Exception {
        form.findViewById(viewId).performClick();
        Field f = LoansApplyActivity.class.getDeclaredField(popup);
        f.setAccessible(true);
        // Reflection is the only way in, because the form keeps its popup private. The last step
        // taps the third child of the popup's first inner group, the OK button, which writes the
        // choice back into the form.
        OptionsPopupWindow window = (OptionsPopupWindow) f.get(form);
        window.setSelectOptions(index);
        ((ViewGroup) ((ViewGroup) window.getContentView()).getChildAt(0)).getChildAt(2).performClick();
    }

    /** Signs user 3001 in, with the profile a sign-in leaves. */
    private void signedIn() throws Exception {
        backend.signIn("3001");
        UserInfo me = new UserInfo();
        me.username = "Emma Wilson";
        me.phone = "7700900001";
        me.email = "emma@example.com";
        // The saved profile is what the form pre-fills: the name is checked in loanForm, and the
        // phone 7700900001 is the number codeOf later looks up.
        ZZApplication.getInstance().saveUserInfo(me);
    }

    /** The buy page's loans menu, once it shows the loan countries. */
    private LoansWelActivity loansWelcome() throws Exception {
        FragmentActivity host = buyPage();
        // menu3 is the loans entry of the buy page; next turns the start it records into the
        // LoansWelActivity.
        host.findViewById(R.id.menu3).performClick();
        LoansWelActivity welcome = next(host, LoansWelActivity.class);
        GridView countries = welcome.findViewById(R.id.gridView);
        // Two countries must be bound before the welcome screen is handed on, so a click on its
        // button never races the country request.
        assertTrue(BackendRule.await(() -> countries.getAdapter().getCount() == 2, 10000));
        return welcome;
    }

    /** From the buy page to a filled-in loan form of signed-in user 3001 (no code yet). */
    private LoansApplyActivity loanForm() throws Exception {
        // Sign-in comes first so the welcome button goes to the form and not to LoginActivity (see
        // the signed-out test).
        signedIn();
        LoansWelActivity welcome = loansWelcome();
        welcome.findViewById(R.id.tv_button).performClick();
        LoansApplyActivity form = next(welcome, LoansApplyActivity.class);
        assertEquals("Emma Wilson", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        // Country index 1 switches the currency sign to A$, and is stored as country_id 36 in the
        // first test.
        pick(form, R.id.tv_country, "countryOption", 1);
        assertEquals("A$", ((TextView) form.findViewById(R.id.tv_price_sign)).getText().toString());
        pick(form, R.id.tv_house_type, "houseTypeOption", 0);
        // Loan option 13 is the one that shows 70%, which the backend stores as ratio 70.
        pick(form, R.id.tv_loan, "loadOption", 13);
        assertEquals("70%", ((TextView) form.findViewById(R.id.tv_loan)).getText().toString());
        // The amount is typed last; the verification code stays empty, so each test decides how to
        // get or skip it.
        type(form, R.id.et_price, "720000");
        return form;
    }

    /** The code the backend sent to the phone, or null. */
    private String codeOf(String phone) {
        // The phone_codes rows are scanned in order and the first match wins; null means no code
        // was sent yet, which is what the waits poll on.
        for (com.google.gson.JsonElement row : backend.backend().table("phone_codes")) {
            if (phone.equals(((JsonObject) row).get("phone").getAsString())) return ((JsonObject) row).get("code").getAsString();
        }
        return null;
    }

    private JsonArray applications() {
        return backend.backend().table("loan_applications");
    }

    @Test
    public void buyPageListsTheSaleHousesAndALoanApplicationIsStoredAndSucceeds() throws Exception {
        LoansApplyActivity form = loanForm();
        // Currency index 0 replaces the A$ that the country set, and the shown sign is read back
        // to compare with the stored price_sign.
        pick(form, R.id.tv_price_sign, "priceSignOption", 0);
        String sign = ((TextView) form.findViewById(R.id.tv_price_sign)).getText().toString();
        form.findViewById(R.id.bt_yzm).performClick();
        // The code arrives asynchronously, so the test waits for its row before typing it.
        assertTrue(BackendRule.await(() -> codeOf("7700900001") != null, 10000));
        type(form, R.id.et_phone_code, codeOf("7700900001"));
        form.findViewById(R.id.tv_apply).performClick();
        // Exactly one row is expected: a second row would mean the apply button sent the request
        // twice.
        assertTrue(BackendRule.await(() -> applications().size() == 1, 10000));
        JsonObject row = applications().get(0).getAsJsonObject();
        assertEquals(sign, row.get("price_sign").getAsString());   // the currency picked for the amount
        assertEquals("3001", row.get("cust_id").getAsString());
        assertEquals("36", row.get("country_id").getAsString());
        assertEquals("720000", row.get("amount").getAsString());
        assertEquals(70, row.get("ratio").getAsInt());
        assertEquals("1", row.get("loan_type").getAsString());
        // The success screen starts only after the backend answers, so the test polls with peek,
        // which leaves the intent queued for the get that follows.
        assertTrue(BackendRule.await(() -> shadowOf(form).peekNextStartedActivity() != null, 10000));
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(LoansSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The loanId extra must be the id the backend gave the stored row, tying the success
        // screen to that application.
        assertEquals(row.get("loan_id").getAsString(), success.getStringExtra("loanId"));
        LoansSuccessActivity done = Robolectric.buildActivity(LoansSuccessActivity.class, success).setup().get();
        // The finish button closes the success screen without starting another screen.
        done.findViewById(R.id.wangcheng).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void theBuyPageShowsEverySectionOfTheData() throws Exception {
        FragmentActivity host = buyPage();
        // Every section header, a row from each list and a city name are checked; the text is the
        // assertion message, so a failure names the missing one.
        for (String text : new String[]{"Where to buy", "Buying guides", "New homes", "Resale homes",
                "London  |  New-build studio, Riverside Quarter", "Sydney  |  Harbour View apartments",
                "Manchester  |  Three-bed house in Fallowfield", "5.2%", "Manchester"}) {
            assertTrue(text, shows(host, text));
        }
    }

    @Test
    public void emptyRequiredFieldsAreRefusedInOrderAndNothingIsSent() throws Exception {
        LoansApplyActivity form = loanForm();
        // Checks run in a fixed order: missing code first, then price, then email. Each step fills
        // only the earlier field, so the next toast shows which check comes next.
        form.findViewById(R.id.tv_apply).performClick();
        assertTrue(OrderTestViews.toastShows(form.getString(R.string.yzm_tishi)));
        type(form, R.id.et_phone_code, "123456");
        type(form, R.id.et_price, "");
        form.findViewById(R.id.tv_apply).performClick();
        assertTrue(OrderTestViews.toastShows(form.getString(R.string.find_house_txt15)));
        type(form, R.id.et_price, "720000");
        type(form, R.id.et_email, "");
        form.findViewById(R.id.tv_apply).performClick();
        assertTrue(OrderTestViews.toastShows(form.getString(R.string.find_house_txt18)));
        // No phone: the code is not even asked for.
        type(form, R.id.et_phone, " ");
        form.findViewById(R.id.bt_yzm).performClick();
        assertTrue(OrderTestViews.toastShows(form.getString(R.string.jpdingdan_hint8)));
        // The condition is never true, so this is a plain 300 ms pause; a request sent by mistake
        // would have reached the tables before they are checked.
        BackendRule.await(() -> false, 300);
        assertEquals(0, applications().size());
        assertEquals(0, backend.backend().table("phone_codes").size());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        LoansApplyActivity form = loanForm();
        form.findViewById(R.id.bt_yzm).performClick();
        assertTrue(BackendRule.await(() -> codeOf("7700900001") != null, 10000));
        // The wrong code is picked so it can never match the real one: 111111 if the real code is
        // 000000, else 000000.
        String wrong = codeOf("7700900001").equals("000000") ? "111111" : "000000";
        type(form, R.id.et_phone_code, wrong);
        form.findViewById(R.id.tv_apply).performClick();
        // The toast shows the text the server returned, not a local string.
        OrderTestViews.assertToast("Wrong verification code");
        assertEquals(0, applications().size());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aSignedOutUsersLoanApplicationGoesThroughSignIn() throws Exception {
        // Sign-in may still be in preferences from an earlier test, so it is cleared first.
        ZZApplication.getInstance().clearUserLoginInfo();
        LoansWelActivity welcome = loansWelcome();
        welcome.findViewById(R.id.tv_button).performClick();
        Intent login = shadowOf(welcome).getNextStartedActivity();
        // LoginActivity is matched by class name only. The form's intent rides along as the
        // trueIntent extra, to be started once the user signs in.
        assertEquals("com.braredex.uhouzzbuy.activitys.LoginActivity", login.getComponent().getClassName());
        Intent then = login.getParcelableExtra("trueIntent");
        assertEquals(LoansApplyActivity.class.getName(), then.getComponent().getClassName());
    }

    /** The titles a tab of the house list shows once loaded. */
    private static java.util.List<String> titlesOnceLoaded(HouseListActivity list, String typeId) throws InterruptedException {
        // The house list has exactly two tab fragments, so the count is waited for before they are
        // scanned.
        assertTrue(BackendRule.await(() -> list.getSupportFragmentManager().getFragments().size() == 2, 15000));
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            HouseListFragment tab = (HouseListFragment) f;
            if (!tab.typeId.equals(typeId)) continue;
            // A tab is ready once it has stopped loading and holds at least one house. Its titles
            // come back in list order, and a typeId with no tab throws AssertionError.
            assertTrue(BackendRule.await(() -> !tab.isLoading && !tab.mList.isEmpty(), 15000));
            java.util.List<String> titles = new java.util.ArrayList<>();
            for (HouseSimilarHousesResult.DataEntity.SimilarHousesEntity h : tab.mList) titles.add(h.title);
            return titles;
        }
        throw new AssertionError("no tab of type " + typeId);
    }

    @Test
    public void theResaleMenuListsResaleHomesAndTheNewHomesTabItsOwn() throws Exception {
        // Clearing the saved preferences drops any place an earlier test left, so the list falls
        // back to the UK houses.
        com.blankj.utilcode.util.SPUtils.getInstance().clear();   // no place saved: the UK
        FragmentActivity host = buyPage();
        host.findViewById(R.id.menu2).performClick();
        HouseListActivity list = next(host, HouseListActivity.class);
        // menu2 opens the list on page 1, the resale tab, rather than page 0.
        assertEquals(1, list.viewPager.getCurrentItem());
        assertEquals(java.util.Arrays.asList("Two-bed resale flat near Thames University", "Three-bed resale house in Fallowfield"),
                titlesOnceLoaded(list, "2"));
        assertEquals(java.util.Collections.singletonList("New-build studios, Riverside Quarter"), titlesOnceLoaded(list, "4"));
    }

    @Test
    public void theMapShowsTheCountriesAndAHotCitysHouses() throws Exception {
        FragmentActivity host = buyPage();
        host.findViewById(R.id.menu4).performClick();
        OwershipMapActivity map = next(host, OwershipMapActivity.class);
        GridView countries = map.findViewById(R.id.hotCountryGridView);
        // The countries adapter is only set once the map data has arrived, so it is polled for
        // non-null before being counted.
        assertTrue(BackendRule.await(() -> countries.getAdapter() != null, 10000));
        assertEquals(2, countries.getAdapter().getCount());
        ViewPager cards = map.findViewById(R.id.mViewPager);
        // The first country is shown: the UK's three sale houses.
        assertEquals("United Kingdom", ((TextView) map.findViewById(R.id.title)).getText().toString());
        assertEquals(3, cards.getAdapter().getCount());
        GridView cities = map.findViewById(R.id.hotCityGridView);
        assertEquals("London", cities.getAdapter().getItem(0));
        // Position 2 of the city grid is Sydney; the click reloads the title and the cards for
        // that city, which has one house, down from the UK's three.
        cities.performItemClick(null, 2, 2);
        assertEquals("Sydney", ((TextView) map.findViewById(R.id.title)).getText().toString());
        assertEquals(1, cards.getAdapter().getCount());
        // A card opens the detail of its house for sale.
        cards.getChildAt(0).performClick();
        XQRentActivity detail = next(map, XQRentActivity.class);
        // The detail loads on its own, and the price with the A$ sign shows it is the sale house
        // from the card.
        assertTrue(BackendRule.await(() -> shows(detail, "A$720,000"), 10000));
    }

    @Test
    public void findAHouseAsksForASignInFirstThenOffersTheMarkets() throws Exception {
        // Signed out (the preferences of an earlier test may still hold a sign-in).
        ZZApplication.getInstance().clearUserLoginInfo();
        FragmentActivity host = buyPage();
        host.findViewById(R.id.menu6).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals("com.braredex.uhouzzbuy.activitys.LoginActivity", login.getComponent().getClassName());

        // After sign-in the same menu opens the form, whose market list loads asynchronously.
        signedIn();
        host.findViewById(R.id.menu6).performClick();
        FindHouseActivity form = next(host, FindHouseActivity.class);
        assertTrue(BackendRule.await(() -> shows(form, "Australia"), 10000));
        assertTrue(shows(form, "United Kingdom"));
    }
}
