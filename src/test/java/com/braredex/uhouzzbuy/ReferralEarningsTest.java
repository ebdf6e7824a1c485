/*
 * Covers the earnings side of the wallet for user 3001: withdrawing referral earnings, adding and
 * removing withdrawal accounts, opening entries of the two earnings lists, the invite web page's
 * bridge messages and resubmitting a refused endorsement. Screens are chained through the shared
 * start and next helpers, and results are read back from the backend rule's distributions and
 * capital_cards tables. The private helpers wait out asynchronous loading: tab waits for the
 * earnings page's two fragments and their rows, and materialDialog waits for a shown dialog.
 * clickRow binds a list row by hand so its click can be made without a layout pass.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.enterPayPassword;
import static com.braredex.uhouzzbuy.OrderTestViews.next;
import static com.braredex.uhouzzbuy.WalletTest.start;
import static com.braredex.uhouzzbuy.WalletTest.text;
import static com.braredex.uhouzzbuy.OrderTestViews.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braredex.uhouzzbuy.activitys.AddBankCardActivity;
import com.braredex.uhouzzbuy.activitys.ApplyWithdrawActivity;
import com.braredex.uhouzzbuy.activitys.BandBankInforActivity;
import com.braredex.uhouzzbuy.activitys.EndorsementActivity;
import com.braredex.uhouzzbuy.activitys.EndorsementNotPassActivity;
import com.braredex.uhouzzbuy.activitys.InvitationCardActivity;
import com.braredex.uhouzzbuy.activitys.InvitationFriendsWebViewActivity;
import com.braredex.uhouzzbuy.activitys.InviteDetailActivity;
import com.braredex.uhouzzbuy.activitys.ManageProfitActivity;
import com.braredex.uhouzzbuy.activitys.MeWalletActivity;
import com.braredex.uhouzzbuy.activitys.RewardDetailActivity;
import com.braredex.uhouzzbuy.activitys.UnbandBankActivity;
import com.braredex.uhouzzbuy.activitys.VertificationPwdActivity;
import com.braredex.uhouzzbuy.activitys.WithdrawProgressActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

import standin.backend.Json;

/** Withdrawal accounts, referral earnings and their withdrawal, inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class ReferralEarningsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The wallet page of user 3001, loaded. */
    private MeWalletActivity wallet() throws InterruptedException {
        // Returned only once its amount reads ¥100.00, so callers tap its entries after the
        // account data has arrived.
        WalletTest.signIn(backend, "3001");
        MeWalletActivity wallet = start(MeWalletActivity.class, new Intent());
        TextView amount = wallet.findViewById(R.id.tv_amount);
        assertTrue(BackendRule.await(() -> "¥100.00".equals(amount.getText().toString()), 10000));
        return wallet;
    }

    /** The list of the earnings page's tab (0 invited friends, 1 money details) once it holds rows. */
    private static RecyclerView tab(ManageProfitActivity page, int position, int rows) throws InterruptedException {
        // The page must hold exactly two fragments before position 0 or 1 can be taken from the
        // fragment manager.
        assertTrue(BackendRule.await(() -> page.getSupportFragmentManager().getFragments().size() == 2, 10000));
        Fragment tab = page.getSupportFragmentManager().getFragments().get(position);
        RecyclerView list = tab.getView().findViewById(R.id.mRecyclerView);
        // the list holds a refresh header and a footer around the rows
        assertTrue(BackendRule.await(() -> list.getAdapter().getItemCount() == rows + 2, 10000));
        return list;
    }

    /** Binds the list's row at the position, clicks the view of the id in it and returns the row. */
    private static View clickRow(RecyclerView list, int position, int id) {
        // A holder is created and bound directly from the adapter, so the row exists whatever the
        // list has laid out; positions count the header, so the first data row is 1.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
        return holder.itemView;
    }

    /**
     * Puts the whole password into every EditText child of the grid rather than one character per
     * box.
     */
    private static void enterGridPassword(Activity screen, String password) {
        ViewGroup grid = screen.findViewById(R.id.pswView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof EditText) ((EditText) grid.getChildAt(i)).setText(password);
        }
    }

    private static MaterialDialog materialDialog() throws InterruptedException {
        // The latest dialog must be a MaterialDialog that is showing; earlier or dismissed dialogs
        // do not count.
        assertTrue(BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private JsonObject distribution(String id) {
        return Json.find(backend.backend().table("distributions"), "id", id);
    }

    private List<JsonObject> cards() {
        return Json.rows(backend.backend().table("capital_cards"));
    }

    @Test
    public void earningsAreWithdrawnFromTheWalletToTheBankCard() throws Exception {
        MeWalletActivity wallet = wallet();
        wallet.findViewById(R.id.ll_manager_profit).performClick();
        ManageProfitActivity page = next(wallet, ManageProfitActivity.class);
        // Both tabs are waited for, with 2 invited friends and 3 money entries, before the amount
        // and the withdraw button are used.
        tab(page, 0, 2);
        tab(page, 1, 3);
        assertEquals("100.00", ((TextView) page.findViewById(R.id.tv_amount)).getText().toString());

        page.findViewById(R.id.tv_apply_withdraw).performClick();
        ApplyWithdrawActivity apply = next(page, ApplyWithdrawActivity.class);
        TextView account = apply.findViewById(R.id.tv_withdraw_name);
        // The withdraw screen loads the bound account before the button is pressed.
        assertTrue(BackendRule.await(() -> "Barclays (1234)".equals(account.getText().toString()), 10000));
        apply.findViewById(R.id.tv_now_withdraw).performClick();
        enterPayPassword("123456");
        // peek, unlike get, leaves the started intent on the queue, so it is still there for next.
        assertTrue(BackendRule.await(() -> shadowOf(apply).peekNextStartedActivity() != null, 10000));
        WithdrawProgressActivity progress = next(apply, WithdrawProgressActivity.class);
        assertEquals("¥100.00", ((TextView) progress.findViewById(R.id.tv_withdraw_amount)).getText().toString());

        // The withdrawal marks earnings entry D1 as "3" and adds D4, a type "1" row for the full
        // 100.00.
        assertEquals("3", Json.str(distribution("D1"), "status"));
        JsonObject withdrawal = distribution("D4");
        assertEquals("1", Json.str(withdrawal, "type"));
        assertEquals("100.00", Json.str(withdrawal, "amount"));
    }

    @Test
    public void aWrongPayPasswordOrNothingAvailableRefusesTheWithdrawal() throws Exception {
        WalletTest.signIn(backend, "3001");
        // The withdraw screen is started directly with the amount extra, skipping the wallet and
        // earnings pages.
        ApplyWithdrawActivity apply = start(ApplyWithdrawActivity.class, new Intent().putExtra("amount", "100.00"));
        TextView account = apply.findViewById(R.id.tv_withdraw_name);
        assertTrue(BackendRule.await(() -> "Barclays (1234)".equals(account.getText().toString()), 10000));
        apply.findViewById(R.id.tv_now_withdraw).performClick();
        enterPayPassword("654321");
        MaterialDialog refused = materialDialog();
        // A wrong pay password shows its message in a dialog rather than a toast.
        assertEquals("The pay password is wrong. Try again or reset it.", refused.getContentView().getText().toString());
        assertNull(shadowOf(apply).getNextStartedActivity());
        // The refused attempt leaves D1 at status "0".
        assertEquals("0", Json.str(distribution("D1"), "status"));

        // the first withdrawal takes all that is available; a second finds nothing left
        for (int attempt = 0; attempt < 2; attempt++) {
            apply.findViewById(R.id.tv_now_withdraw).performClick();
            enterPayPassword("123456");
            if (attempt == 0) {
                // The first attempt's progress screen is taken off the queue with get, so the
                // second attempt starts with nothing pending.
                assertTrue(BackendRule.await(() -> shadowOf(apply).getNextStartedActivity() != null, 10000));
            }
        }
        assertToast("You have no earnings to withdraw");
        // No D5 row means the second attempt recorded no withdrawal.
        assertNull(distribution("D5"));
    }

    @Test
    public void addingAndRemovingAnAccountChangesTheServersList() throws Exception {
        MeWalletActivity wallet = wallet();
        wallet.findViewById(R.id.ll_band_bank).performClick();
        AddBankCardActivity accounts = next(wallet, AddBankCardActivity.class);
        ListView list = accounts.findViewById(R.id.listView);
        // The user starts with one account.
        assertTrue(BackendRule.await(() -> list.getAdapter().getCount() == 1, 10000));

        // This add option goes through the pay password check: a wrong grid entry only brings up a
        // dialog and starts nothing.
        accounts.findViewById(R.id.cardView_alipay).performClick();
        VertificationPwdActivity check = next(accounts, VertificationPwdActivity.class);
        enterGridPassword(check, "654321");
        materialDialog();
        assertNull(shadowOf(check).getNextStartedActivity());
        enterGridPassword(check, "123456");
        assertTrue(BackendRule.await(() -> shadowOf(check).peekNextStartedActivity() != null, 10000));
        BandBankInforActivity add = next(check, BandBankInforActivity.class);
        // Submitting the empty form is refused by a toast; once filled, the account becomes a
        // second capital_cards row with withdrawtype "2".
        add.findViewById(R.id.tv_next).performClick();
        assertToast(add.getString(R.string.constant_ZhuanChu2Activity));
        text(add, R.id.et_alipay_num, "emma@example.com");
        text(add, R.id.et_alipay_username, "Emma Wilson");
        add.findViewById(R.id.tv_next).performClick();
        assertTrue(BackendRule.await(() -> shadowOf(add).peekNextStartedActivity() != null, 10000));
        assertEquals(2, cards().size());
        assertEquals("2", Json.str(cards().get(1), "withdrawtype"));
        // back to the list the user came from, closing the form and the password check
        assertTrue((shadowOf(add).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        AddBankCardActivity again = next(add, AddBankCardActivity.class);
        ListView both = again.findViewById(R.id.listView);
        assertTrue(BackendRule.await(() -> both.getAdapter().getCount() == 2, 10000));
        // the next add asks for the pay password the user has, not for a new one
        again.findViewById(R.id.cardView_bank).performClick();
        assertEquals(VertificationPwdActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Row 1 is the account just added; its item view opens the unbind screen for it.
        both.getAdapter().getView(1, null, both).findViewById(R.id.ll_item).performClick();
        UnbandBankActivity unbind = next(again, UnbandBankActivity.class);
        assertEquals("emma@example.com", ((TextView) unbind.findViewById(R.id.tv_account)).getText().toString());
        unbind.findViewById(R.id.tv_unband).performClick();
        // The positive button confirms the removal, after which the screen finishes and only C1
        // remains.
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(BackendRule.await(unbind::isFinishing, 10000));
        assertEquals(1, cards().size());
        assertEquals("C1", Json.str(cards().get(0), "id"));
    }

    @Test
    public void aBankCardIsAddedOnlyWithItsBranchAndTakesThePickedBank() throws Exception {
        WalletTest.signIn(backend, "3001");
        BandBankInforActivity add = start(BandBankInforActivity.class, new Intent().putExtra("object", "BAND_BANK_CARD"));
        TextView bank = add.findViewById(R.id.tv_bank_name);
        // the banks come from the server; the picker shows them
        assertTrue(BackendRule.await(() -> {
            bank.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && numberPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null;
        }, 5000));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.NumberPicker) numberPicker(picker)).setValue(1);
        WalletTest.view(picker, add.getString(android.R.string.ok)).performClick();
        assertEquals("HSBC", bank.getText().toString());
        text(add, R.id.et_card_user_name, "Emma Wilson");
        text(add, R.id.et_card_num, "4000 1234 5678 9010");
        add.findViewById(R.id.tv_next).performClick();
        // Without a branch, the form is refused by a toast.
        assertToast(add.getString(R.string.str_eg_bank_branch));
        text(add, R.id.et_card_bank, "Oxford Street");
        add.findViewById(R.id.tv_next).performClick();
        assertTrue(BackendRule.await(() -> cards().size() == 2, 10000));
        assertEquals("HSBC", Json.str(cards().get(1), "bankname"));
        // The card number is stored without its spaces: "4000 1234 5678 9010" becomes
        // "4000123456789010".
        assertEquals("4000123456789010", Json.str(cards().get(1), "cardno"));
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker under root, or null
     * when there is none.
     */
    private static View numberPicker(View root) {
        if (root instanceof android.widget.NumberPicker) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = numberPicker(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theEarningsListsOpenAFriendsProgressAndARewardsDetail() throws Exception {
        WalletTest.signIn(backend, "3001");
        // is_card and is_pwd are passed as 1, the same flags the invite page's wallet handler
        // sends.
        ManageProfitActivity page = start(ManageProfitActivity.class, new Intent().putExtra("is_card", 1).putExtra("is_pwd", 1));
        RecyclerView friends = tab(page, 0, 2);
        // newest first: Jack has not registered yet, so his row opens nothing
        clickRow(friends, 1, R.id.item);
        assertNull(shadowOf(page).getNextStartedActivity());
        // Position 2 is the second friend, whose row opens that friend's detail.
        clickRow(friends, 2, R.id.item);
        InviteDetailActivity friend = next(page, InviteDetailActivity.class);
        TextView name = friend.findViewById(R.id.tv_user_name);
        // The friend's name arrives after the detail screen loads, so it is awaited, while the
        // rent information is then read at once.
        assertTrue(BackendRule.await(() -> "Sofia Garcia".equals(name.getText().toString()), 10000));
        assertEquals("Riverside Student Residence", ((TextView) friend.findViewById(R.id.tv_rent_infor)).getText().toString());

        RecyclerView money = tab(page, 1, 3);
        // Position 3 is the last of the three money entries; its bound row shows that entry's time
        // and description.
        View row = clickRow(money, 3, R.id.item);
        assertEquals("2026-04-01 09:00:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals("Liam Patel moved in", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        // peek reads the started intent without removing it, so the id D2 can be checked and next
        // still opens the reward detail.
        Intent detail = shadowOf(page).peekNextStartedActivity();
        assertEquals("D2", detail.getStringExtra("id"));
        RewardDetailActivity reward = next(page, RewardDetailActivity.class);
        TextView amount = reward.findViewById(R.id.tv_amount);
        // The reward amount loads asynchronously; the check only needs it to contain 80.00.
        assertTrue(BackendRule.await(() -> amount.getText().toString().contains("80.00"), 10000));
    }

    /** Sends a message from the page to the web view's bridge, as the page's JavaScript does. */
    private static void fromPage(View webView, String json) throws Exception {
        // Looks up the object the web view registered under the name "AndroidBridge" and calls its
        // receive(String) method by reflection, made accessible first.
        Object bridge = shadowOf((android.webkit.WebView) webView).getJavascriptInterface("AndroidBridge");
        Method receive = bridge.getClass().getMethod("receive", String.class);
        receive.setAccessible(true);
        receive.invoke(bridge, json);
        // The condition never holds, so this call only spends its 50 wait before the caller
        // inspects the result; its return value is ignored.
        BackendRule.await(() -> false, 50);
    }

    @Test
    public void theInvitePagesHandlersOpenThePosterAndTheEarnings() throws Exception {
        MeWalletActivity wallet = wallet();
        wallet.findViewById(R.id.ll_share_get_money).performClick();
        InvitationFriendsWebViewActivity invite = next(wallet, InvitationFriendsWebViewActivity.class);
        View web = invite.findViewById(R.id.webView);
        // The loaded invite URL must carry a uid parameter.
        assertTrue(shadowOf((android.webkit.WebView) web).getLastLoadedUrl().contains("uid="));

        // Each message names a handler and carries its data as a JSON string; the invite handler
        // needs no data.
        fromPage(web, "{\"handlerName\":\"activityInviteFromWebApp\",\"data\":\"\"}");
        InvitationCardActivity poster = next(invite, InvitationCardActivity.class);
        TextView price = poster.findViewById(R.id.tv_desc_price);
        assertTrue(BackendRule.await(() -> "Earn 100 for each friend who books through you".equals(price.getText().toString()), 10000));
        assertEquals(3, ((RecyclerView) poster.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // the share handler opens the share board
        fromPage(web, "{\"handlerName\":\"activityShareFromWebApp\",\"data\":\"{\\\"url\\\":\\\"m.rentals.example/invite\\\"}\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // The wallet handler's data is itself escaped JSON, and its is_card value reaches the
        // earnings page as an int extra.
        fromPage(web, "{\"handlerName\":\"activityMyWalletFromWebApp\",\"data\":\"{\\\"is_card\\\":1,\\\"is_pwd\\\":1}\"}");
        Intent earnings = shadowOf(invite).getNextStartedActivity();
        assertEquals(ManageProfitActivity.class.getName(), earnings.getComponent().getClassName());
        assertEquals(1, earnings.getIntExtra("is_card", 0));
    }

    @Test
    public void aRefusedEndorsementIsResubmittedOnTheEndorsementPage() {
        // The refusal reason comes in the object extra and is shown as the hint.
        EndorsementNotPassActivity refused = start(EndorsementNotPassActivity.class, new Intent().putExtra("object", "The photo is unclear"));
        assertEquals("The photo is unclear", ((TextView) refused.findViewById(R.id.tv_hint)).getText().toString());
        refused.findViewById(R.id.tv_resubmit_your_request).performClick();
        EndorsementActivity page = next(refused, EndorsementActivity.class);
        // Resubmitting finishes the refusal page and opens the endorsement page, whose web view
        // loads a URL containing "/daiyan".
        assertTrue(refused.isFinishing());
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_endorsement)).getLastLoadedUrl().contains("/daiyan"));
        assertFalse(page.isFinishing());
    }
}
