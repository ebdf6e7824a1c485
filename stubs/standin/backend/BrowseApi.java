package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in backend (see StandInBackend): browsing the rent listings. House/houseList
 * pages through the listed houses of a type near a school (schoolid), else in a city (rid), else in a
 * country (cid), filtered
 * by rent_type, price range ("min-max", either end open), distance to school (km, 0 = any),
 * districts (comma list) and facilities (comma lists, all required); newest first.
 * House/filterCondition gives the filter options of a city: the "house_filters" rows and the
 * city's districts (tables of data-browse.json). House/houseDetail gives one house (of "houses",
 * else a house for sale of "sale_houses") with its rooms
 * (one room type holding the house's rooms), its landlord ("house_landlords"), its cash-back
 * offers ("cashback"), its videos, where its school is, and what the house's row holds for its
 * sub-pages (developer, guarantee_url, process); a house not listed is refused. order/haveSfOpportunity tells whether the signed-in user already has an open
 * application (table "applications": cust_id, status "open"), and its id. region/cityList gives
 * the cities by country (of country cid when given); School/index the schools (of city rid or
 * country cid when given) grouped by initial. video/videoDetail gives a video (table "videos")
 * with its link and description ("video_details") and its house's place and price.
 * <p>
 * The signed-in user's houses: houseDetail records each opened house in "visits" (latest last) and
 * tells whether it is in "favourites"; Favourite/setFavouriteHouse adds a listed house to the
 * favourites or takes it away; Favourite/myFavouriteHouse and favourite/myVisitedHouse page
 * (cursor, pageSize) through them, latest first; house/myCommentsForHouse gives the houses the
 * user commented on ("house_comments"), each with the user's comments, and comment/deleteForHouse
 * deletes one of the user's own comments (id). comment/listForHouse pages (page, pageSize) through a
 * house's comments, newest first, with their writers and the star averages, and the most liked one
 * apart (the app puts it first, so the pages leave it out);
 * comment/upForHouse likes a comment once per user ("comment_ups"). House/houseAbout gives a
 * house's notes ("house_about"; about is the house's abstract) and School/detail a school (sid)
 * with its description ("school_details").
 */
final class BrowseApi {
    private BrowseApi() {
    }

    static void register(StandInBackend backend) {
        backend.route("wechatapp/House/houseList", BrowseApi::houseList);
        backend.route("wechatapp/House/filterCondition", BrowseApi::filterCondition);
        backend.route("wechatapp/House/houseDetail", BrowseApi::houseDetail);
        backend.route("wechatapp/order/haveSfOpportunity", BrowseApi::haveSfOpportunity);
        backend.route("wechatapp/region/cityList", BrowseApi::cityList);
        backend.route("wechatapp/School/index", BrowseApi::schoolIndex);
        backend.route("wechatapp/video/videoDetail", BrowseApi::videoDetail);
        backend.route("wechatapp/Favourite/setFavouriteHouse", BrowseApi::setFavouriteHouse);
        backend.route("wechatapp/Favourite/myFavouriteHouse", BrowseApi::myFavouriteHouse);
        backend.route("favourite/myVisitedHouse", BrowseApi::myVisitedHouse);
        backend.route("house/myCommentsForHouse", BrowseApi::myCommentsForHouse);
        backend.route("comment/deleteForHouse", BrowseApi::deleteComment);
        backend.route("comment/listForHouse", BrowseApi::listComments);
        backend.route("wechatapp/House/houseAbout", BrowseApi::houseAbout);
        backend.route("wechatapp/School/detail", BrowseApi::schoolDetail);
        backend.route("comment/upForHouse", BrowseApi::upComment);
    }

    static JsonObject houseList(Call call) {
        String typeId = call.param("typeid", "");
        String cid = call.param("cid", "");
        String rid = call.param("rid", "");
        String schoolId = call.param("schoolid", "");
        String rentType = call.param("rent_type", "");
        String price = call.param("price", "");
        String distance = call.param("distance", "");
        String districtIds = call.param("districtIds", "");
        int page;
        int pageSize;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page", "1")));
            pageSize = Math.max(1, Integer.parseInt(call.param("pagesize", "10")));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Bad page");
        }
        List<String> facilities = new ArrayList<>();
        facilities.addAll(ids(call.param("inFacility", "")));
        facilities.addAll(ids(call.param("outFacility", "")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject house : rows(call.table("houses"))) {
            if (!"1".equals(str(house, "status"))) continue;
            if (!typeId.isEmpty() && !typeId.equals(str(house, "typeid"))) continue;
            if (!schoolId.isEmpty() && !schoolId.equals(str(house, "schoolid"))) continue;
            if (schoolId.isEmpty() && !rid.isEmpty() && !rid.equals(str(house, "rid"))) continue;
            if (schoolId.isEmpty() && rid.isEmpty() && !cid.isEmpty()
                    && !cid.equals(str(find(call.table("cities"), "rid", str(house, "rid")), "country_id"))) continue;
            if (!rentType.isEmpty() && !rentType.equals(str(house, "rent_type"))) continue;
            JsonObject item = HomeApi.houseItem(call, house);
            if (!price.isEmpty() && !inRange(str(item, "price"), price)) continue;
            if (!distance.isEmpty() && !"0".equals(distance)
                    && !(number(str(house, "distance")) <= number(distance))) continue;
            if (!districtIds.isEmpty() && !inDistricts(call, str(house, "hid"), ids(districtIds))) continue;
            if (!facilities.isEmpty() && !hasFacilities(call, str(house, "hid"), facilities)) continue;
            item.addProperty("schoolId", str(house, "schoolid"));
            item.addProperty("lease_mode", str(house, "rent_type").isEmpty() ? "0" : str(house, "rent_type"));
            found.add(Json.without(item, "rooms", "pics"));
        }
        found.sort(Comparator.comparing((JsonObject h) -> str(h, "added")).reversed());
        int from = Math.min(found.size(), (page - 1) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("list", Json.array(found.subList(from, to)));
        return Json.ok("", data);
    }

    static JsonObject filterCondition(Call call) {
        String rid = call.param("rid", "");
        JsonObject data = new JsonObject();
        JsonArray facility = new JsonArray();
        for (JsonObject f : rows(call.table("house_filters"))) {
            String key = str(f, "filterkey");
            if ("price".equals(key) || "distance".equals(key)) {
                data.add(key, f.deepCopy());
            } else {
                facility.add(f.deepCopy());
            }
        }
        data.add("facility", facility);
        List<JsonObject> districts = new ArrayList<>();
        for (JsonObject d : rows(call.table("districts"))) {
            if (rid.equals(str(d, "rid"))) districts.add(Json.without(d, "hids", "rid"));
        }
        data.add("district", Json.array(districts));
        return Json.ok("", data);
    }

    /**
     * A house's status as the app's lists read it (RoomStateUtil): "2" for a listed house ("1"
     * here), "0" for one taken down.
     */
    static String listedStatus(JsonObject house) {
        return "1".equals(str(house, "status")) ? "2" : "0";
    }

    /** A house's number as its page and the order rows show it: "UH" and its hid. */
    static String sku(JsonObject house) {
        return "UH" + str(house, "hid");
    }

    /** The house of the call's hid: a row of "houses", else a house for sale. */
    private static JsonObject listing(Call call) {
        String hid = call.param("hid", "");
        JsonObject house = find(call.table("houses"), "hid", hid);
        return house != null ? house : BuyApi.asHouse(find(call.table("sale_houses"), "house_id", hid));
    }

    static JsonObject houseDetail(Call call) {
        JsonObject house = listing(call);
        if (house == null || !"1".equals(str(house, "status"))) return Json.fail(1, "This house is no longer listed");
        JsonObject item = HomeApi.houseItem(call, house);
        JsonObject data = Json.without(item, "rooms", "abstract", "lease_unit");
        String me = call.userId();
        if (!me.isEmpty()) {
            JsonArray visits = call.table("visits");
            JsonObject seen = mine(visits, me, str(house, "hid"));
            if (seen != null) visits.remove(seen);
            JsonObject visit = new JsonObject();
            visit.addProperty("cust_id", me);
            visit.addProperty("hid", str(house, "hid"));
            visits.add(visit);
        }
        data.addProperty("is_favourite", mine(call.table("favourites"), me, str(house, "hid")) == null ? 0 : 1);
        data.addProperty("sku", sku(house));
        data.addProperty("rentunit", str(house, "lease_unit"));
        data.addProperty("description", str(house, "abstract"));
        JsonArray rooms = new JsonArray();
        for (JsonObject room : rows(house.has("rooms") ? house.getAsJsonArray("rooms") : new JsonArray())) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(room, "room_id"));
            bean.addProperty("hid", str(house, "hid"));
            bean.addProperty("title", str(room, "name"));
            bean.addProperty("amount", str(room, "price"));
            bean.addProperty("rentunit", str(house, "lease_unit"));
            bean.addProperty("status", str(room, "status"));
            bean.addProperty("thumburl", str(item, "thumburl"));
            rooms.add(bean);
        }
        JsonArray types = new JsonArray();
        if (rooms.size() > 0) {
            JsonObject type = new JsonObject();
            type.addProperty("id", str(house, "hid"));
            type.addProperty("name", str(house, "housetype"));
            type.addProperty("sort", "1");
            type.add("rooms", rooms);
            types.add(type);
        }
        data.add("rooms", types);
        List<JsonObject> cashback = new ArrayList<>();
        for (JsonObject offer : rows(call.table("cashback"))) {
            if (str(house, "hid").equals(str(offer, "hid"))) cashback.add(Json.without(offer, "hid"));
        }
        data.add("cashback", Json.array(cashback));
        JsonObject school = find(call.table("schools"), "schoolid", str(house, "schoolid"));
        data.addProperty("school_posx", str(school, "posx"));
        data.addProperty("school_posy", str(school, "posy"));
        JsonArray videos = new JsonArray();
        for (JsonObject video : rows(call.table("videos"))) {
            if (!str(house, "hid").equals(str(video, "hid"))) continue;
            JsonObject detail = find(call.table("video_details"), "videoid", str(video, "videoid"));
            JsonObject bean = new JsonObject();
            bean.addProperty("videoid", str(video, "videoid"));
            bean.addProperty("hid", str(video, "hid"));
            bean.addProperty("title", str(video, "title"));
            bean.addProperty("duration", str(video, "duration"));
            bean.addProperty("thumb_url", str(video, "logo"));
            bean.addProperty("video_url", str(detail, "link_url"));
            bean.addProperty("description", str(detail, "description"));
            videos.add(bean);
        }
        data.add("videos", videos);
        JsonObject landlord = find(call.table("house_landlords"), "hid", str(house, "hid"));
        if (landlord != null) {
            JsonObject user = find(call.table("users"), "cust_id", str(landlord, "custid"));
            JsonObject info = new JsonObject();
            info.addProperty("custid", str(landlord, "custid"));
            info.addProperty("nestid", str(landlord, "nestid"));
            info.addProperty("username", str(user, "username"));
            info.addProperty("profileimgurl", str(user, "profileimgurl"));
            data.add("nestUserInfo", info);
        }
        return Json.ok("", data);
    }

    static JsonObject haveSfOpportunity(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject open = null;
        for (JsonObject a : rows(call.table("applications"))) {
            if (me.equals(str(a, "cust_id")) && "open".equals(str(a, "status"))) open = a;
        }
        JsonObject data = new JsonObject();
        data.addProperty("have_sf_opportunity", open == null ? 0 : 1);
        data.addProperty("opp_sf_id", str(open, "id"));
        return Json.ok("", data);
    }

    static JsonObject cityList(Call call) {
        String cid = call.param("cid", "");
        JsonArray countries = new JsonArray();
        for (JsonObject country : rows(call.table("countries"))) {
            String id = str(country, "country_id");
            if (!cid.isEmpty() && !cid.equals(id)) continue;
            JsonArray cities = new JsonArray();
            for (JsonObject city : rows(call.table("cities"))) {
                if (id.equals(str(city, "country_id"))) cities.add(cityBean(call, city));
            }
            if (cities.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.addProperty("id", id);
            group.add("cities", cities);
            countries.add(group);
        }
        return Json.ok("", countries);
    }

    static JsonObject schoolIndex(Call call) {
        String rid = call.param("rid", "");
        String cid = call.param("cid", "");
        List<JsonObject> schools = new ArrayList<>();
        for (JsonObject school : rows(call.table("schools"))) {
            JsonObject city = find(call.table("cities"), "rid", str(school, "rid"));
            if (!rid.isEmpty() && !rid.equals(str(school, "rid"))) continue;
            if (!cid.isEmpty() && !cid.equals(str(city, "country_id"))) continue;
            JsonObject bean = cityBean(call, city);
            bean.addProperty("id", str(school, "schoolid"));
            bean.addProperty("chinesename", str(school, "chineseschool"));
            bean.addProperty("englishname", str(school, "englishschool"));
            schools.add(bean);
        }
        schools.sort(Comparator.comparing((JsonObject b) -> str(b, "englishname")));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonObject school : schools) {
            String initial = str(school, "englishname").isEmpty() ? "#" : str(school, "englishname").substring(0, 1).toUpperCase();
            if (group == null || !initial.equals(str(group, "id"))) {
                group = new JsonObject();
                group.addProperty("id", initial);
                group.add("list", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("list").add(school);
        }
        return Json.ok("", groups);
    }

    /** A city as the app's City bean carries it, with its country's names. */
    private static JsonObject cityBean(Call call, JsonObject city) {
        JsonObject country = find(call.table("countries"), "country_id", str(city, "country_id"));
        JsonObject bean = new JsonObject();
        bean.addProperty("rid", str(city, "rid"));
        bean.addProperty("countryid", str(city, "country_id"));
        bean.addProperty("chinesecity", str(city, "chinesecity"));
        bean.addProperty("englishcity", str(city, "englishcity"));
        bean.addProperty("chinesecountry", str(country, "chinesecountry"));
        bean.addProperty("englishcountry", str(country, "englishcountry"));
        return bean;
    }

    static JsonObject videoDetail(Call call) {
        JsonObject video = find(call.table("videos"), "videoid", call.param("videoId", ""));
        if (video == null) return Json.fail(1, "This video does not exist");
        JsonObject data = video.deepCopy();
        JsonObject detail = find(call.table("video_details"), "videoid", str(video, "videoid"));
        data.addProperty("link_url", str(detail, "link_url"));
        data.addProperty("description", str(detail, "description"));
        JsonObject house = find(call.table("houses"), "hid", str(video, "hid"));
        if (house != null) {
            JsonObject item = HomeApi.houseItem(call, house);
            data.addProperty("typeid", str(item, "typeid"));
            data.addProperty("thumburl", str(item, "thumburl"));
            data.addProperty("price", str(item, "price"));
            data.addProperty("sign", str(item, "sign"));
            data.addProperty("lease_unit", str(item, "lease_unit"));
            data.addProperty("country_id", str(item, "country_id"));
            data.addProperty("rid", str(item, "rid"));
        }
        return Json.ok("", data);
    }

    static JsonObject setFavouriteHouse(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        String hid = call.param("hid", "");
        JsonArray favourites = call.table("favourites");
        JsonObject row = mine(favourites, me, hid);
        if (row != null) {
            favourites.remove(row);
            return Json.ok("Removed from your favourites", null);
        }
        JsonObject house = find(call.table("houses"), "hid", hid);
        if (house == null || !"1".equals(str(house, "status"))) return Json.fail(1, "This house is no longer listed");
        row = new JsonObject();
        row.addProperty("cust_id", me);
        row.addProperty("hid", hid);
        favourites.add(row);
        return Json.ok("Added to your favourites", null);
    }

    static JsonObject myFavouriteHouse(Call call) {
        return myHouses(call, "favourites");
    }

    static JsonObject myVisitedHouse(Call call) {
        return myHouses(call, "visits");
    }

    /** A page (cursor, pageSize) of the user's rows of the table as list items, latest first. */
    private static JsonObject myHouses(Call call, String table) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : rows(call.table(table))) {
            JsonObject house = find(call.table("houses"), "hid", str(row, "hid"));
            if (!me.equals(str(row, "cust_id")) || house == null) continue;
            JsonObject item = Json.without(HomeApi.houseItem(call, house), "rooms", "pics");
            item.addProperty("lease_mode", str(house, "rent_type").isEmpty() ? "0" : str(house, "rent_type"));
            item.addProperty("roommate_flag", 0);
            item.addProperty("status", listedStatus(house));
            item.addProperty("collected", mine(call.table("favourites"), me, str(house, "hid")) == null ? 0 : 1);
            items.add(0, item);
        }
        return page(call, items);
    }

    static JsonObject myCommentsForHouse(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject comment : rows(call.table("house_comments"))) {
            if (!me.equals(str(comment, "cust_id"))) continue;
            JsonObject item = null;
            for (JsonObject i : items) {
                if (str(i, "id").equals(str(comment, "hid"))) item = i;
            }
            if (item == null) {
                JsonObject house = find(call.table("houses"), "hid", str(comment, "hid"));
                if (house == null) continue;
                item = Json.without(HomeApi.houseItem(call, house), "rooms", "pics");
                item.addProperty("schoolid", str(house, "schoolid"));
                item.addProperty("about", str(house, "abstract"));
                item.addProperty("roommate_flag", 0);
                item.addProperty("status", listedStatus(house));
                item.add("commentList", new JsonArray());
                items.add(item);
            }
            item.getAsJsonArray("commentList").add(Json.without(comment, "cust_id", "hid"));
        }
        return page(call, items);
    }

    static JsonObject deleteComment(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject comment = find(call.table("house_comments"), "comment_id", call.param("id", ""));
        if (comment == null || !me.equals(str(comment, "cust_id"))) return Json.fail(1, "This comment does not exist");
        call.table("house_comments").remove(comment);
        return Json.ok("Deleted", null);
    }

    static JsonObject listComments(Call call) {
        String hid = call.param("hid", "");
        String me = call.userId();
        int page;
        int size;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page", "1")));
            size = Math.max(1, Integer.parseInt(call.param("pageSize", "10")));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Bad page");
        }
        List<JsonObject> items = new ArrayList<>();
        JsonObject most = null;
        double stars = 0;
        for (JsonObject c : rows(call.table("house_comments"))) {
            if (!hid.equals(str(c, "hid"))) continue;
            JsonObject user = find(call.table("users"), "cust_id", str(c, "cust_id"));
            JsonObject item = Json.without(c, "cust_id", "hid", "star");
            item.addProperty("username", str(user, "username"));
            item.addProperty("profile_img_url", str(user, "profileimgurl"));
            for (String k : new String[]{"accurate_star", "checkin_star", "position_star", "clean_star"}) {
                item.addProperty(k, str(c, "star"));
            }
            boolean up = false;
            for (JsonObject u : rows(call.table("comment_ups"))) {
                up |= str(u, "comment_id").equals(str(c, "comment_id")) && !me.isEmpty() && me.equals(str(u, "cust_id"));
            }
            item.addProperty("has_up", up ? "1" : "0");
            stars += number(str(c, "star"));
            if (number(str(c, "up_count")) > 0 && (most == null || number(str(c, "up_count")) > number(str(most, "up_count")))) {
                most = item.deepCopy();
                most.addProperty("star", str(c, "star"));
            }
            items.add(0, item);
        }
        JsonObject averages = new JsonObject();
        for (String k : new String[]{"clean_star_avg", "checkin_star_avg", "accurate_star_avg", "position_star_avg"}) {
            averages.addProperty(k, items.isEmpty() ? 0 : stars / items.size());
        }
        String count = String.valueOf(items.size());
        if (most != null) {
            String top = str(most, "comment_id");
            items.removeIf(i -> top.equals(str(i, "comment_id")));
        }
        int from = Math.min(items.size(), (page - 1) * size);
        JsonObject data = new JsonObject();
        data.add("comments", averages);
        if (most != null) data.add("up_max_count_data", most);
        data.addProperty("count", count);
        data.add("list", Json.array(items.subList(from, Math.min(items.size(), from + size))));
        return Json.ok("", data);
    }

    static JsonObject upComment(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return Json.fail(401, "Please log in first");
        JsonObject comment = find(call.table("house_comments"), "comment_id", call.param("id", ""));
        if (comment == null) return Json.fail(1, "This comment does not exist");
        for (JsonObject u : rows(call.table("comment_ups"))) {
            if (str(u, "comment_id").equals(str(comment, "comment_id")) && me.equals(str(u, "cust_id"))) {
                return Json.fail(2, "You have already liked this comment");
            }
        }
        JsonObject up = new JsonObject();
        up.addProperty("comment_id", str(comment, "comment_id"));
        up.addProperty("cust_id", me);
        call.table("comment_ups").add(up);
        comment.addProperty("up_count", String.valueOf((int) number(str(comment, "up_count")) + 1));
        return Json.ok("Liked", null);
    }

    static JsonObject houseAbout(Call call) {
        JsonObject house = listing(call);
        if (house == null || !"1".equals(str(house, "status"))) return Json.fail(1, "This house is no longer listed");
        JsonObject notes = find(call.table("house_about"), "hid", str(house, "hid"));
        JsonObject data = notes == null ? new JsonObject() : notes.deepCopy();
        data.addProperty("hid", str(house, "hid"));
        data.addProperty("typeid", str(house, "typeid"));
        data.addProperty("about", str(house, "abstract"));
        data.addProperty("posx", str(house, "rg_posx"));
        data.addProperty("posy", str(house, "rg_posy"));
        return Json.ok("", data);
    }

    static JsonObject schoolDetail(Call call) {
        JsonObject school = find(call.table("schools"), "schoolid", call.param("sid", ""));
        if (school == null) return Json.fail(1, "This school does not exist");
        JsonObject detail = find(call.table("school_details"), "schoolid", str(school, "schoolid"));
        JsonObject data = new JsonObject();
        data.addProperty("chinesename", str(school, "chineseschool"));
        data.addProperty("englishname", str(school, "englishschool"));
        data.addProperty("description", str(detail, "description"));
        data.addProperty("description_en", str(detail, "description_en"));
        data.addProperty("imgjson", str(detail, "imgjson"));
        return Json.ok("", data);
    }

    /** The user's row for the house in the table, or null. */
    private static JsonObject mine(JsonArray table, String custId, String hid) {
        for (JsonObject row : rows(table)) {
            if (!custId.isEmpty() && custId.equals(str(row, "cust_id")) && hid.equals(str(row, "hid"))) return row;
        }
        return null;
    }

    /** The rows from cursor, at most pageSize of them. */
    private static JsonObject page(Call call, List<JsonObject> items) {
        int cursor;
        int size;
        try {
            cursor = Math.max(0, Integer.parseInt(call.param("cursor", "0")));
            size = Math.max(1, Integer.parseInt(call.param("pageSize", "10")));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Bad page");
        }
        int from = Math.min(items.size(), cursor);
        return Json.ok("", Json.array(items.subList(from, Math.min(items.size(), from + size))));
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Whether the price lies in "min-max"; an empty end is open. */
    private static boolean inRange(String price, String range) {
        double p = number(price);
        if (Double.isNaN(p)) return false;
        String[] ends = Arrays.copyOf(range.split("-", -1), 2);
        if (ends[0] != null && !ends[0].isEmpty() && p < number(ends[0])) return false;
        return ends[1] == null || ends[1].isEmpty() || p <= number(ends[1]);
    }

    private static boolean inDistricts(Call call, String hid, List<String> districtIds) {
        for (String id : districtIds) {
            JsonObject d = find(call.table("districts"), "district_id", id);
            if (d != null && d.getAsJsonArray("hids").contains(new JsonPrimitive(hid))) return true;
        }
        return false;
    }

    private static boolean hasFacilities(Call call, String hid, List<String> wanted) {
        JsonObject row = find(call.table("house_facilities"), "hid", hid);
        if (row == null) return false;
        JsonArray have = row.getAsJsonArray("facilities");
        for (String id : wanted) {
            if (!have.contains(new JsonPrimitive(id))) return false;
        }
        return true;
    }
}
