/*
 * Feeds push broadcasts to CustomReceiver the way the push service would, then checks the
 * notifications posted through NotificationManager, the activity each notification's tap starts,
 * and the message screens those activities show. Before each test the ActivityManager shadow
 * reports a task with MainActivity on top and the receiver's static id lists are emptied. This
 * way, whether a push notifies depends only on what the test sets up. A test sends a push,
 * notificationSaying finds the notification by its text, tap fires its PendingIntent and returns
 * the started Intent, and the test builds that activity from it. Server data comes from
 * BackendRule, and list contents are read by building each adapter row.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.activity.NotificationSwitchActivity;
import com.avoscloud.leanchatlib.activity.OrderNotifyMessageActivity;
import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.activitys.FavourabeActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MeMessageActivity;
import com.braredex.uhouzzbuy.activitys.MeOrderXQActivity;
import com.braredex.uhouzzbuy.activitys.MomentsMessageListActivity;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.receiver.CustomReceiver;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Push notifications, the message lists and the notification switches. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndPushTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Notifications are read later from this manager's Robolectric shadow.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        onTop(MainActivity.class);
        // These lists are static on CustomReceiver, so they are emptied to keep earlier pushes
        // from affecting this test.
        CustomReceiver.ids.clear();
        CustomReceiver.ids1.clear();
    }

    /** The app's task, with the activity on top, as ActivityManager reports it. */
    private void onTop(Class<? extends Activity> top) {
        // The receiver can read running tasks from ActivityManager. A task whose base is
        // MainActivity and whose top is the given activity tells it which screen the user sees.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, top);
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Delivers a push as the push service does: a broadcast of the app's action with its data. */
    private void push(int linktype, String alert, String extra) throws Exception {
        // Worked example: push(4, "Hi", "") sends
        // {"linktype":4,"aps":{"alert":"Hi","cust_id":"3002"}}. The extra text is inserted after
        // the aps object, so it must start with a comma.
        Intent intent = new Intent(CustomReceiver.COM_UHOUZZ_ACTION);
        intent.setPackage(app.getPackageName());
        intent.putExtra(CustomReceiver.COM_AVOS_AVOSCLOUD_DATA,
                "{\"linktype\":" + linktype + ",\"aps\":{\"alert\":\"" + alert + "\",\"cust_id\":\"3002\"}" + extra + "}");
        // sendBroadcast queues the delivery, and the short wait lets the receiver run before the
        // test looks for a notification.
        app.sendBroadcast(intent);
        BackendRule.await(() -> false, 50);
    }

    private Notification notificationSaying(String alert) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // Matches on the notification's text extra; String.valueOf turns a missing text into
            // "null" rather than throwing.
            if (alert.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    /** Taps the notification and returns the activity intent its tap starts. */
    private Intent tap(Notification n) throws Exception {
        // Sending the contentIntent starts its activity from the application, so the app's shadow,
        // not an activity's, records the Intent.
        n.contentIntent.send();
        BackendRule.await(() -> false, 50);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOrderPushOpensTheOrderMessagesWhereAMessageIsDeleted() throws Exception {
        backend.signIn("3001");
        push(4, "Your booking is confirmed", "");
        Notification n = notificationSaying("Your booking is confirmed");
        assertNotNull(n);
        Intent opened = tap(n);
        assertEquals(OrderNotifyMessageActivity.class.getName(), opened.getComponent().getClassName());

        OrderNotifyMessageActivity orders = Robolectric.buildActivity(OrderNotifyMessageActivity.class, opened).setup().get();
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list loads from the server after setup, so the wait covers that request. "Price
        // drop" belongs to another message type and must not appear in the order list.
        assertTrue(BackendRule.await(() -> texts(list).contains("Booking confirmed"), 10000));
        assertFalse(texts(list).contains("Price drop"));               // a house update, type 3
        // Position and id 1 pick the row the test clicks; that click opens the order detail with
        // the order number OR100001 in "object".
        list.performItemClick(null, 1, 1);                              // View details: the order it is about
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MeOrderXQActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("OR100001", detail.getStringExtra("object"));

        // Calls the long-click listener directly, with no row view, to open the options dialog.
        // Its first choice deletes the message, which removes row 9101 from the backend and then
        // the text from the list.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        assertTrue(BackendRule.await(() -> Json.find(backend.backend().table("messages"), "id", "9101") == null, 10000));
        assertTrue(BackendRule.await(() -> !texts(list).contains("Booking confirmed"), 10000));

        orders.findViewById(R.id.backBtn).performClick();               // over the main screen: back only closes
        assertTrue(orders.isFinishing());
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void eachLinkTypeOpensTheScreenTheCodeNames() throws Exception {
        backend.signIn("3001");
        // Each pair is a link type and the activity its notification must start. Every push here
        // carries an adlink, since a promotion push without one posts no notification.
        Object[][] cases = {{1, FavourabeActivity.class}, {2, FavourabeActivity.class}, {4, OrderNotifyMessageActivity.class},
                {5, MeMessageActivity.class}, {6, MomentsMessageListActivity.class}, {7, OrderNotifyMessageActivity.class},
                {8, OrderNotifyMessageActivity.class}, {9, UserInfoPageActivity.class}, {10, OrderNotifyMessageActivity.class}};
        for (Object[] c : cases) {
            String alert = "push of link type " + c[0];
            push((Integer) c[0], alert, ",\"adlink\":\"https://m.example/deal\"");
            Notification n = notificationSaying(alert);
            assertNotNull(alert, n);
            Intent opened = tap(n);
            assertNotNull(alert, opened);
            assertEquals(alert, ((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            // Building the started activity from the tap's Intent checks that the extras it
            // carries let that screen set up without throwing.
            Robolectric.buildActivity(((Class<?>) c[1]).asSubclass(Activity.class), opened).setup();   // and it runs
        }
    }

    @Test
    public void aPushWhileTheAppHasNoTaskStillNotifiesAndOpensItsScreen() throws Exception {
        // An empty task list means the app has no running task, yet both notifications must still
        // be posted and open their screens.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        push(4, "Booked while away", "");
        push(2, "Deal while away", ",\"adlink\":\"https://m.example/deal\"");
        assertEquals(OrderNotifyMessageActivity.class.getName(), tap(notificationSaying("Booked while away")).getComponent().getClassName());
        assertEquals(FavourabeActivity.class.getName(), tap(notificationSaying("Deal while away")).getComponent().getClassName());
    }

    @Test
    public void noNotificationWhileItsScreenIsOnTopOrWithoutAnAlert() throws Exception {
        // With FavourabeActivity on top, a link type 1 push, which opens that screen, posts
        // nothing.
        onTop(FavourabeActivity.class);
        push(1, "New deals", "");
        assertNull(notificationSaying("New deals"));
        push(2, "No link", "");                                        // a promotion push needs its link
        assertNull(notificationSaying("No link"));
        // A push with no aps, and so no alert, posts nothing either, so this test leaves no
        // notification at all.
        Intent intent = new Intent(CustomReceiver.COM_UHOUZZ_ACTION).setPackage(app.getPackageName());
        intent.putExtra(CustomReceiver.COM_AVOS_AVOSCLOUD_DATA, "{\"linktype\":4}");
        app.sendBroadcast(intent);
        BackendRule.await(() -> false, 50);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void momentPushesCountUnreadUntilTheMomentsListIsOpened() throws Exception {
        backend.signIn("3001");
        push(6, "Liam liked your post", "");
        push(6, "Sofia commented", "");
        // Two moment pushes leave an unread count of 2 in the preferences, and the tip keeps the
        // last alert.
        assertEquals(2, SPUtils.getInstance().getInt("unReadMomentMessageNum", 0));
        assertEquals("Sofia commented", SPUtils.getInstance().getString("unReadMomentMessageTip"));
        // Opening the moments list resets the unread count to 0.
        Robolectric.buildActivity(MomentsMessageListActivity.class).setup();
        assertEquals(0, SPUtils.getInstance().getInt("unReadMomentMessageNum", 0));
    }

    @Test
    public void aSwitchTurnedOffStaysOffAfterReload() throws Exception {
        backend.signIn("3001");
        NotificationSwitchActivity settings = Robolectric.buildActivity(NotificationSwitchActivity.class).setup().get();
        MyToggleButton roommate = settings.findViewById(R.id.roommate_switch);
        // The switches load from the server after setup, and waiting for this one to be on shows
        // the load has arrived.
        assertTrue(BackendRule.await(roommate::getToggle, 10000));      // every switch starts on
        roommate.performClick();
        assertFalse(roommate.getToggle());
        // Waits until the server's remind_switches row for 3001 holds the dynamic_switch value
        // that the toggle sends.
        assertTrue(BackendRule.await(() -> "2".equals(Json.str(Json.find(backend.backend().table("remind_switches"), "cust_id", "3001"), "dynamic_switch")), 10000));

        // A fresh screen loads the switches again. Waiting for the group switch to be on shows the
        // reload arrived before the roommate switch is checked.
        NotificationSwitchActivity again = Robolectric.buildActivity(NotificationSwitchActivity.class).setup().get();
        MyToggleButton group = again.findViewById(R.id.invite_group_switch);
        assertTrue(BackendRule.await(group::getToggle, 10000));
        assertFalse(((MyToggleButton) again.findViewById(R.id.roommate_switch)).getToggle());
    }

    /** Every text shown in the list's rows. */
    private static List<String> texts(ListView list) {
        List<String> found = new ArrayList<>();
        // getView with a null convertView builds a new row for every adapter position, including
        // rows that are not on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) collect(list.getAdapter().getView(i, null, list), found);
        return found;
    }

    private static void collect(android.view.View v, List<String> into) {
        // Walks each row depth first, so texts come in layout order, and any TextView subclass
        // such as a Button counts too.
        if (v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), into);
        }
    }
}
