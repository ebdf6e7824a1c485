/*
 * Robolectric tests cover finding a roommate against the backend held by the BackendRule. They
 * exercise the Roommate tab's list, the publishing flow across a type screen, a paged step screen
 * and a submit screen, the filter screen, and a post's page with its comment, booking and delete
 * actions, plus topic creation. The helper signIn signs a user in on the backend and also saves a
 * UserInfo in ZZApplication. The helpers next and start take the next intent any activity started
 * from the application shadow and build its target. Choosing a school is done by posting a
 * CityOrSchoolEvent on the default EventBus, so any subscribed screen receives the choice. Results
 * are checked both in views and in backend tables, after polling with BackendRule.await.
 */
package com.braredex.uhouzzbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braredex.uhouzzbuy.activitys.DisMyFindRoommateActivity;
import com.braredex.uhouzzbuy.activitys.FindRoomMateSubmitActivity;
import com.braredex.uhouzzbuy.activitys.FindRoommateStepActivity;
import com.braredex.uhouzzbuy.activitys.FindRoommateTypeActivity;
import com.braredex.uhouzzbuy.activitys.LeaveMessageActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MyFindRoomMateDetailActivity;
import com.braredex.uhouzzbuy.activitys.PublishContentActivity;
import com.braredex.uhouzzbuy.activitys.RecommendFilterActivity;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/** Find a roommate — the Roommate tab, publishing a post through its steps, the filter, the post's page. */
@RunWith(RobolectricTestRunner.class)
public class FindRoommateTest {
    /**
     * Each test gets its own rule instance, and its tables start from whatever the rule provides.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Both steps are needed: the backend session decides what the server returns, and the saved
     * UserInfo is what the app reads locally. The image path comes from the id, so "3004" gives
     * "/static/user3004.png".
     */
    private void signIn(String id, String name) {
        backend.signIn(id);
        UserInfo info = new UserInfo();
        info.id = id;
        info.username = name;
        info.profileimgurl = "/static/user" + id + ".png";
        ZZApplication.getInstance().saveUserInfo(info);
    }

    /**
     * The intent is read from the application's shadow, so an activity started by any activity is
     * seen. Each call consumes one queued intent.
     */
    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /**
     * The next started intent must target type, or the test fails before building it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Class<T> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView roommateList(MainActivity main) {
        return (ListView) main.findViewById(R.id.lv_roommate);
    }

    /**
     * Each item's toString is joined with newlines. Tests then search this text with contains, so
     * the checks depend on the items' toString including their titles.
     */
    private static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(list.getAdapter().getItem(i)).append('\n');
        return b.toString();
    }

    /**
     * The tab counts as loaded once the list has at least one item, so a tab with no posts fails
     * after ten seconds.
     */
    private MainActivity roommateTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabRoommateLayout).performClick();
        assertTrue(BackendRule.await(() -> roommateList(main).getAdapter().getCount() > 0, 10000));
        return main;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Both the school's id and its rid are set. The filter later reports the id as schoolid
     * ("1201"), while a saved post stores the rid ("102").
     */
    private static School school(String id, String rid, String name) {
        School school = new School();
        school.id = id;
        school.rid = rid;
        school.countryid = "49";
        school.englishname = name;
        school.englishcountry = "United Kingdom";
        return school;
    }

    /** What the city-or-school chooser posts when a school is tapped. */
    private static void choose(School school) {
        // The school goes in mCityOrmSchool, and only screens registered on the default bus at
        // that moment receive it.
        CityOrSchoolEvent event = new CityOrSchoolEvent();
        event.mCityOrmSchool = school;
        EventBus.getDefault().post(event);
    }

    /** Emma opens roommate post 7001 (the Camden flat) once its page has loaded. */
    private MyFindRoomMateDetailActivity camdenPostAsEmma() throws InterruptedException {
        // The page is ready once its title shows, since the post's data arrives asynchronously.
        // The second extra is "2", as in the other tests that open this page.
        signIn("3001", "Emma Wilson");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyFindRoomMateDetailActivity.class);
        open.putExtra("object", "7001");
        open.putExtra("object1", "2");
        MyFindRoomMateDetailActivity detail = Robolectric.buildActivity(MyFindRoomMateDetailActivity.class, open).setup().get();
        assertTrue(BackendRule.await(() -> "Double room in a Camden flat".contentEquals(detail.houseTitle.getText()), 10000));
        return detail;
    }

    /**
     * Only rows with status "1" count, so a deleted post is expected to make this return null even
     * if its row remains.
     */
    private JsonObject post(String custId) {
        for (JsonObject p : standin.backend.Json.rows(backend.backend().table("roommate_posts"))) {
            if (custId.equals(standin.backend.Json.str(p, "cust_id")) && "1".equals(standin.backend.Json.str(p, "status"))) return p;
        }
        return null;
    }

    @Test
    public void aPostPublishedThroughTheStepsReachesOthersAndCanBeDeletedFromItsPage() throws Exception {
        signIn("3004", "Noah Kim");
        MainActivity main = roommateTab();
        // The three posts come from the backend's own data, before anything is published.
        assertEquals(3, roommateList(main).getAdapter().getCount());

        main.findViewById(R.id.tv_publish).performClick();
        PublishContentActivity sheet = start(PublishContentActivity.class);
        sheet.findViewById(R.id.ll_find_roommate).performClick();
        FindRoommateTypeActivity typeScreen = start(FindRoommateTypeActivity.class);
        typeScreen.findViewById(R.id.tv_roommate_type).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the latest AlertDialog is picked, and the school follows by event,
        // because the type screen checks both before going on.
        shadowOf(dialog.getListView()).performItemClick(0);   // has a room to share
        choose(school("1201", "102", "Northern Institute of Technology"));
        typeScreen.findViewById(R.id.tv_next_step).performClick();

        FindRoommateStepActivity steps = start(FindRoommateStepActivity.class);
        // There is one entry per pager page, six in all. An entry names an EditText by its
        // resource name and the text to type, and an empty entry means the page is passed without
        // typing.
        String[][] inputs = {
                {"et_address", "9 Oxford Road, Manchester"},
                {"et_lease_term", "10"},
                {"et_price", "180"},
                {},
                {"et_title", "Sunny room by the campus"},
                {}};
        for (String[] input : inputs) {
            // The current page's fragment is taken by the pager's current index, which assumes the
            // fragment manager lists fragments in page order.
            Fragment page = steps.getSupportFragmentManager().getFragments().get(
                    ((android.support.v4.view.ViewPager) steps.findViewById(R.id.find_roommate_type_pager)).getCurrentItem());
            // getIdentifier resolves the field name at run time and returns 0 when the name does
            // not exist, so a misspelt name makes type fail with a NullPointerException.
            if (input.length > 0) type(page.getView(), steps.getResources().getIdentifier(input[0], "id", steps.getPackageName()), input[1]);
            page.getView().findViewById(R.id.tv_next_step).performClick();
        }
        FindRoomMateSubmitActivity submit = start(FindRoomMateSubmitActivity.class);
        assertTrue(((TextView) submit.findViewById(R.id.tv_summary)).getText().toString().contains("Sunny room by the campus"));
        submit.findViewById(R.id.tv_submit).performClick();
        // The saved row must carry the school's rid "102" and not its id "1201", together with the
        // typed price and address.
        assertTrue(BackendRule.await(() -> post("3004") != null, 10000));
        JsonObject saved = post("3004");
        assertEquals("102", standin.backend.Json.str(saved, "rid"));
        assertEquals("180", standin.backend.Json.str(saved, "price"));
        assertEquals("9 Oxford Road, Manchester", standin.backend.Json.str(saved, "address"));
        assertTrue(BackendRule.await(submit::isFinishing, 10000));

        // Sofia sees it among the others' posts; filtering by her school narrows them to it.
        signIn("3003", "Sofia Garcia");
        MainActivity other = roommateTab();
        assertEquals(3, roommateList(other).getAdapter().getCount());
        other.findViewById(R.id.tv_roommate_filter).performClick();
        RecommendFilterActivity filter = start(RecommendFilterActivity.class);
        School mine = school("1201", "102", "Northern Institute of Technology");
        // The school is delivered by event while the filter screen is open. Confirming must narrow
        // the list to the one new post.
        choose(mine);
        filter.findViewById(R.id.tv_confirm).performClick();
        assertTrue(BackendRule.await(() -> roommateList(other).getAdapter().getCount() == 1, 10000));
        assertTrue(rows(roommateList(other)).contains("Sunny room by the campus"));

        // Noah opens his post from a card and deletes it from the post's menu.
        signIn("3004", "Noah Kim");
        // The page is opened with the cust_roommate_id of the saved row, so it shows the post just
        // published.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyFindRoomMateDetailActivity.class);
        open.putExtra("object", standin.backend.Json.str(saved, "cust_roommate_id"));
        open.putExtra("object1", "2");
        MyFindRoomMateDetailActivity detail = Robolectric.buildActivity(MyFindRoomMateDetailActivity.class, open).setup().get();
        TextView title = detail.houseTitle;
        assertTrue(BackendRule.await(() -> "Sunny room by the campus".contentEquals(title.getText()), 10000));
        // Deleting takes three steps: the right button opens a popup, its paixu3 item opens a
        // MaterialDialog, and its positive button confirms. The page then finishes and no active
        // post remains.
        detail.findViewById(R.id.rightBtn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.paixu3).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(BackendRule.await(detail::isFinishing, 10000));
        assertEquals(null, post("3004"));
    }

    @Test
    public void theRoommateListIsReloadedWhenAnotherUserSignsIn() throws Exception {
        signIn("3001", "Emma Wilson");
        MainActivity main = roommateTab();
        assertTrue(rows(roommateList(main)).contains("Looking for a flatmate near campus"));    // Sofia's
        signIn("3003", "Sofia Garcia");
        // signIn alone does not tell the screen anything, so the test posts the event itself. The
        // list must then gain the other user's post and lose the first user's.
        EventBus.getDefault().post(new LoginSuccessEvent());    // as a sign-in does
        assertTrue(BackendRule.await(() -> rows(roommateList(main)).contains("En-suite room next to Thames University")
                && !rows(roommateList(main)).contains("Looking for a flatmate near campus"), 10000));
    }

    @Test
    public void theOwnerFindsTheirPostUnderMyPostsAndItOpensThePostsPage() throws Exception {
        signIn("3001", "Emma Wilson");
        MainActivity main = roommateTab();
        // The tab hides the signed-in user's own posts, and the My posts screen shows them.
        assertFalse(rows(roommateList(main)).contains("En-suite room next to Thames University"));    // her own
        main.findViewById(R.id.tv_my_posts).performClick();
        DisMyFindRoommateActivity mine = start(DisMyFindRoommateActivity.class);
        // The RecyclerView is the first child of the first fragment's root view. getChildCount
        // counts laid-out rows rather than adapter items.
        RecyclerView posts = (RecyclerView) ((ViewGroup) mine.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        assertTrue(BackendRule.await(() -> posts.getChildCount() == 1, 10000));
        posts.getChildAt(0).performClick();
        MyFindRoomMateDetailActivity detail = start(MyFindRoomMateDetailActivity.class);
        assertTrue(BackendRule.await(() -> "En-suite room next to Thames University".contentEquals(detail.houseTitle.getText()), 10000));
    }

    @Test
    public void aSexChosenBeforeThePlaceIsKept() {
        // The sex "2" is saved as JSON under SAVE_KEY before the screen is built, so the screen
        // starts from it. The test then picks "any" and chooses a school by event. Neither the
        // event nor confirming may bring the saved sex back, so sex ends as "" and schoolid as the
        // school's id "1201".
        RecommendFilterActivity.ShiYouTiaoJian saved = new RecommendFilterActivity.ShiYouTiaoJian();
        saved.sex = "2";
        com.blankj.utilcode.util.SPUtils.getInstance().put(RecommendFilterActivity.SAVE_KEY, new com.google.gson.Gson().toJson(saved));
        RecommendFilterActivity filter = Robolectric.buildActivity(RecommendFilterActivity.class).setup().get();
        ((android.widget.RadioGroup) filter.findViewById(R.id.rg_sex)).check(R.id.rb_sex_any);
        choose(school("1201", "102", "Northern Institute of Technology"));
        assertEquals(R.id.rb_sex_any, ((android.widget.RadioGroup) filter.findViewById(R.id.rg_sex)).getCheckedRadioButtonId());
        filter.findViewById(R.id.tv_confirm).performClick();
        assertEquals("", filter.tiaoJian.sex);
        assertEquals("1201", filter.tiaoJian.schoolid);
    }

    @Test
    public void eachStepRefusesWhatItLacksAndTheServerRefusesARoomWithoutAPrice() throws Exception {
        signIn("3004", "Noah Kim");
        // Checks run in order: without a type the screen asks for one, and with a type but no
        // school it asks for the school. Only with both does it start the step screen.
        FindRoommateTypeActivity typeScreen = Robolectric.buildActivity(FindRoommateTypeActivity.class).setup().get();
        typeScreen.findViewById(R.id.tv_next_step).performClick();
        OrderTestViews.assertToast(typeScreen.getString(R.string.find_roommate_choose_type));
        typeScreen.findViewById(R.id.tv_roommate_type).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        typeScreen.findViewById(R.id.tv_next_step).performClick();
        OrderTestViews.assertToast(typeScreen.getString(R.string.find_roommate_choose_school));
        choose(school("1101", "101", "Thames University"));
        typeScreen.findViewById(R.id.tv_next_step).performClick();

        FindRoommateStepActivity steps = start(FindRoommateStepActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) steps.findViewById(R.id.find_roommate_type_pager);
        // The first page refuses an empty address with a toast and the pager stays on page 0.
        steps.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_next_step).performClick();
        OrderTestViews.assertToast(steps.getString(R.string.find_roommate_address_empty));
        assertEquals(0, pager.getCurrentItem());

        // The last screen lets the price be cleared; the server refuses a room without one.
        Intent submitIntent = new Intent(RuntimeEnvironment.getApplication(), FindRoomMateSubmitActivity.class);
        FindRoomMateSubmitActivity submit = Robolectric.buildActivity(FindRoomMateSubmitActivity.class, submitIntent).setup().get();
        type(submit.getWindow().getDecorView(), R.id.et_price, "");
        submit.findViewById(R.id.tv_submit).performClick();
        OrderTestViews.assertToast("Please give the room's address and price");
        assertFalse(submit.isFinishing());
        assertEquals(null, post("3004"));
    }

    @Test
    public void aCommentOnAnotherUsersPostIsKeptAndAnEmptyOneIsRefused() throws Exception {
        MyFindRoomMateDetailActivity detail = camdenPostAsEmma();
        // Sending with an empty message box gives the enter_comment toast.
        detail.findViewById(R.id.messageBtn).performClick();
        OrderTestViews.assertToast(detail.getString(R.string.enter_comment));

        type(detail.getWindow().getDecorView(), R.id.messageEdit, "Is it still free in January?");
        detail.findViewById(R.id.messageBtn).performClick();
        // The test polls the post row it found here, reading its comments array until it holds one
        // entry from customer 3001 with the typed text.
        JsonObject post = standin.backend.Json.find(backend.backend().table("roommate_posts"), "cust_roommate_id", "7001");
        assertTrue(BackendRule.await(() -> post.has("comments") && post.getAsJsonArray("comments").size() == 1, 10000));
        JsonObject comment = post.getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("3001", standin.backend.Json.str(comment, "cust_id"));
        assertEquals("Is it still free in January?", standin.backend.Json.str(comment, "comment_content"));
    }

    @Test
    public void aMessageLeftFromAPostsApplyForBookingIsKeptForItsHouse() throws Exception {
        MyFindRoomMateDetailActivity detail = camdenPostAsEmma();
        detail.findViewById(R.id.ll_apply_book).performClick();
        LeaveMessageActivity form = start(LeaveMessageActivity.class);
        // Each row opens a picker popup, and the third child of the content's first child group is
        // clicked, which is the picker's OK.
        for (int row : new int[]{R.id.ll_live_date, R.id.ll_sex_select}) {    // today; the first gender
            form.findViewById(row).performClick();
            PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0)).getChildAt(2).performClick();    // OK
        }
        View root = form.getWindow().getDecorView();
        type(root, R.id.fk_name, "Emma Wilson");
        type(root, R.id.fk_phone, "7700900001");
        type(root, R.id.fk_email, "emma@example.com");
        type(root, R.id.fk_yijian, "Is the room still free in January?");
        form.findViewById(R.id.fk_send).performClick();
        assertTrue(BackendRule.await(form::isFinishing, 10000));
        // The message is looked up by house id 8001 rather than by the post id 7001.
        JsonObject query = standin.backend.Json.find(backend.backend().table("house_queries"), "hid", "8001");
        assertEquals("Is the room still free in January?", standin.backend.Json.str(query, "comment"));
    }

    @Test
    public void aNewTopicIsAddedOnce() throws Exception {
        signIn("3001", "Emma Wilson");
        com.braredex.uhouzzbuy.activitys.BuildTalkThemeActivity topics =
                Robolectric.buildActivity(com.braredex.uhouzzbuy.activitys.BuildTalkThemeActivity.class).setup().get();
        // "Study tips" is refused with a toast and the screen stays open, while "Winter break" is
        // accepted. After that the screen finishes and a topics row with that text exists.
        type(topics.getWindow().getDecorView(), R.id.search_text, "Study tips");
        topics.findViewById(R.id.ll_new_talktheme).performClick();
        OrderTestViews.assertToast("This topic already exists");
        assertFalse(topics.isFinishing());

        type(topics.getWindow().getDecorView(), R.id.search_text, "Winter break");
        topics.findViewById(R.id.ll_new_talktheme).performClick();
        assertTrue(BackendRule.await(topics::isFinishing, 10000));
        assertNotNull(standin.backend.Json.find(backend.backend().table("topics"), "topic_content", "Winter break"));
    }
}
