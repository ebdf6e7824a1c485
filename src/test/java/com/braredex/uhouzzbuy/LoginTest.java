/*
 * Drives the sign-in, Me tab, settings and log-out screens under Robolectric against the backend
 * held by BackendRule, and checks what the screens show and what the backend or ZZApplication
 * records. Each test builds a screen with Robolectric.buildActivity, clicks its views, then
 * follows the Intent that screen started into the next one, so a flow runs in the order a user
 * taps through it. Server answers arrive asynchronously, so results are read through
 * BackendRule.await with a time limit rather than right after a click. fresh runs before and after
 * every test, so no login carries from one test to another.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.activitys.BangDingZhangHao2Activity;
import com.braredex.uhouzzbuy.activitys.BangDingZhangHaoActivity;
import com.braredex.uhouzzbuy.activitys.ChongZhiPasswordActivity;
import com.braredex.uhouzzbuy.activitys.FyListActivity;
import com.braredex.uhouzzbuy.activitys.LoginActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MeSettingActivity;
import com.braredex.uhouzzbuy.activitys.PasswordFindActivity;
import com.braredex.uhouzzbuy.fragments.MeFragmentPage;
import com.braredex.uhouzzbuy.model.bean.LoginUserInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.AccountApi;
import standin.backend.Json;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sign in (password by phone or email, a third-party account bound to a phone, a forgotten
 * password), the Me tab, settings and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Starts signed out: the preferences object outlives a test (SPUtils keeps it), so a sign-in of
     * an earlier test would still be there.
     */
    @Before
    public void signedOut() {
        fresh();
    }

    /** Leaves no sign-in behind for the next test class (the preferences outlive the test). */
    @After
    public void leaveSignedOut() {
        fresh();
    }

    /**
     * Clears both the stored preferences and the application's in-memory login, since clearing
     * only one would leave isLogin or getUserInfo still reporting a user. It is static and
     * package-visible so other tests in this package can reset the same way.
     */
    static void fresh() {
        SPUtils.getInstance().clear();
        ZZApplication.getInstance().clearUserLoginInfo();
    }

    private static MainActivity meTab() {
        // setup takes the activity through create, start and resume, so the tab views exist before
        // the click selects the Me tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMeLayout).performClick();
        return main;
    }

    /** The Me page's view (other pages of the main screen use the same ids). */
    static View me(MainActivity main) {
        // Finds the page by its type because the ids inside it are shared with other pages of the
        // main screen; the test fails when no Me page has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragmentPage) return f.getView();
        }
        throw new AssertionError("no Me page");
    }

    static String text(View root, int id) {
        // Throws ClassCastException when the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Signs the user in on the server and reads the profile, as a login does. */
    static void signedIn(BackendRule backend, String custId) throws InterruptedException {
        // The server-side sign-in alone does not fill the app's profile; refreshUserInfo asks for
        // it, and the test fails if getUserInfo is still null after 10 seconds.
        backend.signIn(custId);
        ZZApplication.getInstance().refreshUserInfo();
        assertTrue(BackendRule.await(() -> ZZApplication.getInstance().getUserInfo() != null, 10000));
    }

    private static LoginActivity login(String user, String password) {
        return login(new Intent(), user, password);
    }

    /**
     * Taking the Intent lets a test pass in the one another screen started, so the login screen
     * gets the same extras as in the app, such as where to go after signing in.
     */
    private static LoginActivity login(Intent intent, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.phone, user);
        type(login, R.id.password, password);
        login.findViewById(R.id.loginBtn2).performClick();
        return login;
    }

    @Test
    public void theMeTabsPromptSignsInAndTheTabShowsTheUser() throws Exception {
        MainActivity main = meTab();
        // The Me view is read once here and checked again after the login finishes, which shows
        // the same page updates in place without a new main screen.
        View me = me(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.noLoginView).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.loginView).getVisibility());
        me.findViewById(R.id.go_in).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The number is typed with spaces and still signs in as customer 3001, the same account
        // that 7700900001 reaches in the next test.
        LoginActivity login = login(next, "770 0900 001", "emma2024");
        // The login screen finishes only after the server has answered, so the wait covers the
        // request.
        assertTrue(BackendRule.await(login::isFinishing, 10000));
        assertEquals("3001", ZZApplication.getInstance().getUserInfo().id);
        assertEquals(View.VISIBLE, me.findViewById(R.id.loginView).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.noLoginView).getVisibility());
        assertTrue(BackendRule.await(() -> "Emma Wilson".equals(text(me, R.id.name)), 10000));
    }

    @Test
    public void aWrongPasswordGetsTheServersMessageAndEmptyFieldsAreNotSent() throws Exception {
        // The toast carries the server's message, and the screen stays open so the user can try
        // again.
        LoginActivity login = login(new Intent(), "7700900001", "emma2025");
        OrderTestViews.assertToast("Wrong account or password");
        assertFalse(ZZApplication.getInstance().isLogin());
        assertFalse(login.isFinishing());

        // With the phone filled and the password emptied, the screen shows its own password
        // message; with the phone emptied instead, it shows the user name message.
        type(login, R.id.password, "");
        login.findViewById(R.id.loginBtn2).performClick();
        assertEquals(login.getString(R.string.toast_PasswordChangeActivity), OrderTestViews.toast());
        type(login, R.id.phone, "");
        type(login, R.id.password, "emma2024");
        login.findViewById(R.id.loginBtn2).performClick();
        assertEquals(login.getString(R.string.username_cant_be_empty), OrderTestViews.toast());
        // The condition is never true, so this only lets any request the clicks might have sent
        // finish before checking that no login happened.
        BackendRule.await(() -> false, 300);
        assertFalse(ZZApplication.getInstance().isLogin());
    }

    @Test
    public void signingInByEmailContinuesWithTheScreenTheCallerAskedFor() throws Exception {
        MainActivity main = meTab();
        // The release_house entry needs a login, so it opens the login screen with an Intent that
        // says where to continue afterwards.
        me(main).findViewById(R.id.release_house).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Switching to email login hides the phone area-code view.
        login.findViewById(R.id.switch_login_type).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.phone_quhao).getVisibility());
        type(login, R.id.phone, "liam@example.com");
        type(login, R.id.password, "liam2024");
        login.findViewById(R.id.loginBtn2).performClick();
        assertTrue(BackendRule.await(login::isFinishing, 10000));
        assertEquals("3002", ZZApplication.getInstance().getUserInfo().id);
        // After signing in, the login screen starts FyListActivity, the screen that release_house
        // asked for.
        assertEquals(FyListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsClearTheCacheAndLogOutReturnsTheMeTabToThePrompt() throws Exception {
        signedIn(backend, "3001");
        MainActivity main = meTab();
        View me = me(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.loginView).getVisibility());
        me.findViewById(R.id.setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MeSettingActivity.class.getName(), next.getComponent().getClassName());

        // A 2048-byte file in the cache directory's auhouzz folder gives 2048 / 1024 = 2.00 KB.
        // Spaces are removed before comparing, so the check holds whether or not the formatter
        // puts a space before the unit.
        File cache = new File(main.getCacheDir(), "auhouzz");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "page.html"))) {
            out.write(new byte[2048]);
        }
        // The settings screen is built only after the file exists, because the cache size is read
        // when the screen is set up.
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class, next).setup().get();
        assertEquals("2.00KB", text(settings.getWindow().getDecorView(), R.id.cache).replace(" ", ""));
        settings.findViewById(R.id.container_clear_cache).performClick();
        // Clearing deletes the file itself, and the size label then reads 0.00 B.
        assertFalse(new File(cache, "page.html").exists());
        assertEquals("0.00 B", text(settings.getWindow().getDecorView(), R.id.cache));

        // Logging out asks for confirmation, and the positive button of that MaterialDialog is
        // pressed next.
        settings.findViewById(R.id.log_out).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the server answers, the settings screen finishes, the app forgets the login and
        // the profile, the login screen is started, and the Me page built earlier shows the prompt
        // again.
        assertTrue(BackendRule.await(settings::isFinishing, 10000));
        assertFalse(ZZApplication.getInstance().isLogin());
        assertNull(ZZApplication.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, me.findViewById(R.id.noLoginView).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.loginView).getVisibility());
    }

    @Test
    public void aThirdPartyAccountNotBoundYetIsBoundToThePhoneWhoseCodeComesBack() throws Exception {
        LoginUserInfo weibo = new LoginUserInfo();   // what LoginActivity hands over when threePartLogin refuses
        weibo.provider = "sina";
        weibo.openid = "wb-emma-1";
        weibo.access_token = "wb-token";
        weibo.nickname = "Emma W";
        weibo.url = "";
        // The user info travels in the "object" extra, the way the login screen passes it when a
        // third-party login is refused.
        BangDingZhangHaoActivity one = Robolectric.buildActivity(BangDingZhangHaoActivity.class,
                new Intent().putExtra("object", weibo)).setup().get();
        type(one, R.id.phone, "7700900001");
        // Asking for the code calls the server, and the next screen is started only after it
        // answers. peekNextStartedActivity checks for it without consuming the Intent read below.
        one.findViewById(R.id.get_yzm).performClick();
        assertTrue(BackendRule.await(() -> shadowOf(one).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(BangDingZhangHao2Activity.class.getName(), next.getComponent().getClassName());
        BangDingZhangHao2Activity two = Robolectric.buildActivity(BangDingZhangHao2Activity.class, next).setup().get();
        // The code comes from the server's record for this phone. Typing it is enough, with no
        // button, for the second screen to bind the account and finish.
        type(two, R.id.yzm, AccountApi.lastCode("7700900001"));
        assertTrue(BackendRule.await(two::isFinishing, 10000));
        // The first screen finishes as well, so neither screen stays on the back stack.
        assertTrue(one.isFinishing());
        assertEquals("3001", ZZApplication.getInstance().getUserInfo().id);
        // The backend now holds a row linking the openid to customer 3001 under the sina provider.
        JsonObject bound = Json.find(backend.backend().table("account_third_party"), "openid", "wb-emma-1");
        assertEquals("3001", Json.str(bound, "cust_id"));
        assertEquals("sina", Json.str(bound, "provider"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentToThePhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordFindActivity.class.getName(), next.getComponent().getClassName());
        PasswordFindActivity find = Robolectric.buildActivity(PasswordFindActivity.class, next).setup().get();
        type(find, R.id.phone, "7700900003");
        find.findViewById(R.id.getyzm).performClick();
        // The code exists only once getyzm's request has reached the server, so the test waits for
        // it before reading it.
        assertTrue(BackendRule.await(() -> AccountApi.lastCode("7700900003") != null, 10000));
        String code = AccountApi.lastCode("7700900003");
        // Picks a code that must differ from the real one: if the real code is 000000 it types
        // 111111, otherwise it types 000000.
        type(find, R.id.yzm, code.equals("000000") ? "111111" : "000000");
        find.findViewById(R.id.tijiao).performClick();
        OrderTestViews.assertToast("Wrong verification code");
        type(find, R.id.yzm, code);
        find.findViewById(R.id.tijiao).performClick();
        assertTrue(BackendRule.await(find::isFinishing, 10000));

        next = shadowOf(find).getNextStartedActivity();
        assertEquals(ChongZhiPasswordActivity.class.getName(), next.getComponent().getClassName());
        ChongZhiPasswordActivity reset = Robolectric.buildActivity(ChongZhiPasswordActivity.class, next).setup().get();
        // Two passwords that differ are refused with toast1_ChongZhiPasswordActivity, and the
        // screen stays open until they match.
        type(reset, R.id.password1, "sofia2030");
        type(reset, R.id.password2, "sofia2031");
        reset.findViewById(R.id.wancheng).performClick();
        assertEquals(reset.getString(R.string.toast1_ChongZhiPasswordActivity), OrderTestViews.toast());
        type(reset, R.id.password2, "sofia2030");
        reset.findViewById(R.id.wancheng).performClick();
        assertTrue(BackendRule.await(reset::isFinishing, 10000));

        // A login with a password other than the new one must not finish within 2 seconds, while
        // the new password signs in.
        assertFalse(BackendRule.await(login("7700900003", "sofia2024")::isFinishing, 2000));
        assertTrue(BackendRule.await(login("7700900003", "sofia2030")::isFinishing, 10000));
    }
}
