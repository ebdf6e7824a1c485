/*
 * Drives registration end to end against the backend held by BackendRule. Step one takes a phone
 * number or e-mail, step two the code the backend recorded for it, step three a password, and the
 * guide then saves a school and an interest on the user row. Each screen is reached from the
 * intent the previous screen started, and server replies are waited on with BackendRule.await,
 * which checks a condition for up to 10 s. Sign-in state sits in preferences that outlive a test,
 * so LoginTest.fresh clears it both before and after each test.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.next;
import static com.braredex.uhouzzbuy.OrderTestViews.type;
import static com.braredex.uhouzzbuy.OrderTestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.braredex.uhouzzbuy.activitys.LoginActivity;
import com.braredex.uhouzzbuy.activitys.RegisterGuideActivity;
import com.braredex.uhouzzbuy.activitys.RegisterOneStepActivity;
import com.braredex.uhouzzbuy.activitys.RegisterThreeStepActivity;
import com.braredex.uhouzzbuy.activitys.RegisterTwoStepActivity;
import com.braredex.uhouzzbuy.fragments.GuideCityOrSchoolFragment;
import com.braredex.uhouzzbuy.fragments.GuideDescribeYourFragment;
import com.flexbox.adapter.BaseTagView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.AccountApi;
import standin.backend.Json;

/** Register from the sign-in screen (code, password, the guide), then sign in as the new user. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Holds the backend whose tables (users, account_logins) the assertions read through
     * backend.backend().table.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signedOut() {
        // Each test must start signed out, because the first test checks that isLogin becomes true
        // only through registration.
        LoginTest.fresh();
    }

    /** Leaves no sign-in behind for the next test class (the preferences outlive the test). */
    @After
    public void leaveSignedOut() {
        LoginTest.fresh();
    }

    /**
     * Returns the root view of the first attached fragment of the given class, or fails the test
     * with "no <SimpleName>", for example when the guide's pager has not created that page yet.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the tag with the label in a tag layout; false when there is none (yet). */
    private static boolean tapTag(View page, String label) {
        // Only the tag layout with this id is searched, and both guide pages used here keep their
        // tags in it.
        ViewGroup tags = page.findViewById(R.id.flow_layout_school);
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            // Matches on the tag's item rather than its shown text, and returns false until the
            // list is filled, which is why callers retry it inside await.
            if (tag instanceof BaseTagView && label.equals(((BaseTagView<?>) tag).getItem())) {
                tag.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the user row straight from the backend by its stored phone, such as "7700900777", so
     * it shows what the server saved rather than what the app displays.
     */
    private JsonObject user(String phone) {
        return Json.find(backend.backend().table("users"), "phone", phone);
    }

    /** Step one with the number; returns step one after the code was asked for. */
    private static RegisterOneStepActivity stepOne(String number) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // click listeners exist before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerBtn2).performClick();
        RegisterOneStepActivity one = next(login, RegisterOneStepActivity.class);
        type(one, R.id.et_input_number, number);
        // Returns right after asking for the code; callers await the code or the next started
        // activity themselves.
        one.findViewById(R.id.tv_next_step1).performClick();
        return one;
    }

    @Test
    public void aNewUserRegistersGoesThroughTheGuideAndSignsInAgain() throws Exception {
        // The number is typed with spaces, but the code is looked up under "7700900777", so the
        // number reaches the server without them.
        RegisterOneStepActivity one = stepOne("7700 900 777");
        assertTrue(BackendRule.await(() -> AccountApi.lastCode("7700900777") != null, 10000));

        // peek leaves the started intent in place, so the following next call can still read it.
        assertTrue(BackendRule.await(() -> shadowOf(one).peekNextStartedActivity() != null, 10000));
        RegisterTwoStepActivity two = next(one, RegisterTwoStepActivity.class);
        // No button is pressed here: typing the full code submits it, and the await waits for step
        // three to be started.
        type(two, R.id.verificationCodeInputView, AccountApi.lastCode("7700900777"));
        assertTrue(BackendRule.await(() -> shadowOf(two).peekNextStartedActivity() != null, 10000));
        RegisterThreeStepActivity three = next(two, RegisterThreeStepActivity.class);
        type(three, R.id.et_input_password, "tom2024");
        three.findViewById(R.id.tv_next_step).performClick();
        // Step three finishes once the account exists and the app is signed in; the login row's
        // countryCode must then be "+86", although no country code was typed.
        assertTrue(BackendRule.await(three::isFinishing, 10000));
        assertTrue(ZZApplication.getInstance().isLogin());
        assertEquals("7700900777", ZZApplication.getInstance().getUserInfo().phonenumber);
        assertEquals("+86", Json.str(Json.find(backend.backend().table("account_logins"), "cust_id",
                ZZApplication.getInstance().getUserInfo().id), "countryCode"));

        RegisterGuideActivity guide = next(three, RegisterGuideActivity.class);
        View where = page(guide, GuideCityOrSchoolFragment.class);
        // Tapping the school tag saves it; the awaits wait until the users row holds schoolid
        // "1101" and the pager has moved to page 1.
        assertTrue(BackendRule.await(() -> tapTag(where, "Thames University"), 10000));
        assertTrue(BackendRule.await(() -> "1101".equals(Json.str(user("7700900777"), "schoolid")), 10000));
        assertTrue(BackendRule.await(() -> ((android.support.v4.view.ViewPager) guide.findViewById(R.id.guide_type_pager)).getCurrentItem() == 1, 10000));
        guide.findViewById(R.id.rl_skip).performClick();        // no photo here: skip it
        View interests = page(guide, GuideDescribeYourFragment.class);
        // The interest must be tapped before the next-step button, and the finished guide leaves
        // "Yoga" as the first entry of favouriteList.
        assertTrue(BackendRule.await(() -> tapTag(interests, "Yoga"), 10000));
        interests.findViewById(R.id.tv_next_step).performClick();
        assertTrue(BackendRule.await(guide::isFinishing, 10000));
        assertEquals("Yoga", user("7700900777").getAsJsonArray("favouriteList").get(0).getAsJsonObject()
                .get("favourite").getAsString());

        // Clears the registration sign-in, so the new credentials are checked by the normal login
        // screen and the resulting id must equal the server's cust_id for that phone.
        LoginTest.fresh();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.phone, "7700900777");
        type(again, R.id.password, "tom2024");
        again.findViewById(R.id.loginBtn2).performClick();
        assertTrue(BackendRule.await(again::isFinishing, 10000));
        assertEquals(Json.str(user("7700900777"), "cust_id"), ZZApplication.getInstance().getUserInfo().id);
    }

    @Test
    public void stepOneRefusesABadNumberAndOneAlreadyRegistered() throws Exception {
        // "12" is refused at step one with toast2_RegisterActivity.
        RegisterOneStepActivity one = stepOne("12");
        assertEquals(one.getString(R.string.toast2_RegisterActivity), toast());
        // An e-mail that already has an account is refused by the server: no activity is started
        // and no code is recorded for it.
        type(one, R.id.et_input_number, "emma@example.com");
        one.findViewById(R.id.tv_next_step1).performClick();
        OrderTestViews.assertToast("This account is already registered");
        assertNull(shadowOf(one).getNextStartedActivity());
        assertNull(AccountApi.lastCode("emma@example.com"));
    }

    @Test
    public void aWrongCodeShowsTheErrorAndTheRightOneStillWorks() throws Exception {
        RegisterOneStepActivity one = stepOne("new@example.com");
        assertTrue(BackendRule.await(() -> shadowOf(one).peekNextStartedActivity() != null, 10000));
        RegisterTwoStepActivity two = next(one, RegisterTwoStepActivity.class);
        String code = AccountApi.lastCode("new@example.com");
        // Picks a code that never equals the real one: "000000", unless the real code is "000000",
        // in which case "111111".
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(two, R.id.verificationCodeInputView, wrong);
        OrderTestViews.assertToast("Wrong verification code");
        assertEquals(View.VISIBLE, two.findViewById(R.id.tv_verification_code_error).getVisibility());
        // getNextStartedActivity also removes the intent, so the later peek can only see what the
        // right code started.
        assertNull(shadowOf(two).getNextStartedActivity());

        type(two, R.id.verificationCodeInputView, code);
        assertTrue(BackendRule.await(() -> shadowOf(two).peekNextStartedActivity() != null, 10000));
        RegisterThreeStepActivity three = next(two, RegisterThreeStepActivity.class);
        // The next button stays unclickable until a password is typed; six characters such as
        // "abcdef" enable it.
        assertFalse(three.findViewById(R.id.tv_next_step).isClickable());
        type(three, R.id.et_input_password, "abcdef");
        assertTrue(three.findViewById(R.id.tv_next_step).isClickable());
    }
}
