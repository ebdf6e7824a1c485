package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend (see StandInBackend): orders, payments and the wallet. A booking
 * (Order/createOrder for a house, House/createRoomOrder for a room of an apartment) prices the
 * stay from the data and makes an unpaid order with a payment of its own ("payments", by payid).
 * House/myRoomOrder lists the signed-in user's orders, Order/payInfo and Order/orderDetail tell one
 * of them. bpay/AppHousePay/pay pays a payment: "balance" only with the MD5 pay password stored in
 * the user's wallet and enough money, which it moves off the balance; the SDK methods (alipay,
 * wechat, unionpay) answer what their SDK needs and leave the payment unpaid, as no payment
 * service is reachable here. The wallet endpoints (Wallet/*) read and change "wallets" and
 * "balance_details"; goldCoin/myList lists the user's "gold_coins".
 * <p>
 * Order statuses are the app's: 1 unpaid, 2 paid, 4 refunded, and 100 to 102 for consultations
 * ("advisories", listed with the orders). order/getHouseCountMoney quotes a booking from the
 * house's or room's price and the rent time; house/houseQuery keeps enquiries, and an application
 * (type 4, with the code manage/sendPhoneCode keeps for the phone) opens a consultation. Each
 * status change is a step of the order's history (order/orderStatusProgress); House/applyRefund
 * refunds a paid order (to the wallet when paid from it); house/toComment keeps house reviews
 * ("house_comments"). The custom service (order/getPersonalServiceList, getPersonalCountMoney,
 * House/personalOrder) prices the chosen "personal_services" of a city; a sublet post ("nests")
 * is quoted and booked by order/getNestCountMoney and order/createNestOrder.
 */
final class OrdersApi {
    private OrdersApi() {
    }

    static void register(StandInBackend backend) {
        backend.route("wechatapp/House/myRoomOrder", OrdersApi::myOrders);
        backend.route("wechatapp/payRent/payRentList", OrdersApi::payRentList);
        backend.route("wechatapp/Order/createOrder", OrdersApi::createOrder);
        backend.route("wechatapp/House/createRoomOrder", OrdersApi::createOrder);
        backend.route("wechatapp/Order/payInfo", OrdersApi::payInfo);
        backend.route("wechatapp/Order/orderDetail", OrdersApi::orderDetail);
        backend.route("bpay/AppHousePay/pay", OrdersApi::pay);
        backend.route("wechatapp/Wallet/myBalance", OrdersApi::myBalance);
        backend.route("wechatapp/Wallet/myWalletInfo", OrdersApi::myWalletInfo);
        backend.route("wechatapp/Wallet/balanceDetail", OrdersApi::balanceDetail);
        backend.route("wechatapp/Wallet/recharge", OrdersApi::recharge);
        backend.route("wechatapp/Wallet/setPayPassword", OrdersApi::setPayPassword);
        backend.route("wechatapp/Wallet/changePayPassword", OrdersApi::changePayPassword);
        backend.route("goldCoin/myList", OrdersApi::goldList);
        backend.route("wechatapp/order/advisoryDetail", OrdersApi::advisoryDetail);
        backend.route("wechatapp/Order/selectRentTime", OrdersApi::selectRentTime);
        backend.route("wechatapp/order/serviceComment", OrdersApi::serviceComment);
        backend.route("wechatapp/order/getHouseCountMoney", OrdersApi::houseCountMoney);
        backend.route("wechatapp/order/saveUserInfo", OrdersApi::saveUserInfo);
        backend.route("wechatapp/manage/sendPhoneCode", OrdersApi::sendPhoneCode);
        backend.route("wechatapp/house/houseQuery", OrdersApi::houseQuery);
        backend.route("wechatapp/region/getSchoolByCityid", OrdersApi::schoolsOfCity);
        backend.route("wechatapp/order/orderStatusProgress", OrdersApi::statusProgress);
        backend.route("wechatapp/region/refundRule", OrdersApi::refundRule);
        backend.route("wechatapp/House/applyRefund", OrdersApi::applyRefund);
        backend.route("wechatapp/house/toComment", OrdersApi::houseComment);
        backend.route("house/toComment", OrdersApi::houseComment);
        backend.route("wechatapp/order/myLeaseContract", OrdersApi::leaseContracts);
        backend.route("wechatapp/order/getPersonalServiceList", OrdersApi::personalServices);
        backend.route("wechatapp/order/getPersonalCountMoney", OrdersApi::personalCountMoney);
        backend.route("wechatapp/House/personalOrder", OrdersApi::personalOrder);
        backend.route("wechatapp/order/getNestCountMoney", OrdersApi::nestCountMoney);
        backend.route("order/createNestOrder", OrdersApi::createNestOrder);
    }

    static final int NOT_SIGNED_IN = 401;
    /** Order statuses as the order list reads them. */
    static final String UNPAID = "1", PAID = "2", REFUNDED = "4";

    private static JsonObject signedOut() {
        return Json.fail(NOT_SIGNED_IN, "Please sign in first");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The signed-in user's wallet; one with nothing in it is made on first use. */
    static JsonObject wallet(Call call) {
        String me = call.userId();
        JsonObject wallet = find(call.table("wallets"), "cust_id", me);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("cust_id", me);
            wallet.addProperty("balance", "0.00");
            wallet.addProperty("pay_password", "");
            call.table("wallets").add(wallet);
        }
        return wallet;
    }

    /**
     * The signed-in user's orders and consultations (advisories, status 100 or 101), newest first,
     * a page at a time (page from 1, pageSize).
     */
    static JsonObject myOrders(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : rows(call.table("orders"))) {
            if (me.equals(str(o, "cust_id"))) mine.add(o);
        }
        for (JsonObject a : rows(call.table("advisories"))) {
            if (me.equals(str(a, "cust_id"))) mine.add(a);
        }
        mine.sort(Comparator.comparing((JsonObject o) -> str(o, "createtime")).reversed());
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            list.add(orderItem(call, mine.get(i)));
        }
        return Json.ok("", list);
    }

    /** The signed-in user's rents to pay: each of their orders with its house, as order_list. */
    static JsonObject payRentList(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonArray list = new JsonArray();
        for (JsonObject o : rows(call.table("orders"))) {
            if (!me.equals(str(o, "cust_id"))) continue;
            JsonObject item = orderItem(call, o);
            JsonObject house = find(call.table("houses"), "hid", str(o, "hid"));
            item.addProperty("housename", house == null ? "" : str(house, "title"));
            item.addProperty("datefrom", str(o, "fromdate"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("order_list", list);
        data.add("ads_list", new JsonArray());
        data.add("hot_broker", new JsonArray());
        return Json.ok("", data);
    }

    /** An order as the app reads it: its fields with the house's names, summary, number (sku), photo and place, or the sublet's title. */
    private static JsonObject orderItem(Call call, JsonObject order) {
        JsonObject item = Json.without(order, "cust_id", "progress");
        JsonObject house = find(call.table("houses"), "hid", str(order, "hid"));
        if (house != null) {
            JsonObject h = HomeApi.houseItem(call, house);
            item.addProperty("housename", str(house, "title"));
            item.addProperty("housename_en", str(house, "title"));
            item.addProperty("title", str(house, "title"));
            item.addProperty("title_en", str(house, "title"));
            item.addProperty("address", str(house, "address"));
            item.addProperty("abstract", str(house, "abstract"));
            item.addProperty("sku", BrowseApi.sku(house));
            item.addProperty("thumburl", str(h, "thumburl"));
            item.addProperty("typeid", str(house, "typeid"));
            item.addProperty("housetype", str(house, "housetype"));
            item.addProperty("sign", str(house, "sign"));
            item.addProperty("currency_sign", str(house, "sign"));
            item.addProperty("rentunit", str(house, "lease_unit"));
            item.addProperty("school", str(h, "englishschool"));
            item.addProperty("school_id", str(house, "schoolid"));
            item.addProperty("city", str(h, "englishcity"));
            item.addProperty("city_id", str(house, "rid"));
            item.addProperty("country_id", str(h, "country_id"));
            item.addProperty("house_status", BrowseApi.listedStatus(house));
        }
        JsonObject nest = str(order, "nest_id").isEmpty() ? null : find(call.table("nests"), "nest_id", str(order, "nest_id"));
        if (nest != null) {
            // A sublet's order: the post's title, its currency's sign and its lease unit (1 day, 2 week, 3 month).
            String sign = str(find(call.table("currencies"), "countryid", str(nest, "nest_currency")), "sign");
            String unit = str(nest, "lease_unit");
            item.addProperty("housename", str(nest, "nest_title"));
            item.addProperty("housename_en", str(nest, "nest_title"));
            item.addProperty("title", str(nest, "nest_title"));
            item.addProperty("title_en", str(nest, "nest_title"));
            item.addProperty("sign", sign);
            item.addProperty("currency_sign", sign);
            item.addProperty("rentunit", "1".equals(unit) ? "day" : "2".equals(unit) ? "week" : "3".equals(unit) ? "month" : unit);
        }
        // An order made from a consultant's suggestion (opp_sf_id) names the consultant of that consultation.
        JsonObject advisory = str(order, "opp_sf_id").isEmpty() ? null : find(call.table("advisories"), "opp_sf_id", str(order, "opp_sf_id"));
        if (advisory != null && advisory.has("sf_user_name")) item.addProperty("sf_user_name", str(advisory, "sf_user_name"));
        if (!item.has("typeid")) item.addProperty("typeid", "");
        // An order's amount is in the currency of its sign (the house's, the sublet's or its services'), which
        // the list shows only with show_foreign_currency 1 and currency_amount.
        if (order.has("amount") && !str(item, "sign").isEmpty()) {
            item.addProperty("show_foreign_currency", 1);
            item.addProperty("currency_amount", str(order, "amount"));
        }
        JsonObject comments = new JsonObject();
        comments.addProperty("house_comment_status", find(call.table("house_comments"), "orderid", str(order, "orderid")) == null ? 0 : 1);
        comments.addProperty("service_comment_status", order.has("service_star") ? 1 : 0);
        comments.addProperty("share_status", 0);
        item.add("comments", comments);
        item.addProperty("id", str(order, "orderid"));
        // The service can be rated once the order is paid and not yet rated.
        boolean rateable = order.has("orderid") && !UNPAID.equals(str(order, "status")) && !order.has("service_star");
        item.addProperty("is_comments", rateable ? "1" : "0");
        return item;
    }

    /**
     * Books a house (typeid 1: its price) or a room of an apartment (roomId: the room's price) for
     * rentTime units from fromDate. The order starts unpaid (status 1) with a payment of the amount.
     */
    static JsonObject createOrder(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject unit = unitPrice(call);
        if (unit.has("code")) return unit;
        int rentTime;
        try {
            rentTime = Integer.parseInt(call.param("rentTime", ""));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Choose how long to rent");
        }
        if (rentTime <= 0) return Json.fail(1, "Choose how long to rent");
        String price = str(unit, "price");
        JsonObject booked = new JsonObject();
        booked.addProperty("hid", str(find(call.table("houses"), "hid", call.param("hid", "")), "hid"));
        booked.addProperty("roomid", call.param("roomId", ""));
        booked.addProperty("roomtitle", str(unit, "room"));
        JsonObject answer = rentalOrder(call, booked, price, rentTime, new BigDecimal(price).multiply(BigDecimal.valueOf(rentTime)));
        if (answer.get("code").getAsInt() == 0) answer.getAsJsonObject("data").addProperty("orderType", 4);
        return answer;
    }

    /**
     * Keeps an unpaid rental order (ordertype 4) of the signed-in user for what is booked (its
     * fields in booked) from the booking form (fromDate, name, phone, email, notes), with a
     * payment of its amount; answers its orderId, payid and amount, or refuses a form without the
     * date, name or phone.
     */
    private static JsonObject rentalOrder(Call call, JsonObject booked, String price, int rentTime, BigDecimal amount) {
        if (call.param("fromDate", "").isEmpty()) return Json.fail(1, "Choose the move-in date");
        if (call.param("name", "").isEmpty() || call.param("phone", "").isEmpty()) {
            return Json.fail(1, "Fill in your name and phone");
        }
        String me = call.userId();
        JsonArray orders = call.table("orders");
        String orderId = "OR" + (100001 + orders.size());
        String payId = "PAY" + (100001 + call.table("payments").size());

        JsonObject order = new JsonObject();
        order.addProperty("orderid", orderId);
        order.addProperty("cust_id", me);
        for (String key : booked.keySet()) order.add(key, booked.get(key));
        order.addProperty("ordertype", "4");
        order.addProperty("status", UNPAID);
        order.addProperty("fromdate", call.param("fromDate"));
        order.addProperty("renttime", String.valueOf(rentTime));
        order.addProperty("price", price);
        order.addProperty("amount", money(amount));
        order.addProperty("payid", payId);
        order.addProperty("username", call.param("name"));
        order.addProperty("phone", call.param("phone"));
        order.addProperty("email", call.param("email", ""));
        order.addProperty("notes", call.param("notes", ""));
        order.addProperty("opp_sf_id", call.param("oppSfId", ""));
        order.addProperty("createtime", now());
        orders.add(order);
        call.table("payments").add(payment(payId, "order", orderId, me, amount));

        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("payid", payId);
        data.addProperty("amount", money(amount));
        return Json.ok("Order created", data);
    }

    /**
     * The price of one rent unit of what is booked: the room roomId of house hid, or the whole
     * house when no room is named; as {"price", "room"}, or a refusal (an answer with a code).
     */
    private static JsonObject unitPrice(Call call) {
        JsonObject house = find(call.table("houses"), "hid", call.param("hid", ""));
        if (house == null || !"1".equals(str(house, "status"))) return Json.fail(1, "This house can't be booked");
        JsonObject unit = new JsonObject();
        String roomId = call.param("roomId", "");
        if (!roomId.isEmpty()) {
            JsonObject room = house.has("rooms") ? find(house.getAsJsonArray("rooms"), "room_id", roomId) : null;
            if (room == null) return Json.fail(1, "No such room");
            if (!"1".equals(str(room, "status"))) return Json.fail(1, "This room is taken");
            unit.addProperty("price", str(room, "price"));
            unit.addProperty("room", str(room, "name"));
        } else {
            if (str(house, "price").isEmpty()) return Json.fail(1, "Choose a room");
            unit.addProperty("price", str(house, "price"));
            unit.addProperty("room", "");
        }
        return unit;
    }

    /**
     * The quote of a booking: the unit price (see unitPrice) times rentTime units. No service fee
     * or voucher applies, so the total is the rent.
     */
    static JsonObject houseCountMoney(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject unit = unitPrice(call);
        if (unit.has("code")) return unit;
        int rentTime;
        try {
            rentTime = Integer.parseInt(call.param("rentTime", ""));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Choose how long to rent");
        }
        if (rentTime <= 0) return Json.fail(1, "Choose how long to rent");
        JsonObject house = find(call.table("houses"), "hid", call.param("hid", ""));
        String total = money(new BigDecimal(str(unit, "price")).multiply(BigDecimal.valueOf(rentTime)));
        JsonObject data = new JsonObject();
        data.addProperty("amount", str(house, "sign") + total);
        data.addProperty("service_amount", "");
        data.addProperty("service_currency_amount", "");
        data.addProperty("coupon_price", "");
        data.addProperty("coupon_currency_price", "");
        data.addProperty("total_amount", str(house, "sign") + total);
        return Json.ok("", data);
    }

    /** Keeps the signed-in user's tenant details (name, phone, email) for their bookings. */
    static JsonObject saveUserInfo(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        if (call.param("surname", "").isEmpty() || call.param("givenname", "").isEmpty()) return Json.fail(1, "Fill in your name");
        if (call.param("phone", "").isEmpty()) return Json.fail(1, "Fill in your phone");
        if (call.param("email", "").isEmpty()) return Json.fail(1, "Fill in your email");
        JsonObject info = find(call.table("tenant_info"), "cust_id", me);
        if (info == null) {
            info = new JsonObject();
            info.addProperty("cust_id", me);
            call.table("tenant_info").add(info);
        }
        for (String key : new String[]{"surname", "givenname", "email", "countryCode", "country", "phone", "qq", "wechat"}) {
            info.addProperty(key, call.param(key, ""));
        }
        return Json.ok("Saved", null);
    }

    /** Sends a verification code to a phone: here it is printed as the SMS and kept in "phone_codes" for it. */
    static JsonObject sendPhoneCode(Call call) {
        String phone = call.param("phone", "");
        if (phone.isEmpty() || call.param("countryCode", "").isEmpty()) return Json.fail(1, "Enter your phone number");
        JsonObject row = find(call.table("phone_codes"), "phone", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phone", phone);
            call.table("phone_codes").add(row);
        }
        row.addProperty("code", AccountApi.issue("phone", phone));
        return Json.ok("The code has been sent", null);
    }

    /**
     * A house enquiry: an application for a house (type 4, with the phone's code), a request to
     * find a house (type 5, with the code) or a message about a house (no type; a roommate post's
     * house is one too). It is kept in "house_queries"; an application also opens a consultation
     * of the user ("applications" and "advisories"), which the order list shows.
     */
    static JsonObject houseQuery(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        if (call.param("name", "").isEmpty() || call.param("contact", "").isEmpty()) return Json.fail(1, "Fill in your name and phone");
        String type = call.param("type", "");
        if (!type.isEmpty()) {
            JsonObject sent = find(call.table("phone_codes"), "phone", call.param("contact", ""));
            if (sent == null || !str(sent, "code").equals(call.param("code", ""))) return Json.fail(2, "Wrong verification code");
        }
        String hid = call.param("hid", "");
        JsonObject house = hid.isEmpty() ? null : find(call.table("houses"), "hid", hid);
        if (!hid.isEmpty() && house == null && find(call.table("roommate_posts"), "hid", hid) == null) return Json.fail(1, "No such house");
        JsonObject query = new JsonObject();
        for (java.util.Map.Entry<String, String> p : call.params.entrySet()) {
            if (!"code".equals(p.getKey())) query.addProperty(p.getKey(), p.getValue());
        }
        query.addProperty("cust_id", me);
        query.addProperty("createtime", now());
        call.table("house_queries").add(query);
        if ("4".equals(type) && house != null) {
            String id = "SF" + (9001 + call.table("advisories").size());
            JsonObject application = new JsonObject();
            application.addProperty("id", id);
            application.addProperty("cust_id", me);
            application.addProperty("hid", hid);
            application.addProperty("status", "open");
            call.table("applications").add(application);
            JsonObject a = new JsonObject();
            a.addProperty("opp_sf_id", id);
            a.addProperty("cust_id", me);
            a.addProperty("hid", hid);
            a.addProperty("ordertype", "4");
            a.addProperty("status", "100");
            a.addProperty("status_desc", "A consultant will call you soon");
            a.addProperty("createtime", now());
            a.addProperty("account_name", call.param("name"));
            a.addProperty("account_phone", call.param("contact"));
            a.addProperty("account_email", call.param("email", ""));
            a.addProperty("account_wechat", call.param("wechat", ""));
            a.addProperty("school_id", call.param("schoolId", str(house, "schoolid")));
            a.addProperty("fromdate", call.param("fromDate", ""));
            a.addProperty("budget", call.param("budget", ""));
            a.addProperty("city_id", str(house, "rid"));
            call.table("advisories").add(a);
        }
        return Json.ok("Sent, we will contact you soon", null);
    }

    /** The schools of a city (cityId), as the application form lists them. */
    static JsonObject schoolsOfCity(Call call) {
        String city = call.param("cityId", "");
        JsonArray list = new JsonArray();
        for (JsonObject school : rows(call.table("schools"))) {
            if (!city.equals(str(school, "rid"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(school, "schoolid"));
            item.addProperty("rid", city);
            item.addProperty("chinesename", str(school, "chineseschool"));
            item.addProperty("englishname", str(school, "englishschool"));
            list.add(item);
        }
        return Json.ok("", list);
    }

    /** An order's status history ("progress"), oldest first; an order without one has its status. */
    static JsonObject statusProgress(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject order = myOrder(call, call.param("orderId"));
        if (order == null) return Json.fail(1, "No such order");
        JsonArray list = new JsonArray();
        if (order.has("progress")) {
            for (JsonObject step : rows(order.getAsJsonArray("progress"))) list.add(step.deepCopy());
        } else {
            list.add(step(order, str(order, "createtime")));
        }
        return Json.ok("", list);
    }

    /** A step of an order's history at the time (yyyy-MM-dd HH:mm:ss), in epoch seconds as the app reads it. */
    private static JsonObject step(JsonObject order, String time) {
        JsonObject step = new JsonObject();
        try {
            step.addProperty("gmt_time", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime() / 1000));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("Bad time " + time, e);
        }
        step.addProperty("ordertype", str(order, "ordertype"));
        step.addProperty("status", str(order, "status"));
        return step;
    }

    /** Sets an order's status and adds the step to its history. */
    private static void setStatus(JsonObject order, String status) {
        if (!order.has("progress")) {
            JsonArray progress = new JsonArray();
            progress.add(step(order, str(order, "createtime")));
            order.add("progress", progress);
        }
        order.addProperty("status", status);
        order.getAsJsonArray("progress").add(step(order, now()));
    }

    /** The refund rule of the house of an order of the user. */
    static JsonObject refundRule(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject order = myOrder(call, call.param("orderId"));
        if (order == null) return Json.fail(1, "No such order");
        JsonObject data = new JsonObject();
        data.addProperty("rule", refundRuleOf(call, order));
        return Json.ok("", data);
    }

    /** The refund rule of an order: its house's own, else the common one. */
    private static String refundRuleOf(Call call, JsonObject order) {
        JsonObject house = find(call.table("houses"), "hid", str(order, "hid"));
        return house != null && house.has("refund_rule") ? str(house, "refund_rule") : REFUND_RULE;
    }

    static final String REFUND_RULE = "A paid order is refunded in full to where it was paid from.";

    /**
     * Refunds a paid order of the user: the money goes back to the wallet when it was paid from
     * the balance, and the order's status becomes refunded (4), a step of its history.
     */
    static JsonObject applyRefund(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonObject order = myOrder(call, call.param("orderId"));
        if (order == null) return Json.fail(1, "No such order");
        if (!PAID.equals(str(order, "status"))) return Json.fail(2, "Only a paid order can be refunded");
        BigDecimal amount = new BigDecimal(str(order, "amount"));
        if ("balance".equals(str(order, "paytype"))) {
            JsonObject wallet = wallet(call);
            wallet.addProperty("balance", money(new BigDecimal(str(wallet, "balance")).add(amount)));
            detail(call, me, "Refund " + str(order, "payid"), amount);
        }
        setStatus(order, REFUNDED);
        return Json.ok("Refunded", null);
    }

    /**
     * Reviews the house of a paid order of the user once (each star 1 to 5, with a comment); the
     * review is kept in "house_comments" and the order then counts as reviewed.
     */
    static JsonObject houseComment(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        if (call.param("comment", "").trim().isEmpty()) return Json.fail(1, "Write your review");
        String orderId = call.param("orderId", "");
        if (!orderId.isEmpty()) {
            JsonObject order = myOrder(call, orderId);
            if (order == null) return Json.fail(1, "No such order");
            if (UNPAID.equals(str(order, "status"))) return Json.fail(2, "Pay the order first");
            if (find(call.table("house_comments"), "orderid", orderId) != null) return Json.fail(3, "You have reviewed this house");
        }
        JsonObject comment = new JsonObject();
        for (String star : new String[]{"star", "accurateStar", "cleanStar", "checkinStar", "positionStar"}) {
            String value = call.param(star);
            if (value == null) continue;
            int n;
            try {
                n = (int) Float.parseFloat(value);
            } catch (NumberFormatException e) {
                n = 0;
            }
            if (n < 1 || n > 5) return Json.fail(1, "Give each item 1 to 5 stars");
            comment.addProperty(star, n);
        }
        comment.addProperty("hid", call.param("hid", ""));
        comment.addProperty("orderid", orderId);
        comment.addProperty("cust_id", me);
        comment.addProperty("comment", call.param("comment"));
        comment.addProperty("createtime", now());
        call.table("house_comments").add(comment);
        return Json.ok("Thanks for your review", null);
    }

    /** The signed-in user's lease contracts (pictures of their pages), newest first. */
    static JsonObject leaseContracts(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : rows(call.table("lease_contracts"))) {
            if (me.equals(str(c, "cust_id"))) mine.add(c.deepCopy());
        }
        mine.sort(Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed());
        return Json.ok("", Json.array(mine));
    }

    /**
     * The custom services offered in a city (countryId, rid): "personal_services" rows of type 1
     * (base services, one of which is chosen) and 2 (add-ons), with the city's insurance fee.
     */
    static JsonObject personalServices(Call call) {
        JsonObject city = null;
        for (JsonObject c : rows(call.table("personal_services"))) {
            if (str(c, "country_id").equals(call.param("countryId", "")) && str(c, "rid").equals(call.param("rid", ""))) city = c;
        }
        if (city == null) return Json.fail(1, "No custom service in this city yet");
        JsonArray base = new JsonArray();
        JsonArray increase = new JsonArray();
        for (JsonObject service : rows(city.getAsJsonArray("services"))) {
            ("1".equals(str(service, "s_type")) ? base : increase).add(service.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("insurance_fees", str(city, "insurance_fees"));
        data.add("base_service", base);
        data.add("increase_service", increase);
        return Json.ok("", data);
    }

    /** The services of the comma-separated sdIds, or null when one of them is unknown or none is named. */
    private static List<JsonObject> services(Call call, String sdIds) {
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : sdIds.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject found = null;
            for (JsonObject city : rows(call.table("personal_services"))) {
                JsonObject s = find(city.getAsJsonArray("services"), "sdid", id.trim());
                if (s != null) found = s;
            }
            if (found == null) return null;
            chosen.add(found);
        }
        return chosen.isEmpty() ? null : chosen;
    }

    private static BigDecimal sum(List<JsonObject> services) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject s : services) total = total.add(new BigDecimal(str(s, "amount")));
        return total;
    }

    /** The price of the chosen services (sdIds), item by item, and their total. */
    static JsonObject personalCountMoney(Call call) {
        List<JsonObject> chosen = services(call, call.param("sdIds", ""));
        if (chosen == null) return Json.fail(1, "Choose a service");
        JsonArray list = new JsonArray();
        for (JsonObject s : chosen) {
            JsonObject item = new JsonObject();
            item.addProperty("title", str(s, "name"));
            item.addProperty("price", str(s, "sign") + str(s, "amount"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("service_list", list);
        data.addProperty("coupon_price", "");
        data.addProperty("coupon_currency_price", "");
        data.addProperty("total_amount", str(chosen.get(0), "sign") + money(sum(chosen)));
        return Json.ok("", data);
    }

    /**
     * A custom service order (ordertype 3, no house) for the chosen services (sdIds), unpaid,
     * with a payment of their total.
     */
    static JsonObject personalOrder(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        List<JsonObject> chosen = services(call, call.param("sdIds", ""));
        if (chosen == null) return Json.fail(1, "Choose a service");
        if (call.param("name", "").isEmpty() || call.param("phoneNumber", "").isEmpty() || call.param("email", "").isEmpty()) {
            return Json.fail(1, "Fill in your name, phone and email");
        }
        BigDecimal amount = sum(chosen);
        JsonArray orders = call.table("orders");
        String orderId = "OR" + (100001 + orders.size());
        String payId = "PAY" + (100001 + call.table("payments").size());
        JsonObject order = new JsonObject();
        order.addProperty("orderid", orderId);
        order.addProperty("cust_id", me);
        order.addProperty("hid", "0");
        order.addProperty("ordertype", "3");
        order.addProperty("status", UNPAID);
        order.addProperty("fromdate", call.param("fromDate", ""));
        order.addProperty("todate", call.param("toDate", ""));
        order.addProperty("sign", str(chosen.get(0), "sign"));
        order.addProperty("amount", money(amount));
        order.addProperty("payid", payId);
        order.addProperty("sdids", call.param("sdIds"));
        order.addProperty("username", call.param("name"));
        order.addProperty("phone", call.param("phoneNumber"));
        order.addProperty("email", call.param("email"));
        order.addProperty("notes", call.param("notes", ""));
        order.addProperty("country_id", call.param("countryId", ""));
        order.addProperty("city_id", call.param("rid", ""));
        order.addProperty("opp_sf_id", call.param("oppSfId", ""));
        order.addProperty("createtime", now());
        orders.add(order);
        call.table("payments").add(payment(payId, "order", orderId, me, amount));
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        return Json.ok("Order created", data);
    }

    /**
     * The rent of rentTime units of an open sublet post ("nests", by nestId) of another user, or a
     * refusal (an answer with a code).
     */
    private static JsonObject nestRent(Call call) {
        JsonObject nest = find(call.table("nests"), "nest_id", call.param("nestId", ""));
        if (nest == null || !"1".equals(str(nest, "status"))) return Json.fail(1, "This sublet can't be booked");
        if (str(nest, "cust_id").equals(call.userId())) return Json.fail(1, "This is your own sublet");
        int rentTime;
        try {
            rentTime = Integer.parseInt(call.param("rentTime", ""));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Choose how long to rent");
        }
        if (rentTime <= 0) return Json.fail(1, "Choose how long to rent");
        JsonObject rent = new JsonObject();
        rent.addProperty("price", str(nest, "nest_price"));
        rent.addProperty("amount", money(new BigDecimal(str(nest, "nest_price")).multiply(BigDecimal.valueOf(rentTime))));
        rent.addProperty("rentTime", rentTime);
        return rent;
    }

    /** The quote of a sublet booking: its price times the rent time. */
    static JsonObject nestCountMoney(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject rent = nestRent(call);
        if (rent.has("code")) return rent;
        JsonObject data = new JsonObject();
        data.addProperty("amount", rent.get("amount").getAsDouble());
        data.addProperty("totalAmount", rent.get("amount").getAsDouble());
        return Json.ok("", data);
    }

    /** Books a sublet from fromDate: an unpaid order (ordertype 4) with a payment of its rent. */
    static JsonObject createNestOrder(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject rent = nestRent(call);
        if (rent.has("code")) return rent;
        JsonObject booked = new JsonObject();
        booked.addProperty("hid", "");
        booked.addProperty("nest_id", call.param("nestId"));
        return rentalOrder(call, booked, str(rent, "price"), rent.get("rentTime").getAsInt(), new BigDecimal(str(rent, "amount")));
    }

    private static JsonObject payment(String payId, String kind, String orderId, String custId, BigDecimal amount) {
        JsonObject p = new JsonObject();
        p.addProperty("payid", payId);
        p.addProperty("kind", kind);
        p.addProperty("orderid", orderId);
        p.addProperty("cust_id", custId);
        p.addProperty("amount", money(amount));
        p.addProperty("status", "0");
        return p;
    }

    /** The signed-in user's order by orderId, or null. */
    private static JsonObject myOrder(Call call, String orderId) {
        JsonObject order = find(call.table("orders"), "orderid", orderId == null ? "" : orderId);
        return order != null && str(order, "cust_id").equals(call.userId()) ? order : null;
    }

    /** What an unpaid order of the user costs and the payId to pay it with. */
    static JsonObject payInfo(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject order = myOrder(call, call.param("orderId"));
        if (order == null) return Json.fail(1, "No such order");
        if (!UNPAID.equals(str(order, "status"))) return Json.fail(2, "This order is already paid");
        JsonObject data = new JsonObject();
        data.addProperty("orderId", str(order, "orderid"));
        data.addProperty("payid", str(order, "payid"));
        data.addProperty("amount", str(order, "amount"));
        data.addProperty("currency_price_desc", str(orderItem(call, order), "sign") + str(order, "amount"));
        data.addProperty("orderType", Integer.parseInt(str(order, "ordertype")));
        return Json.ok("", data);
    }

    /** One order of the user, as the list carries it, with its refund rule, by orderId. */
    static JsonObject orderDetail(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject order = myOrder(call, call.param("orderId"));
        if (order == null) return Json.fail(1, "No such order");
        JsonObject item = orderItem(call, order);
        item.addProperty("payrent_refund_desc", refundRuleOf(call, order));
        return Json.ok("", item);
    }

    /**
     * Pays the payment payId by method. "balance" takes the money off the wallet when the MD5 pay
     * password matches and the balance covers it; the payment and its order are then paid. The
     * SDK methods answer the SDK's parameters, and only the SDK's own answer could pay.
     */
    static JsonObject pay(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonObject payment = find(call.table("payments"), "payid", call.param("payId", ""));
        if (payment == null || !me.equals(str(payment, "cust_id"))) return Json.fail(1, "No such payment");
        if (!"0".equals(str(payment, "status"))) return Json.fail(2, "Already paid");
        String method = call.param("method", "");
        JsonObject data = new JsonObject();
        switch (method) {
            case "balance": {
                if (!"order".equals(str(payment, "kind"))) return Json.fail(1, "The balance can't top itself up");
                JsonObject wallet = wallet(call);
                String stored = str(wallet, "pay_password");
                if (stored.isEmpty()) return Json.fail(3, "Set a pay password first");
                if (!stored.equalsIgnoreCase(call.param("password", ""))) return Json.fail(4, "Wrong pay password");
                BigDecimal balance = new BigDecimal(str(wallet, "balance"));
                BigDecimal amount = new BigDecimal(str(payment, "amount"));
                if (balance.compareTo(amount) < 0) return Json.fail(5, "Not enough money in the wallet");
                wallet.addProperty("balance", money(balance.subtract(amount)));
                detail(call, me, "Order " + str(payment, "payid"), amount.negate());
                payment.addProperty("status", "1");
                payment.addProperty("method", "balance");
                JsonObject order = find(call.table("orders"), "orderid", str(payment, "orderid"));
                if (order != null) {
                    setStatus(order, PAID);
                    order.addProperty("paytype", "balance");
                    order.addProperty("paytime", now());
                }
                return Json.ok("Paid", null);
            }
            case "alipay":
                data.addProperty("key", "out_trade_no=" + str(payment, "payid") + "&total_amount=" + str(payment, "amount"));
                return Json.ok("", data);
            case "wechat":
                data.addProperty("appid", "");
                data.addProperty("partnerid", "");
                data.addProperty("prepayid", str(payment, "payid"));
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                data.addProperty("timestamp", System.currentTimeMillis() / 1000);
                data.addProperty("sign", "");
                return Json.ok("", data);
            case "unionpay":
                data.addProperty("tn", str(payment, "payid"));
                return Json.ok("", data);
            default:
                return Json.fail(1, "Unknown pay method");
        }
    }

    static void detail(Call call, String custId, String type, BigDecimal amount) {
        JsonObject d = new JsonObject();
        d.addProperty("cust_id", custId);
        d.addProperty("type", type);
        d.addProperty("amount", (amount.signum() > 0 ? "+" : "") + money(amount));
        d.addProperty("updateTime", now());
        call.table("balance_details").add(d);
    }

    /** The balance, whether a pay password is set, and the balance a withdrawal must exceed. */
    static JsonObject myBalance(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject wallet = wallet(call);
        JsonObject data = new JsonObject();
        data.addProperty("balance", str(wallet, "balance"));
        data.addProperty("hasPayPassword", str(wallet, "pay_password").isEmpty() ? 0 : 1);
        data.addProperty("maxWithdraw", WalletApi.MIN_BALANCE_TO_WITHDRAW);
        return Json.ok("", data);
    }

    /** The wallet page: balance, coins, usable vouchers, referral earnings, card and password set. */
    static JsonObject myWalletInfo(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonObject wallet = wallet(call);
        JsonObject data = new JsonObject();
        data.addProperty("balance", str(wallet, "balance"));
        data.addProperty("coinNumberAll", String.valueOf(coins(call, me)));
        data.addProperty("couponCount", String.valueOf(WalletApi.usableVouchers(call, me)));
        data.addProperty("allow_amount", money(WalletApi.available(call, me)));
        data.addProperty("draw_amount", money(WalletApi.earned(call, me)));
        data.addProperty("is_card", WalletApi.hasCard(call) ? 1 : 0);
        data.addProperty("is_pwd", str(wallet, "pay_password").isEmpty() ? 0 : 1);
        return Json.ok("", data);
    }

    /** The user's balance movements, newest first. */
    static JsonObject balanceDetail(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : rows(call.table("balance_details"))) {
            if (me.equals(str(d, "cust_id"))) mine.add(Json.without(d, "cust_id"));
        }
        mine.sort(Comparator.comparing((JsonObject d) -> str(d, "updateTime")).reversed());
        return Json.ok("", Json.array(mine));
    }

    /** A top-up of amount: a payment to pay by an SDK method; nothing is credited until it is paid. */
    static JsonObject recharge(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount", ""));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Enter an amount");
        }
        if (amount.signum() <= 0) return Json.fail(1, "Enter an amount");
        String payId = "PAY" + (100001 + call.table("payments").size());
        call.table("payments").add(payment(payId, "recharge", "", me, amount));
        JsonObject data = new JsonObject();
        data.addProperty("payId", payId);
        return Json.ok("", data);
    }

    /** Sets the first pay password (the MD5 the app sends); a set one is changed elsewhere. */
    static JsonObject setPayPassword(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        String password = call.param("password", "");
        if (password.isEmpty()) return Json.fail(1, "Enter a password");
        JsonObject wallet = wallet(call);
        if (!str(wallet, "pay_password").isEmpty()) return Json.fail(2, "A pay password is already set");
        wallet.addProperty("pay_password", password.toLowerCase(Locale.ROOT));
        return Json.ok("Pay password set", null);
    }

    /** Changes the pay password when oldPassword (MD5) matches. */
    static JsonObject changePayPassword(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        String password = call.param("password", "");
        if (password.isEmpty()) return Json.fail(1, "Enter a password");
        JsonObject wallet = wallet(call);
        String stored = str(wallet, "pay_password");
        if (stored.isEmpty() || !stored.equalsIgnoreCase(call.param("oldPassword", ""))) {
            return Json.fail(4, "Wrong pay password");
        }
        wallet.addProperty("pay_password", password.toLowerCase(Locale.ROOT));
        return Json.ok("Pay password changed", null);
    }

    private static int coins(Call call, String custId) {
        int sum = 0;
        for (JsonObject c : rows(call.table("gold_coins"))) {
            if (custId.equals(str(c, "cust_id"))) sum += Integer.parseInt(str(c, "number"));
        }
        return sum;
    }

    /** The user's coin movements, newest first, with their total (coinNumberAll). */
    static JsonObject goldList(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : rows(call.table("gold_coins"))) {
            if (me.equals(str(c, "cust_id"))) mine.add(Json.without(c, "cust_id"));
        }
        mine.sort(Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("coinNumberAll", coins(call, me));
        data.add("data", Json.array(mine));
        return Json.ok("", data);
    }

    /** A consultation of the signed-in user by oppSfId, with the house and the school asked about. */
    static JsonObject advisoryDetail(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonObject a = find(call.table("advisories"), "opp_sf_id", call.param("oppSfId", ""));
        if (a == null || !me.equals(str(a, "cust_id"))) return Json.fail(1, "No such consultation");
        JsonObject data = a.deepCopy();
        JsonObject house = find(call.table("houses"), "hid", str(a, "hid"));
        if (house != null) {
            data.addProperty("housename", str(house, "title"));
            data.addProperty("housename_en", str(house, "title"));
            data.addProperty("thumburl", str(HomeApi.houseItem(call, house), "thumburl"));
            data.addProperty("typeid", str(house, "typeid"));
        }
        data.addProperty("school", str(find(call.table("schools"), "schoolid", str(a, "school_id")), "englishschool"));
        return Json.ok("", data);
    }

    /**
     * Sets the move-in date and rent time of an unpaid order of the user; its amount and payment
     * follow the new rent time.
     */
    static JsonObject selectRentTime(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject order = myOrder(call, call.param("orderId"));
        if (order == null) return Json.fail(1, "No such order");
        if (!UNPAID.equals(str(order, "status"))) return Json.fail(2, "A paid order can't be changed");
        int rentTime;
        try {
            rentTime = Integer.parseInt(call.param("rentTime", ""));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Choose how long to rent");
        }
        String fromDate = call.param("fromDate", "");
        if (rentTime <= 0 || !fromDate.matches("\\d{4}-\\d{2}-\\d{2}")) return Json.fail(1, "Choose the move-in date and rent time");
        BigDecimal amount = new BigDecimal(str(order, "price")).multiply(BigDecimal.valueOf(rentTime));
        order.addProperty("fromdate", fromDate);
        order.addProperty("renttime", String.valueOf(rentTime));
        order.addProperty("amount", money(amount));
        JsonObject payment = find(call.table("payments"), "payid", str(order, "payid"));
        if (payment != null) payment.addProperty("amount", money(amount));
        return Json.ok("Rent time saved", null);
    }

    /** Rates the service of a paid order of the user once (recommend_star 1 to 5). */
    static JsonObject serviceComment(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject order = myOrder(call, call.param("orderId"));
        if (order == null) return Json.fail(1, "No such order");
        if (UNPAID.equals(str(order, "status"))) return Json.fail(2, "Pay the order first");
        if (order.has("service_star")) return Json.fail(3, "You have rated this service");
        int star;
        try {
            star = Integer.parseInt(call.param("recommend_star", ""));
        } catch (NumberFormatException e) {
            return Json.fail(1, "Choose a rating");
        }
        if (star < 1 || star > 5) return Json.fail(1, "Choose a rating");
        order.addProperty("service_star", star);
        order.addProperty("service_score", call.param("service_score", ""));
        return Json.ok("Thanks for your rating", null);
    }
}
