/*
 * Checks the Home tab against the data BackendRule's server returns: the sections shown, one
 * banner dot per online home banner, and group joins from the home cards. Views are found by
 * walking the window with OrderTestViews.views and shows, and group membership is read back from
 * the server's groups table. home waits for a listing title so every test starts from a loaded
 * tab. The last test stops the server and builds a second MainActivity, which must still show the
 * sections loaded earlier.
 */
package com.braredex.uhouzzbuy;

import static com.braredex.uhouzzbuy.OrderTestViews.shows;
import static com.braredex.uhouzzbuy.OrderTestViews.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.VideoListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The Home tab filled from the stand-in backend's data, and the group join on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * A fresh server per test, so the groups and ads tables reflect only this test's requests.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The Follow button on the home card that carries this name. */
    private static TextView followOn(MainActivity main, String name) {
        // Scans every view in the window for Follow buttons (id guanzhu), then climbs from each
        // one to the nearest ancestor that holds a name view.
        for (View v : views(main.getWindow().getDecorView(), new ArrayList<>())) {
            if (v.getId() != R.id.guanzhu) continue;
            // Climbing stops at the root, whose parent is not a View, which sets card to null.
            for (View card = (View) v.getParent(); card != null; card = card.getParent() instanceof View ? (View) card.getParent() : null) {
                TextView title = card.findViewById(R.id.name);
                if (title != null) {
                    if (title.getText().toString().equals(name)) return (TextView) v;
                    // The first ancestor with a name is the button's card; if the name differs,
                    // the loop moves to the next button, so a higher container's name never
                    // matches another card's button.
                    break;
                }
            }
        }
        // Reached only when no card with that name has a Follow button.
        throw new AssertionError("no card " + name);
    }

    private MainActivity home() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A listing title appearing is taken as the sign that the home data has been bound.
        assertTrue(BackendRule.await(() -> shows(main, "Riverside Student Residence"), 10000));
        return main;
    }

    private JsonElement membersOf(String groupId) {
        for (JsonElement g : backend.backend().table("groups")) {
            // Matches group_id as a string and returns the members element as it is, leaving
            // callers to read it as an array.
            if (groupId.equals(((JsonObject) g).get("group_id").getAsString())) return ((JsonObject) g).get("members");
        }
        throw new AssertionError(groupId);
    }

    @Test
    public void homeShowsTheDataAndJoinsAGroup() throws Exception {
        // Signed in before the activity is built, so the join request carries user 3001.
        backend.signIn("3001");
        MainActivity main = home();
        // The sections of the data: listings by type, roommates and groups, videos; and the banners.
        for (String text : new String[]{"Featured student apartments", "Two-bed flat in Camden",
                "Double room in a shared flat, Islington", "Manchester Flat Hunters", "Tour of Riverside Student Residence"}) {
            assertTrue(text, shows(main, text));
        }
        // Counts the ads that are online and have indexType "1"; offline ads or ads of any other
        // index type must add no dot.
        int online = 0;
        for (JsonElement ad : backend.backend().table("ads")) {
            JsonObject o = (JsonObject) ad;
            if (o.get("online").getAsBoolean() && "1".equals(o.get("indexType").getAsString())) online++;
        }
        // One dot per banner under the banner pager.
        ViewGroup dots = main.findViewById(R.id.viewGroup);
        assertEquals(online, dots.getChildCount());

        TextView join = followOn(main, "Manchester Flat Hunters");
        join.performClick();
        // The button is disabled once the server accepts the join.
        assertTrue(BackendRule.await(() -> !join.isEnabled(), 10000));
        // The server appended this user's id to group 702's members.
        assertTrue(membersOf("702").getAsJsonArray().contains(new JsonPrimitive("3001")));
    }

    @Test
    public void joinAsksForSignInOrKeepsTheButtonWhenRefused() throws Exception {
        // Not signed in, so the join must open LoginActivity and send nothing.
        MainActivity main = home();
        followOn(main, "Sydney International Students").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.braredex.uhouzzbuy.activitys.LoginActivity", next.getComponent().getClassName());
        // Group 703 stays empty because no join request was sent.
        assertEquals(0, membersOf("703").getAsJsonArray().size());

        // Already a member: the server refuses and the button stays as it was.
        backend.signIn("3001");
        TextView join = followOn(main, "London Freshers 2027");
        join.performClick();
        // Waits a fixed 1.5 seconds for the refusal to arrive, after which the button must still
        // be enabled.
        BackendRule.await(() -> false, 1500);
        assertTrue(join.isEnabled());
        // Group 701 keeps its two members, so the refused join added no duplicate.
        assertEquals(2, membersOf("701").getAsJsonArray().size());
    }

    @Test
    public void studentTvsMoreListsTheVideosOfTheHomeSection() throws Exception {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // Both the title and the duration "02:40" must appear, which means rows were bound from
        // the reply.
        assertTrue(BackendRule.await(() -> shows(list, "Tour of Riverside Student Residence") && shows(list, "02:40"), 10000));
    }

    @Test
    public void withoutTheServerTheLastSectionsStay() throws Exception {
        // The first load runs while the server is up; the second activity is built only after the
        // server stops.
        home();
        backend.backend().stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the failing request time to fail before the screen is checked.
        BackendRule.await(() -> false, 1500);
        assertTrue(BackendRule.await(() -> shows(offline, "Riverside Student Residence"), 10000));
        // Guards against shows matching any text: a string shown nowhere must return false.
        assertFalse(shows(offline, "Nothing like this"));
    }
}
