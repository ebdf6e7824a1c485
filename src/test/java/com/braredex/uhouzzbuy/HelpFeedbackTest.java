/*
 * Drives the help, feedback and customer-service flows through real activities under Robolectric,
 * with BackendRule's server answering their requests. Each flow starts from MainActivity or a
 * settings screen and clicks through it. After each click, started or next checks which activity
 * was launched and builds it from the launching intent. Assertions then read the screen, the
 * latest toast, or the rows the server stored. Sign-in lives in the preferences, so
 * LoginTest.fresh resets it around every test, and network replies are waited for with
 * BackendRule.await and a timeout.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.LoginTest.text;
import static com.braredex.uhouzzbuy.OrderTestViews.toast;
import static com.braredex.uhouzzbuy.OrderTestViews.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braredex.uhouzzbuy.activitys.CustomWelActivity;
import com.braredex.uhouzzbuy.activitys.CustomizedMQConversationActivity;
import com.braredex.uhouzzbuy.activitys.FeedbackActivity;
import com.braredex.uhouzzbuy.activitys.LoginActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MeSettingActivity;
import com.braredex.uhouzzbuy.activitys.SeekHelpActivity;
import com.braredex.uhouzzbuy.activitys.WebViewActivity;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Feedback and help from the Me tab, and customer service from the main screen's tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {
    /**
     * The rule gives each test its own server, and backend.backend() exposes the tables its
     * requests wrote to.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signedOut() {
        // Every test begins signed out, so a test that needs a user must call LoginTest.signedIn
        // itself.
        LoginTest.fresh();
    }

    /** Leaves no sign-in behind for the next test class (the preferences outlive the test). */
    @After
    public void leaveSignedOut() {
        LoginTest.fresh();
    }

    /**
     * Pops the next intent recorded by the application's shadow and checks its target class by
     * name. Each call consumes one intent, so calls must follow the clicks in the same order.
     */
    private static Intent started(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Class<T> expected) {
        // The activity is built with the launching intent itself, so extras the previous screen
        // set reach it, and setup runs it through create, start and resume.
        return Robolectric.buildActivity(expected, started(expected)).setup().get();
    }

    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity to the Me tab; LoginTest.me then finds that tab's view, which
        // holds the setting and seek_help rows.
        main.findViewById(R.id.tabMeLayout).performClick();
        return main;
    }

    @Test
    public void feedbackFromTheSettingsIsStoredByTheServer() throws Exception {
        // Signed in first so the stored feedback row carries this customer id.
        LoginTest.signedIn(backend, "3001");
        LoginTest.me(meTab()).findViewById(R.id.setting).performClick();
        next(MeSettingActivity.class).findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);
        type(feedback, R.id.input_feedback, "The map is slow");
        // The counter shows the typed length over 200: "The map is slow" has 15 characters, hence
        // "15/200".
        assertEquals("15/200", text(feedback.getWindow().getDecorView(), R.id.txt_count));
        type(feedback, R.id.phone, "emma@example.com");
        feedback.findViewById(R.id.commit).performClick();
        // The screen finishes only after the server replies to the submission, so this polls for
        // up to 10 seconds.
        assertTrue(BackendRule.await(feedback::isFinishing, 10000));
        assertEquals("Thank you for your feedback", toast());
        // With a single submission, the first feedback row is the only one.
        JsonObject row = backend.backend().table("feedback").get(0).getAsJsonObject();
        assertEquals("3001", row.get("cust_id").getAsString());
        assertEquals("The map is slow", row.get("content").getAsString());
        assertEquals("emma@example.com", row.get("contact").getAsString());
    }

    @Test
    public void feedbackWithoutTextOrContactIsNotSent() throws Exception {
        // Built without an intent and while signed out, so only the screen's own input checks are
        // exercised.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Whitespace-only text counts as empty, so the text message appears even though a contact
        // is given.
        type(feedback, R.id.input_feedback, "   ");
        type(feedback, R.id.phone, "emma@example.com");
        feedback.findViewById(R.id.commit).performClick();
        assertEquals(feedback.getString(R.string.toast_text_FeedbackActivity), toast());
        type(feedback, R.id.input_feedback, "Great app");
        // With text present, an empty contact gives the second message, which shows that the text
        // is checked before the contact.
        type(feedback, R.id.phone, "");
        feedback.findViewById(R.id.commit).performClick();
        assertEquals("手机号或邮箱不能为空", toast());
        // The condition never holds, so this just waits 300 ms, giving any stray request time to
        // arrive before checking that none was stored.
        BackendRule.await(() -> false, 300);
        assertEquals(0, backend.backend().table("feedback").size());
    }

    @Test
    public void theHelpScreensCallRowShowsTheNumberTheServerGivesForWhereTheUserIs() throws Exception {
        LoginTest.signedIn(backend, "3001");
        Location sydney = new Location(LocationManager.GPS_PROVIDER);     // where the device last was
        sydney.setLatitude(-33.87);
        sydney.setLongitude(151.21);
        // The permission is granted before the location is simulated so that the help screen can
        // read the fix and send it with its request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(sydney);
        LoginTest.me(meTab()).findViewById(R.id.seek_help).performClick();
        SeekHelpActivity help = next(SeekHelpActivity.class);
        RecyclerView topics = help.findViewById(R.id.mRecyclerView);
        // The topic list fills from the server's reply, and exactly one topic is expected.
        assertTrue(BackendRule.await(() -> topics.getAdapter().getItemCount() == 1, 10000));
        help.findViewById(R.id.ll_call_sos).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The call row opens a dialog whose content is the number the server returned for the
        // simulated location.
        assertEquals("+61 2 5550 0000", dialog.getContentView().getText().toString());

        // A RecyclerView has no child views until it is measured and laid out, so a manual 480x800
        // layout creates the first row to click.
        topics.measure(0, 0);
        topics.layout(0, 0, 480, 800);
        topics.getChildAt(0).findViewById(R.id.rl_all_item).performClick();
        Intent topic = started(WebViewActivity.class);
        String url = topic.getStringExtra("url");
        assertTrue(url.endsWith("custom-service?postId=21"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, topic).setup().get();
        // The page appends user id, device, source and language parameters with "&", since the
        // topic url already has a query.
        assertEquals(url + "&u_user=3001&u_device=andriod&u_from=uhouzzapp&language=en",
                shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void customerServiceAsksForSignInThenGreetsTheUserByName() throws Exception {
        // Still signed out from @Before, so the first tap on start chat must lead to
        // LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabCustomerLayout).performClick();
        CustomWelActivity welcome = next(CustomWelActivity.class);
        welcome.findViewById(R.id.startChat).performClick();
        // This consumes the login intent, so the next check sees the chat's intent.
        started(LoginActivity.class);

        LoginTest.signedIn(backend, "3001");
        // The same welcome screen is tapped again; it checks sign-in at tap time, so it now opens
        // the chat.
        welcome.findViewById(R.id.startChat).performClick();
        CustomizedMQConversationActivity chat = next(CustomizedMQConversationActivity.class);
        // The greeting is the mq_greeting string formatted with the signed-in user's display name.
        assertEquals(chat.getString(R.string.mq_greeting, "Emma Wilson"),
                text(chat.getWindow().getDecorView(), R.id.greeting));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void onlineSupportSignsInFirstThenOpensTheChatWithTheUsersDetails() throws Exception {
        // MainActivity is only the context that onlineSupportURL launches from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        java.util.Map<String, String> about = new java.util.HashMap<>();
        about.put("hid", "5001");                               // as a house's detail screen asks
        // Signed out, so the application sends the user to LoginActivity first, marking the intent
        // with meChatType "rent" for a request that carries a hid.
        ZZApplication.getInstance().onlineSupportURL(about, main);
        Intent signIn = started(LoginActivity.class);
        assertEquals("rent", signIn.getStringExtra("meChatType"));
        // Logging in from the intent that carries meChatType makes the login screen open the chat
        // itself once sign-in succeeds.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        type(login, R.id.phone, "7700900001");
        type(login, R.id.password, "emma2024");
        login.findViewById(R.id.loginBtn2).performClick();
        assertTrue(BackendRule.await(login::isFinishing, 10000));
        // The chat receives the original hid merged with the signed-in user's name and id; the
        // unchecked cast is why the method suppresses the warning.
        java.util.Map<String, String> info = (java.util.Map<String, String>) started(CustomizedMQConversationActivity.class)
                .getSerializableExtra(MQIntentBuilder.CLIENT_INFO);
        assertEquals("5001", info.get("hid"));
        assertEquals("Emma Wilson", info.get("name"));
        assertEquals("3001", info.get("appUserId"));
    }
}
