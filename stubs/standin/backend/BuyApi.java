package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see StandInBackend): the buy page and overseas loans. Houses for
 * sale are the "sale_houses" table (data-sale-search.json), the buy page's sections "buy_sections" and its
 * guides "buy_guides" (data-buy.json). SaleHouse/getIndexInfo builds the sections: countries
 * (type 1), cities (2), the helper block (3), guides (4) and the sale houses of a house type (5);
 * SaleHouse/getMapInfo the countries and cities that have sale houses, with their houses.
 * wechatapp/order/loanApply stores a signed-in user's loan application in "loan_applications" when
 * the code (kept by OrdersApi's manage/sendPhoneCode), the country (an open row of "loan_countries")
 * and the ratio check out. wechatapp/region/consultIntentionalState gives the countries of
 * "buy_markets" for the find-a-house form.
 */
final class BuyApi {

    private BuyApi() {
    }

    static void register(StandInBackend backend) {
        backend.route("SaleHouse/getIndexInfo", BuyApi::indexInfo);
        backend.route("SaleHouse/getMapInfo", BuyApi::mapInfo);
        backend.route("wechatapp/order/loanApply", BuyApi::loanApply);
        backend.route("wechatapp/region/consultIntentionalState", BuyApi::intentionalStates);
    }

    /** The buy page's sections in the table's order. */
    static JsonObject indexInfo(Call call) {
        JsonArray sections = new JsonArray();
        for (JsonObject s : rows(call.table("buy_sections"))) {
            int type = s.get("type").getAsInt();
            JsonObject bean = new JsonObject();
            bean.addProperty("type", type);
            bean.addProperty("title", str(s, "title"));
            JsonArray list = new JsonArray();
            if (type == 1) {
                for (JsonObject c : rows(call.table("countries"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(c, "country_id"));
                    item.addProperty("country_id", str(c, "country_id"));
                    item.addProperty("chinesecountry", str(c, "chinesecountry"));
                    item.addProperty("englishcountry", str(c, "englishcountry"));
                    item.addProperty("img_url", "/static/country" + str(c, "country_id") + ".png");
                    list.add(item);
                }
            } else if (type == 2) {
                for (JsonObject c : rows(call.table("cities"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("rid", str(c, "rid"));
                    item.addProperty("countryid", str(c, "country_id"));
                    item.addProperty("chinesecity", str(c, "chinesecity"));
                    item.addProperty("englishcity", str(c, "englishcity"));
                    list.add(item);
                }
            } else if (type == 4) {
                for (JsonObject g : rows(call.table("buy_guides"))) list.add(g);
            } else if (type == 5) {
                String houseType = str(s, "house_typeid");
                for (JsonObject h : rows(call.table("sale_houses"))) {
                    if (houseType.equals(str(h, "house_typeid"))) list.add(listItem(call, h));
                }
            }
            if (type != 3) bean.add("list", list);
            sections.add(bean);
        }
        return Json.ok("", sections);
    }

    /** A sale house as the buy page's rows read it. */
    private static JsonObject listItem(Call call, JsonObject h) {
        JsonObject city = find(call.table("cities"), "rid", str(h, "rid"));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(h, "house_id"));
        item.addProperty("typeid", str(h, "type_id"));
        item.addProperty("title", str(h, "title"));
        item.addProperty("thumburl", str(h, "thumburl"));
        item.addProperty("roi", str(h, "roi"));
        item.addProperty("price_rmb_string", str(h, "price_string"));
        item.addProperty("desc_string", description(h));
        item.addProperty("chinesecity", str(city, "chinesecity"));
        item.addProperty("englishcity", str(city, "englishcity"));
        item.addProperty("rid", str(h, "rid"));
        item.addProperty("countryid", str(h, "country_id"));
        return item;
    }

    /** A sale house's rooms and floor area, as its rows and its detail describe it. */
    private static String description(JsonObject h) {
        return str(h, "number_of_rooms") + " bed, " + str(h, "area") + " m²";
    }

    /** A sale house in the shape of "houses", so that House/houseDetail shows it; null for none. */
    static JsonObject asHouse(JsonObject h) {
        if (h == null) return null;
        JsonObject house = new JsonObject();
        house.addProperty("hid", str(h, "house_id"));
        house.addProperty("typeid", str(h, "type_id"));
        house.addProperty("status", "1");
        house.addProperty("title", str(h, "title"));
        house.addProperty("abstract", description(h));
        house.addProperty("rid", str(h, "rid"));
        house.addProperty("schoolid", str(h, "school_id"));
        house.addProperty("price", str(h, "price_string"));
        house.addProperty("added", str(h, "added"));
        house.addProperty("rg_posx", str(h, "lng"));
        house.addProperty("rg_posy", str(h, "lat"));
        JsonArray pics = new JsonArray();
        pics.add(str(h, "thumburl"));
        house.add("pics", pics);
        return house;
    }

    /** A sale house as the map's cards and markers read it. */
    private static JsonObject mapHouse(JsonObject h) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(h, "house_id"));
        item.addProperty("typeid", str(h, "type_id"));
        item.addProperty("housetypeid", str(h, "house_typeid"));
        item.addProperty("rid", str(h, "rid"));
        item.addProperty("sku", str(h, "sku"));
        item.addProperty("title", str(h, "title"));
        item.addProperty("thumburl", str(h, "thumburl"));
        item.addProperty("price_rmb_string", str(h, "price_string"));
        item.addProperty("roi", str(h, "roi"));
        item.addProperty("posx", str(h, "lng"));
        item.addProperty("posy", str(h, "lat"));
        return item;
    }

    /** Countries with sale houses (their cities and houses), and every city with sale houses, most houses first. */
    static JsonObject mapInfo(Call call) {
        Map<String, List<JsonObject>> byCity = new LinkedHashMap<>();
        for (JsonObject h : rows(call.table("sale_houses"))) {
            byCity.computeIfAbsent(str(h, "rid"), k -> new ArrayList<>()).add(h);
        }
        Map<String, JsonObject> countries = new LinkedHashMap<>();
        List<JsonObject> cityList = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byCity.entrySet()) {
            JsonObject city = find(call.table("cities"), "rid", e.getKey());
            if (city == null) continue;
            JsonArray houses = new JsonArray();
            for (JsonObject h : e.getValue()) houses.add(mapHouse(h));
            String[] centre = centre(e.getValue());
            JsonObject c = new JsonObject();
            c.addProperty("city_id", e.getKey());
            c.addProperty("country_id", str(city, "country_id"));
            c.addProperty("chinesecity", str(city, "chinesecity"));
            c.addProperty("img_url", str(city, "logo"));
            c.addProperty("posx", centre[0]);
            c.addProperty("posy", centre[1]);
            c.addProperty("house_nums", houses.size());
            c.add("houses", houses);
            cityList.add(c);
            JsonObject country = countries.get(str(city, "country_id"));
            if (country == null) {
                JsonObject row = find(call.table("countries"), "country_id", str(city, "country_id"));
                country = new JsonObject();
                country.addProperty("country_id", str(city, "country_id"));
                country.addProperty("chinesecountry", str(row, "chinesecountry"));
                country.addProperty("house_nums", 0);
                country.add("cityids", new JsonArray());
                country.add("cities", new JsonArray());
                countries.put(str(city, "country_id"), country);
            }
            country.addProperty("house_nums", country.get("house_nums").getAsInt() + houses.size());
            country.getAsJsonArray("cityids").add(e.getKey());
            JsonObject inCountry = c.deepCopy();
            inCountry.remove("country_id");
            inCountry.remove("img_url");
            country.getAsJsonArray("cities").add(inCountry);
        }
        for (JsonObject country : countries.values()) {
            List<JsonObject> all = new ArrayList<>();
            for (String rid : byCity.keySet()) {
                if (country.getAsJsonArray("cityids").contains(new com.google.gson.JsonPrimitive(rid))) all.addAll(byCity.get(rid));
            }
            String[] centre = centre(all);
            country.addProperty("posx", centre[0]);
            country.addProperty("posy", centre[1]);
        }
        cityList.sort((a, b) -> b.get("house_nums").getAsInt() - a.get("house_nums").getAsInt());
        JsonObject data = new JsonObject();
        data.add("country_list", Json.array(new ArrayList<>(countries.values())));
        data.add("city_list", Json.array(cityList));
        return Json.ok("", data);
    }

    /** The mean longitude and latitude of the houses. */
    private static String[] centre(List<JsonObject> houses) {
        double lng = 0, lat = 0;
        for (JsonObject h : houses) {
            lng += h.get("lng").getAsDouble();
            lat += h.get("lat").getAsDouble();
        }
        return new String[]{String.valueOf(lng / houses.size()), String.valueOf(lat / houses.size())};
    }

    /** Countries one can ask to be found a house in, with their price rise (increase_percent). */
    static JsonObject intentionalStates(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject m : rows(call.table("buy_markets"))) {
            JsonObject country = find(call.table("countries"), "country_id", str(m, "country_id"));
            if (country == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("country_id", str(m, "country_id"));
            item.addProperty("chinesecountry", str(country, "chinesecountry"));
            item.addProperty("increase_percent", str(m, "increase_percent"));
            list.add(item);
        }
        return Json.ok("", list);
    }

    /** Stores the signed-in user's loan application and answers its id. */
    static JsonObject loanApply(Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        String[] required = {"code", "countryCode", "countryId", "loanAmount", "loanEmail", "loanPhone",
                "loanRatio", "loanType", "loanUsername"};
        for (String name : required) {
            if (call.param(name, "").trim().isEmpty()) return Json.fail(1, "Missing " + name);
        }
        String phone = call.param("loanPhone").trim();
        JsonObject sent = find(call.table("phone_codes"), "phone", phone);
        if (sent == null || !str(sent, "code").equals(call.param("code").trim())) return Json.fail(5, "Wrong verification code");
        JsonObject country = find(call.table("loan_countries"), "country_id", call.param("countryId").trim());
        if (country == null || !"1".equals(str(country, "open"))) return Json.fail(2, "No loans in this country");
        BigDecimal amount;
        int ratio;
        try {
            amount = new BigDecimal(call.param("loanAmount").trim());
            ratio = Integer.parseInt(call.param("loanRatio").trim().replace("%", ""));
        } catch (NumberFormatException e) {
            return Json.fail(3, "Enter the price as a number");
        }
        if (amount.signum() <= 0) return Json.fail(3, "Enter the price as a number");
        if (ratio <= 0 || ratio > country.get("loan_ratio").getAsInt()) return Json.fail(4, "The loan ratio is above what this country allows");
        call.table("phone_codes").remove(sent);
        JsonArray table = call.table("loan_applications");
        String id = "LN" + (100001 + table.size());
        JsonObject row = new JsonObject();
        row.addProperty("loan_id", id);
        row.addProperty("cust_id", call.userId());
        row.addProperty("country_id", str(country, "country_id"));
        row.addProperty("loan_type", call.param("loanType").trim());
        row.addProperty("amount", amount.toPlainString());
        row.addProperty("currency_code", str(country, "currency_code"));
        row.addProperty("price_sign", call.param("priceSign", "").trim());
        row.addProperty("ratio", ratio);
        row.addProperty("username", call.param("loanUsername").trim());
        row.addProperty("email", call.param("loanEmail").trim());
        row.addProperty("country_code", call.param("countryCode").trim());
        row.addProperty("phone", phone);
        table.add(row);
        JsonObject answer = Json.ok("Your application was received", null);
        answer.addProperty("data", id);
        return answer;
    }
}
