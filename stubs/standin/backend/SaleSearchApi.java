package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the stand-in backend (see StandInBackend): the buy screens' endpoints. Houses for sale
 * are the "sale_houses" table; bservice/HouseSaleSearchFilter/getFilterConfigs gives the filter
 * groups of "sale_filter_configs", getHouseList the sale houses matching the place, the map bounds
 * and the filter string ("pga1-psa10-sorta1-u3a2-u5a1e4": page, page size, sort, and per filter
 * config the chosen indexes); bservice/houseSearch/fuzzySearch finds cities, schools and sale
 * houses whose names hold the key; wechatapp/Region/popularItem gives a country's cities and
 * schools; bservice/Lbs/getAreaInfoSale the "places" of the asked kinds near a point;
 * api/upload/image keeps an uploaded picture ("uploads") and api/weex/recordError a Weex page's
 * render error ("weex_errors").
 */
final class SaleSearchApi {
    /** How far getAreaInfoSale looks, in metres. */
    private static final int AREA_RADIUS = 3000;

    private SaleSearchApi() {
    }

    static void register(StandInBackend backend) {
        backend.route("bservice/houseSearch/fuzzySearch", SaleSearchApi::fuzzySearch);
        backend.route("wechatapp/Region/popularItem", SaleSearchApi::popularItem);
        backend.route("bservice/HouseSaleSearchFilter/getFilterConfigs", SaleSearchApi::filterConfigs);
        backend.route("bservice/HouseSaleSearchFilter/getHouseList", SaleSearchApi::houseList);
        backend.route("bservice/Lbs/getAreaInfoSale", SaleSearchApi::areaInfo);
        backend.route("v6.8/api/upload/image", SaleSearchApi::uploadImage);
        backend.route("v6.8/api/weex/recordError", SaleSearchApi::recordWeexError);
    }

    /** Cities (type 1), schools (type 2) and sale houses (type 3) whose names contain searchkey. */
    static JsonObject fuzzySearch(Call call) {
        String key = call.param("searchkey", "").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return Json.fail(1, "searchkey is required");
        JsonArray hits = new JsonArray();
        for (JsonObject city : rows(call.table("cities"))) {
            if (!contains(key, str(city, "chinesecity"), str(city, "englishcity"))) continue;
            JsonObject country = find(call.table("countries"), "country_id", str(city, "country_id"));
            JsonObject hit = new JsonObject();
            hit.addProperty("type", 1);
            hit.addProperty("rid", str(city, "rid"));
            hit.addProperty("countryid", str(city, "country_id"));
            hit.addProperty("chinesecity", str(city, "chinesecity"));
            hit.addProperty("englishcity", str(city, "englishcity"));
            hit.addProperty("cityname", str(city, "englishcity"));
            hit.addProperty("countryname", str(country, "englishcountry"));
            hit.addProperty("despname", str(city, "chinesecity") + "," + str(country, "chinesecountry"));
            hit.addProperty("despname_en", str(city, "englishcity") + "," + str(country, "englishcountry"));
            hits.add(hit);
        }
        for (JsonObject school : rows(call.table("schools"))) {
            if (!contains(key, str(school, "chineseschool"), str(school, "englishschool"))) continue;
            JsonObject city = find(call.table("cities"), "rid", str(school, "rid"));
            JsonObject country = find(call.table("countries"), "country_id", str(city, "country_id"));
            JsonObject hit = new JsonObject();
            hit.addProperty("type", 2);
            hit.addProperty("schoolid", str(school, "schoolid"));
            hit.addProperty("rid", str(school, "rid"));
            hit.addProperty("countryid", str(city, "country_id"));
            hit.addProperty("chinesecity", str(city, "chinesecity"));
            hit.addProperty("englishcity", str(city, "englishcity"));
            hit.addProperty("cityname", str(city, "englishcity"));
            hit.addProperty("countryname", str(country, "englishcountry"));
            hit.addProperty("despname", str(school, "chineseschool"));
            hit.addProperty("despname_en", str(school, "englishschool"));
            hits.add(hit);
        }
        String typeId = call.param("type_id", "");
        for (JsonObject house : rows(call.table("sale_houses"))) {
            if (!typeId.isEmpty() && !typeId.equals(str(house, "search_type_id"))) continue;
            if (!contains(key, str(house, "title"), str(house, "sku"))) continue;
            JsonObject city = find(call.table("cities"), "rid", str(house, "rid"));
            JsonObject country = find(call.table("countries"), "country_id", str(house, "country_id"));
            JsonObject hit = new JsonObject();
            hit.addProperty("type", 3);
            hit.addProperty("typeid", str(house, "house_typeid"));
            hit.addProperty("hid", str(house, "house_id"));
            hit.addProperty("sku", str(house, "sku"));
            hit.addProperty("rid", str(house, "rid"));
            hit.addProperty("countryid", str(house, "country_id"));
            hit.addProperty("cityname", str(city, "englishcity"));
            hit.addProperty("countryname", str(country, "englishcountry"));
            hit.addProperty("despname", str(house, "title"));
            hit.addProperty("despname_en", str(house, "title"));
            hits.add(hit);
        }
        JsonObject data = new JsonObject();
        data.add("hits", hits);
        return Json.ok("", data);
    }

    /** The cities of country cid, and their schools, at most pageSize of each. */
    static JsonObject popularItem(Call call) {
        String cid = call.param("cid", "");
        int pageSize = intParam(call, "pageSize", 5);
        JsonObject country = find(call.table("countries"), "country_id", cid);
        if (country == null) return Json.fail(1, "unknown country");
        JsonArray hotCities = new JsonArray();
        Set<String> rids = new HashSet<>();
        for (JsonObject city : rows(call.table("cities"))) {
            if (!cid.equals(str(city, "country_id")) || hotCities.size() >= pageSize) continue;
            rids.add(str(city, "rid"));
            JsonObject c = new JsonObject();
            c.addProperty("rid", str(city, "rid"));
            c.addProperty("countryid", cid);
            c.addProperty("chinesecity", str(city, "chinesecity"));
            c.addProperty("englishcity", str(city, "englishcity"));
            c.addProperty("chinesestate", str(city, "chinesestate"));
            c.addProperty("englishstate", str(city, "englishstate"));
            c.addProperty("chinesecountry", str(country, "chinesecountry"));
            c.addProperty("englishcountry", str(country, "englishcountry"));
            hotCities.add(c);
        }
        JsonArray hotSchools = new JsonArray();
        for (JsonObject school : rows(call.table("schools"))) {
            if (!rids.contains(str(school, "rid")) || hotSchools.size() >= pageSize) continue;
            JsonObject city = find(call.table("cities"), "rid", str(school, "rid"));
            JsonObject s = new JsonObject();
            s.addProperty("id", str(school, "schoolid"));
            s.addProperty("rid", str(school, "rid"));
            s.addProperty("countryid", cid);
            s.addProperty("chinesename", str(school, "chineseschool"));
            s.addProperty("englishname", str(school, "englishschool"));
            s.addProperty("chinesecity", str(city, "chinesecity"));
            s.addProperty("englishcity", str(city, "englishcity"));
            s.addProperty("chinesecountry", str(country, "chinesecountry"));
            s.addProperty("englishcountry", str(country, "englishcountry"));
            hotSchools.add(s);
        }
        JsonObject data = new JsonObject();
        data.add("hotCities", hotCities);
        data.add("hotSchools", hotSchools);
        return Json.ok("", data);
    }

    /** The filter groups; a group's configs limited to those of type_id when it is sent. */
    static JsonObject filterConfigs(Call call) {
        String typeId = call.param("type_id", "");
        JsonArray groups = new JsonArray();
        for (JsonObject group : rows(call.table("sale_filter_configs"))) {
            JsonObject g = group.deepCopy();
            JsonArray configs = new JsonArray();
            for (JsonObject config : rows(group.getAsJsonArray("data"))) {
                String types = str(config, "type_ids");
                if (!typeId.isEmpty() && !types.isEmpty() && !Arrays.asList(types.split(",")).contains(typeId)) continue;
                configs.add(Json.without(config, "type_ids"));
            }
            if (configs.size() == 0) continue;
            g.add("data", configs);
            groups.add(g);
        }
        return Json.ok("", groups);
    }

    /** Sale houses matching the place, the bounds and the filter string, one page of them. */
    static JsonObject houseList(Call call) {
        String countryId = call.param("country_id", "");
        String rid = call.param("rid", "");
        String schoolId = call.param("school_id", "");
        String typeId = call.param("type_id", "");
        double[] topRight = latLng(call.param("top_right_latlng"));
        double[] bottomLeft = latLng(call.param("bottom_left_latlng"));
        int page = 1;
        int pageSize = 10;
        int sort = 0;
        List<int[]> chosen = new ArrayList<>();      // {config_id, index...}
        for (String part : call.param("params", "").split("-")) {
            if (part.startsWith("pga")) page = parse(part.substring(3), 1);
            else if (part.startsWith("psa")) pageSize = parse(part.substring(3), 10);
            else if (part.startsWith("sorta")) sort = parse(part.substring(5), 0);
            else if (part.matches("u\\d+a\\d+(e\\d+)*")) {
                String[] ids = part.substring(1).split("[ae]");
                int[] values = new int[ids.length];
                for (int i = 0; i < ids.length; i++) values[i] = Integer.parseInt(ids[i]);
                chosen.add(values);
            } else if (!part.isEmpty()) {
                return Json.fail(1, "bad params: " + part);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject house : rows(call.table("sale_houses"))) {
            if (!countryId.isEmpty() && !countryId.equals(str(house, "country_id"))) continue;
            if (!rid.isEmpty() && !rid.equals(str(house, "rid"))) continue;
            if (!schoolId.isEmpty() && !schoolId.equals(str(house, "school_id"))) continue;
            // type 24 is every home for sale, 4 the new homes and 2 the resale ones (the filter's property types)
            if (!typeId.isEmpty() && !typeId.equals(str(house, "search_type_id")) && !typeId.equals(str(house, "house_typeid"))) continue;
            double lat = house.get("lat").getAsDouble();
            double lng = house.get("lng").getAsDouble();
            if (topRight != null && (lat > topRight[0] || lng > topRight[1])) continue;
            if (bottomLeft != null && (lat < bottomLeft[0] || lng < bottomLeft[1])) continue;
            if (!matchesFilters(house, chosen)) continue;
            found.add(house);
        }
        if (sort == 1) {
            found.sort(Comparator.comparing((JsonObject h) -> str(h, "added")).reversed());
        }
        int from = Math.max(0, (page - 1) * pageSize);
        JsonArray result = new JsonArray();
        for (int i = from; i < found.size() && i < from + pageSize; i++) result.add(item(found.get(i)));
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.addProperty("total", found.size());
        return Json.ok("", data);
    }

    /** The places of the kinds in query ("a|b") within AREA_RADIUS of latlng, nearest first. */
    static JsonObject areaInfo(Call call) {
        double[] at = latLng(call.param("latlng"));
        if (at == null) return Json.fail(1, "latlng is required");
        List<String> kinds = Arrays.asList(call.param("query", "").split("\\|"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : rows(call.table("places"))) {
            if (!kinds.contains(str(place, "type"))) continue;
            double lat = place.get("lat").getAsDouble();
            double lng = place.get("lng").getAsDouble();
            int distance = (int) Math.round(metres(at[0], at[1], lat, lng));
            if (distance > AREA_RADIUS) continue;
            JsonObject p = new JsonObject();
            p.addProperty("name", str(place, "name"));
            p.addProperty("lat", lat);
            p.addProperty("lng", lng);
            p.addProperty("distance", distance);
            found.add(p);
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> p.get("distance").getAsInt()));
        return Json.ok("", Json.array(found));
    }

    /** Whether the house has, for each chosen config, one of the chosen indexes. */
    private static boolean matchesFilters(JsonObject house, List<int[]> chosen) {
        JsonObject filters = house.getAsJsonObject("filters");
        for (int[] c : chosen) {
            JsonElement value = filters == null ? null : filters.get(String.valueOf(c[0]));
            if (value == null) return false;
            Set<Integer> has = new HashSet<>();
            if (value.isJsonArray()) {
                for (JsonElement e : value.getAsJsonArray()) has.add(e.getAsInt());
            } else {
                has.add(value.getAsInt());
            }
            boolean any = false;
            for (int i = 1; i < c.length; i++) any |= has.contains(c[i]);
            if (!any) return false;
        }
        return true;
    }

    /** A sale house as the list items carry it (bean.HouseItem). */
    private static JsonObject item(JsonObject house) {
        JsonObject item = Json.without(house, "filters", "lat", "lng", "price_string", "search_type_id",
                "country_id", "rid", "school_id", "added");
        JsonObject place = new JsonObject();
        place.add("lat", house.get("lat"));
        place.add("lng", house.get("lng"));
        item.add("place", place);
        JsonObject cost = new JsonObject();
        cost.addProperty("price_string", str(house, "price_string"));
        item.add("cost", cost);
        return item;
    }

    private static boolean contains(String key, String... names) {
        for (String name : names) {
            if (name.toLowerCase(Locale.ROOT).contains(key)) return true;
        }
        return false;
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] latLng(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static int intParam(Call call, String name, int fallback) {
        return parse(call.param(name, ""), fallback);
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * api/upload/image: image is a data URI ("data:image/jpg;base64,..."), type what it is for.
     * The picture is kept in "uploads" and its address answered as data.url.
     */
    static JsonObject uploadImage(Call call) {
        String image = call.param("image", "");
        int comma = image.indexOf(";base64,");
        if (!image.startsWith("data:image/") || comma < 0) return Json.fail(1, "No picture");
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(image.substring(comma + ";base64,".length()));
        } catch (IllegalArgumentException e) {
            return Json.fail(1, "The picture can't be read");
        }
        if (bytes.length == 0) return Json.fail(1, "No picture");
        JsonArray uploads = call.table("uploads");
        String url = "/static/upload" + (uploads.size() + 1) + ".png";
        JsonObject row = new JsonObject();
        row.addProperty("url", url);
        row.addProperty("type", call.param("type", ""));
        row.addProperty("cust_id", call.userId());
        row.addProperty("size", bytes.length);
        uploads.add(row);
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Json.ok("", data);
    }

    /** api/weex/recordError: a Weex page's render error, kept in "weex_errors". */
    static JsonObject recordWeexError(Call call) {
        JsonObject row = new JsonObject();
        for (java.util.Map.Entry<String, String> p : call.params.entrySet()) row.addProperty(p.getKey(), p.getValue());
        call.table("weex_errors").add(row);
        return Json.ok("", null);
    }
}
