/*
 * Robolectric tests that drive the account screens by clicks and typing against the backend that
 * BackendRule provides. They then check both the screens and the backend's users table. Each test
 * starts signed in as customer 3001. Helpers walk from the main screen to account security, follow
 * each started activity by its intent, and sign in again to try a password. Waits go through
 * BackendRule.await because the app's requests complete later. Verification codes are read from
 * AccountApi.lastCode rather than fixed in the test.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.LoginTest.text;
import static com.braredex.uhouzzbuy.OrderTestViews.toast;
import static com.braredex.uhouzzbuy.OrderTestViews.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braredex.uhouzzbuy.activitys.AccountSecurityActivity;
import com.braredex.uhouzzbuy.activitys.AuthorizationExplainActivity;
import com.braredex.uhouzzbuy.activitys.EmailYanZhengActivity;
import com.braredex.uhouzzbuy.activitys.LoginActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MeIdentityAuthenticationActivity;
import com.braredex.uhouzzbuy.activitys.MeSettingActivity;
import com.braredex.uhouzzbuy.activitys.MyGroupActivity;
import com.braredex.uhouzzbuy.activitys.PasswordChangeActivity;
import com.braredex.uhouzzbuy.activitys.PhoneBangDingActivity;
import com.braredex.uhouzzbuy.activitys.PhoneJieBangActivity;
import com.braredex.uhouzzbuy.activitys.ZhiMaAuthActivity;
import com.braredex.uhouzzbuy.activitys.ZhimaAuthWebActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.AccountApi;
import standin.backend.Json;

/** Account security from the settings (password, phone, email), the bind bar and identity verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /**
     * Supplies the backend that each test talks to and reads back from.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signedIn() throws Exception {
        // Clears any earlier sign-in first, so state left by another test cannot change the
        // signed-in user.
        LoginTest.fresh();
        LoginTest.signedIn(backend, "3001");
    }

    /** Leaves no sign-in behind for the next test class (the preferences outlive the test). */
    @After
    public void leaveSignedOut() {
        LoginTest.fresh();
    }

    private static <T extends Activity> T next(Class<T> expected) {
        // Takes the next intent the app started and fails if there is none or it names another
        // screen. Each call uses up one started intent, so calls have to follow the clicks in
        // order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from that same intent, so it gets the extras a real start would
        // pass.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Me tab → settings → account and security, as a user goes. */
    private static AccountSecurityActivity security() {
        // Starts from the main screen so the route through the Me tab and settings is exercised
        // too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMeLayout).performClick();
        LoginTest.me(main).findViewById(R.id.setting).performClick();
        MeSettingActivity settings = next(MeSettingActivity.class);
        settings.findViewById(R.id.account_and_safety).performClick();
        return next(AccountSecurityActivity.class);
    }

    private static boolean signsIn(String phone, String password) throws InterruptedException {
        // Drops the current sign-in so the login screen has to authenticate against the backend.
        LoginTest.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.loginBtn2).performClick();
        // Success means the login screen finishes within 8 seconds; a refusal leaves it open and
        // await returns false.
        return BackendRule.await(login::isFinishing, 8000);
    }

    private String phoneOf(String custId) {
        // Reads the phone straight from the backend's users table, not from the app's cached user.
        return Json.str(Json.find(backend.backend().table("users"), "cust_id", custId), "phone");
    }

    @Test
    public void aNewPasswordReplacesTheOldOneAtSignIn() throws Exception {
        AccountSecurityActivity security = security();
        // Before any change, the screen shows the signed-in customer's phone and email.
        assertEquals("7700900001", text(security.getWindow().getDecorView(), R.id.phoneTxt));
        assertEquals("emma@example.com", text(security.getWindow().getDecorView(), R.id.emailTxt));
        security.findViewById(R.id.password).performClick();
        PasswordChangeActivity change = next(PasswordChangeActivity.class);
        type(change, R.id.password, "emma2024");
        type(change, R.id.password1, "emma2027");
        type(change, R.id.password2, "emma2027");
        change.findViewById(R.id.queding).performClick();
        // A successful change closes the form and signs the user out.
        assertTrue(BackendRule.await(change::isFinishing, 10000));
        assertFalse(ZZApplication.getInstance().isLogin());

        // Afterwards the old password has to fail and the new one has to work.
        assertFalse(signsIn("7700900001", "emma2024"));
        assertEquals("Wrong account or password", toast());
        assertTrue(signsIn("7700900001", "emma2027"));
    }

    @Test
    public void aWrongOldPasswordOrUnequalNewOnesChangeNothing() throws Exception {
        // Opened directly, without the settings route, because only the form's checks are under
        // test.
        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
        type(change, R.id.password, "emma2024");
        type(change, R.id.password1, "emma2027");
        type(change, R.id.password2, "emma2028");
        change.findViewById(R.id.queding).performClick();
        // First the two new passwords differ, which the form rejects with its own string resource.
        assertEquals(change.getString(R.string.toast1_PasswordChangeActivity), toast());

        // Now the new passwords match but the old one is wrong. The backend refuses, so the form
        // stays open, the user stays signed in, and the original password still signs in.
        type(change, R.id.password, "emma2020");
        type(change, R.id.password2, "emma2027");
        change.findViewById(R.id.queding).performClick();
        OrderTestViews.assertToast("The old password is wrong");
        assertFalse(change.isFinishing());
        assertTrue(ZZApplication.getInstance().isLogin());
        assertTrue(signsIn("7700900001", "emma2024"));
    }

    @Test
    public void changingThePhoneNeedsTheCodesAndAWrongOneIsRefused() throws Exception {
        AccountSecurityActivity security = security();
        security.findViewById(R.id.phone).performClick();
        PhoneJieBangActivity old = next(PhoneJieBangActivity.class);
        // The number may be shown grouped with spaces, so they are removed before comparing.
        assertEquals("7700900001", text(old.getWindow().getDecorView(), R.id.phone).replace(" ", ""));
        old.findViewById(R.id.getyzm).performClick();
        // Waits until the backend has issued a code for the old number.
        assertTrue(BackendRule.await(() -> AccountApi.lastCode("7700900001") != null, 10000));
        type(old, R.id.yzm, AccountApi.lastCode("7700900001"));
        old.findViewById(R.id.yanzheng_btn).performClick();
        assertTrue(BackendRule.await(old::isFinishing, 10000));

        PhoneBangDingActivity bind = next(PhoneBangDingActivity.class);
        type(bind, R.id.phone, "7700900999");
        bind.findViewById(R.id.getyzm).performClick();
        assertTrue(BackendRule.await(() -> AccountApi.lastCode("7700900999") != null, 10000));
        String code = AccountApi.lastCode("7700900999");
        // Types whichever of the two fixed values differs from the issued code, so the code is
        // wrong for certain.
        type(bind, R.id.yzm, code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.yanzheng_btn).performClick();
        OrderTestViews.assertToast("Wrong verification code");
        assertFalse(bind.isFinishing());
        // A wrong code leaves the stored phone unchanged.
        assertEquals("7700900001", phoneOf("3001"));

        type(bind, R.id.yzm, code);
        bind.findViewById(R.id.yanzheng_btn).performClick();
        assertTrue(BackendRule.await(bind::isFinishing, 10000));
        // With the right code the backend stores the new phone.
        assertEquals("7700900999", phoneOf("3001"));
        // The app's cached user catches up only after a refresh, so the new phone is awaited.
        assertTrue(BackendRule.await(() -> "7700900999".equals(ZZApplication.getInstance().getUserInfo().phone), 10000));
    }

    @Test
    public void bindingAPhoneOfAnotherAccountIsRefused() throws Exception {
        PhoneBangDingActivity bind = Robolectric.buildActivity(PhoneBangDingActivity.class).setup().get();
        // A number that belongs to another account is refused before any code is issued, which is
        // why lastCode stays null.
        type(bind, R.id.phone, "7700900002");
        bind.findViewById(R.id.getyzm).performClick();
        OrderTestViews.assertToast("This phone number is bound to another account");
        assertNull(AccountApi.lastCode("7700900002"));
        // A two-digit number is rejected with the form's own message.
        type(bind, R.id.phone, "12");
        bind.findViewById(R.id.getyzm).performClick();
        assertEquals(bind.getString(R.string.toast_PhoneJieBangActivity), toast());
    }

    @Test
    public void theMainScreensBindBarLeadsHereAndGoesOnceAPhoneIsBound() throws Exception {
        JsonObject emma = Json.find(backend.backend().table("users"), "cust_id", "3001");
        emma.addProperty("phone", "");                       // neither a phone nor a confirmed email
        emma.addProperty("emailconfirmed", "0");
        // Reloads the app's user so it sees the cleared phone; the wait makes sure the app's copy
        // reports the phone as unconfirmed.
        ZZApplication.getInstance().refreshUserInfo();
        assertTrue(BackendRule.await(() -> "0".equals(ZZApplication.getInstance().getUserInfo().phonenumberconfirmed), 10000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no phone bound, the main screen shows the bind bar.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bind_account).getVisibility());
        main.findViewById(R.id.tv_bind).performClick();
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        // An unbound phone is shown as the not-bound text.
        assertEquals(security.getString(R.string.account_not_bound), text(security.getWindow().getDecorView(), R.id.phoneTxt));
        security.findViewById(R.id.phone).performClick();

        PhoneBangDingActivity bind = next(PhoneBangDingActivity.class);
        type(bind, R.id.phone, "7700900555");
        bind.findViewById(R.id.getyzm).performClick();
        assertTrue(BackendRule.await(() -> AccountApi.lastCode("7700900555") != null, 10000));
        type(bind, R.id.yzm, AccountApi.lastCode("7700900555"));
        bind.findViewById(R.id.yanzheng_btn).performClick();
        assertTrue(BackendRule.await(bind::isFinishing, 10000));
        // Binding hides the bar on the main screen that is still open, and the security screen
        // updates its phone without being reopened.
        assertEquals(View.GONE, main.findViewById(R.id.ll_bind_account).getVisibility());
        assertTrue(BackendRule.await(() -> "7700900555".equals(text(security.getWindow().getDecorView(), R.id.phoneTxt)), 10000));
    }

    @Test
    public void anUnconfirmedEmailIsConfirmedWithTheCodeSentToIt() throws Exception {
        // Only the email is marked unconfirmed; the phone stays bound.
        Json.find(backend.backend().table("users"), "cust_id", "3001").addProperty("emailconfirmed", "0");
        ZZApplication.getInstance().refreshUserInfo();
        assertTrue(BackendRule.await(() -> "0".equals(ZZApplication.getInstance().getUserInfo().emailconfirmed), 10000));
        AccountSecurityActivity security = security();
        // safety_tag flags the unconfirmed email and has to disappear once it is confirmed.
        assertEquals(View.VISIBLE, security.findViewById(R.id.safety_tag).getVisibility());
        security.findViewById(R.id.email).performClick();
        EmailYanZhengActivity confirm = next(EmailYanZhengActivity.class);
        type(confirm, R.id.email, "emma@example.com");
        confirm.findViewById(R.id.getyzm).performClick();
        assertTrue(BackendRule.await(() -> AccountApi.lastCode("emma@example.com") != null, 10000));
        type(confirm, R.id.yzm, AccountApi.lastCode("emma@example.com"));
        confirm.findViewById(R.id.yanzheng_btn).performClick();
        assertTrue(BackendRule.await(confirm::isFinishing, 10000));
        // The backend now records the email as confirmed.
        assertEquals("1", Json.str(Json.find(backend.backend().table("users"), "cust_id", "3001"), "emailconfirmed"));
        assertTrue(BackendRule.await(() -> security.findViewById(R.id.safety_tag).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void creatingAGroupSendsAUserWhoHasNotVerifiedToIdentityVerification() throws Exception {
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        // before the server tells the page that the user is not verified, the button creates a group
        assertTrue(BackendRule.await(() -> {
            // Each try uses up one started intent. The wait ends only when a click opens identity
            // verification, and it fails after 10 seconds.
            groups.findViewById(R.id.rightBtn).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent != null && MeIdentityAuthenticationActivity.class.getName().equals(intent.getComponent().getClassName());
        }, 10000));
    }

    @Test
    public void identityVerificationAsksForNameAndCardThenTheOutsideCheckRefuses() throws Exception {
        MeIdentityAuthenticationActivity identity = Robolectric.buildActivity(MeIdentityAuthenticationActivity.class).setup().get();
        // The route runs from the start button to the explanation screen's submit and then to the
        // form.
        identity.findViewById(R.id.start).performClick();
        next(AuthorizationExplainActivity.class).findViewById(R.id.tijiao).performClick();
        ZhiMaAuthActivity form = next(ZhiMaAuthActivity.class);
        type(form, R.id.name, "Emma Wilson");
        // A name alone is rejected with the form's own message; a card number is also required.
        form.findViewById(R.id.tijiao).performClick();
        assertEquals(form.getString(R.string.toast_ZhiMaAuthActivity), toast());
        type(form, R.id.cardNum, "X1234567");
        form.findViewById(R.id.tijiao).performClick();
        // With both fields filled, the form opens the web check, which reports that verification
        // is unavailable.
        next(ZhimaAuthWebActivity.class);
        OrderTestViews.assertToast("Identity verification is not available now");
    }
}
