package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend (see StandInBackend): find-a-roommate posts ("roommate_posts") and
 * moments (the "diaries" table, with their "topics"). The roommate lists filter the posts online by
 * author, city, school, sex or house and page them; a post is written or changed by
 * customerRoommate/save, which also marks the user as having published. Moments are listed newest
 * first, filtered by author, topic, city or school, and can be published, edited, deleted and
 * commented on; the daily topics are the topics most written about.
 * <p>
 * Chat: the assistant account (a user with is_robot "1") switches its robot mode per conversation
 * ("robot_modes"); an auto-reply request is answered by the robot in a conversation in robot mode
 * ("robot_replies"); a find-roommate chat warns of a user others have reported ("friend_reports");
 * each sent message records the chat's last time and content ("last_chats"); a suggestion chat
 * with the complaints account is recorded in "suggestion_chats". Messages: each user's
 * notification switches ("remind_switches", all on until changed) and the promotion clicks
 * ("theme_clicks").
 */
final class RoommatesMomentsApi {
    private RoommatesMomentsApi() {
    }

    static void register(StandInBackend backend) {
        backend.route("wechatapp/customerRoommate/recommendList", RoommatesMomentsApi::recommendList);
        backend.route("wechatapp/customerRoommate/getList", RoommatesMomentsApi::houseList);
        backend.route("wechatapp/customerRoommate/save", RoommatesMomentsApi::savePost);
        backend.route("wechatapp/customerRoommate/editDetail", RoommatesMomentsApi::editDetail);
        backend.route("wechatapp/customerRoommate/delete", RoommatesMomentsApi::deletePost);
        backend.route("wechatapp/topic/dailyTopic", RoommatesMomentsApi::dailyTopic);
        backend.route("topic/topicList", RoommatesMomentsApi::topicList);
        backend.route("topic/add", RoommatesMomentsApi::addTopic);
        backend.route("wechatapp/diary/diaryList", RoommatesMomentsApi::diaryList);
        backend.route("wechatapp/diary/diaryDetail", RoommatesMomentsApi::diaryDetail);
        backend.route("wechatapp/diary/add", RoommatesMomentsApi::saveDiary);
        backend.route("wechatapp/diary/delete", RoommatesMomentsApi::deleteDiary);
        backend.route("wechatapp/diary/dosubmit", RoommatesMomentsApi::commentDiary);
        // chat and message settings
        backend.route("robot/robotUserSwitch", RoommatesMomentsApi::robotUserSwitch);
        backend.route("wechatapp/robot/autoReply", RoommatesMomentsApi::autoReply);
        backend.route("wechatapp/customerRoommate/riskWarning", RoommatesMomentsApi::riskWarning);
        backend.route("wechatapp/roommate/recordLastChatTime", RoommatesMomentsApi::recordLastChatTime);
        backend.route("wechatapp/roommate/suggestionSendMessage", RoommatesMomentsApi::suggestionSendMessage);
        backend.route("wechatapp/message/remindSwitchStatus", RoommatesMomentsApi::remindSwitchStatus);
        backend.route("wechatapp/message/remindSwitch", RoommatesMomentsApi::remindSwitch);
        backend.route("wechatapp/region/themeClickRecord", RoommatesMomentsApi::themeClickRecord);
    }

    // ------------------------------------------------------------------ roommate posts

    /**
     * Posts of other users, newest first, filtered by rid, school_id and sex; or, given
     * view_cust_id, that user's own posts (My posts); data.list.
     */
    static JsonObject recommendList(Call call) {
        String me = call.userId();
        String of = call.param("view_cust_id", "");
        String rid = call.param("rid", "");
        String school = call.param("school_id", "");
        String sex = call.param("sex", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : onlinePosts(call)) {
            if (of.isEmpty() ? str(post, "cust_id").equals(me) : !str(post, "cust_id").equals(of)) continue;
            if (!rid.isEmpty() && !rid.equals(str(post, "rid"))) continue;
            if (!school.isEmpty() && !school.equals(str(post, "school_id"))) continue;
            // sex: the roommate wished for; a post wishing for anyone ("0") matches every sex.
            if (!sex.isEmpty() && !sex.equals(str(post, "sex")) && !"0".equals(str(post, "sex"))) continue;
            found.add(postItem(call, post));
        }
        JsonObject data = new JsonObject();
        data.add("list", page(call, found));
        return Json.ok("", data);
    }

    /** The posts about the house hid, newest first; data.data. */
    static JsonObject houseList(Call call) {
        String hid = call.param("hid", "");
        if (hid.isEmpty()) return Json.fail(1, "No house given");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : onlinePosts(call)) {
            if (hid.equals(str(post, "hid"))) found.add(postItem(call, post));
        }
        JsonObject data = new JsonObject();
        data.add("data", page(call, found));
        return Json.ok("", data);
    }

    private static List<JsonObject> onlinePosts(Call call) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : rows(call.table("roommate_posts"))) {
            if ("1".equals(str(post, "status"))) posts.add(post);
        }
        posts.sort(Comparator.comparing((JsonObject p) -> str(p, "added")).reversed());
        return posts;
    }

    /** A post as the lists carry it (RecommendRoommateBean). */
    private static JsonObject postItem(Call call, JsonObject post) {
        JsonObject item = Json.without(post, "likes", "headimglist");
        JsonObject school = find(call.table("schools"), "schoolid", str(post, "school_id"));
        JsonObject city = find(call.table("cities"), "rid", str(post, "rid"));
        JsonObject user = find(call.table("users"), "cust_id", str(post, "cust_id"));
        item.addProperty("id", str(post, "cust_roommate_id"));
        item.addProperty("schoolid", str(post, "school_id"));
        item.addProperty("chineseschool", str(school, "chineseschool"));
        item.addProperty("englishschool", str(school, "englishschool"));
        item.addProperty("chinesecity", str(city, "chinesecity"));
        item.addProperty("englishcity", str(city, "englishcity"));
        item.addProperty("country_id", str(city, "country_id"));
        item.addProperty("city_id", str(post, "rid"));
        String place = str(school, "englishschool");
        item.addProperty("city_school", place.isEmpty() ? str(city, "englishcity") : place + ", " + str(city, "englishcity"));
        List<String> pics = pics(post);
        item.addProperty("thumburl", pics.isEmpty() ? str(user, "profileimgurl") : pics.get(0));
        item.addProperty("lease_term_string", leaseTerm(post));
        item.addProperty("budget_string", str(post, "sign") + str(post, "price") + "/" + str(post, "lease_unit"));
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("username", str(user, "username"));
        userInfo.addProperty("profileimgurl", str(user, "profileimgurl"));
        userInfo.addProperty("sex", str(user, "sex"));
        userInfo.addProperty("school", str(find(call.table("schools"), "schoolid", str(user, "schoolid")), "englishschool"));
        item.add("userInfo", userInfo);
        return item;
    }

    private static List<String> pics(JsonObject post) {
        List<String> pics = new ArrayList<>();
        String list = str(post, "headimglist");
        if (!list.isEmpty()) {
            for (JsonElement e : new JsonParser().parse(list).getAsJsonArray()) pics.add(e.getAsString());
        }
        return pics;
    }

    /**
     * Writes the signed-in user's post: a new one, or the post cust_roommate_id when it is theirs.
     * roomType 2 (a room to share) needs an address and a price; every post needs a city or school
     * (cityId).
     */
    static JsonObject savePost(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        String type = call.param("roomType", "1");
        // cityId names the school chosen, or the city when no school was.
        String place = call.param("cityId", "");
        JsonObject school = find(call.table("schools"), "schoolid", place);
        JsonObject city = school != null ? find(call.table("cities"), "rid", str(school, "rid"))
                : find(call.table("cities"), "rid", place);
        if (city == null) {
            return Json.fail(1, "Please choose a city or school");
        }
        if ("2".equals(type) && (call.param("address", "").isEmpty() || call.param("price", "").isEmpty())) {
            return Json.fail(2, "Please give the room's address and price");
        }
        JsonArray table = call.table("roommate_posts");
        String id = call.param("cust_roommate_id", "");
        JsonObject post;
        if (!id.isEmpty()) {
            post = find(table, "cust_roommate_id", id);
            if (post == null || !str(post, "cust_id").equals(str(me, "cust_id"))) {
                return Json.fail(3, "This post does not exist");
            }
        } else {
            post = new JsonObject();
            id = String.valueOf(7001 + table.size());
            while (find(table, "cust_roommate_id", id) != null) id = String.valueOf(Integer.parseInt(id) + 1);
            post.addProperty("cust_roommate_id", id);
            post.addProperty("cust_id", str(me, "cust_id"));
            post.addProperty("status", "1");
            post.addProperty("hid", "");
            post.addProperty("sign", "£");
            post.addProperty("lease_unit", "week");
            post.add("likes", new JsonArray());
            table.add(post);
        }
        post.addProperty("roommate_type", type);
        post.addProperty("rid", str(city, "rid"));
        post.addProperty("school_id", str(school, "schoolid"));
        String[] fields = {"title", "about", "price", "deposit", "address", "zipcode", "posx", "posy",
                "check_in_time", "lease_term", "sex", "age_range", "facilityIds", "headimglist"};
        for (String f : fields) post.addProperty(f, call.param(f, ""));
        post.addProperty("added", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        me.addProperty("is_publish_roommate", 1);
        JsonObject data = new JsonObject();
        data.addProperty("cust_roommate_id", id);
        return Json.ok("Published", data);
    }

    /** The signed-in user's post cust_roommate_id as saved, to edit it (EditFindRoommateResult). */
    static JsonObject editDetail(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject post = find(call.table("roommate_posts"), "cust_roommate_id", call.param("cust_roommate_id", call.param("custRoommateId", call.param("id", ""))));
        if (post == null || !me.equals(str(post, "cust_id"))) return Json.fail(1, "This post does not exist");
        JsonObject data = Json.without(post, "likes");
        JsonObject city = find(call.table("cities"), "rid", str(post, "rid"));
        if (city != null) {
            JsonObject country = find(call.table("countries"), "country_id", str(city, "country_id"));
            JsonObject selectCity = new JsonObject();
            selectCity.addProperty("rid", str(city, "rid"));
            selectCity.addProperty("countryid", str(city, "country_id"));
            selectCity.addProperty("chinesecity", str(city, "chinesecity"));
            selectCity.addProperty("englishcity", str(city, "englishcity"));
            selectCity.addProperty("chinesecountry", str(country, "chinesecountry"));
            selectCity.addProperty("englishcountry", str(country, "englishcountry"));
            data.add("selectCity", selectCity);
        }
        JsonObject school = find(call.table("schools"), "schoolid", str(post, "school_id"));
        if (school != null) {
            JsonObject selectSchool = new JsonObject();
            selectSchool.addProperty("rid", str(school, "schoolid"));
            selectSchool.addProperty("countryid", str(city, "country_id"));
            selectSchool.addProperty("chinesename", str(school, "chineseschool"));
            selectSchool.addProperty("englishname", str(school, "englishschool"));
            data.add("selectSchool", selectSchool);
        }
        return Json.ok("", data);
    }

    /** Takes the signed-in user's post offline; with none left the user is no longer publishing. */
    static JsonObject deletePost(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        JsonObject post = find(call.table("roommate_posts"), "cust_roommate_id", call.param("cust_roommate_id", call.param("custRoommateId", call.param("id", ""))));
        if (post == null || !str(me, "cust_id").equals(str(post, "cust_id")) || !"1".equals(str(post, "status"))) {
            return Json.fail(1, "This post does not exist");
        }
        post.addProperty("status", "0");
        boolean more = false;
        for (JsonObject p : rows(call.table("roommate_posts"))) {
            more |= "1".equals(str(p, "status")) && str(p, "cust_id").equals(str(me, "cust_id"));
        }
        me.addProperty("is_publish_roommate", more ? 1 : 0);
        JsonObject data = new JsonObject();
        data.addProperty("is_publish_roommate", more ? 1 : 0);
        return Json.ok("Deleted", data);
    }

    // ------------------------------------------------------------------ topics

    /** The three topics with the most moments, most first. */
    static JsonObject dailyTopic(Call call) {
        List<JsonObject> topics = topics(call, "");
        topics.sort(Comparator.comparing((JsonObject t) -> -t.get("diary_num").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject t : topics) {
            if (data.size() == 3 || t.get("diary_num").getAsInt() == 0) break;
            data.add(t);
        }
        return Json.ok("", data);
    }

    /** All topics, or those containing keyword, with their number of moments. */
    static JsonObject topicList(Call call) {
        return Json.ok("", Json.array(topics(call, call.param("keyword", ""))));
    }

    private static List<JsonObject> topics(Call call, String keyword) {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : rows(call.table("topics"))) {
            String content = str(t, "topic_content");
            if (!content.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) continue;
            int n = 0;
            for (JsonObject d : rows(call.table("diaries"))) {
                if ("1".equals(str(d, "status")) && content.equals(str(d, "topic"))) n++;
            }
            JsonObject item = new JsonObject();
            item.addProperty("topic_content", content);
            item.addProperty("diary_num", n);
            topics.add(item);
        }
        return topics;
    }

    /** Adds the topic content (signed in; not empty, not yet there). */
    static JsonObject addTopic(Call call) {
        if (call.userId().isEmpty()) return Json.fail(401, "Please log in first");
        String content = call.param("content", "").trim();
        if (content.isEmpty()) return Json.fail(1, "Please enter a topic");
        if (find(call.table("topics"), "topic_content", content) != null) return Json.fail(2, "This topic already exists");
        JsonObject topic = new JsonObject();
        topic.addProperty("topic_content", content);
        call.table("topics").add(topic);
        return Json.ok("", topic);
    }

    // ------------------------------------------------------------------ moments

    /**
     * Moments newest first: of view_cust_id when given, else of everyone; filtered by topic, rid and
     * school_id (schoolid); data.list.
     */
    static JsonObject diaryList(Call call) {
        String author = call.param("view_cust_id", "");
        String topic = call.param("topic", "");
        String rid = call.param("rid", "");
        String school = call.param("school_id", call.param("schoolid", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : rows(call.table("diaries"))) {
            if (!"1".equals(str(d, "status"))) continue;
            if (!author.isEmpty() && !author.equals(str(d, "cust_id"))) continue;
            if (!topic.isEmpty() && !topic.equals(str(d, "topic"))) continue;
            if (!school.isEmpty() && !school.equals(str(d, "school_id"))) continue;
            if (!rid.isEmpty() && !rid.equals(str(find(call.table("schools"), "schoolid", str(d, "school_id")), "rid"))) continue;
            found.add(diaryItem(call, d));
        }
        found.sort(Comparator.comparing((JsonObject d) -> str(d, "add_time")).reversed());
        JsonObject data = new JsonObject();
        data.add("list", page(call, found));
        return Json.ok("", data);
    }

    private static JsonObject diaryItem(Call call, JsonObject d) {
        JsonObject item = Json.without(d, "thumbups", "comments", "added", "status");
        JsonObject user = find(call.table("users"), "cust_id", str(d, "cust_id"));
        item.addProperty("id", str(d, "diary_id"));
        item.addProperty("username", str(user, "username"));
        item.addProperty("profileimgurl", str(user, "profileimgurl"));
        item.addProperty("school_name", str(find(call.table("schools"), "schoolid", str(d, "school_id")), "englishschool"));
        item.addProperty("add_time", str(d, "added"));
        JsonArray thumbups = d.getAsJsonArray("thumbups");
        item.addProperty("thumbup_num", thumbups.size());
        item.addProperty("curr_thumbup", thumbups.contains(new JsonPrimitive(call.userId())) ? 1 : 0);
        item.addProperty("comment_num", d.getAsJsonArray("comments").size());
        item.addProperty("share_num", 0);
        return item;
    }

    /** One moment with its comments (DiaryDetailResult). */
    static JsonObject diaryDetail(Call call) {
        JsonObject d = find(call.table("diaries"), "diary_id", diaryId(call));
        if (d == null || !"1".equals(str(d, "status"))) return Json.fail(1, "This post has been deleted");
        GroupsFriendsApi.recordView(call, "2", str(d, "diary_id"));
        JsonObject diary = diaryItem(call, d);
        diary.addProperty("focus_status", GroupsFriendsApi.focusStatus(GroupsFriendsApi.follows(call.user(), str(d, "cust_id")),
                GroupsFriendsApi.follows(find(call.table("users"), "cust_id", str(d, "cust_id")), call.userId())));
        JsonObject data = new JsonObject();
        data.add("diary", diary);
        data.add("commentList", d.getAsJsonArray("comments"));
        return Json.ok("", data);
    }

    /**
     * Publishes a moment of the signed-in user, or changes their moment diary_id: content (not
     * empty), img_url_list (a JSON array of urls), topic, location, hid.
     */
    static JsonObject saveDiary(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        String content = call.param("content", "").trim();
        if (content.isEmpty()) return Json.fail(1, "Please write something");
        JsonArray table = call.table("diaries");
        String id = diaryId(call);
        JsonObject d;
        if (!id.isEmpty()) {
            d = find(table, "diary_id", id);
            if (d == null || !str(d, "cust_id").equals(str(me, "cust_id"))) return Json.fail(2, "This post does not exist");
        } else {
            id = String.valueOf(9001 + table.size());
            while (find(table, "diary_id", id) != null) id = String.valueOf(Integer.parseInt(id) + 1);
            d = new JsonObject();
            d.addProperty("diary_id", id);
            d.addProperty("cust_id", str(me, "cust_id"));
            d.addProperty("school_id", str(me, "schoolid"));
            d.addProperty("status", "1");
            d.add("thumbups", new JsonArray());
            d.add("comments", new JsonArray());
            d.addProperty("added", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            table.add(d);
        }
        d.addProperty("diary_content", content);
        d.addProperty("topic", call.param("topic", ""));
        d.addProperty("location", call.param("location", ""));
        d.addProperty("hid", call.param("hid", ""));
        String imgs = call.param("img_url_list", "");
        d.add("img_url_list", imgs.isEmpty() ? new JsonArray() : new JsonParser().parse(imgs).getAsJsonArray());
        String topic = call.param("topic", "");
        if (!topic.isEmpty() && find(call.table("topics"), "topic_content", topic) == null) {
            JsonObject t = new JsonObject();
            t.addProperty("topic_content", topic);
            call.table("topics").add(t);
        }
        JsonObject data = new JsonObject();
        data.addProperty("diary_id", id);
        return Json.ok("Published", data);
    }

    private static String diaryId(Call call) {
        return call.param("diaryId", call.param("diary_id", ""));
    }

    /** Deletes the signed-in user's moment diaryId, or with deleteType 2 their comment commentId. */
    static JsonObject deleteDiary(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        if ("2".equals(call.param("deleteType", ""))) {
            String commentId = call.param("commentId", "");
            for (JsonObject d : rows(call.table("diaries"))) {
                JsonArray comments = d.getAsJsonArray("comments");
                for (int i = 0; i < comments.size(); i++) {
                    JsonObject c = comments.get(i).getAsJsonObject();
                    if (commentId.equals(str(c, "id"))) {
                        if (!me.equals(str(c, "cust_id"))) return Json.fail(1, "This comment is not yours");
                        comments.remove(i);
                        return Json.ok("Deleted", null);
                    }
                }
            }
            return Json.fail(1, "This comment does not exist");
        }
        JsonObject d = find(call.table("diaries"), "diary_id", diaryId(call));
        if (d == null || !me.equals(str(d, "cust_id")) || !"1".equals(str(d, "status"))) return Json.fail(1, "This post does not exist");
        d.addProperty("status", "0");
        return Json.ok("Deleted", null);
    }

    /** Adds the signed-in user's comment commentContent to the moment diaryId. */
    static JsonObject commentDiary(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        JsonObject d = find(call.table("diaries"), "diary_id", diaryId(call));
        if (d == null || !"1".equals(str(d, "status"))) return Json.fail(1, "This post has been deleted");
        String content = call.param("commentContent", "").trim();
        if (content.isEmpty()) return Json.fail(2, "Please write a comment");
        JsonArray comments = d.getAsJsonArray("comments");
        JsonObject c = new JsonObject();
        c.addProperty("id", str(d, "diary_id") + "-" + (comments.size() + 1));
        c.addProperty("cust_id", str(me, "cust_id"));
        c.addProperty("username", str(me, "username"));
        c.addProperty("profileimgurl", str(me, "profileimgurl"));
        c.addProperty("comment_content", content);
        c.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        comments.add(c);
        return Json.ok("Commented", c);
    }

    /** The page asked for (page from 1, pageSize 10 by default). */
    private static JsonArray page(Call call, List<JsonObject> rows) {
        int size = Integer.parseInt(call.param("pageSize", "10"));
        int page = Integer.parseInt(call.param("page", "1"));
        int from = Math.min(rows.size(), (page - 1) * size);
        return Json.array(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ------------------------------------------------------------------ chat

    /**
     * The robot mode of the conversation convId with friendId: switchType "1" on, "2" off (the
     * default). Only the assistant account may change it by sending switchType.
     */
    static JsonObject robotUserSwitch(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        String conv = call.param("convId", "");
        if (conv.isEmpty()) return Json.fail(1, "No conversation given");
        String type = call.param("switchType");
        JsonObject mode = find(call.table("robot_modes"), "conv_id", conv);
        if (type != null) {
            if (!"1".equals(str(me, "is_robot"))) return Json.fail(2, "Only the assistant can switch modes");
            if (!"1".equals(type) && !"2".equals(type)) return Json.fail(3, "Unknown mode");
            if (mode == null) {
                mode = new JsonObject();
                mode.addProperty("conv_id", conv);
                mode.addProperty("friend_id", call.param("friendId", ""));
                call.table("robot_modes").add(mode);
            }
            mode.addProperty("switchType", type);
        }
        JsonObject data = new JsonObject();
        data.addProperty("switchType", mode == null ? "2" : str(mode, "switchType"));
        return Json.ok("", data);
    }

    /** The robot answers fromId's message in convId, when the conversation is in robot mode. */
    static JsonObject autoReply(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        if (!me.equals(call.param("fromId", ""))) return Json.fail(1, "You can only ask for replies to your own messages");
        String conv = call.param("convId", "");
        JsonObject mode = find(call.table("robot_modes"), "conv_id", conv);
        if (mode == null || !"1".equals(str(mode, "switchType"))) return Json.fail(2, "The assistant is answering in person");
        JsonObject reply = new JsonObject();
        reply.addProperty("conv_id", conv);
        reply.addProperty("to", me);
        reply.addProperty("time", now());
        call.table("robot_replies").add(reply);
        return Json.ok("Replied", null);
    }

    /** risk_warning_flag 1 when other users have reported custId, else 0. */
    static JsonObject riskWarning(Call call) {
        String custId = call.param("custId", "");
        if (find(call.table("users"), "cust_id", custId) == null) return Json.fail(1, "This user does not exist");
        JsonObject data = new JsonObject();
        data.addProperty("risk_warning_flag", find(call.table("friend_reports"), "friend_id", custId) == null ? 0 : 1);
        return Json.ok("", data);
    }

    /** Records the time and content of the signed-in user's last message in a chat (convId). */
    static JsonObject recordLastChatTime(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        String conv = call.param("convId", "");
        if (conv.isEmpty()) return Json.fail(1, "No conversation given");
        JsonObject row = null;
        for (JsonObject r : rows(call.table("last_chats"))) {
            if (me.equals(str(r, "cust_id")) && conv.equals(str(r, "conv_id"))) row = r;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("cust_id", me);
            row.addProperty("conv_id", conv);
            call.table("last_chats").add(row);
        }
        row.addProperty("chat_type", call.param("chatType", "0"));
        row.addProperty("friend_id", call.param("friendId", ""));
        row.addProperty("content", call.param("convContent", ""));
        row.addProperty("time", now());
        return Json.ok("", null);
    }

    /** Records that the signed-in user opened the suggestion chat convId with the account userId. */
    static JsonObject suggestionSendMessage(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        String conv = call.param("convId", "");
        if (conv.isEmpty()) return Json.fail(1, "No conversation given");
        JsonObject row = new JsonObject();
        row.addProperty("cust_id", me);
        row.addProperty("user_id", call.param("userId", ""));
        row.addProperty("conv_id", conv);
        row.addProperty("time", now());
        call.table("suggestion_chats").add(row);
        return Json.ok("", null);
    }

    // ------------------------------------------------------------------ message settings

    private static final String[][] SWITCHES = {{"allSwitch", "all_switch"}, {"groupSwitch", "group_switch"},
            {"dynamicSwitch", "dynamic_switch"}, {"homeSwitch", "home_switch"}};

    /** The signed-in user's switches (1 on, 2 off); a user who never changed one has all on. */
    private static JsonObject switchesOf(Call call, String me) {
        JsonObject row = find(call.table("remind_switches"), "cust_id", me);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("cust_id", me);
            for (String[] s : SWITCHES) row.addProperty(s[1], 1);
            call.table("remind_switches").add(row);
        }
        return row;
    }

    static JsonObject remindSwitchStatus(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        return Json.ok("", Json.without(switchesOf(call, me), "cust_id"));
    }

    /** Turns one switch (allSwitch, groupSwitch, dynamicSwitch or homeSwitch) on ("1") or off ("2"). */
    static JsonObject remindSwitch(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject row = switchesOf(call, me);
        for (String[] s : SWITCHES) {
            String value = call.param(s[0]);
            if (value == null) continue;
            if (!"1".equals(value) && !"2".equals(value)) return Json.fail(2, "Unknown setting");
            row.addProperty(s[1], Integer.parseInt(value));
            return Json.ok("Saved", null);
        }
        return Json.fail(1, "No setting given");
    }

    /** Counts a click on the promotion activityId from the source themeSource. */
    static JsonObject themeClickRecord(Call call) {
        String activity = call.param("activityId", "");
        if (activity.isEmpty()) return Json.fail(1, "No promotion given");
        JsonObject row = new JsonObject();
        row.addProperty("cust_id", call.userId());
        row.addProperty("activity_id", activity);
        row.addProperty("source", call.param("themeSource", ""));
        row.addProperty("time", now());
        call.table("theme_clicks").add(row);
        return Json.ok("", null);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** A post's lease term as its lists and page read it: the months the publish form takes. */
    static String leaseTerm(JsonObject post) {
        return str(post, "lease_term").isEmpty() ? "" : str(post, "lease_term") + " months";
    }
}
