/*
 * Drives the booking, custom service and house application screens under Robolectric against the
 * backend started by the rule, and checks both what the screens show and the rows that land in the
 * backend's tables. A test signs a customer in, reaches a screen either by tapping a row of the
 * Orders tab (ordersTab, then tapRow) or by building its Intent directly, fills in views, then
 * waits with BackendRule.await, because the answers arrive on Volley's threads. pickOption acts on
 * whatever popup window was shown last, so it must come right after the tap that opens a picker.
 * Table sizes are read before a submit, so that a new row can be told apart from the seed data.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.activitys.ApplyHouseActivity;
import com.braredex.uhouzzbuy.activitys.CustomActivity;
import com.braredex.uhouzzbuy.activitys.FinalPayActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MyNestDetailActivity;
import com.braredex.uhouzzbuy.activitys.NestBookingActivity;
import com.braredex.uhouzzbuy.activitys.PersonalInfoActivity;
import com.braredex.uhouzzbuy.activitys.RentHouseBookingActivity;
import com.braredex.uhouzzbuy.views.MyBaseServiceItem;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.AccountApi;
import standin.backend.Json;

/** Book a house (quote, tenant details, order), order a custom service and apply for a house. */
@RunWith(RobolectricTestRunner.class)
public class BookHouseTest {
    /**
     * A new backend for each test, so the order counts and lookups below always start from the
     * seed tables.
     */
    @Rule public final BackendRule backend = new BackendRule();

    /**
     * The rule's sign-in already waits for the user details; the second refresh and wait (up to 10
     * seconds) make sure getUserInfo is set again before a screen reads it, and the test fails
     * here if it is not.
     */
    private void signIn() throws InterruptedException {
        backend.signIn("3001");
        ZZApplication.getInstance().refreshUserInfo();
        assertTrue(BackendRule.await(() -> ZZApplication.getInstance().getUserInfo() != null, 10000));
    }

    /** The Orders tab of the main screen, loaded. */
    static ListView ordersTab() throws InterruptedException {
        // Builds and resumes a new main screen on each call; the await returns only once the list
        // has an adapter with at least one row, and fails the test after 10 seconds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabOrderLayout).performClick();
        ListView list = main.findViewById(R.id.list);
        assertTrue(BackendRule.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        return list;
    }

    /** Taps the row whose order number line (or name) shows the text and returns what it starts. */
    static Intent tapRow(ListView list, String text, int viewId) {
        // Every position is inflated again with no convertView, so the row is not attached to the
        // list, but its click listeners still run on performClick.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row matches when one of its views shows the text (a house title, for example) or
            // when its order number line ends with it, which lets a bare payid match a line that
            // shows more before it.
            if (OrderTestViews.withText(row, text) != null
                    || ((TextView) row.findViewById(R.id.dingdan_num)).getText().toString().endsWith(text)) {
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                // The click is read back from the application's shadow, because the detached row
                // belongs to no particular activity; the first matching row wins.
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // No row matches, so the test fails and names the text it looked for.
        throw new AssertionError("no row " + text);
    }

    /**
     * Takes the NumberPicker as the first child of the popup content's second child, which is how
     * the app's picker popup is laid out, sets the option index, and confirms with the view that
     * shows the platform's OK text.
     */
    private static void pickOption(int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) popup.getContentView();
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setValue(index);
        OrderTestViews.withText(root, RuntimeEnvironment.getApplication().getString(android.R.string.ok)).performClick();
    }

    /**
     * Sign in, book the recommended flat again, add the tenant, choose the period, submit, and
     * check the stored order and its listing.
     */
    @Test
    public void bookingAgainFromMyOrdersQuotesThePeriodAndCreatesTheUsersOrder() throws Exception {
        signIn();
        // the consultant's recommendation (status 102) books the flat again
        Intent booking = tapRow(ordersTab(), "Two-bed flat in Camden", 0);
        assertEquals(RentHouseBookingActivity.class.getName(), booking.getComponent().getClassName());
        // The controller is kept so that the booking screen can be paused and resumed after the
        // details screen closes.
        ActivityController<RentHouseBookingActivity> c = Robolectric.buildActivity(RentHouseBookingActivity.class, booking).setup();
        RentHouseBookingActivity screen = c.get();

        // the tenant's details, through the contact row
        screen.findViewById(R.id.contact_name).performClick();
        // The contact row starts the details screen, which is built here from the Intent it
        // recorded; confirm saves the names, and the wait ends once that screen finishes.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) info.findViewById(R.id.contact_name)).setText("Emma");
        ((TextView) info.findViewById(R.id.surname)).setText("Wilson");
        info.findViewById(R.id.confirm).performClick();
        assertTrue(BackendRule.await(info::isFinishing, 10000));
        // Pausing and then resuming runs the booking screen's resume step again, as on returning
        // from the details screen, so that it can take up what was saved there.
        c.pause().resume();

        // 3 months of a £2100 flat
        screen.findViewById(R.id.endTimeLayout).performClick();
        // Index 0 is one month (see the next test), so index 2 is three months: 3 × 2100 =
        // 6300.00.
        pickOption(2);
        TextView total = screen.findViewById(R.id.tatol_price);
        // The total is compared as it is displayed, with the pound sign and two decimals; the wait
        // covers a quote that comes back from the backend.
        assertTrue(BackendRule.await(() -> "£6300.00".equals(total.getText().toString()), 10000));

        // Counted before the submit, so that exactly one new order can be checked afterwards.
        int before = backend.backend().table("orders").size();
        screen.findViewById(R.id.commit_order).performClick();
        // Commit opens a summary dialog, and the order is only sent from its Submit button; the
        // screen finishes once the backend has answered.
        Dialog summary = ShadowDialog.getLatestDialog();
        OrderTestViews.withText(summary.getWindow().getDecorView(), "Submit").performClick();
        assertTrue(BackendRule.await(screen::isFinishing, 10000));
        // The payment screen's Intent carries the new order's id, which is the key used to find
        // the order in the table.
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(FinalPayActivity.class.getName(), pay.getComponent().getClassName());

        assertEquals(before + 1, backend.backend().table("orders").size());
        JsonObject order = Json.find(backend.backend().table("orders"), "orderid", pay.getStringExtra("orderId"));
        assertEquals("3001", Json.str(order, "cust_id"));
        assertEquals("5004", Json.str(order, "hid"));
        assertEquals("6300.00", Json.str(order, "amount"));
        // The stored username is the surname followed straight by the given name, with no space
        // between them.
        assertEquals("WilsonEmma", Json.str(order, "username"));
        // and My orders lists it, unpaid
        Intent detail = tapRow(ordersTab(), Json.str(order, "payid"), 0);
        assertEquals(pay.getStringExtra("orderId"), detail.getStringExtra("object"));
    }

    /**
     * Both checks on the booking screen run before any request: the period first, then the
     * tenant's name.
     */
    @Test
    public void aBookingWithoutAPeriodOrTenantIsRefusedBeforeAnyRequest() throws Exception {
        SPUtils.getInstance().clear();      // no tenant details kept by an earlier test's screens
        signIn();
        Intent booking = tapRow(ordersTab(), "Two-bed flat in Camden", 0);
        RentHouseBookingActivity screen = Robolectric.buildActivity(RentHouseBookingActivity.class, booking).setup().get();
        int before = backend.backend().table("orders").size();
        // With no period chosen, commit only shows the no-period hint as a toast.
        screen.findViewById(R.id.commit_order).performClick();
        String noPeriod = screen.getString(R.string.rent_hous_booking_hint2);
        assertTrue(OrderTestViews.toastShows(noPeriod));
        screen.findViewById(R.id.endTimeLayout).performClick();
        // Index 0 sets the period to one month, shown as "1month"; the second commit then stops at
        // the empty tenant name.
        pickOption(0);
        assertEquals("1month", ((TextView) screen.findViewById(R.id.rent_period)).getText().toString());
        screen.findViewById(R.id.commit_order).performClick();
        String noName = screen.getString(R.string.rent_hous_booking_hint3);
        assertTrue(OrderTestViews.toastShows(noName));
        // Neither refusal opened the summary dialog, and the order table has the same size as
        // before.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(before, backend.backend().table("orders").size());
    }

    /**
     * A custom service row leads to a form whose price follows the services that are ticked.
     */
    @Test
    public void aCustomServiceFromMyOrdersIsPricedFromTheServicesChosen() throws Exception {
        signIn();
        ListView list = ordersTab();
        // The custom service row is found by its localized type label, not by a house title.
        Intent custom = tapRow(list, RuntimeEnvironment.getApplication().getString(R.string.type_custom_service_txt), 0);
        assertEquals(CustomActivity.class.getName(), custom.getComponent().getClassName());
        CustomActivity screen = Robolectric.buildActivity(CustomActivity.class, custom).setup().get();
        ViewGroup services = screen.findViewById(R.id.baseServiceLayout);
        // The base services are added as child views once they have loaded; the seed data gives
        // two, and the second one's check box is ticked.
        assertTrue(BackendRule.await(() -> services.getChildCount() == 2, 10000));
        ((MyBaseServiceItem) services.getChildAt(1)).check.performClick();
        screen.findViewById(R.id.nextStep2).performClick();
        TextView total = screen.findViewById(R.id.tatol_price);
        // The price is worked out from the services ticked, and is compared as displayed, with the
        // pound sign and two decimals.
        assertTrue(BackendRule.await(() -> "£260.00".equals(total.getText().toString()), 10000));

        ((TextView) screen.findViewById(R.id.name)).setText("Emma Wilson");
        ((TextView) screen.findViewById(R.id.email)).setText("emma@example.com");
        ((TextView) screen.findViewById(R.id.phone)).setText("7700900001");
        // Name, email and phone are filled in but the birthday is empty, so commit is refused with
        // the birthday hint.
        screen.findViewById(R.id.commit).performClick();
        assertTrue(OrderTestViews.toastShows(screen.getString(R.string.birth_cant_empty)));
        ((TextView) screen.findViewById(R.id.birthday_txt)).setText("2004-05-06");
        screen.findViewById(R.id.commit).performClick();
        // With a birthday the commit goes through; the screen finishes and starts the payment
        // screen with the order id.
        assertTrue(BackendRule.await(screen::isFinishing, 10000));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        JsonObject order = Json.find(backend.backend().table("orders"), "orderid", pay.getStringExtra("orderId"));
        // The backend stores type, amount and status as strings; the amount has two decimals, as
        // in the displayed total.
        assertEquals("3", Json.str(order, "ordertype"));
        assertEquals("260.00", Json.str(order, "amount"));
        assertEquals("1", Json.str(order, "status"));
    }

    /**
     * Opens the application form for house 5001 and school 1101 with an empty room id, waits up to
     * 10 seconds for the house title to load, fills in the contact fields and the move-in date,
     * and returns the controller so that a caller can destroy the screen.
     */
    private ActivityController<ApplyHouseActivity> applyForm() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyHouseActivity.class);
        intent.putExtra("hid", "5001");
        intent.putExtra("schoolId", "1101");
        intent.putExtra("roomId", "");
        ActivityController<ApplyHouseActivity> controller = Robolectric.buildActivity(ApplyHouseActivity.class, intent).setup();
        ApplyHouseActivity form = controller.get();
        TextView title = form.findViewById(R.id.houseTitle);
        assertTrue(BackendRule.await(() -> "Riverside Student Residence".equals(title.getText().toString()), 10000));
        ((TextView) form.findViewById(R.id.fk_name)).setText("Emma Wilson");
        ((TextView) form.findViewById(R.id.fk_phone)).setText("7700900001");
        ((TextView) form.findViewById(R.id.fk_email)).setText("emma@example.com");
        ((TextView) form.findViewById(R.id.wexinEdit)).setText("emmaw");
        ((TextView) form.findViewById(R.id.tv_live_date)).setText("2027-09-01");
        return controller;
    }

    /**
     * An application needs the code that was sent to the phone; a wrong code stores nothing.
     */
    @Test
    public void anApplicationNeedsTheCodeSentToThePhoneAndThenShowsInMyOrders() throws Exception {
        signIn();
        ApplyHouseActivity form = applyForm().get();
        form.findViewById(R.id.fk_send).performClick();
        // Send with no code entered: the verification error is read as the latest toast.
        assertEquals(form.getString(R.string.verification_code_error), OrderTestViews.toast());

        form.findViewById(R.id.getyzm).performClick();
        assertTrue(BackendRule.await(() -> AccountApi.lastCode("7700900001") != null, 10000));   // the SMS the user reads
        String code = AccountApi.lastCode("7700900001");
        TextView yzm = form.findViewById(R.id.et_yzm);
        // A wrong code is made by choosing a six-digit string that differs from the one sent:
        // 111111 when the code sent is 000000, and 000000 otherwise.
        yzm.setText(code.equals("000000") ? "111111" : "000000");
        form.findViewById(R.id.fk_send).performClick();
        // The backend refuses the code, and no application row exists for the customer.
        OrderTestViews.assertToast("Wrong verification code");
        assertNull(Json.find(backend.backend().table("applications"), "cust_id", "3001"));

        yzm.setText(code);
        form.findViewById(R.id.fk_send).performClick();
        // The right code is accepted; the table is awaited because the request completes on
        // Volley's threads.
        assertTrue(BackendRule.await(() -> Json.find(backend.backend().table("applications"), "cust_id", "3001") != null, 10000));
        JsonObject application = Json.find(backend.backend().table("applications"), "cust_id", "3001");
        assertEquals("5001", Json.str(application, "hid"));
        // the consultation is listed as in progress
        ListView list = ordersTab();
        // Each row is inflated again, and the application counts as listed only when one and the
        // same row shows both the house title and the in-progress label.
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            listed |= OrderTestViews.withText(row, "Riverside Student Residence") != null
                    && OrderTestViews.withText(row, form.getString(R.string.orderlist_str1)) != null;
        }
        assertTrue(listed);
    }

    /**
     * No sign-in is needed: the sex chosen is kept on the device and read back by the next form.
     */
    @Test
    public void aMansNextApplicationReadsBackMale() throws Exception {
        ActivityController<ApplyHouseActivity> first = applyForm();
        first.get().findViewById(R.id.ll_sex_select).performClick();
        pickOption(0);                                             // Male
        first.pause().stop().destroy();                            // the form is kept on leaving
        // A second form for the same house shows the kept choice as the man label.
        ApplyHouseActivity next = applyForm().get();
        assertEquals(next.getString(R.string.man), ((TextView) next.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void aSubletsBookingIsQuotedItsPriceTimesThePeriodAndBecomesAnUnpaidOrder() throws Exception {
        backend.signIn("3003");                                    // sublet 5001 is Emma's (3001)
        // The detail screen gets the sublet's id as its object extra; the rent icon is tapped only
        // after mResult has loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNestDetailActivity.class).putExtra("object", "5001");
        MyNestDetailActivity detail = Robolectric.buildActivity(MyNestDetailActivity.class, intent).setup().get();
        assertTrue(BackendRule.await(() -> detail.mResult != null, 10000));
        detail.findViewById(R.id.ll_rent_icon).performClick();
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals(NestBookingActivity.class.getName(), book.getComponent().getClassName());
        // the contact details as PersonalInfoActivity keeps them
        com.blankj.utilcode.util.SPUtils.getInstance().put("KEY_QUHAOPHONE", "+44");
        com.blankj.utilcode.util.SPUtils.getInstance().put("KEY_PHONE", "7700900003");
        // The booking screen is built after the two keys are saved, so that it reads them when it
        // is set up.
        NestBookingActivity booking = Robolectric.buildActivity(NestBookingActivity.class, book).setup().get();
        booking.findViewById(R.id.endTimeLayout).performClick();
        pickOption(1);                                             // two units of £160
        TextView total = booking.findViewById(R.id.tatol_price);
        // This total is a plain number, with no currency and no fixed decimals: 2 × 160 gives
        // "320.0", while the stored order has "320.00"; contentEquals compares the CharSequence
        // directly.
        assertTrue(BackendRule.await(() -> "320.0".contentEquals(total.getText()), 10000));
        ((TextView) booking.findViewById(R.id.check_in_date)).setText("2026-12-20");
        ((TextView) booking.findViewById(R.id.contact_name)).setText("Sofia Garcia");
        ((TextView) booking.findViewById(R.id.contact_email)).setText("sofia@example.com");
        booking.findViewById(R.id.commit_order).performClick();
        // The Submit button of the latest dialog sends the order, and the screen finishes when the
        // backend answers.
        OrderTestViews.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Submit").performClick();
        assertTrue(BackendRule.await(booking::isFinishing, 10000));
        Intent pay = shadowOf(booking).getNextStartedActivity();
        assertEquals(FinalPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = Json.find(backend.backend().table("orders"), "orderid", pay.getStringExtra("orderId"));
        assertEquals("320.00", Json.str(order, "amount"));
        // The order's phone is the saved KEY_PHONE value on its own, without the area code saved
        // next to it.
        assertEquals("7700900003", Json.str(order, "phone"));
        assertEquals("3003", Json.str(order, "cust_id"));
        assertEquals("1", Json.str(order, "status"));
        // The payment screen loads the amount due by itself, so its text is awaited.
        FinalPayActivity payScreen = Robolectric.buildActivity(FinalPayActivity.class, pay).setup().get();
        TextView due = payScreen.findViewById(R.id.tv_amount);
        assertTrue(BackendRule.await(() -> "£320.00".contentEquals(due.getText()), 10000));   // in the sublet's currency
    }
}
