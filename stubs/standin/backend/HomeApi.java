package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see StandInBackend): the Home tab's endpoints. The sections of the
 * home page (region/index) are built from the "home_sections" table: listing sections take the
 * listed houses that match their filter, newest first; the roommate section takes the groups, by
 * size, and the users looking for a roommate, with the signed-in user's memberships and follows;
 * the video section takes the videos. The banner (region/indexTopTheme) takes the ads online for
 * the page. group/addGroupMember adds the signed-in user to a group. Ads/adlist lists the videos
 * for Student TV's More.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StandInBackend backend) {
        backend.route("wechatapp/region/index", HomeApi::sections);
        backend.route("wechatapp/region/indexTopTheme", HomeApi::banner);
        backend.route("wechatapp/group/addGroupMember", HomeApi::addGroupMember);
        backend.route("wechatapp/Ads/adlist", HomeApi::videoList);
    }

    /** Sections of the home page for indexType (1 rent, 2 buy), in the table's order. */
    static JsonObject sections(Call call) {
        String indexType = call.param("indexType", "1");
        JsonArray sections = new JsonArray();
        for (JsonObject s : rows(call.table("home_sections"))) {
            if (!indexType.equals(str(s, "indexType"))) continue;
            String type = str(s, "type");
            int limit = s.has("limit") ? s.get("limit").getAsInt() : Integer.MAX_VALUE;
            JsonObject bean = new JsonObject();
            bean.addProperty("type", type);
            bean.addProperty("title", str(s, "title"));
            if ("7".equals(type)) {
                bean.addProperty("belt_images", str(s, "belt_images"));
            } else if ("2".equals(type)) {
                bean.add("list", Json.array(first(rows(call.table("videos")), limit)));
            } else if ("3".equals(type)) {
                bean.add("group", groups(call, limit));
                bean.add("user", roommates(call, limit));
            } else {
                bean.add("list", houses(call, s.getAsJsonObject("filter"), limit));
            }
            sections.add(bean);
        }
        return Json.ok("", sections);
    }

    /** Listed houses matching every field of the filter, newest first. */
    private static JsonArray houses(Call call, JsonObject filter, int limit) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject house : rows(call.table("houses"))) {
            if (!"1".equals(str(house, "status"))) continue;
            boolean match = true;
            if (filter != null) {
                for (Map.Entry<String, JsonElement> f : filter.entrySet()) {
                    match &= f.getValue().getAsString().equals(str(house, f.getKey()));
                }
            }
            if (match) found.add(houseItem(call, house));
        }
        found.sort(Comparator.comparing((JsonObject h) -> str(h, "added")).reversed());
        return Json.array(first(found, limit));
    }

    /**
     * A house as list items carry it: its fields, id (= hid), the place's names (country, city,
     * school), the cover thumburl (first photo), and for an apartment the lowest price of the
     * rooms still free as price and minprice.
     */
    static JsonObject houseItem(Call call, JsonObject house) {
        JsonObject item = house.deepCopy();
        item.addProperty("id", str(house, "hid"));
        JsonObject city = find(call.table("cities"), "rid", str(house, "rid"));
        JsonObject school = find(call.table("schools"), "schoolid", str(house, "schoolid"));
        item.addProperty("country_id", str(city, "country_id"));
        item.addProperty("chinesecity", str(city, "chinesecity"));
        item.addProperty("englishcity", str(city, "englishcity"));
        item.addProperty("chineseschool", str(school, "chineseschool"));
        item.addProperty("englishschool", str(school, "englishschool"));
        item.addProperty("schoolname", str(school, "englishschool"));
        JsonArray pics = house.getAsJsonArray("pics");
        item.addProperty("thumburl", pics != null && pics.size() > 0 ? pics.get(0).getAsString() : "");
        if ("3".equals(str(house, "typeid"))) {
            JsonObject cheapest = null;
            for (JsonObject room : rows(house.getAsJsonArray("rooms"))) {
                if ("1".equals(str(room, "status")) && (cheapest == null
                        || Double.parseDouble(str(room, "price")) < Double.parseDouble(str(cheapest, "price")))) {
                    cheapest = room;
                }
            }
            String price = str(cheapest, "price");
            item.addProperty("minprice", price);
            item.addProperty("price", price);
        }
        return item;
    }

    /** Groups by member count, with cust_num and whether the signed-in user is in each. */
    private static JsonArray groups(Call call, int limit) {
        String me = call.userId();
        List<JsonObject> groups = rows(call.table("groups"));
        groups.sort(Comparator.comparing((JsonObject g) -> g.getAsJsonArray("members").size()).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : first(groups, limit)) {
            JsonArray members = g.getAsJsonArray("members");
            JsonObject item = Json.without(g, "members");
            item.addProperty("cust_num", String.valueOf(members.size()));
            item.addProperty("in_group_flag", members.contains(new JsonPrimitive(me)) ? 1 : 0);
            items.add(item);
        }
        return Json.array(items);
    }

    /** Other users looking for a roommate, with their school and city and whether the user follows them. */
    private static JsonArray roommates(Call call, int limit) {
        JsonObject me = call.user();
        JsonArray following = me != null && me.has("following") ? me.getAsJsonArray("following") : new JsonArray();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject u : rows(call.table("users"))) {
            if (u.get("is_publish_roommate").getAsInt() != 1 || str(u, "cust_id").equals(str(me, "cust_id"))) continue;
            JsonObject school = find(call.table("schools"), "schoolid", str(u, "schoolid"));
            JsonObject city = find(call.table("cities"), "rid", str(u, "rid"));
            JsonObject item = new JsonObject();
            item.addProperty("cust_id", str(u, "cust_id"));
            item.addProperty("username", str(u, "username"));
            item.addProperty("profileimgurl", str(u, "profileimgurl"));
            item.addProperty("cityschool", str(school, "englishschool") + ", " + str(city, "englishcity"));
            item.addProperty("is_attention_flag", following.contains(u.get("cust_id")) ? 1 : 0);
            items.add(item);
        }
        return Json.array(first(items, limit));
    }

    /** The banner: the ads online for indexType, in their order. */
    static JsonObject banner(Call call) {
        String indexType = call.param("indexType", "1");
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : rows(call.table("ads"))) {
            if (indexType.equals(str(ad, "indexType")) && ad.get("online").getAsBoolean()) ads.add(ad);
        }
        ads.sort(Comparator.comparing((JsonObject ad) -> ad.get("sort").getAsInt()));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ad : ads) items.add(Json.without(ad, "indexType", "online", "sort"));
        return Json.ok("", Json.array(items));
    }

    /** Student TV's list: the videos of the Home section, as ads (picture, title, and the duration as remark). */
    static JsonObject videoList(Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject video : rows(call.table("videos"))) {
            JsonObject ad = new JsonObject();
            ad.addProperty("title", str(video, "title"));
            ad.addProperty("adpicture", str(video, "logo"));
            ad.addProperty("remark", str(video, "duration"));
            items.add(ad);
        }
        return Json.ok("", Json.array(items));
    }

    /** Adds the signed-in user to the group groupId; data is the new member count. */
    static JsonObject addGroupMember(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject group = find(call.table("groups"), "group_id", call.param("groupId", ""));
        if (group == null) return Json.fail(1, "This group does not exist");
        JsonArray members = group.getAsJsonArray("members");
        if (members.contains(new JsonPrimitive(me))) return Json.fail(2, "You are already in this group");
        members.add(me);
        return Json.ok("You have joined " + str(group, "name"), new JsonPrimitive(members.size()));
    }

    private static List<JsonObject> first(List<JsonObject> rows, int limit) {
        return rows.size() > limit ? rows.subList(0, limit) : rows;
    }
}
