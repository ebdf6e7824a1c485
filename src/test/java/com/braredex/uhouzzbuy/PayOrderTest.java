/*
 * Pays order OR100001 as user 3001 through the app's own screens, then checks the backend rule's
 * orders and wallets tables. payScreen reaches the pay screen from the order's row in the orders
 * tab and waits for the wallet balance to load. Each test then picks a method and taps pay, and
 * compares the toast, whether the screen finishes, the order status and the stored balance. Status
 * "1" is the unpaid state the tests start from and "2" the paid one; the balance starts at
 * 3000.00.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.enterPayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.braredex.uhouzzbuy.activitys.FinalPayActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Json;

/** Pay an order from My orders: the wallet with the pay password, or a billing service. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    @Rule public final BackendRule backend = new BackendRule();

    /** The pay screen of OR100001 (unpaid, 2390.00), opened by its row's pay button, loaded. */
    private FinalPayActivity payScreen() throws InterruptedException {
        backend.signIn("3001");
        // Tapping the pay view inside the PAY100001 row must launch the pay screen with the order
        // id in the "orderId" extra, as the next two asserts check.
        Intent pay = BookHouseTest.tapRow(BookHouseTest.ordersTab(), "PAY100001", R.id.liji_zhifu);
        assertEquals(FinalPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("OR100001", pay.getStringExtra("orderId"));
        FinalPayActivity screen = Robolectric.buildActivity(FinalPayActivity.class, pay).setup().get();
        TextView balance = screen.findViewById(R.id.tv_balance);
        // The balance arrives after setup, so the screen is returned only once it reads 3000.00,
        // and the amount is checked after that.
        assertTrue(BackendRule.await(() -> "3000.00".equals(balance.getText().toString()), 10000));
        assertEquals("£2390.00", ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString());
        return screen;
    }

    private JsonObject order() {
        return Json.find(backend.backend().table("orders"), "orderid", "OR100001");
    }

    private String balance() {
        return Json.str(Json.find(backend.backend().table("wallets"), "cust_id", "3001"), "balance");
    }

    @Test
    public void payingFromTheBalanceMarksTheOrderPaidAndLowersTheBalance() throws Exception {
        FinalPayActivity screen = payScreen();
        screen.findViewById(R.id.btn_pay).performClick();
        enterPayPassword("123456");
        assertTrue(BackendRule.await(screen::isFinishing, 10000));
        assertEquals(screen.getString(R.string.pay_success), OrderTestViews.toast());
        assertEquals("2", Json.str(order(), "status"));
        // 3000.00 minus the 2390.00 order leaves 610.00.
        assertEquals("610.00", balance());
        // the list shows it paid
        Intent detail = BookHouseTest.tapRow(BookHouseTest.ordersTab(), "PAY100001", 0);
        // Once the order is paid, tapping its row passes the order id under "object" instead of
        // the pay screen's "orderId".
        assertEquals("OR100001", detail.getStringExtra("object"));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsPaid() throws Exception {
        FinalPayActivity screen = payScreen();
        screen.findViewById(R.id.btn_pay).performClick();
        enterPayPassword("654321");
        OrderTestViews.assertToast("Wrong pay password");
        // A refused password leaves the pay screen open and the stored order and wallet untouched.
        assertFalse(screen.isFinishing());
        assertEquals("1", Json.str(order(), "status"));
        assertEquals("3000.00", balance());
    }

    @Test
    public void billingServicesEndUnpaid() throws Exception {
        FinalPayActivity screen = payScreen();
        // WeChat isn't installed here
        screen.findViewById(R.id.weixin_layout).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        assertEquals(screen.getString(R.string.weixin_app_tag), OrderTestViews.toast());
        // the UnionPay plugin answers unpaid
        screen.findViewById(R.id.yinghangka_layout).performClick();
        screen.findViewById(R.id.btn_pay).performClick();
        OrderTestViews.assertToast(screen.getString(R.string.pay_cancel));
        assertFalse(screen.isFinishing());
        assertEquals("1", Json.str(order(), "status"));
        assertEquals("3000.00", balance());
    }
}
