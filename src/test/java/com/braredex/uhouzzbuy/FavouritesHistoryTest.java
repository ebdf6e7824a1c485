/*
 * Robolectric tests drive MyFollowActivity's three lists against the backend held by the
 * BackendRule: the houses visited, the favourites, and the user's own comments. Most tests first
 * sign in through the rule, then build activities directly or follow the intents that clicks
 * start. BackendRule.await polls a condition for up to a timeout, so each test waits for a list to
 * fill or a table to change before it asserts. Several helpers peel the real ListView and adapter
 * out of PullToRefreshListView, so rows can be built and clicked without scrolling. The helper
 * rows counts a customer's rows in a backend table, so effects on the server can be checked.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.braredex.uhouzzbuy.activitys.LiuXuePingJiaActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MyFollowActivity;
import com.braredex.uhouzzbuy.activitys.XQApartmentActivity;
import com.braredex.uhouzzbuy.activitys.XQRentActivity;
import com.braredex.uhouzzbuy.adapters.NewCommentAdapter;
import com.braredex.uhouzzbuy.model.HistoryResult;
import com.braredex.uhouzzbuy.model.bean.MyEvaluationResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My favourites, the houses I visited and my comments on houses (MyFollowActivity). */
@RunWith(RobolectricTestRunner.class)
public class FavouritesHistoryTest {
    /**
     * A new rule instance is made for each test, so the sign-in and backend tables each test sees
     * come from its own rule.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * It fails with a message when no activity was started, rather than failing later with a
     * NullPointerException. It also checks the intent targets the expected class before building
     * that activity through setup, which runs create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the house's detail page as the lists do and waits until it has loaded. */
    private static void visit(String typeId, String hid) throws InterruptedException {
        // A bare Activity serves as the caller, so the intent that toHouseDetail starts can be
        // read back from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZZApplication.getInstance().toHouseDetail(host, typeId, hid, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A typeId of "3" must lead to the apartment page and any other typeId to the rent page,
        // and open fails if the intent disagrees. Waiting for mResult to become non-null makes the
        // page's load request finish before the caller goes on.
        if ("3".equals(typeId)) {
            XQApartmentActivity page = open(XQApartmentActivity.class, intent);
            assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        } else {
            XQRentActivity page = open(XQRentActivity.class, intent);
            assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        }
    }

    /** The list's own adapter, without the pull-to-refresh header. */
    private static Adapter list(Activity follow, int id) {
        // The refreshable view is the inner ListView. Once it has header views, its adapter is a
        // HeaderViewListAdapter whose positions are shifted by the headers. Unwrapping it gives
        // positions that match the items, so getItem(0) is the first house.
        Adapter adapter = ((PullToRefreshListView) follow.findViewById(id)).getRefreshableView().getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Items are read as history entries or else as evaluation entries, so an adapter holding
     * anything else throws ClassCastException.
     */
    private static List<String> titles(Adapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            titles.add(item instanceof HistoryResult.DataEntity ? ((HistoryResult.DataEntity) item).title
                    : ((MyEvaluationResult.DataEntity) item).title);
        }
        return titles;
    }

    /** Picks the list (type0 history, type1 favourites, type2 comments) in the switch popup. */
    private static void show(Activity follow, int option) {
        // The switch button opens a popup, and the application shadow's latest popup is taken to
        // be that popup. If no popup was shown, the lookup returns null and the next line throws.
        follow.findViewById(R.id.switch_type).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
    }

    /**
     * Rows are compared by the string form of cust_id. A row without that key makes get return
     * null, and the call on it throws.
     */
    private int rows(String table, String custId) {
        int n = 0;
        for (JsonElement e : backend.backend().table(table)) {
            if (custId.equals(((JsonObject) e).get("cust_id").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void theMePageOpensTheHousesIVisitedLatestFirst() throws Exception {
        // A visit to house 5001 is made before MyFollowActivity opens, so the history the activity
        // loads already holds it.
        backend.signIn("3001");
        visit("3", "5001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMeLayout).performClick();
        // The Me tab's content may not exist right after the click, so the test waits for the
        // my_follow view before clicking it.
        assertTrue(BackendRule.await(() -> main.findViewById(R.id.my_follow) != null, 15000));
        main.findViewById(R.id.my_follow).performClick();
        MyFollowActivity follow = open(MyFollowActivity.class, shadowOf(main).getNextStartedActivity());

        // The list fills asynchronously, so the test waits for exactly two entries before
        // comparing titles in order.
        assertTrue(BackendRule.await(() -> list(follow, R.id.historyListView).getCount() == 2, 15000));
        assertEquals(Arrays.asList("Riverside Student Residence", "Two-bed flat in Camden"), titles(list(follow, R.id.historyListView)));
        ListView rows = ((PullToRefreshListView) follow.findViewById(R.id.historyListView)).getRefreshableView();
        // A null convertView makes getView inflate a new row for position 1. Clicking that row
        // must open the rent page with the hid extra "5004".
        list(follow, R.id.historyListView).getView(1, null, rows).performClick();
        Intent detail = shadowOf(follow).getNextStartedActivity();
        assertEquals(XQRentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5004", detail.getStringExtra("hid"));
    }

    @Test
    public void aFavouriteMadeOnTheDetailIsListedAndItsHeartRemovesIt() throws Exception {
        backend.signIn("3001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // typeId "1" is not "3", so this opens the rent page. The favourite button is clicked only
        // after the page has loaded.
        ZZApplication.getInstance().toHouseDetail(host, "1", "5006", null);
        XQRentActivity page = open(XQRentActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(BackendRule.await(() -> page.mResult != null, 15000));
        page.tvFavourite.performClick();
        assertTrue(BackendRule.await(() -> rows("favourites", "3001") == 2, 15000));

        // The activity is built after the favourite reached the server, so its favourites list is
        // loaded with it included.
        MyFollowActivity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        show(follow, R.id.type1);
        Adapter favourites = list(follow, R.id.favoriteListView);
        assertTrue(BackendRule.await(() -> favourites.getCount() == 2, 15000));
        assertEquals(Arrays.asList("Double room in a shared flat, Islington", "Oxford Road Studios"), titles(favourites));
        // Choosing type1 must also make the favourites frame visible.
        assertEquals(View.VISIBLE, follow.findViewById(R.id.zzFrameLayoutFavorite).getVisibility());

        ListView rows = ((PullToRefreshListView) follow.findViewById(R.id.favoriteListView)).getRefreshableView();
        // The heart starts selected because the row is a favourite. Clicking it must shrink both
        // the adapter and the customer's server rows to one.
        View row = favourites.getView(0, null, rows);
        assertTrue(row.findViewById(R.id.heart).isSelected());
        row.findViewById(R.id.heart).performClick();
        assertTrue(BackendRule.await(() -> favourites.getCount() == 1, 15000));
        assertEquals(Arrays.asList("Oxford Road Studios"), titles(favourites));
        assertEquals(1, rows("favourites", "3001"));
    }

    @Test
    public void deletingOneOfMyCommentsRemovesItFromTheServerAndTheList() throws Exception {
        backend.signIn("3001");
        MyFollowActivity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        show(follow, R.id.type2);
        Adapter comments = list(follow, R.id.evaluationListView);
        assertTrue(BackendRule.await(() -> comments.getCount() == 1, 15000));
        assertEquals(Arrays.asList("Riverside Student Residence"), titles(comments));
        MyEvaluationResult.DataEntity house = (MyEvaluationResult.DataEntity) comments.getItem(0);
        // The single house entry carries both of the user's comments in its commentList.
        assertEquals(2, house.commentList.size());

        ListView rows = ((PullToRefreshListView) follow.findViewById(R.id.evaluationListView)).getRefreshableView();
        // Each house row nests its own ListView of comments. The delete button is taken from that
        // inner list's first row, which the test then expects to disappear, leaving comment 9002.
        ListView own = comments.getView(0, null, rows).findViewById(R.id.lv_comment);
        own.getAdapter().getView(0, null, own).findViewById(R.id.commentdel).performClick();
        assertTrue(BackendRule.await(() -> rows("house_comments", "3001") == 1, 15000));
        // The adapter keeps one house but its commentList drops to one, so the house entry stays
        // while only the comment goes.
        assertTrue(BackendRule.await(() -> comments.getCount() == 1
                && ((MyEvaluationResult.DataEntity) comments.getItem(0)).commentList.size() == 1, 15000));
        assertEquals("9002", ((MyEvaluationResult.DataEntity) comments.getItem(0)).commentList.get(0).comment_id);
    }

    @Test
    public void aCommentOpensTheHousesCommentsWhereALikeIsCountedOnTheServer() throws Exception {
        backend.signIn("3001");
        MyFollowActivity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        show(follow, R.id.type2);
        Adapter comments = list(follow, R.id.evaluationListView);
        assertTrue(BackendRule.await(() -> comments.getCount() == 1, 15000));
        ListView rows = ((PullToRefreshListView) follow.findViewById(R.id.evaluationListView)).getRefreshableView();
        ListView own = comments.getView(0, null, rows).findViewById(R.id.lv_comment);
        // performItemClick with a null view, position 0 and id 0 calls the inner list's item-click
        // listener directly. That listener is expected to start the comments page with the house
        // id 5001 in the "object" extra.
        own.performItemClick(null, 0, 0);
        Intent intent = shadowOf(follow).getNextStartedActivity();
        assertEquals("5001", intent.getStringExtra("object"));

        LiuXuePingJiaActivity page = open(LiuXuePingJiaActivity.class, intent);
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Adapter shown = list.getAdapter();
        // The same unwrapping as in list, applied here to the comments page's list.
        NewCommentAdapter adapter = (NewCommentAdapter) (shown instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) shown).getWrappedAdapter() : shown);
        assertTrue(BackendRule.await(() -> adapter.getCount() == 2, 15000));   // the most liked on top, once, then the others
        assertEquals(Arrays.asList("9001", "9002"), Arrays.asList(adapter.mList.get(0).comment_id,
                adapter.mList.get(1).comment_id));
        // Row 1 is comment 9002. Its like must raise up_count to "1" on the second house_comments
        // row, an index that relies on the table keeping the seed order.
        adapter.getView(1, null, list).findViewById(R.id.like_icon).performClick();
        assertTrue(BackendRule.await(() -> "1".equals(((JsonObject) backend.backend().table("house_comments").get(1)).get("up_count").getAsString()), 15000));
        // The comment_ups size is checked right after the click without waiting, so a second
        // request sent asynchronously might not be counted yet.
        adapter.getView(1, null, list).findViewById(R.id.like_icon).performClick();   // liked already: not sent again
        assertEquals(1, backend.backend().table("comment_ups").size());
        // The leave-message form is given the house's room types.
        assertTrue(BackendRule.await(page.findViewById(R.id.leave_message_online)::hasOnClickListeners, 15000));
        page.findViewById(R.id.leave_message_online).performClick();
        assertEquals(Arrays.asList("Student apartment"), shadowOf(page).getNextStartedActivity().getStringArrayListExtra("object1"));
    }

    @Test
    public void signedOutTheListsAreHiddenAndTheButtonAsksForSignIn() {
        // No signIn happens here, so the activity starts signed out.
        MyFollowActivity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        assertEquals(View.VISIBLE, follow.findViewById(R.id.noLoginView).getVisibility());
        assertEquals(View.GONE, follow.findViewById(R.id.loginView).getVisibility());
        follow.findViewById(R.id.go_in).performClick();
        // Only the suffix of the class name is compared, so the package of LoginActivity is not
        // pinned.
        assertTrue(shadowOf(follow).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));
    }
}
