package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.avos.avoscloud.im.v2.IMStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in backend (see StandInBackend): groups, follows, messages, friend requests and
 * the profile. A group's first member is its owner. Follows are the users' "following" lists; a
 * memo name that a user gives another is a row of "memos". Messages ("messages") belong to one
 * user and have a type (1 orders, 2 promotions, 3 house updates, 4 system, 6 moments). Friend
 * requests are rows of "friends" (from, to, status pending / accepted / rejected), reports rows of
 * "friend_reports". (group/addGroupMember is in HomeApi.)
 * Also: a roommate post's page and comments (the posts are RoommatesMomentsApi's "roommate_posts"); sublet
 * posts ("nests", each published as a draft listing in "houses") with comments and the sublet
 * quota; daily sign-ins ("sign_ins") and their gold coins; who viewed a post ("views"); friends
 * found among the user's "contacts"; uploaded pictures ("uploads"); and the parts of a landlord's
 * listing that AccountApi does not keep (facilities, lease time, rooms, school search).
 */
final class GroupsFriendsApi {
    private GroupsFriendsApi() {
    }

    static void register(StandInBackend backend) {
        backend.route("wechatapp/group/groupDetail", GroupsFriendsApi::groupDetail);
        backend.route("wechatapp/group/deleteGroupMember", GroupsFriendsApi::deleteGroupMember);
        backend.route("wechatapp/group/exitGroup", GroupsFriendsApi::exitGroup);
        backend.route("wechatapp/group/updateGroupInfo", GroupsFriendsApi::updateGroupInfo);
        backend.route("wechatapp/group/createGroup", GroupsFriendsApi::createGroup);
        backend.route("wechatapp/group/inviteFriends", GroupsFriendsApi::inviteFriends);
        backend.route("wechatapp/group/myGroup", GroupsFriendsApi::myGroup);
        for (JsonObject g : rows(backend.table("groups"))) groupChat(g);   // the seeded groups' chats
        backend.route("focus/focuslist", GroupsFriendsApi::focusList);
        backend.route("focus/setMemoName", GroupsFriendsApi::setMemoName);
        backend.route("wechatapp/manage/personalHomepage", GroupsFriendsApi::personalHomepage);
        backend.route("manage/messageList", GroupsFriendsApi::messageList);
        backend.route("message/del", GroupsFriendsApi::deleteMessage);
        backend.route("roommate/beFriend", GroupsFriendsApi::beFriend);
        backend.route("roommate/acceptFriend", c -> answerFriend(c, "accepted"));
        backend.route("roommate/rejectFriend", c -> answerFriend(c, "rejected"));
        backend.route("roommate/reportFriend", GroupsFriendsApi::reportFriend);
        backend.route("wechatapp/Manage/changeUserName", GroupsFriendsApi::changeUserName);
        backend.route("manage/changeUserInfo", GroupsFriendsApi::changeUserInfo);
        backend.route("wechatapp/Manage/setProfileImgUrl", GroupsFriendsApi::setProfileImgUrl);
        backend.route("wechatapp/CustomerRoommate/detail", GroupsFriendsApi::roommateDetail);
        backend.route("wechatapp/customerRoommate/dosubmit", GroupsFriendsApi::roommateComment);
        backend.route("focus/setfocus", GroupsFriendsApi::setFocus);
        backend.route("wechatapp/Dynamic/friendRecommend", GroupsFriendsApi::friendRecommend);
        backend.route("wechatapp/nest/nestList", GroupsFriendsApi::nestList);
        backend.route("wechatapp/nest/saveNest", c -> saveNest(c, false));
        backend.route("wechatapp/nest/updateNest", c -> saveNest(c, true));
        backend.route("wechatapp/nest/nestDetail", GroupsFriendsApi::nestDetail);
        backend.route("wechatapp/nest/dosubmit", GroupsFriendsApi::nestComment);
        backend.route("wechatapp/nest/delete", GroupsFriendsApi::deleteNest);
        backend.route("wechatapp/house/releaseHouseLimit", GroupsFriendsApi::releaseHouseLimit);
        backend.route("goldCoin/isDailySign", GroupsFriendsApi::isDailySign);
        backend.route("roommate/dailySign", GroupsFriendsApi::dailySign);
        backend.route("wechatapp/Manage/uploadImage", GroupsFriendsApi::uploadImage);
        backend.route("wechatapp/customer/getFacilities", GroupsFriendsApi::getFacilities);
        backend.route("wechatapp/customer/saveAppFacilities", GroupsFriendsApi::saveFacilities);
        backend.route("wechatapp/customer/getLeaseTime", GroupsFriendsApi::getLeaseTime);
        backend.route("wechatapp/customer/saveLeaseTime", GroupsFriendsApi::saveLeaseTime);
        backend.route("wechatapp/customer/getBaseInfo", GroupsFriendsApi::getBaseInfo);
        backend.route("customer/searchSchool", GroupsFriendsApi::searchSchool);
        backend.route("focus/viewList", GroupsFriendsApi::viewList);
        backend.route("wechatapp/discover/discoverFriend", GroupsFriendsApi::discoverFriend);
        backend.route("wechatapp/discover/contactFriend", GroupsFriendsApi::contactFriend);
        backend.route("wechatapp/discover/setAllFocus", GroupsFriendsApi::setAllFocus);
    }

    // ---- who viewed a post; finding friends ----

    /** Notes that the signed-in user viewed the post id of a kind (1 a nest, 2 a moment, 3 a roommate post). */
    static void recordView(Call call, String kind, String id) {
        String me = call.userId();
        if (me.isEmpty()) return;
        for (JsonObject v : rows(call.table("views"))) {
            if (kind.equals(str(v, "type")) && id.equals(str(v, "id")) && me.equals(str(v, "cust_id"))) return;
        }
        JsonObject v = new JsonObject();
        v.addProperty("type", kind);
        v.addProperty("id", id);
        v.addProperty("cust_id", me);
        call.table("views").add(v);
    }

    /** How many users viewed the post id of a kind. */
    static int viewCount(Call call, String kind, String id) {
        int count = 0;
        for (JsonObject v : rows(call.table("views"))) {
            if (kind.equals(str(v, "type")) && id.equals(str(v, "id"))) count++;
        }
        return count;
    }

    /** The users who viewed the post id of a type (1 a nest, 2 a moment), page by page (num a page). */
    static JsonObject viewList(Call call) {
        String type = call.param("type", "1");
        String id = call.param("id", "");
        List<JsonObject> viewers = new ArrayList<>();
        for (JsonObject v : rows(call.table("views"))) {
            if (!type.equals(str(v, "type")) || !id.equals(str(v, "id"))) continue;
            JsonObject u = find(call.table("users"), "cust_id", str(v, "cust_id"));
            if (u != null) viewers.add(u);
        }
        return Json.ok("", userItems(call, viewers));
    }

    /** Users as the follow lists carry them, with the signed-in user's follow state toward each. */
    private static JsonArray userItems(Call call, List<JsonObject> users) {
        int num = Integer.parseInt(call.param("num", "20"));
        int page = Integer.parseInt(call.param("page", "1"));
        JsonObject meUser = call.user();
        String me = call.userId();
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * num; i < users.size() && i < page * num; i++) {
            JsonObject u = users.get(i);
            String id = str(u, "cust_id");
            JsonObject item = new JsonObject();
            item.addProperty("cust_id", id);
            item.addProperty("username", str(u, "username"));
            item.addProperty("profileimgurl", str(u, "profileimgurl"));
            item.addProperty("school", str(find(call.table("schools"), "schoolid", str(u, "schoolid")), "englishschool"));
            item.addProperty("follower_num", String.valueOf(followers(call, id)));
            item.addProperty("mark", str(u, "mark"));
            item.addProperty("memoname", memo(call, me, id));
            boolean iFollow = meUser != null && follows(meUser, id);
            boolean theyFollow = follows(u, me);
            item.addProperty("focus_status", focusStatus(iFollow, theyFollow));
            item.addProperty("user_focus_status", theyFollow ? 1 : 0);
            items.add(item);
        }
        return items;
    }

    /** The user of a contact's number, or null. */
    private static JsonObject userOfPhone(Call call, String phone) {
        return phone.isEmpty() ? null : find(call.table("users"), "phone", phone);
    }

    /**
     * Whom the signed-in user might follow: how many of their contacts ("contacts") use the app,
     * one student of their school and one of their city they don't follow yet.
     */
    static JsonObject discoverFriend(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        int contacts = 0;
        for (JsonObject c : rows(call.table("contacts"))) {
            if (str(me, "cust_id").equals(str(c, "cust_id")) && userOfPhone(call, str(c, "contact_mobile")) != null) contacts++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("contactNum", String.valueOf(contacts));
        JsonObject school = null;
        JsonObject city = null;
        for (JsonObject u : rows(call.table("users"))) {
            if (u == me || follows(me, str(u, "cust_id"))) continue;
            if (school == null && str(u, "schoolid").equals(str(me, "schoolid"))) school = u;
            else if (city == null && str(u, "rid").equals(str(me, "rid"))) city = u;
        }
        if (school != null) data.add("school_cust", discovered(call, school, "Studies at " + str(find(call.table("schools"), "schoolid", str(school, "schoolid")), "englishschool")));
        if (city != null) data.add("city_cust", discovered(call, city, "Lives in " + str(find(call.table("cities"), "rid", str(city, "rid")), "englishcity")));
        return Json.ok("", data);
    }

    private static JsonObject discovered(Call call, JsonObject u, String desc) {
        JsonObject item = new JsonObject();
        item.addProperty("cust_id", str(u, "cust_id"));
        item.addProperty("username", str(u, "username"));
        item.addProperty("profileimgurl", str(u, "profileimgurl"));
        item.addProperty("desc", desc);
        JsonArray pics = new JsonArray();
        for (JsonObject d : rows(call.table("diaries"))) {
            if (!str(u, "cust_id").equals(str(d, "cust_id")) || !"1".equals(str(d, "status")) || !d.has("img_url_list")) continue;
            for (JsonElement e : d.getAsJsonArray("img_url_list")) if (pics.size() < 3) pics.add(e);
        }
        item.add("img_url_list", pics);
        item.addProperty("user_focus_status", follows(u, call.userId()) ? 1 : 0);
        return item;
    }

    /** The signed-in user's contacts: those who use the app (with the follow states) and the others. */
    static JsonObject contactFriend(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        JsonArray registered = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonObject c : rows(call.table("contacts"))) {
            if (!str(me, "cust_id").equals(str(c, "cust_id"))) continue;
            JsonObject u = userOfPhone(call, str(c, "contact_mobile"));
            if (u == null) {
                others.add(Json.without(c, "cust_id"));
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("cust_id", str(u, "cust_id"));
            item.addProperty("username", str(u, "username"));
            item.addProperty("profileimgurl", str(u, "profileimgurl"));
            item.addProperty("contact_name", str(c, "contact_name"));
            item.add("img_url_list", new JsonArray());
            boolean iFollow = follows(me, str(u, "cust_id"));
            boolean theyFollow = follows(u, str(me, "cust_id"));
            item.addProperty("focus_status", focusStatus(iFollow, theyFollow));
            item.addProperty("user_focus_status", theyFollow ? 1 : 0);
            registered.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("registerNum", registered.size());
        data.add("registerList", registered);
        data.add("unRegisterList", others);
        return Json.ok("", data);
    }

    /** The signed-in user follows every contact of theirs who uses the app (type 2: contacts). */
    static JsonObject setAllFocus(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        if (!"2".equals(call.param("type", ""))) return Json.fail(1, "Unknown list");
        if (!me.has("following")) me.add("following", new JsonArray());
        JsonArray following = me.getAsJsonArray("following");
        int added = 0;
        for (JsonObject c : rows(call.table("contacts"))) {
            if (!str(me, "cust_id").equals(str(c, "cust_id"))) continue;
            JsonObject u = userOfPhone(call, str(c, "contact_mobile"));
            if (u != null && !following.contains(u.get("cust_id"))) {
                following.add(str(u, "cust_id"));
                added++;
            }
        }
        if (added == 0) return Json.fail(2, "You already follow all your contacts");
        return Json.ok("Followed " + added + " contact(s)", null);
    }

    // ---- a landlord's listing: more of its parts (the others are AccountApi's "houses") ----

    /** The signed-in user's listing hid, or null. */
    private static JsonObject myListing(Call call) {
        JsonObject house = find(call.table("houses"), "hid", call.param("hid", ""));
        return house != null && !call.userId().isEmpty() && call.userId().equals(str(house, "owner")) ? house : null;
    }

    private static JsonObject noListing(Call call) {
        return call.user() == null ? Json.fail(401, "Please log in first") : Json.fail(8, "No such listing of yours");
    }

    /** A changed listing that is online or refused goes back under review; a draft stays a draft. */
    private static void changed(JsonObject house) {
        if ("1".equals(str(house, "status")) || "3".equals(str(house, "status"))) house.addProperty("status", "2");
    }

    /** The facilities ("facilities", kind base or other), each selected when the listing hid has it. */
    static JsonObject getFacilities(Call call) {
        JsonObject house = myListing(call);
        if (house == null) return noListing(call);
        List<String> chosen = java.util.Arrays.asList(str(house, "facility_ids").split(","));
        JsonArray base = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject f : rows(call.table("facilities"))) {
            JsonObject item = Json.without(f, "kind");
            item.addProperty("selected", chosen.contains(str(f, "id")) ? 1 : 0);
            ("base".equals(str(f, "kind")) ? base : other).add(item);
        }
        JsonObject data = new JsonObject();
        data.add("base", base);
        data.add("other", other);
        return Json.ok("", data);
    }

    /** Sets the facilities of the listing hid to the ids id (comma separated, known ones only). */
    static JsonObject saveFacilities(Call call) {
        JsonObject house = myListing(call);
        if (house == null) return noListing(call);
        List<String> ids = new ArrayList<>();
        for (String id : call.param("id", "").split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            if (find(call.table("facilities"), "id", id) == null) return Json.fail(1, "Unknown facility " + id);
            ids.add(id);
        }
        if (ids.isEmpty()) return Json.fail(2, "Choose at least one facility");
        house.addProperty("facility_ids", String.join(",", ids));
        changed(house);
        return Json.ok("Saved", null);
    }

    /** When the listing hid can be rented: any time (isleasetime 0) or from / to, and its notice. */
    static JsonObject getLeaseTime(Call call) {
        JsonObject house = myListing(call);
        if (house == null) return noListing(call);
        JsonObject data = new JsonObject();
        data.addProperty("isleasetime", str(house, "is_lease_time").isEmpty() ? "0" : str(house, "is_lease_time"));
        data.addProperty("avaiabletime", str(house, "available_time"));
        data.addProperty("checkouttime", str(house, "checkout_time"));
        data.addProperty("generalnotice", str(house, "notice"));
        return Json.ok("", data);
    }

    /** Saves when the listing hid can be rented (isLeaseTime, startTime, endTime) and its notice (remark). */
    static JsonObject saveLeaseTime(Call call) {
        JsonObject house = myListing(call);
        if (house == null) return noListing(call);
        String limited = call.param("isLeaseTime", "0");
        String start = call.param("startTime", "");
        String end = call.param("endTime", "");
        if ("1".equals(limited) && start.isEmpty() && end.isEmpty()) return Json.fail(1, "Choose the move-in or move-out date");
        if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) >= 0) return Json.fail(2, "The move-out date must be after the move-in date");
        house.addProperty("is_lease_time", limited);
        house.addProperty("available_time", "1".equals(limited) ? start : "");
        house.addProperty("checkout_time", "1".equals(limited) ? end : "");
        house.addProperty("notice", call.param("remark", ""));
        changed(house);
        return Json.ok("Saved", null);
    }

    /** The rent and house type, lease mode and the rooms of the listing hid. */
    static JsonObject getBaseInfo(Call call) {
        JsonObject house = myListing(call);
        if (house == null) return noListing(call);
        JsonObject data = new JsonObject();
        data.addProperty("renttype", number(str(house, "rent_type")));
        data.addProperty("housetypeid", number(str(house, "typeid")));
        data.addProperty("lease_mode", number(str(house, "lease_mode")));
        data.addProperty("bedrooms", number(str(house, "bedrooms")));
        data.addProperty("washingroom", number(str(house, "washingrooms")));
        data.addProperty("park", number(str(house, "park")));
        data.addProperty("available_numbers", number(str(house, "numbers")));
        return Json.ok("", data);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The schools of the country countryId whose name contains school, with their city. */
    static JsonObject searchSchool(Call call) {
        String country = call.param("countryId", "");
        String name = call.param("school", "").trim().toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        for (JsonObject school : rows(call.table("schools"))) {
            JsonObject city = find(call.table("cities"), "rid", str(school, "rid"));
            if (!country.isEmpty() && !country.equals(str(city, "country_id"))) continue;
            if (!str(school, "englishschool").toLowerCase(Locale.ROOT).contains(name)
                    && !str(school, "chineseschool").toLowerCase(Locale.ROOT).contains(name)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(school, "schoolid"));
            item.addProperty("rid", str(school, "rid"));
            item.addProperty("chinesecity", str(city, "chinesecity"));
            item.addProperty("englishcity", str(city, "englishcity"));
            item.addProperty("countryid", str(city, "country_id"));
            items.add(item);
        }
        return Json.ok("", items);
    }

    // ---- pictures ----

    /**
     * Keeps a picture the signed-in user uploads (image, a base64 data URL) in "uploads" and
     * answers its address in data.url.
     */
    static JsonObject uploadImage(Call call) {
        if (call.userId().isEmpty()) return Json.fail(401, "Please log in first");
        String image = call.param("image", "");
        int comma = image.indexOf(',');
        if (!image.startsWith("data:image/") || comma < 0) return Json.fail(1, "Please choose a picture");
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(image.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            return Json.fail(1, "This picture cannot be read");
        }
        if (bytes.length == 0) return Json.fail(1, "This picture cannot be read");
        JsonArray uploads = call.table("uploads");
        String url = "/static/upload" + (uploads.size() + 1) + ".png";
        JsonObject row = new JsonObject();
        row.addProperty("url", url);
        row.addProperty("cust_id", call.userId());
        row.addProperty("bytes", bytes.length);
        uploads.add(row);
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Json.ok("Uploaded", data);
    }

    // ---- follows ----

    /** The signed-in user follows (is_focus 1) or stops following (2) the user user_id. */
    static JsonObject setFocus(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        String id = call.param("user_id", "");
        JsonObject other = find(call.table("users"), "cust_id", id);
        if (other == null) return Json.fail(1, "This user does not exist");
        if (id.equals(str(me, "cust_id"))) return Json.fail(2, "You cannot follow yourself");
        if (!me.has("following")) me.add("following", new JsonArray());
        JsonArray following = me.getAsJsonArray("following");
        String focus = call.param("is_focus", "1");
        if ("1".equals(focus)) {
            if (!following.contains(new JsonPrimitive(id))) following.add(id);
        } else if ("2".equals(focus)) {
            following.remove(new JsonPrimitive(id));
        } else {
            return Json.fail(3, "Unknown follow state");
        }
        int status = focusStatus(follows(me, id), follows(other, str(me, "cust_id")));
        JsonObject data = new JsonObject();
        data.addProperty("focus_status", status);
        data.addProperty("status", status);
        return Json.ok("1".equals(focus) ? "Followed" : "Unfollowed", data);
    }

    /**
     * Users to follow: those the user userId follows (everyone when none is given) that the
     * signed-in user does not follow yet, in the city rid and the school school_id when given.
     */
    static JsonObject friendRecommend(Call call) {
        String me = call.userId();
        JsonObject meUser = call.user();
        String of = call.param("userId", "");
        JsonObject owner = find(call.table("users"), "cust_id", of);
        String rid = call.param("rid", "");
        String school = call.param("school_id", "");
        JsonArray items = new JsonArray();
        for (JsonObject u : rows(call.table("users"))) {
            String id = str(u, "cust_id");
            if (id.equals(me) || id.equals(of) || follows(meUser, id)) continue;
            if (owner != null && !follows(owner, id)) continue;
            if (!rid.isEmpty() && !rid.equals(str(u, "rid"))) continue;
            if (!school.isEmpty() && !school.equals(str(u, "schoolid"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("cust_id", id);
            item.addProperty("username", str(u, "username"));
            item.addProperty("profileimgurl", str(u, "profileimgurl"));
            item.addProperty("school", str(find(call.table("schools"), "schoolid", str(u, "schoolid")), "englishschool"));
            items.add(item);
        }
        return Json.ok("", items);
    }

    // ---- sublet posts ("nests") ----

    /** The nests of view_cust_id (everyone's when none is given) that are not deleted, newest first. */
    static JsonObject nestList(Call call) {
        String of = call.param("view_cust_id", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : rows(call.table("nests"))) {
            if ("0".equals(str(n, "status"))) continue;
            if (!of.isEmpty() && !of.equals(str(n, "cust_id"))) continue;
            found.add(nestItem(call, n));
        }
        found.sort(Comparator.comparing((JsonObject n) -> str(n, "create_time")).reversed());
        JsonObject data = new JsonObject();
        data.add("list", Json.array(found));
        return Json.ok("", data);
    }

    private static JsonObject nestItem(Call call, JsonObject n) {
        JsonObject item = Json.without(n, "thumbups", "comments", "reports");
        JsonArray thumbups = n.has("thumbups") ? n.getAsJsonArray("thumbups") : new JsonArray();
        item.addProperty("id", str(n, "nest_id"));
        item.addProperty("thumbup_num", thumbups.size());
        item.addProperty("curr_thumbup", thumbups.contains(new JsonPrimitive(call.userId())) ? 1 : 0);
        item.addProperty("comment_num", nestComments(n).size());
        item.addProperty("reporting_num", n.has("reports") ? n.getAsJsonArray("reports").size() : 0);
        item.addProperty("gmt_time", str(n, "create_time"));
        item.add("status", new JsonPrimitive(Integer.parseInt(str(n, "status"))));
        return item;
    }

    /**
     * Publishes a nest of the signed-in user (a draft listing, hid, is made for it), or changes
     * their nest nest_id. Title, content and price are needed; img_url_list and img_size_list
     * come joined by ";".
     */
    static JsonObject saveNest(Call call, boolean update) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        JsonArray table = call.table("nests");
        JsonObject n;
        if (update) {
            n = find(table, "nest_id", call.param("nest_id", ""));
            if (n == null || "0".equals(str(n, "status")) || !str(n, "cust_id").equals(str(me, "cust_id"))) {
                return Json.fail(1, "This post does not exist");
            }
        } else {
            n = new JsonObject();
        }
        String[][] fields = {{"nest_title", "nest_title"}, {"nest_content", "nest_content"}, {"nest_price", "nest_price"},
                {"house_address", "house_address"}, {"posX", "posx"}, {"posY", "posy"}, {"zipCode", "zipcode"},
                {"rid", "rid"}, {"nest_currency", "nest_currency"}, {"lease_unit", "lease_unit"}, {"location", "location"},
                {"nestType", "nest_type"}};
        for (String[] f : fields) {
            String v = call.param(f[0]);
            if (v != null) n.addProperty(f[1], v.trim());
            else if (!n.has(f[1])) n.addProperty(f[1], "");
        }
        if (str(n, "nest_title").isEmpty() || str(n, "nest_content").isEmpty() || str(n, "nest_price").isEmpty()) {
            return Json.fail(2, "Please fill in the title, description and price");
        }
        for (String list : new String[]{"img_url_list", "img_size_list"}) {
            String v = call.param(list);
            if (v == null && n.has(list)) continue;
            JsonArray items = new JsonArray();
            if (v != null) for (String item : v.split(";")) if (!item.trim().isEmpty()) items.add(item.trim());
            n.add(list, items);
        }
        int couponFlag = 0;
        if (!update) {
            int next = 5000;
            for (JsonObject o : rows(table)) next = Math.max(next, Integer.parseInt(str(o, "nest_id")));
            n.addProperty("nest_id", String.valueOf(next + 1));
            n.addProperty("cust_id", str(me, "cust_id"));
            n.addProperty("status", "5");
            n.addProperty("create_time", now());
            n.add("thumbups", new JsonArray());
            n.add("comments", new JsonArray());
            boolean first = true;
            for (JsonObject o : rows(table)) first &= !str(o, "cust_id").equals(str(me, "cust_id"));
            couponFlag = first ? 1 : 0;
            // The draft listing the nest is published as (see the listing endpoints).
            JsonArray houses = call.table("houses");
            int hid = 1;
            for (JsonObject h : rows(houses)) {
                try {
                    hid = Math.max(hid, Integer.parseInt(str(h, "hid")) + 1);
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers don't take part
                }
            }
            JsonObject house = new JsonObject();
            house.addProperty("hid", String.valueOf(hid));
            house.addProperty("owner", str(me, "cust_id"));
            house.addProperty("status", "5");
            house.add("pics", n.getAsJsonArray("img_url_list").deepCopy());
            houses.add(house);
            n.addProperty("hid", String.valueOf(hid));
            table.add(n);
        }
        JsonObject house = find(call.table("houses"), "hid", str(n, "hid"));
        if (house != null) {
            house.addProperty("title", str(n, "nest_title"));
            house.addProperty("about", str(n, "nest_content"));
            house.addProperty("price", str(n, "nest_price"));
            house.addProperty("address", str(n, "house_address"));
            house.addProperty("zipcode", str(n, "zipcode"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(n, "nest_id"));
        for (String f : new String[]{"cust_id", "nest_title", "hid", "house_address", "nest_price", "nest_currency", "lease_unit", "nest_content"}) {
            data.addProperty(f, str(n, f));
        }
        data.addProperty("posX", str(n, "posx"));
        data.addProperty("posY", str(n, "posy"));
        data.addProperty("zipCode", str(n, "zipcode"));
        data.addProperty("img_url_list", String.join(";", strings(n.getAsJsonArray("img_url_list"))));
        data.addProperty("receive_coupon_flag", couponFlag);
        data.addProperty("rid", str(n, "rid").isEmpty() ? 0 : Integer.parseInt(str(n, "rid")));
        return Json.ok(update ? "Updated" : "Published", data);
    }

    /** One nest (nestId) with its author and a page of its comments (cursor, pageSize). */
    static JsonObject nestDetail(Call call) {
        JsonObject n = find(call.table("nests"), "nest_id", call.param("nestId", ""));
        if (n == null || "0".equals(str(n, "status"))) return Json.fail(1, "This post has been deleted");
        recordView(call, "1", str(n, "nest_id"));
        JsonObject nest = nestItem(call, n);
        JsonObject user = find(call.table("users"), "cust_id", str(n, "cust_id"));
        nest.addProperty("username", str(user, "username"));
        nest.addProperty("profileimgurl", str(user, "profileimgurl"));
        nest.addProperty("school_name", str(find(call.table("schools"), "schoolid", str(user, "schoolid")), "englishschool"));
        nest.addProperty("schoolid", str(user, "schoolid").isEmpty() ? 0 : Integer.parseInt(str(user, "schoolid")));
        JsonObject meUser = call.user();
        boolean iFollow = meUser != null && follows(meUser, str(n, "cust_id"));
        boolean theyFollow = follows(user, call.userId());
        nest.addProperty("focus_status", focusStatus(iFollow, theyFollow));
        nest.addProperty("user_focus_status", theyFollow ? 1 : 0);
        nest.addProperty("view_num", viewCount(call, "1", str(n, "nest_id")));
        // The longest booking, in lease units; a post that gives none can't be booked.
        nest.addProperty("maxrenttime", n.has("maxrenttime") ? n.get("maxrenttime").getAsInt() : 0);
        JsonArray comments = nestComments(n);
        int cursor = Integer.parseInt(call.param("cursor", "0"));
        int size = Integer.parseInt(call.param("pageSize", "10"));
        JsonArray page = new JsonArray();
        for (int i = cursor; i < comments.size() && i < cursor + size; i++) page.add(comments.get(i));
        JsonArray thumbMembers = new JsonArray();
        for (JsonElement id : n.has("thumbups") ? n.getAsJsonArray("thumbups") : new JsonArray()) {
            JsonObject u = find(call.table("users"), "cust_id", id.getAsString());
            if (u == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", id.getAsString());
            m.addProperty("username", str(u, "username"));
            m.addProperty("profileimgurl", str(u, "profileimgurl"));
            thumbMembers.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("nest", nest);
        data.addProperty("totalRows", comments.size());
        data.add("commentList", page);
        data.add("thumb_members", thumbMembers);
        return Json.ok("", data);
    }

    /** Comments on a nest (commentType 1), replies to its comment commentId (6) or reports it (3). */
    static JsonObject nestComment(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        JsonObject n = find(call.table("nests"), "nest_id", call.param("nestId", ""));
        if (n == null || "0".equals(str(n, "status"))) return Json.fail(1, "This post has been deleted");
        String type = call.param("commentType", "1");
        if ("3".equals(type)) {
            if (!n.has("reports")) n.add("reports", new JsonArray());
            JsonObject report = new JsonObject();
            report.addProperty("cust_id", str(me, "cust_id"));
            report.addProperty("reporting_flag", call.param("reportingFlag", ""));
            n.getAsJsonArray("reports").add(report);
            return Json.ok("Thank you, your report has been received", null);
        }
        JsonArray comments = nestComments(n);
        JsonObject replied = null;
        if ("6".equals(type)) {
            replied = find(comments, "id", call.param("commentId", ""));
            if (replied == null) return Json.fail(3, "This comment does not exist");
        } else if (!"1".equals(type)) {
            return Json.fail(4, "Unknown comment type");
        }
        String content = call.param("commentContent", "").trim();
        if (content.isEmpty()) return Json.fail(2, "Please write a comment");
        JsonObject c = new JsonObject();
        c.addProperty("id", str(n, "nest_id") + "-" + (comments.size() + 1));
        c.addProperty("nest_id", str(n, "nest_id"));
        c.addProperty("cust_id", str(me, "cust_id"));
        c.addProperty("username", str(me, "username"));
        c.addProperty("profileimgurl", str(me, "profileimgurl"));
        c.addProperty("comment_content", content);
        c.addProperty("create_time", now());
        c.addProperty("gmt_time", now());
        c.addProperty("thumbup_num", 0);
        c.addProperty("curr_thumbup", 0);
        c.addProperty("reply_user_name", replied == null ? "" : str(replied, "username"));
        c.addProperty("to_cust_id", replied == null ? "" : str(replied, "cust_id"));
        comments.add(c);
        return Json.ok("Commented", null);
    }

    /** Deletes the signed-in user's nest nestId, or with deleteType 2 their comment commentId. */
    static JsonObject deleteNest(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        if ("2".equals(call.param("deleteType", ""))) {
            String commentId = call.param("commentId", "");
            for (JsonObject n : rows(call.table("nests"))) {
                JsonObject c = find(nestComments(n), "id", commentId);
                if (c == null) continue;
                if (!me.equals(str(c, "cust_id"))) return Json.fail(1, "This comment is not yours");
                nestComments(n).remove(c);
                return Json.ok("Deleted", null);
            }
            return Json.fail(1, "This comment does not exist");
        }
        JsonObject n = find(call.table("nests"), "nest_id", call.param("nestId", ""));
        if (n == null || "0".equals(str(n, "status")) || !me.equals(str(n, "cust_id"))) return Json.fail(1, "This post does not exist");
        n.addProperty("status", "0");
        return Json.ok("Deleted", null);
    }

    private static JsonArray nestComments(JsonObject n) {
        if (!n.has("comments")) n.add("comments", new JsonArray());
        return n.getAsJsonArray("comments");
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsString());
        return list;
    }

    /**
     * Whether the signed-in user may publish one more sublet (sourceType 1): the hint says why not
     * once they have NEST_LIMIT nests that are not deleted; an empty hint lets them go on.
     */
    static JsonObject releaseHouseLimit(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        int n = 0;
        for (JsonObject o : rows(call.table("nests"))) {
            if (me.equals(str(o, "cust_id")) && !"0".equals(str(o, "status"))) n++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("hint", n >= NEST_LIMIT ? "You can have at most " + NEST_LIMIT + " sublets at a time; delete one first" : "");
        return Json.ok("", data);
    }

    /** How many sublets a user may have at a time. */
    static final int NEST_LIMIT = 3;

    // ---- daily sign-in ----

    /** Whether the signed-in user has signed in today (isSign 1) or not (0). */
    static JsonObject isDailySign(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject data = new JsonObject();
        data.addProperty("isSign", signedToday(call, me) ? 1 : 0);
        return Json.ok("", data);
    }

    /**
     * Signs the signed-in user in for today (once a day) and gives SIGN_COINS gold coins (a row of
     * "gold_coins"); data has the coins, how many days the user has signed in and who else has
     * signed in today.
     */
    static JsonObject dailySign(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        String id = str(me, "cust_id");
        if (signedToday(call, id)) return Json.fail(1, "You have already signed in today");
        JsonObject sign = new JsonObject();
        sign.addProperty("cust_id", id);
        sign.addProperty("day", today());
        call.table("sign_ins").add(sign);
        JsonObject coin = new JsonObject();
        coin.addProperty("cust_id", id);
        coin.addProperty("trans_type_name", "Daily sign-in");
        coin.addProperty("order_id", "");
        coin.addProperty("create_time", now());
        coin.addProperty("number", String.valueOf(SIGN_COINS));
        call.table("gold_coins").add(coin);
        JsonArray list = new JsonArray();
        int days = 0;
        for (JsonObject s : rows(call.table("sign_ins"))) {
            if (id.equals(str(s, "cust_id"))) days++;
            if (!today().equals(str(s, "day"))) continue;
            JsonObject u = find(call.table("users"), "cust_id", str(s, "cust_id"));
            if (u == null || str(u, "cust_id").equals(id)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("cust_id", str(u, "cust_id"));
            item.addProperty("username", str(u, "username"));
            item.addProperty("profileimgurl", str(u, "profileimgurl"));
            item.addProperty("school", str(find(call.table("schools"), "schoolid", str(u, "schoolid")), "englishschool"));
            item.addProperty("follower_num", String.valueOf(followers(call, str(u, "cust_id"))));
            boolean iFollow = follows(me, str(u, "cust_id"));
            boolean theyFollow = follows(u, id);
            item.addProperty("focus_status", focusStatus(iFollow, theyFollow));
            item.addProperty("user_focus_status", theyFollow ? 1 : 0);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("goldCoinNumber", SIGN_COINS);
        data.addProperty("signAllNumber", String.valueOf(days));
        data.add("list", list);
        return Json.ok("Signed in", data);
    }

    /** Gold coins a daily sign-in gives. */
    static final int SIGN_COINS = 5;

    private static boolean signedToday(Call call, String id) {
        for (JsonObject s : rows(call.table("sign_ins"))) {
            if (id.equals(str(s, "cust_id")) && today().equals(str(s, "day"))) return true;
        }
        return false;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    // ---- roommate posts (the posts themselves are RoommatesMomentsApi's "roommate_posts") ----

    /**
     * A roommate post (custRoommateId) as the detail screen reads it, with a page of its comments
     * (cursor, pageSize); data.roommate and data.commentList. A post taken offline is gone.
     */
    static JsonObject roommateDetail(Call call) {
        JsonObject post = find(call.table("roommate_posts"), "cust_roommate_id", call.param("custRoommateId", ""));
        if (post == null || !"1".equals(str(post, "status"))) return Json.fail(1, "This post has been deleted");
        recordView(call, "3", str(post, "cust_roommate_id"));
        JsonObject user = find(call.table("users"), "cust_id", str(post, "cust_id"));
        JsonObject school = find(call.table("schools"), "schoolid", str(post, "school_id"));
        JsonObject city = find(call.table("cities"), "rid", str(post, "rid"));
        String me = call.userId();
        JsonObject r = new JsonObject();
        r.addProperty("id", str(post, "cust_roommate_id"));
        r.addProperty("cust_id", str(post, "cust_id"));
        r.addProperty("username", str(user, "username"));
        r.addProperty("profileimgurl", str(user, "profileimgurl"));
        r.addProperty("school_name", str(school, "englishschool"));
        r.addProperty("roommate_type", str(post, "roommate_type"));
        String added = str(post, "added");
        r.addProperty("create_time", added.length() == 10 ? added + " 00:00:00" : added);
        String pics = str(post, "headimglist");
        r.addProperty("thumburl", pics.isEmpty() ? "" : new com.google.gson.JsonParser().parse(pics).getAsJsonArray().get(0).getAsString());
        r.addProperty("title", str(post, "title"));
        String unit = str(post, "lease_unit");
        r.addProperty("lease_unit", "day".equals(unit) ? "1" : "week".equals(unit) ? "2" : "month".equals(unit) ? "3" : unit);
        r.addProperty("country_id", str(city, "country_id"));
        r.addProperty("price", str(post, "price"));
        String place = str(school, "englishschool");
        r.addProperty("city_school", place.isEmpty() ? str(city, "englishcity") : place + ", " + str(city, "englishcity"));
        r.addProperty("hid", str(post, "hid"));
        r.addProperty("school_id", str(post, "school_id"));
        r.addProperty("city_id", str(post, "rid"));
        r.addProperty("ideal_roommate", str(post, "about"));
        r.addProperty("check_in_time_string", str(post, "check_in_time"));
        r.addProperty("budget_string", str(post, "sign") + str(post, "price") + "/" + unit);
        r.addProperty("lease_term_string", RoommatesMomentsApi.leaseTerm(post));
        r.addProperty("deposit_string", str(post, "deposit").isEmpty() ? "" : str(post, "sign") + str(post, "deposit"));
        JsonArray likes = post.has("likes") ? post.getAsJsonArray("likes") : new JsonArray();
        JsonArray comments = comments(post);
        r.addProperty("thumbup_num", likes.size());
        r.addProperty("view_num", viewCount(call, "3", str(post, "cust_roommate_id")));
        r.addProperty("comment_num", comments.size());
        r.addProperty("share_num", 0);
        r.addProperty("curr_thumbup", likes.contains(new JsonPrimitive(me)) ? 1 : 0);
        JsonObject meUser = call.user();
        r.addProperty("focus_status", meUser != null && follows(meUser, str(post, "cust_id")) ? 1 : 3);
        r.add("hobbys", new JsonArray());
        int cursor = Integer.parseInt(call.param("cursor", "0"));
        int size = Integer.parseInt(call.param("pageSize", "10"));
        JsonArray page = new JsonArray();
        for (int i = cursor; i < comments.size() && i < cursor + size; i++) page.add(comments.get(i));
        JsonObject data = new JsonObject();
        data.add("roommate", r);
        data.add("commentList", page);
        return Json.ok("", data);
    }

    /**
     * Comments on a roommate post (commentType 1), replies to its comment commentId (6), or reports
     * the post or a comment (other types, reportingFlag the reason).
     */
    static JsonObject roommateComment(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        JsonObject post = find(call.table("roommate_posts"), "cust_roommate_id", call.param("custRoommateId", ""));
        if (post == null || !"1".equals(str(post, "status"))) return Json.fail(1, "This post has been deleted");
        String type = call.param("commentType", "1");
        JsonArray comments = comments(post);
        JsonObject replied = null;
        if (!"1".equals(type)) {
            String commentId = call.param("commentId", "");
            if (!commentId.isEmpty()) {
                replied = find(comments, "id", commentId);
                if (replied == null) return Json.fail(3, "This comment does not exist");
            } else if ("6".equals(type)) {
                return Json.fail(3, "This comment does not exist");
            }
        }
        if (!"1".equals(type) && !"6".equals(type)) {
            JsonObject report = new JsonObject();
            report.addProperty("cust_id", str(me, "cust_id"));
            report.addProperty("cust_roommate_id", str(post, "cust_roommate_id"));
            report.addProperty("comment_id", replied == null ? "" : str(replied, "id"));
            report.addProperty("reporting_flag", call.param("reportingFlag", ""));
            report.addProperty("time", now());
            call.table("roommate_reports").add(report);
            return Json.ok("Thank you, your report has been received", null);
        }
        String content = call.param("commentContent", "").trim();
        if (content.isEmpty()) return Json.fail(2, "Please write a comment");
        JsonObject c = new JsonObject();
        c.addProperty("id", str(post, "cust_roommate_id") + "-" + (comments.size() + 1));
        c.addProperty("cust_id", str(me, "cust_id"));
        c.addProperty("username", str(me, "username"));
        c.addProperty("profileimgurl", str(me, "profileimgurl"));
        c.addProperty("create_time", now());
        c.addProperty("to_cust_id", replied == null ? "" : str(replied, "cust_id"));
        c.addProperty("comment_content", content);
        c.addProperty("reply_user_name", replied == null ? "" : str(replied, "username"));
        c.addProperty("curr_thumbup", 0);
        c.addProperty("thumbup_num", 0);
        comments.add(c);
        return Json.ok("Commented", null);
    }

    private static JsonArray comments(JsonObject post) {
        if (!post.has("comments")) post.add("comments", new JsonArray());
        return post.getAsJsonArray("comments");
    }

    // ---- groups ----

    /** A group with its members (owner first), each with the memo name the signed-in user gave. */
    static JsonObject groupDetail(Call call) {
        JsonObject group = find(call.table("groups"), "group_id", call.param("groupId", ""));
        if (group == null) return Json.fail(1, "This group does not exist");
        JsonObject data = Json.without(group, "members");
        JsonArray members = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("members")) {
            JsonObject user = find(call.table("users"), "cust_id", id.getAsString());
            if (user == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("cust_id", str(user, "cust_id"));
            m.addProperty("username", str(user, "username"));
            m.addProperty("memoname", memo(call, call.userId(), str(user, "cust_id")));
            m.addProperty("profileimgurl", str(user, "profileimgurl"));
            m.addProperty("is_shut_up", user.has("is_shut_up") ? str(user, "is_shut_up") : "N");
            m.addProperty("uhouzz_identity_flag", user.has("uhouzz_identity_flag") ? user.get("uhouzz_identity_flag").getAsInt() : 0);
            members.add(m);
        }
        data.add("groupMembers", members);
        return Json.ok("", data);
    }

    /** The owner removes the members custIds (comma separated); data is the new member count. */
    static JsonObject deleteGroupMember(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject group = find(call.table("groups"), "group_id", call.param("groupId", ""));
        if (group == null) return Json.fail(1, "This group does not exist");
        JsonArray members = group.getAsJsonArray("members");
        if (members.size() == 0 || !me.equals(members.get(0).getAsString())) {
            return Json.fail(3, "Only the group owner can remove members");
        }
        int removed = 0;
        for (String id : call.param("custIds", "").split(",")) {
            id = id.trim();
            if (!id.isEmpty() && !id.equals(me) && members.remove(new JsonPrimitive(id))) removed++;
        }
        if (removed == 0) return Json.fail(2, "Choose the members to remove");
        return Json.ok("Removed " + removed + " member(s)", new JsonPrimitive(members.size()));
    }

    /** The signed-in user leaves the group; when the owner leaves, the group is dissolved. */
    static JsonObject exitGroup(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject group = find(call.table("groups"), "group_id", call.param("groupId", ""));
        if (group == null) return Json.fail(1, "This group does not exist");
        JsonArray members = group.getAsJsonArray("members");
        if (!members.contains(new JsonPrimitive(me))) return Json.fail(2, "You are not in this group");
        if (me.equals(members.get(0).getAsString())) {
            call.table("groups").remove(group);
            return Json.ok("The group has been dissolved", new JsonPrimitive(0));
        }
        members.remove(new JsonPrimitive(me));
        return Json.ok("You have left " + str(group, "name"), new JsonPrimitive(members.size()));
    }

    /** A member renames the group (name), its conversation too; only the owner changes the announcement. */
    static JsonObject updateGroupInfo(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject group = find(call.table("groups"), "group_id", call.param("groupId", ""));
        if (group == null) return Json.fail(1, "This group does not exist");
        JsonArray members = group.getAsJsonArray("members");
        if (!members.contains(new JsonPrimitive(me))) return Json.fail(2, "You are not in this group");
        String name = call.param("name");
        String announcement = call.param("announcement");
        if (announcement != null && !me.equals(members.get(0).getAsString())) {
            return Json.fail(3, "Only the group owner can edit the announcement");
        }
        if (name != null) {
            if (name.trim().isEmpty()) return Json.fail(4, "Please enter the group name");
            group.addProperty("name", name.trim());
            groupChat(group);
        }
        if (announcement != null) group.addProperty("announcement", announcement);
        return Json.ok("Updated", null);
    }

    /** Creates a group owned by the signed-in user with the users custIds; data has its ids. */
    static JsonObject createGroup(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonArray members = new JsonArray();
        members.add(me);
        List<String> names = new ArrayList<>();
        names.add(str(call.user(), "username"));
        for (String id : call.param("custIds", "").split(",")) {
            id = id.trim();
            JsonObject user = find(call.table("users"), "cust_id", id);
            if (user != null && !members.contains(new JsonPrimitive(id))) {
                members.add(id);
                names.add(str(user, "username"));
            }
        }
        if (members.size() < 2) return Json.fail(2, "Choose at least one friend");
        int next = 700;
        for (JsonObject g : rows(call.table("groups"))) next = Math.max(next, Integer.parseInt(str(g, "group_id")));
        String groupId = String.valueOf(next + 1);
        JsonObject group = new JsonObject();
        group.addProperty("group_id", groupId);
        group.addProperty("name", String.join(", ", names));
        group.addProperty("rid", str(call.user(), "rid"));
        group.addProperty("conv_id", "conv" + groupId);
        group.addProperty("profileimgurl", "/static/group" + groupId + ".png");
        group.addProperty("announcement", "");
        group.add("members", members);
        call.table("groups").add(group);
        groupChat(group);
        JsonObject data = new JsonObject();
        data.addProperty("group_id", groupId);
        data.addProperty("conv_id", "conv" + groupId);
        return Json.ok("The group has been created", data);
    }

    /**
     * The group's conversation in the IM service, as the backend keeps it: the group's name and
     * members, and the group_id and type (1, a group) that the chat screens read.
     */
    private static void groupChat(JsonObject group) {
        List<String> members = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("members")) members.add(id.getAsString());
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("group_id", str(group, "group_id"));
        attributes.put("type", 1);
        IMStore.serverConversation(str(group, "conv_id"), str(group, "name"), members, attributes);
    }

    /** A member adds the users custIds to the group groupId; data is the number added. */
    static JsonObject inviteFriends(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject group = find(call.table("groups"), "group_id", call.param("groupId", ""));
        if (group == null) return Json.fail(1, "This group does not exist");
        JsonArray members = group.getAsJsonArray("members");
        if (!members.contains(new JsonPrimitive(me))) return Json.fail(2, "You are not in this group");
        int added = 0;
        for (String id : call.param("custIds", "").split(",")) {
            id = id.trim();
            if (find(call.table("users"), "cust_id", id) != null && !members.contains(new JsonPrimitive(id))) {
                members.add(id);
                added++;
            }
        }
        if (added == 0) return Json.fail(3, "Choose at least one friend who is not in the group");
        return Json.ok("Invited " + added + " friend(s)", new JsonPrimitive(added));
    }

    /** My groups: those I created (chatGroupList) and those I joined (addedGroupList). */
    static JsonObject myGroup(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonArray created = new JsonArray();
        JsonArray joined = new JsonArray();
        for (JsonObject g : rows(call.table("groups"))) {
            JsonArray members = g.getAsJsonArray("members");
            if (!members.contains(new JsonPrimitive(me))) continue;
            JsonObject item = Json.without(g, "members");
            item.addProperty("cust_num", String.valueOf(members.size()));
            item.addProperty("in_group_flag", 1);
            if (me.equals(members.get(0).getAsString())) created.add(item);
            else joined.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_auth", str(call.user(), "is_auth"));
        data.addProperty("chatGroupNums", created.size());
        data.addProperty("addedGroupNums", joined.size());
        data.add("chatGroupList", created);
        data.add("addedGroupList", joined);
        return Json.ok("", data);
    }

    // ---- follows and memo names ----

    /**
     * The users user_id follows (type 1) or who follow user_id (type 2), page by page (num a
     * page), with the signed-in user's follow state toward each (focus_status 3 none, 1 following,
     * 2 both) and whether they follow the signed-in user (user_focus_status).
     */
    static JsonObject focusList(Call call) {
        String of = call.param("user_id", call.userId());
        JsonObject owner = find(call.table("users"), "cust_id", of);
        if (owner == null) return Json.fail(1, "This user does not exist");
        String type = call.param("type", "1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : rows(call.table("users"))) {
            String id = str(u, "cust_id");
            boolean match = "2".equals(type) ? follows(u, of) : follows(owner, id);
            if (match && !id.equals(of)) found.add(u);
        }
        return Json.ok("", userItems(call, found));
    }

    /** The signed-in user's memo name for the user custId; an empty memoname removes it. */
    static JsonObject setMemoName(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        String custId = call.param("custId", "");
        if (find(call.table("users"), "cust_id", custId) == null) return Json.fail(1, "This user does not exist");
        String name = call.param("memoname", "").trim();
        JsonArray memos = call.table("memos");
        for (Iterator<JsonElement> it = memos.iterator(); it.hasNext(); ) {
            JsonObject m = it.next().getAsJsonObject();
            if (me.equals(str(m, "cust_id")) && custId.equals(str(m, "focus_cust_id"))) it.remove();
        }
        if (!name.isEmpty()) {
            JsonObject m = new JsonObject();
            m.addProperty("cust_id", me);
            m.addProperty("focus_cust_id", custId);
            m.addProperty("memoname", name);
            memos.add(m);
        }
        return Json.ok("Updated", null);
    }

    /** A user's page (userId): profile, follow counts and states, memo name, their groups. */
    static JsonObject personalHomepage(Call call) {
        JsonObject u = find(call.table("users"), "cust_id", call.param("userId", ""));
        if (u == null) return Json.fail(1, "This user does not exist");
        String id = str(u, "cust_id");
        JsonObject meUser = call.user();
        String me = call.userId();
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("username", str(u, "username"));
        data.addProperty("profileimgurl", str(u, "profileimgurl"));
        data.addProperty("mark", str(u, "mark"));
        data.addProperty("sex", str(u, "sex"));
        // the page counts identity as 0 not verified, 2 under review, 1 verified, 3 refused
        data.addProperty("is_auth", str(u, "is_auth").isEmpty() ? "0" : str(u, "is_auth"));
        data.addProperty("memoname", memo(call, me, id));
        data.addProperty("school", str(find(call.table("schools"), "schoolid", str(u, "schoolid")), "englishschool"));
        data.addProperty("city", str(find(call.table("cities"), "rid", str(u, "rid")), "englishcity"));
        data.addProperty("focuser_num", String.valueOf(u.has("following") ? u.getAsJsonArray("following").size() : 0));
        data.addProperty("follower_num", String.valueOf(followers(call, id)));
        boolean iFollow = meUser != null && follows(meUser, id);
        boolean theyFollow = follows(u, me);
        data.addProperty("focus_status", focusStatus(iFollow, theyFollow));
        data.addProperty("user_focus_status", theyFollow ? 1 : 0);
        JsonArray groups = new JsonArray();
        for (JsonObject g : rows(call.table("groups"))) {
            JsonArray members = g.getAsJsonArray("members");
            if (!members.contains(new JsonPrimitive(id))) continue;
            JsonObject item = Json.without(g, "members");
            item.addProperty("cust_num", String.valueOf(members.size()));
            item.addProperty("in_group_flag", members.contains(new JsonPrimitive(me)) ? 1 : 0);
            groups.add(item);
        }
        data.add("groups", groups);
        // how much of what the profile editor fills in (picture, name, introduction) is filled
        int filled = 0;
        for (String f : new String[]{"profileimgurl", "username", "mark"}) if (!str(u, f).isEmpty()) filled++;
        data.addProperty("perfectProgress", filled * 100 / 3);
        return Json.ok("", data);
    }

    // ---- messages ----

    /** The signed-in user's messages of a type, newest first, page currentPage of limit. */
    static JsonObject messageList(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        String type = call.param("type", "1");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : rows(call.table("messages"))) {
            if (me.equals(str(m, "cust_id")) && type.equals(str(m, "type"))) found.add(m);
        }
        found.sort(Comparator.comparing((JsonObject m) -> str(m, "create_time")).reversed());
        int limit = Integer.parseInt(call.param("limit", "10"));
        int page = Integer.parseInt(call.param("currentPage", "1"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && i < page * limit; i++) {
            items.add(Json.without(found.get(i), "cust_id"));
        }
        return Json.ok("", items);
    }

    /** Deletes one of the signed-in user's messages. */
    static JsonObject deleteMessage(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject m = find(call.table("messages"), "id", call.param("id", ""));
        if (m == null || !me.equals(str(m, "cust_id"))) return Json.fail(1, "This message does not exist");
        call.table("messages").remove(m);
        return Json.ok("Deleted", null);
    }

    // ---- friend requests ----

    /** The signed-in user asks friend_id to be friends (conv_id, the chat). */
    static JsonObject beFriend(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        String friend = call.param("friend_id", "");
        if (find(call.table("users"), "cust_id", friend) == null) return Json.fail(1, "This user does not exist");
        if (friend.equals(me)) return Json.fail(2, "You cannot add yourself");
        JsonObject row = friendRow(call, me, friend);
        if (row == null) row = friendRow(call, friend, me);
        if (row != null && "accepted".equals(str(row, "status"))) return Json.fail(3, "You are already friends");
        if (row != null && "pending".equals(str(row, "status"))) return Json.fail(4, "The request is waiting for an answer");
        if (row != null) call.table("friends").remove(row);
        row = new JsonObject();
        row.addProperty("from", me);
        row.addProperty("to", friend);
        row.addProperty("conv_id", call.param("conv_id", ""));
        row.addProperty("status", "pending");
        call.table("friends").add(row);
        return Json.ok("Your request has been sent", null);
    }

    /** The signed-in user accepts or rejects friend_id's request. */
    private static JsonObject answerFriend(Call call, String status) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject row = friendRow(call, call.param("friend_id", ""), me);
        if (row == null || !"pending".equals(str(row, "status"))) return Json.fail(1, "There is no request from this user");
        row.addProperty("status", status);
        return Json.ok("accepted".equals(status) ? "You are now friends" : "The request has been declined", null);
    }

    /** The signed-in user reports friend_id. */
    static JsonObject reportFriend(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        String friend = call.param("friend_id", "");
        if (find(call.table("users"), "cust_id", friend) == null) return Json.fail(1, "This user does not exist");
        JsonObject row = new JsonObject();
        row.addProperty("cust_id", me);
        row.addProperty("friend_id", friend);
        row.addProperty("time", now());
        call.table("friend_reports").add(row);
        return Json.ok("Thank you, your report has been received", null);
    }

    // ---- my profile ----

    /** Renames the signed-in user (username). */
    static JsonObject changeUserName(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        String name = call.param("username", "").trim();
        if (name.isEmpty()) return Json.fail(1, "Please enter your user name");
        for (JsonObject u : rows(call.table("users"))) {
            if (u != me && name.equalsIgnoreCase(str(u, "username"))) return Json.fail(2, "This user name is taken");
        }
        me.addProperty("username", name);
        return Json.ok("Updated", null);
    }

    /** Sets the signed-in user's personal signature (mark). */
    static JsonObject changeUserInfo(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        String mark = call.param("mark");
        if (mark == null || mark.isEmpty()) return Json.fail(1, "Please enter your personal signature");
        if (mark.length() > 50) return Json.fail(2, "At most 50 characters");
        me.addProperty("mark", mark);
        return Json.ok("Updated", null);
    }

    /** Sets the signed-in user's profile picture to an uploaded picture's address (url). */
    static JsonObject setProfileImgUrl(Call call) {
        JsonObject me = call.user();
        if (me == null) return Json.fail(401, "Please log in first");
        String url = call.param("url", "");
        if (url.isEmpty()) return Json.fail(1, "Please choose a picture");
        me.addProperty("profileimgurl", url);
        return Json.ok("Updated", null);
    }

    // ---- helpers ----

    /** A follow state as the app reads it: 1 followed, 2 both follow each other, 3 not followed. */
    static int focusStatus(boolean iFollow, boolean theyFollow) {
        return iFollow ? (theyFollow ? 2 : 1) : 3;
    }

    static boolean follows(JsonObject user, String id) {
        return user != null && user.has("following") && user.getAsJsonArray("following").contains(new JsonPrimitive(id));
    }

    private static int followers(Call call, String id) {
        int n = 0;
        for (JsonObject u : rows(call.table("users"))) if (follows(u, id)) n++;
        return n;
    }

    /** The memo name that user me gave user id, or "". */
    private static String memo(Call call, String me, String id) {
        for (JsonObject m : rows(call.table("memos"))) {
            if (me.equals(str(m, "cust_id")) && id.equals(str(m, "focus_cust_id"))) return str(m, "memoname");
        }
        return "";
    }

    private static JsonObject friendRow(Call call, String from, String to) {
        for (JsonObject r : rows(call.table("friends"))) {
            if (from.equals(str(r, "from")) && to.equals(str(r, "to"))) return r;
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
