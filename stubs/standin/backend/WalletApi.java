package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend (see StandInBackend): the wallet's withdrawals, withdrawal accounts,
 * pay-password reset, vouchers and referral earnings. The wallet row ("wallets", see OrdersApi)
 * holds the balance and the MD5 pay password; "capital_cards" the users' withdrawal accounts (bank
 * cards, withdrawtype 1, and Alipay accounts, withdrawtype 2). Wallet/applyWithdraw moves money off the
 * balance only to one of those accounts, with the right pay password and no more than the balance,
 * and writes it to "balance_details". Vouchers ("vouchers") are the user's; a code of
 * "coupon_codes" adds one, once per user. Referral earnings: "invitations" are the friends a user
 * invited, "distributions" their rewards (type 0; status 0 is available) and withdrawals (type 1);
 * Distribution/applyDraw takes all that is available to one of the user's accounts.
 */
final class WalletApi {
    private WalletApi() {
    }

    /** A withdrawal needs a balance above this (the app's check compares it as "maxWithdraw"). */
    static final int MIN_BALANCE_TO_WITHDRAW = 0;
    /** A voucher this many days from its expiry is shown as soon to expire. */
    private static final long SOON_DAYS = 7;

    static void register(StandInBackend backend) {
        backend.route("wechatapp/Wallet/applyWithdraw", WalletApi::applyWithdraw);
        backend.route("wechatapp/Wallet/addCapitalCard", WalletApi::addCapitalCard);
        backend.route("wechatapp/Manage/sendResetPayPassword", WalletApi::sendResetPayPassword);
        backend.route("wechatapp/Manage/resetPayPassword", WalletApi::resetPayPassword);
        backend.route("Wechatapp/Distribution/couponList", WalletApi::couponList);
        backend.route("Wechatapp/Distribution/deleteCoupon", WalletApi::deleteCoupon);
        backend.route("wechatapp/Coupon/myCoupon", WalletApi::myCoupon);
        backend.route("market/coupon/exchangeCoupon", WalletApi::exchangeCoupon);
        backend.route("Wechatapp/Distribution/capitalCardList", WalletApi::capitalCardList);
        backend.route("Wechatapp/Distribution/checkPassword", WalletApi::checkPassword);
        backend.route("Wechatapp/Distribution/getBank", WalletApi::getBank);
        backend.route("Wechatapp/Distribution/addCard", WalletApi::addCard);
        backend.route("Wechatapp/Distribution/deleteCard", WalletApi::deleteCard);
        backend.route("Wechatapp/Distribution/customerList", WalletApi::customerList);
        backend.route("Wechatapp/Distribution/customerDetail", WalletApi::customerDetail);
        backend.route("Wechatapp/Distribution/withdrawList", WalletApi::withdrawList);
        backend.route("Wechatapp/Distribution/distDetail", WalletApi::distDetail);
        backend.route("Wechatapp/Distribution/applyDraw", WalletApi::applyDraw);
        backend.route("Wechatapp/Distribution/getQrcode", WalletApi::getQrcode);
    }

    private static JsonObject signedOut() {
        return Json.fail(OrdersApi.NOT_SIGNED_IN, "Please sign in first");
    }

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static String now() {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount parameter as money, or null when it isn't a positive number. */
    private static BigDecimal amount(String value) {
        try {
            BigDecimal amount = new BigDecimal(value == null ? "" : value.trim());
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean payPasswordMatches(JsonObject wallet, String md5) {
        String stored = str(wallet, "pay_password");
        return !stored.isEmpty() && stored.equalsIgnoreCase(md5 == null ? "" : md5.trim());
    }

    /** The signed-in user's withdrawal accounts. */
    private static List<JsonObject> cards(Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject card : rows(call.table("capital_cards"))) {
            if (call.userId().equals(str(card, "cust_id"))) mine.add(card);
        }
        return mine;
    }

    /** The signed-in user's withdrawal account of the id, or null. */
    private static JsonObject card(Call call, String id) {
        for (JsonObject card : cards(call)) {
            if (str(card, "id").equals(id)) return card;
        }
        return null;
    }

    /** Whether the user has a withdrawal account. */
    static boolean hasCard(Call call) {
        return !cards(call).isEmpty();
    }

    /** One page (page from 1, pageSize) of the rows. */
    private static JsonArray page(Call call, List<JsonObject> rows) {
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "10")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) list.add(rows.get(i));
        return list;
    }

    /** A new id for a row of the table: the prefix and one more than the largest number in use. */
    private static String nextId(JsonArray table, String key, String prefix) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            String id = str(row, key);
            if (id.startsWith(prefix)) {
                try {
                    max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                    // an id of another form
                }
            }
        }
        return prefix + (max + 1);
    }

    // ---- balance withdrawal ----

    /** Withdraws amount of the balance to the user's account cardId when the MD5 pay password matches. */
    static JsonObject applyWithdraw(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonObject wallet = OrdersApi.wallet(call);
        JsonObject card = card(call, call.param("cardId", ""));
        if (card == null) return Json.fail(1, "Choose an account to withdraw to");
        BigDecimal amount = amount(call.param("amount"));
        if (amount == null) return Json.fail(1, "Enter an amount");
        if (str(wallet, "pay_password").isEmpty()) return Json.fail(3, "Set a pay password first");
        if (!payPasswordMatches(wallet, call.param("password"))) return Json.fail(4, "Wrong pay password");
        BigDecimal balance = new BigDecimal(str(wallet, "balance"));
        if (amount.compareTo(balance) > 0) return Json.fail(5, "The amount is more than your balance");
        wallet.addProperty("balance", money(balance.subtract(amount)));
        OrdersApi.detail(call, me, "Withdrawal to " + str(card, "short_name"), amount.negate());
        return Json.ok("Your withdrawal was submitted", null);
    }

    /**
     * Adds a withdrawal account (type 1 Alipay, 2 bank card; cardNo, name) or, with the cardId of
     * one of the user's accounts, changes it. Answers its cardId.
     */
    static JsonObject addCapitalCard(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        String type = call.param("type", "");
        if (!"1".equals(type) && !"2".equals(type)) return Json.fail(1, "Choose Alipay or a bank card");
        JsonObject card = saveCard(call, "1".equals(type) ? "2" : "1", call.param("cardId", ""), "Bank card", "");
        return card == null ? Json.fail(1, "Enter the account and the holder's name") : ok("cardId", str(card, "id"));
    }

    /**
     * Saves an account of the withdrawtype (1 bank card, 2 Alipay) from cardNo and name; the card of
     * the id is changed when the user has one, else a new one is added. Null when a field is missing.
     */
    private static JsonObject saveCard(Call call, String withdrawType, String id, String bankName, String bankType) {
        String cardNo = call.param("cardNo", "").replace(" ", "");
        String name = call.param("name", "").trim();
        if (cardNo.isEmpty() || name.isEmpty()) return null;
        JsonObject card = card(call, id);
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", nextId(call.table("capital_cards"), "id", "C"));
            card.addProperty("cust_id", call.userId());
            call.table("capital_cards").add(card);
        }
        boolean alipay = "2".equals(withdrawType);
        JsonObject bank = alipay ? null : find(call.table("banks"), "key", bankType);
        String bankname = alipay ? "Alipay" : bank != null ? str(bank, "name") : bankName;
        card.addProperty("withdrawtype", withdrawType);
        card.addProperty("cardno", cardNo);
        card.addProperty("name", name);
        card.addProperty("bankname", bankname);
        card.addProperty("subbranch", call.param("subBranch", ""));
        card.addProperty("short_name", bankname + " (" + (alipay ? cardNo : cardNo.substring(Math.max(0, cardNo.length() - 4))) + ")");
        card.addProperty("short_img", alipay ? "/static/alipay.png" : bank != null ? str(bank, "short_img") : "/static/bank.png");
        card.addProperty("bg_img", alipay ? "/static/alipay_bg.png" : bank != null ? str(bank, "bg_img") : "/static/bank_bg.png");
        return card;
    }

    private static JsonObject ok(String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        return Json.ok("Saved", data);
    }

    // ---- pay password reset ----

    /** Sends a code to the signed-in user's own phone or email (username) to reset the pay password. */
    static JsonObject sendResetPayPassword(Call call) {
        JsonObject user = call.user();
        if (user == null) return signedOut();
        String username = call.param("username", "").trim();
        if (username.isEmpty()) return Json.fail(1, "Enter your phone number");
        if (!username.equals(str(user, "phone")) && !username.equalsIgnoreCase(str(user, "email"))) {
            return Json.fail(2, "This is not the phone number of your account");
        }
        AccountApi.issue("paypassword", username);
        return Json.ok("The code was sent", null);
    }

    /** Sets a new pay password (MD5) with the code sent to the user's username. */
    static JsonObject resetPayPassword(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        String password = call.param("password", "");
        if (password.isEmpty()) return Json.fail(1, "Enter a password");
        if (!AccountApi.take("paypassword", call.param("username", ""), call.param("code"), true)) {
            return Json.fail(5, "Wrong verification code");
        }
        OrdersApi.wallet(call).addProperty("pay_password", password.toLowerCase(Locale.ROOT));
        return Json.ok("Pay password reset", null);
    }

    // ---- vouchers ----

    private static List<JsonObject> myVouchers(Call call, String me) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject v : rows(call.table("vouchers"))) {
            if (me.equals(str(v, "cust_id"))) mine.add(v);
        }
        mine.sort(Comparator.comparing((JsonObject v) -> str(v, "createtime")).reversed());
        return mine;
    }

    /** Milliseconds until the voucher expires (negative once expired). */
    private static long untilExpiry(JsonObject voucher) {
        try {
            return new SimpleDateFormat(TIME, Locale.ROOT).parse(str(voucher, "expiredate")).getTime()
                    - System.currentTimeMillis();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The user's vouchers that are neither used nor expired. */
    static int usableVouchers(Call call, String me) {
        int n = 0;
        for (JsonObject v : myVouchers(call, me)) {
            if ("0".equals(str(v, "status")) && untilExpiry(v) > 0) n++;
        }
        return n;
    }

    /** The user's vouchers a page at a time, with their count (all_num) and how near expiry (is_over). */
    static JsonObject couponList(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : myVouchers(call, me)) {
            long left = untilExpiry(v);
            JsonObject item = new JsonObject();
            item.addProperty("id", str(v, "id"));
            item.addProperty("title", str(v, "title"));
            item.addProperty("price", str(v, "price"));
            item.addProperty("currency", str(v, "currency"));
            item.addProperty("expiredate", str(v, "expiredate").split(" ")[0]);
            item.addProperty("createtime", str(v, "createtime"));
            item.addProperty("status", str(v, "status"));
            item.addProperty("is_over", left <= 0 ? 2 : left < SOON_DAYS * 24 * 3600 * 1000 ? 1 : 0);
            item.addProperty("coupon_desc", str(v, "coupon_desc"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_num", items.size());
        data.add("list", page(call, items));
        return Json.ok("", data);
    }

    /** Deletes a voucher of the user by id; only a used or expired one may go. */
    static JsonObject deleteCoupon(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonObject voucher = find(call.table("vouchers"), "id", call.param("id", ""));
        if (voucher == null || !me.equals(str(voucher, "cust_id"))) return Json.fail(1, "No such voucher");
        if ("0".equals(str(voucher, "status")) && untilExpiry(voucher) > 0) {
            return Json.fail(2, "A voucher you can still use can't be deleted");
        }
        call.table("vouchers").remove(voucher);
        return Json.ok("Deleted", null);
    }

    /** All the user's vouchers; the app sorts them into usable and used or expired. */
    static JsonObject myCoupon(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonArray list = new JsonArray();
        for (JsonObject v : myVouchers(call, me)) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"title", "name", "price", "coupontype", "status", "expiredate"}) {
                item.addProperty(key, str(v, key));
            }
            list.add(item);
        }
        return Json.ok("", list);
    }

    /** Redeems a code of "coupon_codes" (invCode): the user gets its voucher, once. */
    static JsonObject exchangeCoupon(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        String code = call.param("invCode", "").trim();
        if (code.isEmpty()) return Json.fail(1, "Enter the code");
        JsonObject offer = null;
        for (JsonObject c : rows(call.table("coupon_codes"))) {
            if (str(c, "code").equalsIgnoreCase(code)) offer = c;
        }
        if (offer == null) return Json.fail(2, "This code is not valid");
        if (!offer.has("redeemed_by")) offer.add("redeemed_by", new JsonArray());
        JsonArray redeemed = offer.getAsJsonArray("redeemed_by");
        for (JsonElement e : redeemed) {
            if (me.equals(e.getAsString())) return Json.fail(3, "You have already redeemed this code");
        }
        redeemed.add(me);
        JsonArray vouchers = call.table("vouchers");
        JsonObject voucher = new JsonObject();
        voucher.addProperty("id", nextId(vouchers, "id", "V"));
        voucher.addProperty("cust_id", me);
        for (String key : new String[]{"title", "name", "price", "currency", "coupontype", "coupon_desc"}) {
            voucher.addProperty(key, str(offer, key));
        }
        voucher.addProperty("status", "0");
        long days = Long.parseLong(str(offer, "days"));
        voucher.addProperty("expiredate", new SimpleDateFormat(TIME, Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + days * 24 * 3600 * 1000)));
        voucher.addProperty("createtime", now());
        vouchers.add(voucher);
        return Json.ok("The voucher was added", null);
    }

    // ---- withdrawal accounts ----

    /** The user's withdrawal accounts. */
    static JsonObject capitalCardList(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonArray list = new JsonArray();
        for (JsonObject card : cards(call)) list.add(Json.without(card, "cust_id", "name", "subbranch"));
        return Json.ok("", list);
    }

    /** Whether the MD5 password is the user's pay password. */
    static JsonObject checkPassword(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject wallet = OrdersApi.wallet(call);
        if (str(wallet, "pay_password").isEmpty()) return Json.fail(3, "Set a pay password first");
        if (!payPasswordMatches(wallet, call.param("password"))) {
            return Json.fail(4, "The pay password is wrong. Try again or reset it.");
        }
        return Json.ok("", null);
    }

    /** The banks a card may be of. */
    static JsonObject getBank(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject bank : rows(call.table("banks"))) {
            JsonObject item = new JsonObject();
            item.addProperty("key", bank.get("key").getAsInt());
            item.addProperty("name", str(bank, "name"));
            list.add(item);
        }
        return Json.ok("", list);
    }

    /** Adds a bank card (withdrawType 1: bank_type, bankName, subBranch) or an Alipay account (2). */
    static JsonObject addCard(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        String type = call.param("withdrawType", "");
        if (!"1".equals(type) && !"2".equals(type)) return Json.fail(1, "Choose a bank card or Alipay");
        if ("1".equals(type) && (call.param("bankName", "").isEmpty() || call.param("subBranch", "").isEmpty())) {
            return Json.fail(1, "Enter the bank and its branch");
        }
        JsonObject card = saveCard(call, type, "", call.param("bankName", ""), call.param("bank_type", ""));
        return card == null ? Json.fail(1, "Enter the account and the holder's name") : Json.ok("Account added", null);
    }

    /** Removes one of the user's accounts by cardId. */
    static JsonObject deleteCard(Call call) {
        if (call.userId().isEmpty()) return signedOut();
        JsonObject card = card(call, call.param("cardId", ""));
        if (card == null) return Json.fail(1, "No such account");
        call.table("capital_cards").remove(card);
        return Json.ok("The account was removed", null);
    }

    // ---- referral earnings ----

    private static List<JsonObject> mine(Call call, String table, String me, String timeKey) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject row : rows(call.table(table))) {
            if (me.equals(str(row, "cust_id"))) mine.add(row);
        }
        mine.sort(Comparator.comparing((JsonObject row) -> str(row, timeKey)).reversed());
        return mine;
    }

    /** What the user may withdraw: their rewards (type 0) with status 0. */
    static BigDecimal available(Call call, String me) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject d : mine(call, "distributions", me, "create_time")) {
            if ("0".equals(str(d, "type")) && "0".equals(str(d, "status"))) sum = sum.add(new BigDecimal(str(d, "amount")));
        }
        return sum;
    }

    /** All the user has earned: their rewards (type 0) but cancelled ones (status 2). */
    static BigDecimal earned(Call call, String me) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject d : mine(call, "distributions", me, "create_time")) {
            if ("0".equals(str(d, "type")) && !"2".equals(str(d, "status"))) sum = sum.add(new BigDecimal(str(d, "amount")));
        }
        return sum;
    }

    /** The friends the user invited, a page at a time, with what they earned and may withdraw. */
    static JsonObject customerList(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject i : mine(call, "invitations", me, "status_time")) {
            items.add(Json.without(i, "cust_id", "status_list", "house_title", "rent", "price"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_num", String.valueOf(items.size()));
        data.addProperty("allow_amount", money(available(call, me)));
        data.addProperty("draw_amount", money(earned(call, me)));
        data.add("list", page(call, items));
        return Json.ok("", data);
    }

    /** One invited friend of the user by country_code and phonenumber, with their steps. */
    static JsonObject customerDetail(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        for (JsonObject i : mine(call, "invitations", me, "status_time")) {
            if (str(i, "phonenumber").equals(call.param("phonenumber", ""))
                    && str(i, "country_code").equals(call.param("country_code", ""))) {
                return Json.ok("", Json.without(i, "cust_id"));
            }
        }
        return Json.fail(1, "No such friend");
    }

    /** The user's rewards and withdrawals, newest first, a page at a time. */
    static JsonObject withdrawList(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : mine(call, "distributions", me, "create_time")) items.add(Json.without(d, "cust_id", "rules"));
        JsonObject data = new JsonObject();
        data.addProperty("all_num", String.valueOf(items.size()));
        data.add("list", page(call, items));
        return Json.ok("", data);
    }

    /** One reward or withdrawal of the user by order_id and type. */
    static JsonObject distDetail(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonObject d = find(call.table("distributions"), "id", call.param("order_id", ""));
        if (d == null || !me.equals(str(d, "cust_id")) || !str(d, "type").equals(call.param("type", ""))) {
            return Json.fail(1, "No such record");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"amount", "deal_status", "username", "house_title", "rent_status", "rent_time", "rent"}) {
            data.addProperty(key, str(d, key));
        }
        data.addProperty("dist_time", str(d, "update_time"));
        data.add("rules", d.has("rules") ? d.get("rules") : new JsonArray());
        return Json.ok("", data);
    }

    /**
     * Withdraws all the user's available rewards to their account capital_id, when the MD5 pay
     * password matches: the rewards become "withdrawal applied" (status 3) and a withdrawal (type
     * 1, status 1: under review) of their sum is added. Refused when nothing is available.
     */
    static JsonObject applyDraw(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonObject wallet = OrdersApi.wallet(call);
        if (!payPasswordMatches(wallet, call.param("password"))) return Json.fail(4, "Wrong pay password");
        JsonObject card = card(call, call.param("capital_id", ""));
        if (card == null) return Json.fail(1, "Choose an account to withdraw to");
        BigDecimal amount = available(call, me);
        if (amount.signum() <= 0) return Json.fail(5, "You have no earnings to withdraw");
        JsonArray table = call.table("distributions");
        for (JsonObject d : rows(table)) {
            if (me.equals(str(d, "cust_id")) && "0".equals(str(d, "type")) && "0".equals(str(d, "status"))) {
                d.addProperty("status", "3");
                d.addProperty("update_time", now());
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", nextId(table, "id", "D"));
        w.addProperty("cust_id", me);
        w.addProperty("type", "1");
        w.addProperty("status", "1");
        w.addProperty("amount", money(amount));
        w.addProperty("title", "Withdrawal");
        w.addProperty("house_title", "Withdrawal to " + str(card, "short_name"));
        w.addProperty("desc", "Under review");
        w.addProperty("deal_status", "Under review");
        w.addProperty("create_time", now());
        w.addProperty("update_time", now());
        table.add(w);
        return Json.ok("Your withdrawal was submitted", null);
    }

    /** The user's invitation poster: the card pictures, their thumbnails and the user's QR code. */
    static JsonObject getQrcode(Call call) {
        String me = call.userId();
        if (me.isEmpty()) return signedOut();
        JsonArray cards = new JsonArray();
        JsonArray thumbs = new JsonArray();
        for (JsonObject c : rows(call.table("invite_cards"))) {
            cards.add(str(c, "card_img"));
            thumbs.add(str(c, "thumbnail"));
        }
        JsonObject reward = rows(call.table("invite_reward")).isEmpty() ? new JsonObject() : rows(call.table("invite_reward")).get(0);
        JsonObject data = new JsonObject();
        data.addProperty("cust_id", me);
        data.addProperty("dist_id", me);
        data.addProperty("qrcode_url", "/static/qrcode" + me + ".png");
        data.addProperty("card_img", cards.size() > 0 ? cards.get(0).getAsString() : "");
        data.addProperty("price", str(reward, "price"));
        data.addProperty("desc_price", str(reward, "desc_price"));
        data.addProperty("desc_img", str(reward, "desc_img"));
        data.add("cardimg_list", cards);
        data.add("thumbnail_list", thumbs);
        return Json.ok("", data);
    }
}
