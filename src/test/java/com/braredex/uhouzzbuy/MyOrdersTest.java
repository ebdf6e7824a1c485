/*
 * Robolectric tests that drive the app's order screens against the backend held by BackendRule.
 * Each test signs in a customer, builds each activity from the intent the previous screen started,
 * clicks its views, and waits with BackendRule.await for answers that arrive asynchronously. It
 * then checks the views, the toasts or the backend's JSON tables. Rows of the orders list are
 * found through statusOf and rowOf. Some tests change a table row directly before building a
 * screen, so that the screen loads the altered value without clicking through the steps that would
 * set it.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braredex.uhouzzbuy.activitys.AboutTuiKuanActivity;
import com.braredex.uhouzzbuy.activitys.HouseEvaluationActivity;
import com.braredex.uhouzzbuy.activitys.HousingEvaluationActivity;
import com.braredex.uhouzzbuy.activitys.LoginActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MeOrderXQActivity;
import com.braredex.uhouzzbuy.activitys.OrderStatusProgressActivity;
import com.braredex.uhouzzbuy.activitys.PayRentListActivity;
import com.braredex.uhouzzbuy.activitys.ServiceRatingActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Json;

/** My orders, an order's detail, progress and refund, and the house review. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * JUnit makes a new instance of the test class for each test method, so each test gets a new
     * rule. signIn picks the customer whose orders the screens load, and backend() exposes the
     * tables that the assertions read and edit.
     */
    @Rule public final BackendRule backend = new BackendRule();

    /** The status text of the row whose order number line ends with the text. */
    private static String statusOf(ListView list, String text) {
        // Each row is built with getView(i, null, list), so no recycled view is reused and every
        // row shows the adapter's current data; the first row that matches wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row matches either when its order-number line ends with the text or when any text
            // view in it shows exactly that text. The second form lets a row be found by a house
            // name such as "Oxford Road Studios".
            if (((TextView) row.findViewById(R.id.dingdan_num)).getText().toString().endsWith(text)
                    || OrderTestViews.withText(row, text) != null) {
                View advisory = row.findViewById(R.id.tv_advisory_status);
                // The status is read from the advisory view only while it is visible, otherwise
                // from the iszhifu view.
                return (advisory.getVisibility() == View.VISIBLE ? (TextView) advisory : (TextView) row.findViewById(R.id.iszhifu)).getText().toString();
            }
        }
        // When no row matches, the test fails and the message names the text that was sought.
        throw new AssertionError("no row " + text);
    }

    /** The row whose order number line ends with the text. */
    private static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Unlike statusOf, this matches only on the ending of the order-number line, so it
            // cannot find a row by a house name.
            if (((TextView) row.findViewById(R.id.dingdan_num)).getText().toString().endsWith(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void myOrdersListsTheUsersOrdersByStatus() throws Exception {
        backend.signIn("3001");
        ListView list = BookHouseTest.ordersTab();
        // Customer 3001 is expected to have five rows, while customer 3002 has none.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Unpaid", statusOf(list, "PAY100001"));
        assertEquals("Paid", statusOf(list, "PAY100002"));
        assertEquals("In progress", statusOf(list, "Oxford Road Studios"));   // the consultation SF9001
        assertEquals("Amount: A$620.00", ((TextView) rowOf(list, "PAY100002").findViewById(R.id.need_money)).getText().toString());
        assertTrue(rowOf(list, "PAY100001").findViewById(R.id.liji_zhifu).isEnabled());   // its house is listed
        assertTrue(rowOf(list, "SF9002").findViewById(R.id.bt_now_order).isEnabled());

        // The new sign-in only takes effect on a newly built MainActivity, which ordersList
        // builds.
        backend.signIn("3002");
        assertEquals(0, ordersList().getAdapter().getCount());
    }

    @Test
    public void signedOutTheOrdersTabAsksForSignInAndNoOrdersAreAskedFor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is never true, so the call simply waits the full 1.5 seconds. That gives
        // any request time to run and show a toast before the check that no toast appeared.
        BackendRule.await(() -> false, 1500);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
        main.findViewById(R.id.tabOrderLayout).performClick();
        // Clicking the orders tab while signed out starts LoginActivity instead of loading a list.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a fresh MainActivity, opens the orders tab and waits a fixed 1.5 seconds, because an
     * empty list offers no row count to wait for.
     */
    private static ListView ordersList() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabOrderLayout).performClick();
        BackendRule.await(() -> false, 1500);
        return main.findViewById(R.id.list);
    }

    @Test
    public void aPayRentRowOpensItsOrderWithTheOrdersTypeSoItsRefundPolicyOpens() throws Exception {
        backend.signIn("3001");
        PayRentListActivity rents = Robolectric.buildActivity(PayRentListActivity.class).setup().get();
        ListView list = rents.findViewById(R.id.pay_rent_list);
        // Waits up to ten seconds for the pay-rent list to fill with its two rows.
        assertTrue(BackendRule.await(() -> list.getAdapter().getCount() == 2, 10000));
        // Clicks the row at position 1, the second row, with no view and id 1. The started intent
        // must carry "4" under object1, which the detail screen needs for its refund entry to lead
        // to the policy.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(rents).getNextStartedActivity();
        assertEquals("4", open.getStringExtra("object1"));
        MeOrderXQActivity detail = Robolectric.buildActivity(MeOrderXQActivity.class, open).setup().get();
        View refund = detail.findViewById(R.id.tv_refund);
        // tv_refund becomes visible only after the order detail has loaded, so the click waits for
        // it.
        assertTrue(BackendRule.await(() -> refund.getVisibility() == View.VISIBLE, 10000));
        refund.performClick();
        AboutTuiKuanActivity policy = Robolectric.buildActivity(AboutTuiKuanActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("A paid order is refunded in full to where it was paid from.",
                ((TextView) policy.findViewById(R.id.tuikuan_txt)).getText().toString());
    }

    @Test
    public void aRefundReturnsTheMoneyAndIsAStepOfTheOrdersProgress() throws Exception {
        backend.signIn("3001");
        Intent open = BookHouseTest.tapRow(BookHouseTest.ordersTab(), "PAY100002", 0);
        assertEquals(MeOrderXQActivity.class.getName(), open.getComponent().getClassName());
        MeOrderXQActivity detail = Robolectric.buildActivity(MeOrderXQActivity.class, open).setup().get();
        View refund = detail.findViewById(R.id.tv_refund);
        assertTrue(BackendRule.await(() -> refund.getVisibility() == View.VISIBLE, 10000));
        // A paid order offers a refund and hides the pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        refund.performClick();
        Intent ask = shadowOf(detail).getNextStartedActivity();
        assertEquals(AboutTuiKuanActivity.class.getName(), ask.getComponent().getClassName());

        AboutTuiKuanActivity refundScreen = Robolectric.buildActivity(AboutTuiKuanActivity.class, ask).setup().get();
        assertEquals("A paid order is refunded in full to where it was paid from.",
                ((TextView) refundScreen.findViewById(R.id.tuikuan_txt)).getText().toString());
        refundScreen.findViewById(R.id.tuikuan_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The refund screen starts another activity once its refund request is answered, so a
        // started intent marks the end of the request.
        assertTrue(BackendRule.await(() -> shadowOf(refundScreen).peekNextStartedActivity() != null, 10000));
        JsonObject order = Json.find(backend.backend().table("orders"), "orderid", "OR100002");
        // Status "4" is what the orders list labels "Refunded", as the next assertions confirm.
        assertEquals("4", Json.str(order, "status"));
        // The same balance is checked again after the second refund attempt, so if it is unchanged
        // then, that attempt returned no money.
        assertEquals("3620.00", Json.str(Json.find(backend.backend().table("wallets"), "cust_id", "3001"), "balance"));
        assertEquals("Refunded", statusOf(BookHouseTest.ordersTab(), "PAY100002"));

        // the progress lists paid, then refunded; a second refund is refused
        detail.findViewById(R.id.tv_progress).performClick();
        OrderStatusProgressActivity progress = Robolectric.buildActivity(OrderStatusProgressActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView steps = progress.findViewById(R.id.lv_order_progress);
        // Two steps are expected: paid, then refunded.
        assertTrue(BackendRule.await(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2, 10000));
        // The earlier refund screen is reused. Confirming a second refund must show the
        // tuikuan_fail toast.
        refundScreen.findViewById(R.id.tuikuan_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        OrderTestViews.assertToast(refundScreen.getString(R.string.tuikuan_fail));
        assertEquals("3620.00", Json.str(Json.find(backend.backend().table("wallets"), "cust_id", "3001"), "balance"));
    }

    @Test
    public void theDetailShowsAndPassesTheStatusAsTheListLabelsIt() throws Exception {
        backend.signIn("3001");
        // Writing status "4" into the table before the detail loads gives a refunded order without
        // going through a refund.
        Json.find(backend.backend().table("orders"), "orderid", "OR100002").addProperty("status", "4");
        MeOrderXQActivity detail = Robolectric.buildActivity(MeOrderXQActivity.class,
                BookHouseTest.tapRow(BookHouseTest.ordersTab(), "PAY100002", 0)).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        // contentEquals compares the CharSequence from getText without converting it to a String
        // first.
        assertTrue(BackendRule.await(() -> "Refunded".contentEquals(status.getText()), 10000));
        detail.findViewById(R.id.tv_progress).performClick();
        OrderStatusProgressActivity progress = Robolectric.buildActivity(OrderStatusProgressActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The progress screen shows the status label that the detail screen passed on in its
        // intent.
        assertEquals("Refunded", ((TextView) progress.findViewById(R.id.tv_order_status)).getText().toString());
        // a step whose data review failed (status 12) reads so
        Json.find(backend.backend().table("orders"), "orderid", "OR100002").addProperty("status", "12");
        // Building a new progress screen from the same intent makes it load the order again, this
        // time with status 12, which gives one step.
        OrderStatusProgressActivity again = Robolectric.buildActivity(OrderStatusProgressActivity.class, progress.getIntent()).setup().get();
        ListView steps = again.findViewById(R.id.lv_order_progress);
        assertTrue(BackendRule.await(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 1, 10000));
        assertEquals(again.getString(R.string.payrent_data_review_fail_str), ((TextView) steps.getAdapter()
                .getView(0, null, steps).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aServiceRatingFromTheListIsStored() throws Exception {
        backend.signIn("3001");
        // The third argument names the view in the row to tap, here the service-rating entry,
        // whose intent must open ServiceRatingActivity.
        Intent rate = BookHouseTest.tapRow(BookHouseTest.ordersTab(), "PAY100002", R.id.tv_rating1);
        assertEquals(ServiceRatingActivity.class.getName(), rate.getComponent().getClassName());
        ServiceRatingActivity form = Robolectric.buildActivity(ServiceRatingActivity.class, rate).setup().get();
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(BackendRule.await(form::isFinishing, 10000));
        // The four stars set on the form are stored as the order's service_star.
        assertEquals(4, Json.find(backend.backend().table("orders"), "orderid", "OR100002").get("service_star").getAsInt());
    }

    @Test
    public void aHouseReviewNeedsEveryRatingAndIsStoredOnce() throws Exception {
        backend.signIn("3001");
        // The ratings screen is opened directly with hand-built extras; houseCommentStatus 0
        // leaves tv_rate_house clickable.
        Intent rate = new Intent(RuntimeEnvironment.getApplication(), HouseEvaluationActivity.class);
        rate.putExtra("orderId", "OR100002");
        rate.putExtra("houseName", "Single room in a Glebe share house");
        rate.putExtra("ordertype", "4");
        rate.putExtra("hid", "5007");
        rate.putExtra("houseCommentStatus", 0);
        HouseEvaluationActivity ratings = Robolectric.buildActivity(HouseEvaluationActivity.class, rate).setup().get();
        ratings.findViewById(R.id.tv_rate_house).performClick();
        HousingEvaluationActivity form = Robolectric.buildActivity(HousingEvaluationActivity.class,
                shadowOf(ratings).getNextStartedActivity()).setup().get();
        ((RatingBar) form.findViewById(R.id.cleanliness_ratingBar)).setRating(4);
        // Only the cleanliness rating is set at this point, so submitting is refused with the
        // evaluate_not_empty toast.
        form.findViewById(R.id.evaluate_submit).performClick();
        assertEquals(form.getString(R.string.evaluate_not_empty), OrderTestViews.toast());
        ((RatingBar) form.findViewById(R.id.transportation_ratingBar)).setRating(5);
        ((RatingBar) form.findViewById(R.id.accurate_ratingBar)).setRating(3);
        ((RatingBar) form.findViewById(R.id.check_in_ratingBar)).setRating(4);
        ((TextView) form.findViewById(R.id.et_house_evalution_comment)).setText("Quiet and close to the bus.");
        form.findViewById(R.id.evaluate_submit).performClick();
        assertTrue(BackendRule.await(form::isFinishing, 10000));
        // After a successful submit, the ratings screen disables its rate-house entry.
        assertFalse(ratings.findViewById(R.id.tv_rate_house).isEnabled());

        JsonObject review = Json.find(backend.backend().table("house_comments"), "orderid", "OR100002");
        assertNotNull(review);
        assertEquals(3, review.get("accurateStar").getAsInt());
        assertEquals("Quiet and close to the bus.", Json.str(review, "comment"));

        // the list now tells the order's house as reviewed, and a second review is refused
        HousingEvaluationActivity again = Robolectric.buildActivity(HousingEvaluationActivity.class,
                new Intent(rate).setClass(RuntimeEnvironment.getApplication(), HousingEvaluationActivity.class)).setup().get();
        // The second form is built from a copy of the first intent that still carries
        // houseCommentStatus 0, so its refusal does not come from that extra. All four ratings and
        // a comment are filled in so that the refusal is not the empty-rating one.
        for (int id : new int[]{R.id.cleanliness_ratingBar, R.id.transportation_ratingBar, R.id.accurate_ratingBar, R.id.check_in_ratingBar}) {
            ((RatingBar) again.findViewById(id)).setRating(2);
        }
        ((TextView) again.findViewById(R.id.et_house_evalution_comment)).setText("Again");
        again.findViewById(R.id.evaluate_submit).performClick();
        OrderTestViews.assertToast("You have reviewed this house");
        // The refused form stays open rather than finishing.
        assertFalse(again.isFinishing());
    }
}
