/*
 * Turns push broadcasts with action "com.uhouzz.action" into system notifications. onReceive
 * parses the JSON in the "com.avos.avoscloud.Data" extra into a PushResult. It picks a target
 * activity intent by linktype, stores that intent in mIntent and the chosen id in mNotificationId,
 * and then calls showNotify, which needs both to be set first. Most branches skip the notification
 * when the matching screen is already on top. Notification ids are kept in two static lists so
 * that the static cancel methods can later clear the ones still showing.
 */
package com.braredex.uhouzzbuy.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOSCloud;
import com.avoscloud.leanchatlib.activity.OrderNotifyMessageActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.FavourabeActivity;
import com.braredex.uhouzzbuy.activitys.MeMessageActivity;
import com.braredex.uhouzzbuy.activitys.MomentsMessageListActivity;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.events.NewSystemMessageEvent;
import com.braredex.uhouzzbuy.fragments.DynamicFragment;
import com.braredex.uhouzzbuy.model.bean.PushResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomReceiver extends BroadcastReceiver {

    /**
     * Ids of notifications shown for linktypes 1, 4, 5, 7, 8, 9 and 10, each computed as
     * ids.size() + 2. For example, an empty list gives 2, then 3, then 4. Because the list is
     * static, it outlives each receiver instance but not the process. cancelNotification empties
     * it, after which numbering starts again at 2.
     */
    public static ArrayList<Integer> ids = new ArrayList<>();
    /**
     * Ids of moment-message notifications (linktype 6), numbered ids1.size() + 20000, so 20000,
     * 20001 and so on. This keeps them in a range apart from ids, and cancelNotification2 cancels
     * and clears them.
     */
    public static ArrayList<Integer> ids1 = new ArrayList<>();
    public static final String COM_UHOUZZ_ACTION = "com.uhouzz.action";

    /**
     * Extra key under which the push payload arrives as a JSON string.
     */
    public static final String COM_AVOS_AVOSCLOUD_DATA = "com.avos.avoscloud.Data";
    /**
     * Activity class names compared with the running task's activities to decide whether a
     * notification is needed.
     */
    public static final String COM_BRAREDEX_UHOUZZ_ACTIVITYS_MAIN_ACTIVITY = "com.braredex.uhouzzbuy.activitys.MainActivity";
    public static final String COM_BRAREDEX_UHOUZZ_ACTIVITYS_FAVOURABE_ACTIVITY = "com.braredex.uhouzzbuy.activitys.FavourabeActivity";
    public static final String COM_BRAREDEX_UHOUZZ_ACTIVITYS_ME_MESSAGE_ACTIVITY = "com.braredex.uhouzzbuy.activitys.MeMessageActivity";
    public static final String COM_BRAREDEX_UHOUZZ_ACTIVITYS_MOMENTS_MESSAGE_LIST_ACTIVITY = "com.braredex.uhouzzbuy.activitys.MomentsMessageListActivity";
    /**
     * Counter for linktype 2 notifications, starting at 10086 and rising by one per push, so each
     * advertising notification gets its own id and PendingIntent instead of replacing the previous
     * one. Linktype 1 also advances it.
     */
    private static int notificationId = 10086;
    int mNotificationId;
    /**
     * Time in milliseconds of the last notification that played sound and vibration. It is static
     * so that the 2000 ms throttle in showNotify spans all pushes. It starts at 0, so the first
     * notification always sounds.
     */
    private static long timeStamp;
    /**
     * Intent opened when the notification is tapped. It is set by onReceive and read by
     * showNotify, which adds an extra to it before wrapping it.
     */
    private Intent mIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action, a missing extras bundle or malformed JSON throws here or just below.
            // Every exception ends in the catch at the bottom, so a bad push is dropped without a
            // notification.
            if (intent.getAction().equals(COM_UHOUZZ_ACTION)) {
                JSONObject json = new JSONObject(intent.getExtras().getString(
                        COM_AVOS_AVOSCLOUD_DATA));
                LogUtils.v(json.toString());
                // The JSON is re-serialised and mapped with Gson. A payload without an aps object
                // stops here, before the "get" statistic is counted.
                PushResult pushResult = new Gson().fromJson(json.toString(), PushResult.class);
                if (pushResult == null || pushResult.aps == null) {
                    return;
                }
                String message = pushResult.aps.alert;
                String adlink = pushResult.adlink;
                // A fresh intent for each push; each branch below replaces it with its own target.
                mIntent = new Intent();
                // Counted for every parsed push with aps, even when the linktype matches no branch
                // below and nothing is shown.
                StatisticsManager.onEvent(context, "push", "get");
                // Linktype 2 is an advertising link; nothing is shown unless adlink is non-empty.
                if (pushResult.linktype == 2) {
                    mNotificationId = notificationId++;
                    if (!TextUtils.isEmpty(pushResult.adlink)) {

                        ActivityManager am = (ActivityManager) AVOSCloud.applicationContext.getSystemService(
                                Context.ACTIVITY_SERVICE);
                        // Only the base activity of the first task in this list is checked.
                        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);
                        // When the task list is null, mIntent stays the empty Intent created above
                        // and only gets the object1 extra before the notification is shown.
                        if (runningTaskInfos != null) {
                            // Both branches end with a FavourabeActivity intent carrying adlink
                            // and FLAG_ACTIVITY_NEW_TASK. That flag is needed because
                            // ClickReceiver later starts the activity from a receiver context.
                            if (!runningTaskInfos.isEmpty() && TextUtils.equals(
                                    runningTaskInfos.get(0).baseActivity.getClassName(),
                                    COM_BRAREDEX_UHOUZZ_ACTIVITYS_MAIN_ACTIVITY)) {
                                if (!TextUtils.isEmpty(pushResult.adlink)) {
                                    mIntent = new Intent(AVOSCloud.applicationContext,
                                            FavourabeActivity.class);
                                    mIntent.addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mIntent.putExtra("adlink", pushResult.adlink);
                                }
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                mIntent = new Intent(AVOSCloud.applicationContext,
                                        FavourabeActivity.class);
                                if (!TextUtils.isEmpty(pushResult.adlink)) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mIntent.putExtra("adlink", pushResult.adlink);
                                }
                            }
                        }
                        // Passes the favourable-message title string as object1 to the opened
                        // screen.
                        mIntent.putExtra("object1", context.getString(R.string.me_message_favourable));

                        showNotify(message);
                    }
                } else if (pushResult.linktype == 1) {
                    // Linktype 1 is a favourable message. NewSystemMessageEvent is posted whether
                    // or not a notification follows.
                    mNotificationId = notificationId++;
                    mIntent = new Intent(AVOSCloud.applicationContext, FavourabeActivity.class);
                    mIntent.putExtra("object1", context.getString(R.string.me_message_favourable));
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    EventBus.getDefault().post(new NewSystemMessageEvent(true));
                    ActivityManager am1 =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am1
                            .getRunningTasks(1);
                    // Notifies unless FavourabeActivity is the top activity of the front task. An
                    // empty or null task list also notifies.
                    if (!ObjectUtils.isEmpty(runningTaskInfos)) {
                        ComponentName componentName = runningTaskInfos.get(0).topActivity;
                        String activityName = componentName.getClassName();
                        if (!TextUtils.equals(activityName, COM_BRAREDEX_UHOUZZ_ACTIVITYS_FAVOURABE_ACTIVITY)) {
                            // Takes the next id from the ids list; with two ids already stored,
                            // this one gets 4.
                            mNotificationId = ids.size() + 2;
                            ids.add(mNotificationId);
                            showNotify(message);
                        }
                    } else {
                        mNotificationId = ids.size() + 2;
                        ids.add(mNotificationId);
                        showNotify(message);
                    }
                } else if (pushResult.linktype == 4) {
                    // Linktype 4 is an order notice. It opens OrderNotifyMessageActivity with type
                    // 1 and the order title, and is suppressed while MeMessageActivity is on top.
                    mIntent = new Intent(AVOSCloud.applicationContext, OrderNotifyMessageActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("type", 1);
                    mIntent.putExtra("title", context.getString(R.string.me_message_order));
                    EventBus.getDefault().post(new NewSystemMessageEvent(true));
                    ActivityManager am1 =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am1
                            .getRunningTasks(1);
                    if (!ObjectUtils.isEmpty(runningTaskInfos)) {
                        ComponentName componentName = runningTaskInfos.get(0).topActivity;
                        String activityName = componentName.getClassName();
                        if (!TextUtils.equals(activityName, COM_BRAREDEX_UHOUZZ_ACTIVITYS_ME_MESSAGE_ACTIVITY)) {
                            mNotificationId = ids.size() + 2;
                            ids.add(mNotificationId);
                            showNotify(message);
                        }
                    } else {
                        mNotificationId = ids.size() + 2;
                        ids.add(mNotificationId);
                        showNotify(message);
                    }
                } else if (pushResult.linktype == 7) {
                    // Linktype 7 follows the same path as linktype 4, but with type 3 and the
                    // house title.
                    mIntent = new Intent(AVOSCloud.applicationContext, OrderNotifyMessageActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("type", 3);
                    mIntent.putExtra("title", context.getString(R.string.me_message_house));
                    EventBus.getDefault().post(new NewSystemMessageEvent(true));
                    ActivityManager am1 =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am1
                            .getRunningTasks(1);
                    if (!ObjectUtils.isEmpty(runningTaskInfos)) {
                        ComponentName componentName = runningTaskInfos.get(0).topActivity;
                        String activityName = componentName.getClassName();
                        if (!TextUtils.equals(activityName, COM_BRAREDEX_UHOUZZ_ACTIVITYS_ME_MESSAGE_ACTIVITY)) {
                            mNotificationId = ids.size() + 2;
                            ids.add(mNotificationId);
                            showNotify(message);
                        }
                    } else {
                        mNotificationId = ids.size() + 2;
                        ids.add(mNotificationId);
                        showNotify(message);
                    }
                } else if (pushResult.linktype == 5) {

                    mNotificationId = 10010;

                    // Linktype 5 opens MeMessageActivity with object "1". Unlike the other message
                    // branches, its NewSystemMessageEvent is posted after the notification step.
                    mIntent = new Intent(AVOSCloud.applicationContext, MeMessageActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("object", "1");

                    ActivityManager am1 =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am1
                            .getRunningTasks(1);
                    if (!ObjectUtils.isEmpty(runningTaskInfos)) {
                        ComponentName componentName = runningTaskInfos.get(0).topActivity;
                        String activityName = componentName.getClassName();
                        if (!TextUtils.equals(activityName, COM_BRAREDEX_UHOUZZ_ACTIVITYS_ME_MESSAGE_ACTIVITY)) {
                            mNotificationId = ids.size() + 2;
                            ids.add(mNotificationId);
                            showNotify(message);
                        }
                    } else {
                        mNotificationId = ids.size() + 2;
                        ids.add(mNotificationId);
                        showNotify(message);
                    }
                    EventBus.getDefault().post(new NewSystemMessageEvent(true));
                } else if (pushResult.linktype == 6) {
                    // Linktype 6 covers moment messages. It opens MomentsMessageListActivity and
                    // takes its ids from ids1 rather than ids.
                    mIntent = new Intent(AVOSCloud.applicationContext, MomentsMessageListActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    ActivityManager am1 =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am1
                            .getRunningTasks(1);
                    // With no task information, or when MomentsMessageListActivity is not on top,
                    // the notification is shown and the stored unread-moment counter and latest
                    // tip text are updated. When that list is on top, nothing is shown or stored.
                    if (ObjectUtils.isEmpty(runningTaskInfos)) {
                        mNotificationId = ids1.size() + 20000;
                        ids1.add(mNotificationId);
                        showNotify(message);

                        // Reads, increments and writes the preference value. For example, a stored
                        // 3 becomes 4, and a missing value counts as 0, so the first push stores
                        // 1.
                        int unReadMessageNum = SPUtils.getInstance().getInt("unReadMomentMessageNum", 0);
                        unReadMessageNum++;
                        SPUtils.getInstance().put("unReadMomentMessageNum", unReadMessageNum);
                        SPUtils.getInstance().put("unReadMomentMessageTip", message);
                    } else {
                        ComponentName componentName = runningTaskInfos.get(0).topActivity;
                        String activityName = componentName.getClassName();
                        if (!TextUtils.equals(activityName, COM_BRAREDEX_UHOUZZ_ACTIVITYS_MOMENTS_MESSAGE_LIST_ACTIVITY)) {
                            mNotificationId = ids1.size() + 20000;
                            ids1.add(mNotificationId);
                            showNotify(message);

                            int unReadMessageNum = SPUtils.getInstance().getInt("unReadMomentMessageNum", 0);
                            unReadMessageNum++;
                            SPUtils.getInstance().put("unReadMomentMessageNum", unReadMessageNum);
                            SPUtils.getInstance().put("unReadMomentMessageTip", message);
                        }
                    }

                    // Posted for every moment push, whether or not a notification was shown.
                    EventBus.getDefault().post(new DynamicFragment.UpdateMessage());
                } else if (pushResult.linktype == 8) {
                    // Linktype 8 builds the same intent and takes the same path as linktype 7.
                    mIntent = new Intent(AVOSCloud.applicationContext, OrderNotifyMessageActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("type", 3);
                    mIntent.putExtra("title", context.getString(R.string.me_message_house));
                    EventBus.getDefault().post(new NewSystemMessageEvent(true));
                    ActivityManager am1 =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am1
                            .getRunningTasks(1);
                    if (!ObjectUtils.isEmpty(runningTaskInfos)) {
                        ComponentName componentName = runningTaskInfos.get(0).topActivity;
                        String activityName = componentName.getClassName();
                        if (!TextUtils.equals(activityName, COM_BRAREDEX_UHOUZZ_ACTIVITYS_ME_MESSAGE_ACTIVITY)) {
                            mNotificationId = ids.size() + 2;
                            ids.add(mNotificationId);
                            showNotify(message);
                        }
                    } else {
                        mNotificationId = ids.size() + 2;
                        ids.add(mNotificationId);
                        showNotify(message);
                    }
                } else if (pushResult.linktype == 9) {//展示用户界面
                    // Opens UserInfoPageActivity for the cust_id carried in aps. Like the order
                    // branches, it is suppressed only when MeMessageActivity is on top.
                    mIntent = new Intent(AVOSCloud.applicationContext, UserInfoPageActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("object", pushResult.aps.cust_id);

                    EventBus.getDefault().post(new NewSystemMessageEvent(true));
                    ActivityManager am1 =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am1
                            .getRunningTasks(1);
                    if (!ObjectUtils.isEmpty(runningTaskInfos)) {
                        ComponentName componentName = runningTaskInfos.get(0).topActivity;
                        String activityName = componentName.getClassName();
                        if (!TextUtils.equals(activityName, COM_BRAREDEX_UHOUZZ_ACTIVITYS_ME_MESSAGE_ACTIVITY)) {
                            mNotificationId = ids.size() + 2;
                            ids.add(mNotificationId);
                            showNotify(message);
                        }
                    } else {
                        mNotificationId = ids.size() + 2;
                        ids.add(mNotificationId);
                        showNotify(message);
                    }
                } else if (pushResult.linktype == 10) {
                    // Linktype 10 is likewise identical to linktype 7.
                    mIntent = new Intent(AVOSCloud.applicationContext, OrderNotifyMessageActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("type", 3);
                    mIntent.putExtra("title", context.getString(R.string.me_message_house));
                    EventBus.getDefault().post(new NewSystemMessageEvent(true));
                    ActivityManager am1 =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am1
                            .getRunningTasks(1);
                    if (!ObjectUtils.isEmpty(runningTaskInfos)) {
                        ComponentName componentName = runningTaskInfos.get(0).topActivity;
                        String activityName = componentName.getClassName();
                        if (!TextUtils.equals(activityName, COM_BRAREDEX_UHOUZZ_ACTIVITYS_ME_MESSAGE_ACTIVITY)) {
                            mNotificationId = ids.size() + 2;
                            ids.add(mNotificationId);
                            showNotify(message);
                        }
                    } else {
                        mNotificationId = ids.size() + 2;
                        ids.add(mNotificationId);
                        showNotify(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts the notification for the current mIntent and mNotificationId. A tap goes
     * through a broadcast to ClickReceiver, which logs the click and starts mIntent, carried as
     * the realIntent extra.
     */
    public void showNotify(String message) {

        Intent notifyIntent11 = new Intent(AVOSCloud.applicationContext, ClickReceiver.class);

        // Marks the wrapped intent as coming from a push before it is passed to
        // AVAnalytics.trackAppOpened and packed into the broadcast.
        mIntent.putExtra("com.avoscloud.push", 1);

        StatisticsManager.onEvent(AVOSCloud.applicationContext, "push", "show");
        AVAnalytics.trackAppOpened(mIntent);
        notifyIntent11.putExtra("realIntent", mIntent);

        // The notification id doubles as the request code, because PendingIntents that differ only
        // in their extras count as the same. Distinct ids therefore keep separate realIntents, and
        // FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AVOSCloud.applicationContext,
                mNotificationId, notifyIntent11, PendingIntent.FLAG_UPDATE_CURRENT);
        // Vibration pattern: no delay, 300 ms on, 300 ms off, 300 ms on.
        long vibrate[] = new long[]{0, 300, 300, 300};
        Notification.Builder builder = new Notification.Builder(AVOSCloud.applicationContext)
                .setSmallIcon(R.drawable.icon_white)
                .setContentTitle(AVOSCloud.applicationContext.getResources().getString(
                        R.string.app_name))
                .setContentText(message).setTicker(message);
        builder.setContentIntent(pendingIntent);
        // Tapping removes the notification, but its id stays in ids or ids1 until a cancel method
        // clears the list.
        builder.setAutoCancel(true);
        // Example: two pushes 1500 ms apart. The second shows silently and leaves timeStamp
        // unchanged, so a third push 2500 ms after the first sounds again.
        if ((System.currentTimeMillis() - timeStamp) > 2000) {// 保证一定时间内只会弹一次声音
            builder.setVibrate(vibrate).setDefaults(Notification.DEFAULT_SOUND);
            timeStamp = System.currentTimeMillis();
        }

        NotificationManager mNotificationManager = (NotificationManager) AVOSCloud.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Posting with an id already in use replaces that notification rather than adding another.
        mNotificationManager.notify(mNotificationId, notification);

        if (timeStamp == 0L) {
            timeStamp = System.currentTimeMillis();
        }
    }

    /**
     * Only ids recorded in ids are cancelled. Linktype 2 notifications take their ids from the
     * notificationId counter and are never added to this list.
     */
    public static void cancelNotification(Context context) {// 消除所有通知，所有没看的消息通知都消除掉
        NotificationManager mManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < ids.size(); i++) {
            mManager.cancel(ids.get(i));
        }
        ids.clear();

    }

    /**
     * Counterpart for moment notifications, working on ids1; it leaves the stored unread-moment
     * counter untouched.
     */
    public static void cancelNotification2(Context context) {// 消除所有通知，所有没看的消息通知都消除掉
        NotificationManager mManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < ids1.size(); i++) {
            mManager.cancel(ids1.get(i));
        }
        ids1.clear();
    }

}
