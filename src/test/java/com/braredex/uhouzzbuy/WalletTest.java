/*
 * Tests the wallet screens of a signed-in user against the backend's wallets, balance_details and
 * vouchers tables. Customer 3001 starts with a balance of 3000.00 and pay password 123456, and
 * customer 3002 starts with no pay password. Each test signs in, drives the screens by clicking
 * views and setting text, waits for server replies with BackendRule.await, then checks both the
 * screen and the backend rows. Screens opened by a click are built from the started intent with
 * next; the others are built directly with start.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.next;
import static com.braredex.uhouzzbuy.OrderTestViews.editText;
import static com.braredex.uhouzzbuy.OrderTestViews.enterPayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.uhouzzbuy.activitys.EidtPswActivity;
import com.braredex.uhouzzbuy.activitys.ForgetPayPasswordActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MeBalanceActivity;
import com.braredex.uhouzzbuy.activitys.MeCoinsActivity;
import com.braredex.uhouzzbuy.activitys.MeGoldDetailsActivity;
import com.braredex.uhouzzbuy.activitys.MeUseDaiJinQuanActivity;
import com.braredex.uhouzzbuy.activitys.MeVoucherActivity;
import com.braredex.uhouzzbuy.activitys.MeWalletActivity;
import com.braredex.uhouzzbuy.activitys.MeYuEPasswordChangActivity;
import com.braredex.uhouzzbuy.activitys.MeYuEPasswordSettingActivity;
import com.braredex.uhouzzbuy.activitys.MyVoucherActivity;
import com.braredex.uhouzzbuy.activitys.YuEXqActivity;
import com.braredex.uhouzzbuy.activitys.ZhuanChu0Activity;
import com.braredex.uhouzzbuy.activitys.ZhuanChu1Activity;
import com.braredex.uhouzzbuy.activitys.ZhuanChu2Activity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.AccountApi;
import standin.backend.Json;

/** The wallet: balance and its details, withdrawal, pay password, coins and vouchers. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The backend whose tables (wallets, balance_details, vouchers) the assertions read after each
     * action.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed and visible, so its layout exists and its loading
        // has begun before the caller acts.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in as the user and reads their profile, as the app does after a login. */
    static void signIn(BackendRule backend, String custId) throws InterruptedException {
        // Signing in on the backend alone leaves the app with no profile; refreshUserInfo fetches
        // it, and the await waits up to 10 s for getUserInfo to be non-null.
        backend.signIn(custId);
        ZZApplication.getInstance().refreshUserInfo();
        assertTrue(BackendRule.await(() -> ZZApplication.getInstance().getUserInfo() != null, 10000));
    }

    /**
     * Sets the text directly rather than typing it; listeners on the field still see the change.
     */
    static void text(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** The view under the root that shows the text. */
    static View view(View root, String text) {
        // Searches depth-first in child order and returns the first TextView whose whole text
        // equals the string; it returns null when none matches, so a caller's click would then
        // throw.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads the wallet row by cust_id afresh on each call, so it reflects the server's latest
     * values.
     */
    private JsonObject wallet(String custId) {
        return Json.find(backend.backend().table("wallets"), "cust_id", custId);
    }

    /** The balance screen of the signed-in user, loaded. */
    private MeBalanceActivity balanceScreen(String balance) throws InterruptedException {
        MeBalanceActivity screen = start(MeBalanceActivity.class, new Intent());
        TextView money = screen.findViewById(R.id.money);
        // Waits until the money field shows exactly the given figure, such as "3000.00", so
        // callers act only after the balance has loaded.
        assertTrue(BackendRule.await(() -> balance.equals(money.getText().toString()), 10000));
        return screen;
    }

    @Test
    public void theMePageOpensTheWalletWithTheServersFigures() throws Exception {
        signIn(backend, "3001");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.tabMeLayout).performClick();
        main.findViewById(R.id.my_wallet).performClick();
        MeWalletActivity wallet = next(main, MeWalletActivity.class);
        TextView balance = wallet.findViewById(R.id.my_balance);
        // Only the start of the text is checked, the figure 3000.00.
        assertTrue(BackendRule.await(() -> balance.getText().toString().startsWith("3000.00"), 10000));
        // one voucher is usable (one is used, one expired), 92 coins, 100.00 of earnings to withdraw
        assertEquals(String.format(wallet.getString(R.string.card_vouchers), "1"),
                ((TextView) wallet.findViewById(R.id.my_voucher)).getText().toString());
        assertTrue(((TextView) wallet.findViewById(R.id.my_gold)).getText().toString().startsWith("92 "));
        // Earnings are shown with the ¥ sign and two decimals.
        assertEquals("¥100.00", ((TextView) wallet.findViewById(R.id.tv_amount)).getText().toString());
        wallet.findViewById(R.id.container_my_balance).performClick();
        // Clicking the balance container must start MeBalanceActivity.
        assertEquals(MeBalanceActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWithdrawalWithTheRightPayPasswordLowersTheBalanceAndIsListed() throws Exception {
        signIn(backend, "3001");
        MeBalanceActivity balance = balanceScreen("3000.00");
        // The withdrawal path runs from the balance page through the choice screen (bank card,
        // then confirm) to ZhuanChu1Activity, which shows the balance 3000.00.
        balance.findViewById(R.id.zhuanchu).performClick();
        ZhuanChu0Activity choose = next(balance, ZhuanChu0Activity.class);
        choose.findViewById(R.id.yinghangka_layout).performClick();
        choose.findViewById(R.id.btn_confirm).performClick();
        ZhuanChu1Activity withdraw = next(choose, ZhuanChu1Activity.class);
        assertEquals("3000.00", ((TextView) withdraw.findViewById(R.id.yue)).getText().toString());
        // the account: a bank card, added on the next screen
        withdraw.findViewById(R.id.name).performClick();
        ZhuanChu2Activity account = next(withdraw, ZhuanChu2Activity.class);
        text(account, R.id.zhanghao, "6222020000005678");
        text(account, R.id.name, "Emma Wilson");
        account.findViewById(R.id.tijiao).performClick();
        // The account screen finishes once the backend accepts the card, and the withdrawal screen
        // then shows the card number in its name field.
        assertTrue(BackendRule.await(account::isFinishing, 10000));
        assertEquals("6222020000005678", ((TextView) withdraw.findViewById(R.id.name)).getText().toString());

        text(withdraw, R.id.out_jinge, "200");
        withdraw.findViewById(R.id.tijiao).performClick();
        // 123456 is 3001's pay password, so the withdrawal goes through: 3000.00 − 200 leaves
        // 2800.00 in the wallets row.
        enterPayPassword("123456");
        assertTrue(BackendRule.await(withdraw::isFinishing, 10000));
        assertEquals("2800.00", Json.str(wallet("3001"), "balance"));

        YuEXqActivity details = start(YuEXqActivity.class, new Intent());
        ListView list = details.findViewById(R.id.list_money_detail);
        // The details list grows to 3 entries. The new movement is row 2 of the balance_details
        // table, with amount -200.00, and its type appears in the list's first row, so the list
        // shows the newest first.
        assertTrue(BackendRule.await(() -> list.getAdapter().getCount() == 3, 10000));
        JsonObject newest = Json.rows(backend.backend().table("balance_details")).get(2);
        assertEquals("-200.00", Json.str(newest, "amount"));
        assertEquals(Json.str(newest, "type"), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.action)).getText().toString());
    }

    @Test
    public void aWrongPayPasswordOrAnAmountAboveTheBalanceIsRefused() throws Exception {
        signIn(backend, "3001");
        // Both screens are started directly with the extras object "1" and object1 "3000.00",
        // instead of being reached through the balance page.
        ZhuanChu2Activity account = start(ZhuanChu2Activity.class, new Intent().putExtra("object", "1").putExtra("object1", "3000.00"));
        ZhuanChu1Activity withdraw = start(ZhuanChu1Activity.class, new Intent().putExtra("object", "1").putExtra("object1", "3000.00"));
        // The account given here is an e-mail address rather than a card number.
        text(account, R.id.zhanghao, "emma@example.com");
        text(account, R.id.name, "Emma Wilson");
        account.findViewById(R.id.tijiao).performClick();
        assertTrue(BackendRule.await(account::isFinishing, 10000));

        // no amount: refused before asking for the password
        withdraw.findViewById(R.id.tijiao).performClick();
        OrderTestViews.assertToast(withdraw.getString(R.string.toast1_ZhuanChu1Activity));

        text(withdraw, R.id.out_jinge, "100");
        withdraw.findViewById(R.id.tijiao).performClick();
        // 654321 is not 3001's pay password, so the withdrawal is refused.
        enterPayPassword("654321");
        OrderTestViews.assertToast("Wrong pay password");

        // 3000.01 is one cent more than the balance, so it is refused even with the right
        // password; the screen stays open and the wallets row still holds 3000.00.
        text(withdraw, R.id.out_jinge, "3000.01");
        withdraw.findViewById(R.id.tijiao).performClick();
        enterPayPassword("123456");
        OrderTestViews.assertToast("The amount is more than your balance");
        assertFalse(withdraw.isFinishing());
        assertEquals("3000.00", Json.str(wallet("3001"), "balance"));
    }

    @Test
    public void aPayPasswordIsSetThenChangedOnlyWithTheOldOne() throws Exception {
        signIn(backend, "3002");
        // The controller is kept so the balance page can be paused and resumed later, which makes
        // it reload its password label.
        org.robolectric.android.controller.ActivityController<MeBalanceActivity> page =
                Robolectric.buildActivity(MeBalanceActivity.class, new Intent()).setup();
        MeBalanceActivity balance = page.get();
        TextView link = balance.findViewById(R.id.setting_password);
        // The label reads set_password while 3002 has no pay password, and change_password once
        // one is set.
        assertTrue(BackendRule.await(() -> balance.getString(R.string.set_password).contentEquals(link.getText()), 10000));
        balance.findViewById(R.id.setting_password).performClick();
        MeYuEPasswordSettingActivity set = next(balance, MeYuEPasswordSettingActivity.class);
        text(set, R.id.password1, "111111");
        // A second entry that differs from the first is refused with
        // toast2_MeYuEPasswordSettingActivity; correcting only password2 then succeeds.
        text(set, R.id.password2, "111112");
        set.findViewById(R.id.wancheng).performClick();
        OrderTestViews.assertToast(set.getString(R.string.toast2_MeYuEPasswordSettingActivity));
        text(set, R.id.password2, "111111");
        set.findViewById(R.id.wancheng).performClick();
        assertTrue(BackendRule.await(set::isFinishing, 10000));
        // The wallets row stores pay_password as this 32-character hex string, not as the digits
        // typed.
        assertEquals("96244031016f096de0d8ceff486d16f7", Json.str(wallet("3002"), "pay_password"));
        page.pause().stop().restart().resume();                    // back on the balance page
        assertTrue(BackendRule.await(() -> balance.getString(R.string.change_password).contentEquals(link.getText()), 10000));

        // changed from the wallet page's menu
        MeWalletActivity wallet = start(MeWalletActivity.class, new Intent());
        // rightBtn opens the EidtPswActivity menu, whose tv_edit_psw leads to the change screen.
        wallet.findViewById(R.id.rightBtn).performClick();
        EidtPswActivity menu = next(wallet, EidtPswActivity.class);
        menu.findViewById(R.id.tv_edit_psw).performClick();
        MeYuEPasswordChangActivity change = next(menu, MeYuEPasswordChangActivity.class);
        // A wrong old password (222222) is refused even though the two new entries match; only
        // after password1 is corrected to 111111 does the change go through.
        text(change, R.id.password1, "222222");
        text(change, R.id.password2, "333333");
        text(change, R.id.password3, "333333");
        change.findViewById(R.id.wancheng).performClick();
        OrderTestViews.assertToast("Wrong pay password");
        text(change, R.id.password1, "111111");
        change.findViewById(R.id.wancheng).performClick();
        assertTrue(BackendRule.await(change::isFinishing, 10000));
        // The stored value differs from the one above, so the change reached the backend.
        assertEquals("1af3c5fbfe8caf796af8397d660424d0", Json.str(wallet("3002"), "pay_password"));
    }

    @Test
    public void aForgottenPayPasswordIsResetOnlyWithTheCodeSentToTheUsersPhone() throws Exception {
        signIn(backend, "3001");
        ForgetPayPasswordActivity forget = start(ForgetPayPasswordActivity.class, new Intent());
        text(forget, R.id.phone, "7700900002");
        forget.findViewById(R.id.getyzm).performClick();
        // 7700900002 is not the phone of 3001's account, so no code is sent; the code only goes to
        // 7700900001.
        OrderTestViews.assertToast("This is not the phone number of your account");
        assertNull(AccountApi.lastCode("7700900002"));

        text(forget, R.id.phone, "7700900001");
        forget.findViewById(R.id.getyzm).performClick();
        assertTrue(BackendRule.await(() -> AccountApi.lastCode("7700900001") != null, 10000));
        text(forget, R.id.payword, "654321");
        text(forget, R.id.rePayword, "654321");
        // Picks a wrong code the same way as registration does: "000000", unless that is the real
        // code, in which case "111111".
        text(forget, R.id.yanzhengma, "000000".equals(AccountApi.lastCode("7700900001")) ? "111111" : "000000");
        forget.findViewById(R.id.queding).performClick();
        OrderTestViews.assertToast("Wrong verification code");
        text(forget, R.id.yanzhengma, AccountApi.lastCode("7700900001"));
        forget.findViewById(R.id.queding).performClick();
        assertTrue(BackendRule.await(forget::isFinishing, 10000));
        // After the right code, the wallets row holds the new password 654321 in its stored form.
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", Json.str(wallet("3001"), "pay_password"));
    }

    @Test
    public void coinsShowTheTotalAndThreeMovementsAndTheDetailsShowAll() throws Exception {
        signIn(backend, "3001");
        MeCoinsActivity coins = start(MeCoinsActivity.class, new Intent());
        View more = coins.findViewById(R.id.btn_more_datails);
        ListView three = coins.findViewById(R.id.list_my_gold);
        // getAdapter() is checked for null because the list may have no adapter until the
        // movements load.
        assertTrue(BackendRule.await(() -> three.getAdapter() != null && three.getAdapter().getCount() > 0, 10000));
        // The coin page shows three movements and the details page shows all four, with the more
        // button visible between them.
        assertEquals(3, three.getAdapter().getCount());
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        MeGoldDetailsActivity details = next(coins, MeGoldDetailsActivity.class);
        ListView all = details.findViewById(R.id.list_gold_details);
        assertTrue(BackendRule.await(() -> all.getAdapter().getCount() == 4, 10000));
    }

    @Test
    public void onlyAUsedOrExpiredVoucherIsDeletedByALongPress() throws Exception {
        signIn(backend, "3001");
        MeWalletActivity wallet = start(MeWalletActivity.class, new Intent());
        wallet.findViewById(R.id.container_my_voucher).performClick();
        MyVoucherActivity vouchers = next(wallet, MyVoucherActivity.class);
        RecyclerView list = vouchers.findViewById(R.id.mRecyclerView);
        // the list holds a refresh header, the vouchers newest first (V1 usable, V2 used, V3 expired), a footer
        assertTrue(BackendRule.await(() -> list.getAdapter().getItemCount() == 5, 10000));
        // Row 1 (V1, still usable) does not handle a long press and returns false; row 2 (V2,
        // used) does, and it opens an AlertDialog whose first item deletes the voucher.
        assertFalse(row(list, 1).findViewById(R.id.ll_all).performLongClick());
        assertTrue(row(list, 2).findViewById(R.id.ll_all).performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        // Casts to the support AlertDialog to reach its item list.
        ListView items = ((android.support.v7.app.AlertDialog) menu).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        // V2 must disappear from the backend, and the list must shrink from 5 items to 4.
        assertTrue(BackendRule.await(() -> Json.find(backend.backend().table("vouchers"), "id", "V2") == null, 10000));
        assertTrue(BackendRule.await(() -> list.getAdapter().getItemCount() == 4, 10000));
    }

    /** The view of the list's row at the position (the list's header counts as one). */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds and binds a fresh holder for the position instead of reading laid-out children,
        // so the row exists even when it has not been drawn, with the listeners the adapter binds.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void redeemingACodeAddsAVoucherOnce() throws Exception {
        signIn(backend, "3001");
        MeVoucherActivity vouchers = start(MeVoucherActivity.class, new Intent());
        ListView list = vouchers.findViewById(R.id.list_my_voucher);
        // One usable voucher is listed before any code is redeemed.
        assertTrue(BackendRule.await(() -> list.getAdapter().getCount() == 1, 10000));
        // The same code is redeemed twice: the first attempt adds a voucher (the list grows to 2),
        // and the second is refused.
        for (int attempt = 0; attempt < 2; attempt++) {
            vouchers.findViewById(R.id.btn_exchange).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            editText(dialog.getWindow().getDecorView()).setText("WELCOME2027");
            // The dialog's OK button is found by its views_ok text.
            view(dialog.getWindow().getDecorView(), vouchers.getString(R.string.views_ok)).performClick();
            if (attempt == 0) {
                OrderTestViews.assertToast("The voucher was added");
                assertTrue(BackendRule.await(() -> list.getAdapter().getCount() == 2, 10000));
            } else {
                OrderTestViews.assertToast("You have already redeemed this code");
            }
        }
        // The vouchers table then holds 4 rows, the three seeded ones plus the one redeemed, with
        // nothing added by the second attempt.
        assertEquals(4, backend.backend().table("vouchers").size());
        // the used and the expired one are shown apart
        vouchers.findViewById(R.id.btn_look_overdue_voucher).performClick();
        MeUseDaiJinQuanActivity used = next(vouchers, MeUseDaiJinQuanActivity.class);
        // The used voucher and the expired one make up the 2 rows on this screen.
        assertEquals(2, ((ListView) used.findViewById(R.id.list_my_overdue_voucher)).getAdapter().getCount());
    }
}

