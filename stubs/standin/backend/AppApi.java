package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in backend (see StandInBackend): the calls the application object makes for
 * every screen: the countries' currencies, likes of posts and comments, and the count of questions
 * about a house.
 */
final class AppApi {
    private AppApi() {
    }

    static void register(StandInBackend backend) {
        backend.route("wechatapp/region/currencyList", AppApi::currencies);
        backend.route("wechatapp/Dynamic/thumbsUp", AppApi::thumbsUp);
        backend.route("wechatapp/diary/thumbsUpComment", call -> thumbsUpComment(call, "diary", "diary_id"));
        backend.route("wechatapp/nest/thumbsUpComment", call -> thumbsUpComment(call, "nest", "nest_id"));
        backend.route("wechatapp/roommate/thumbsUpComment", call -> thumbsUpComment(call, "roommate", "cust_roommate_id"));
        backend.route("wechatapp/House/countConsult", AppApi::countConsult);
    }

    /** The countries with their currency and its sign, in the table's order. */
    static JsonObject currencies(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(call.table("currencies"))) {
            list.add(row.deepCopy());
        }
        return Json.ok("", list);
    }

    /** A like of a post (type 1 diary, 2 sublet, 3 roommate post) by the signed-in user, once. */
    static JsonObject thumbsUp(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(1, "Please sign in");
        String id = call.param("id", "");
        String type = call.param("type", "");
        if (id.isEmpty() || !(type.equals("1") || type.equals("2") || type.equals("3"))) {
            return Json.fail(2, "Nothing to like");
        }
        JsonObject answer = like(call.table("thumbsups"), me, "post" + type, id);
        if (answer.get("code").getAsInt() == 0) {
            // the post's own list of likers, which its lists and pages count
            String[][] posts = {{"diaries", "diary_id", "thumbups"}, {"nests", "nest_id", "thumbups"},
                    {"roommate_posts", "cust_roommate_id", "likes"}};
            String[] where = posts[Integer.parseInt(type) - 1];
            JsonObject post = find(call.table(where[0]), where[1], id);
            if (post != null) {
                if (!post.has(where[2])) post.add(where[2], new JsonArray());
                post.getAsJsonArray(where[2]).add(me);
            }
        }
        return answer;
    }

    /** A like of a comment under a diary, sublet or roommate post by the signed-in user, once. */
    static JsonObject thumbsUpComment(Call call, String kind, String parentParam) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(1, "Please sign in");
        String parent = call.param(parentParam, "");
        String comment = call.param("comment_id", "");
        if (parent.isEmpty() || comment.isEmpty()) return Json.fail(2, "Nothing to like");
        return like(call.table("thumbsups"), me, kind + "_comment:" + parent, comment);
    }

    private static JsonObject like(JsonArray likes, String me, String kind, String id) {
        synchronized (likes) {
            for (JsonObject row : rows(likes)) {
                if (me.equals(str(row, "cust_id")) && kind.equals(str(row, "kind")) && id.equals(str(row, "id"))) {
                    return Json.fail(3, "Already liked");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("cust_id", me);
            row.addProperty("kind", kind);
            row.addProperty("id", id);
            likes.add(row);
        }
        return Json.ok("", null);
    }

    /** Counts a question about a listed house: type 1 by phone, 2 online. */
    static JsonObject countConsult(Call call) {
        String hid = call.param("hid", "");
        String type = call.param("type", "");
        if (find(call.table("houses"), "hid", hid) == null) return Json.fail(1, "No such house");
        if (!type.equals("1") && !type.equals("2")) return Json.fail(2, "Unknown way of asking");
        JsonArray counts = call.table("consult_counts");
        synchronized (counts) {
            for (JsonObject row : rows(counts)) {
                if (hid.equals(str(row, "hid")) && type.equals(str(row, "type"))) {
                    row.addProperty("count", row.get("count").getAsInt() + 1);
                    return Json.ok("", row.deepCopy());
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("hid", hid);
            row.addProperty("type", type);
            row.addProperty("count", 1);
            counts.add(row);
            return Json.ok("", row.deepCopy());
        }
    }
}
