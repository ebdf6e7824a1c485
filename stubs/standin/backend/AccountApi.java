package standin.backend;

import static standin.backend.Json.find;
import static standin.backend.Json.rows;
import static standin.backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in backend (see StandInBackend): the account's endpoints. Sign-in checks the
 * MD5 password that the app sends against the "account_logins" table (one row per user: cust_id,
 * password as MD5 hex, country code; the user's phone and email are in "users") and opens a session
 * through the backend's signIn. Verification codes are made here when a screen asks for one, kept
 * per purpose and address (phone or email), and checked when they come back; each one is printed on
 * the console with its address, as the phone or mailbox would show it, and lastCode tells tests the
 * last code sent to an address. Registration creates a user,
 * logout ends the session, the phone/email/password settings change the signed-in user. A
 * third-party account (provider + openid, "account_third_party") signs in once it is bound to a phone
 * through a code. The sign-up guide saves the user's city or school, interests ("interests") and
 * name and sex; feedback is kept in "feedback", and oneKeyPhone answers the help row of the region
 * nearest to the user ("seek_help"). The outside credit check (ZhimaCredit) always refuses. The
 * landlord's listings (customer/...) are rows of "houses" owned by the signed-in user ("owner"): a
 * new one is a draft (status 5), submitting puts it under review (2), editing an online or refused
 * one puts it back under review.
 */
public final class AccountApi {
    private AccountApi() {
    }

    /** The last code issued to each address (phone number or email, lower case). */
    private static final Map<String, String> LAST_CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Codes waiting to be used: purpose + ":" + address -> code. */
    private static final Map<String, String> pending = new HashMap<>();
    /** Forgotten-password codes that were checked: code -> cust_id, until the password is reset. */
    private static final Map<String, String> resets = new HashMap<>();
    /** The email each user last asked a confirmation code for (setEmailCode): cust_id -> email. */
    private static final Map<String, String> emailAsked = new HashMap<>();

    static synchronized void register(StandInBackend backend) {
        // codes and resets belong to one backend's data: a new backend starts without them
        LAST_CODES.clear();
        pending.clear();
        resets.clear();
        emailAsked.clear();
        backend.route("buser/User/Login", call -> login(backend, call));
        backend.route("buser/User/threePartLogin", call -> threePartLogin(backend, call));
        backend.route("buser/User/logout", call -> logout(backend, call));
        backend.route("buser/User/sendThreePartRegisterVerifyCode", AccountApi::sendThreePartCode);
        backend.route("buser/User/threePartRegister", call -> threePartRegister(backend, call));
        backend.route("wechatapp/Manage/bindThreePart", AccountApi::bindThreePart);
        backend.route("wechatapp/Manage/userInfo", AccountApi::userInfo);
        backend.route("buser/User/sendRegisterVerifyCode", AccountApi::sendRegisterCode);
        backend.route("buser/user/checkRegisterVerifyCode", AccountApi::checkRegisterCode);
        backend.route("buser/user/register", call -> registerUser(backend, call));
        backend.route("buser/User/sendForgotPasswordCode", AccountApi::sendForgotCode);
        backend.route("buser/User/verifyForgotPasswordCode", AccountApi::verifyForgotCode);
        backend.route("buser/User/resetPassword", AccountApi::resetPassword);
        backend.route("buser/user/changePassword", AccountApi::changePassword);
        backend.route("wechatapp/Manage/setPhoneCode", AccountApi::setPhoneCode);
        backend.route("wechatapp/Manage/setPhone", AccountApi::setPhone);
        backend.route("wechatapp/Manage/setEmailCode", AccountApi::setEmailCode);
        backend.route("wechatapp/Manage/setEmail", AccountApi::setEmail);
        backend.route("wechatapp/Manage/sendChangePhoneCode", AccountApi::sendChangePhoneCode);
        backend.route("wechatapp/Manage/verifyChangePhoneCode", AccountApi::verifyChangePhoneCode);
        backend.route("wechatapp/Manage/sendChangeEmailCode", AccountApi::sendChangeEmailCode);
        backend.route("wechatapp/Manage/verifyChangeEmailCode", AccountApi::verifyChangeEmailCode);
        backend.route("wechatapp/Manage/sendBindEmailCode", AccountApi::sendBindEmailCode);
        backend.route("wechatapp/Manage/changeEmail", AccountApi::changeEmail);
        backend.route("wechatapp/region/getPopularCitySchool", AccountApi::popularCitySchool);
        backend.route("wechatapp/manage/saveCityOrSchool", AccountApi::saveCityOrSchool);
        backend.route("wechatapp/manage/favouriteList", AccountApi::favouriteList);
        backend.route("wechatapp/manage/saveFavourite", AccountApi::saveFavourite);
        backend.route("wechatapp/manage/saveUserBaseInfo", AccountApi::saveUserBaseInfo);
        backend.route("buser/ZhimaCredit/identify", AccountApi::zhimaIdentify);
        backend.route("buser/User/feedback", AccountApi::feedback);
        backend.route("manage/oneKeyPhone", AccountApi::oneKeyPhone);
        backend.route("wechatapp/order/loanCountryList", AccountApi::loanCountries);
        backend.route("wechatapp/customer/saveBaseInfo", AccountApi::saveBaseInfo);
        backend.route("wechatapp/customer/houseList", AccountApi::houseList);
        backend.route("wechatapp/customer/getHouseInfo", AccountApi::getHouseInfo);
        backend.route("wechatapp/customer/getHouseImg", AccountApi::getHouseImg);
        backend.route("wechatapp/customer/saveHouseImg", AccountApi::saveHouseImg);
        backend.route("wechatapp/customer/saveTitleAbout", AccountApi::saveTitleAbout);
        backend.route("wechatapp/customer/savePrice", AccountApi::savePrice);
        backend.route("wechatapp/customer/saveDetailInfo", AccountApi::saveDetailInfo);
        backend.route("wechatapp/customer/saveFurnitureArrange", AccountApi::saveFurnitureArrange);
        backend.route("wechatapp/customer/delete", AccountApi::deleteHouse);
        backend.route("wechatapp/customer/submitHouse", AccountApi::submitHouse);
    }

    /** The last verification code sent to the phone number or email, or null when none was. */
    public static synchronized String lastCode(String address) {
        return address == null ? null : LAST_CODES.get(address.trim().toLowerCase(Locale.ROOT));
    }

    static synchronized String issue(String purpose, String address) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        String key = address.trim().toLowerCase(Locale.ROOT);
        LAST_CODES.put(key, code);
        pending.put(purpose + ":" + key, code);
        // the stand-in is the SMS and mail service too: what the phone or mailbox would show
        System.out.println("Stand-in SMS/mail to " + address.trim() + ": your verification code is " + code);
        return code;
    }

    /** True when the code is the one issued for the purpose to the address; it is then used up. */
    static synchronized boolean take(String purpose, String address, String code, boolean useUp) {
        String key = purpose + ":" + address.trim().toLowerCase(Locale.ROOT);
        String issued = pending.get(key);
        if (issued == null || code == null || !issued.equals(code.trim())) return false;
        if (useUp) pending.remove(key);
        return true;
    }

    /** The user whose phone or email is the username, or null. */
    private static JsonObject userByName(Call call, String username) {
        if (username == null || username.trim().isEmpty()) return null;
        String name = username.trim();
        for (JsonObject user : rows(call.table("users"))) {
            if (name.equals(str(user, "phone")) || name.equalsIgnoreCase(str(user, "email"))) return user;
        }
        return null;
    }

    private static boolean isEmail(String username) {
        return username != null && username.contains("@");
    }

    private static JsonObject loginOf(Call call, String custId) {
        return find(call.table("account_logins"), "cust_id", custId);
    }

    /** The Login bean: access_token and the IM identity. */
    private static JsonObject session(StandInBackend backend, String custId) {
        JsonObject data = new JsonObject();
        data.addProperty("access_token", backend.signIn(custId));
        data.addProperty("dis_token", "");
        JsonObject im = new JsonObject();
        im.addProperty("code", 0);
        im.addProperty("userId", custId);
        im.addProperty("token", "");
        data.add("im", im);
        return data;
    }

    /** buser/User/Login: username (phone or email), password (MD5), countryCode for a phone. */
    static JsonObject login(StandInBackend backend, Call call) {
        String username = call.param("username", "");
        String password = call.param("password", "");
        if (username.isEmpty() || password.isEmpty()) return Json.fail(1, "Enter your account and password");
        JsonObject user = userByName(call, username);
        JsonObject login = user == null ? null : loginOf(call, str(user, "cust_id"));
        if (login == null || !password.equalsIgnoreCase(str(login, "password"))) {
            return Json.fail(2, "Wrong account or password");
        }
        return Json.ok("Signed in", session(backend, str(user, "cust_id")));
    }

    /** buser/User/threePartLogin: provider and openid of a bound third-party account. */
    static JsonObject threePartLogin(StandInBackend backend, Call call) {
        String provider = call.param("provider", "");
        String openid = call.param("openid", "");
        for (JsonObject bound : rows(call.table("account_third_party"))) {
            if (provider.equalsIgnoreCase(str(bound, "provider")) && openid.equals(str(bound, "openid"))
                    && !openid.isEmpty()) {
                return Json.ok("Signed in", session(backend, str(bound, "cust_id")));
            }
        }
        return Json.fail(3, "This account is not bound yet");
    }

    /** buser/User/logout: ends the session of the token that came with the request. */
    static JsonObject logout(StandInBackend backend, Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        backend.signOut(call.header("Authorization"));
        return Json.ok("Signed out", null);
    }

    /** buser/User/sendThreePartRegisterVerifyCode: username (the phone to bind to), provider. */
    static JsonObject sendThreePartCode(Call call) {
        String username = call.param("username", "").trim();
        if (username.isEmpty()) return Json.fail(1, "Enter a phone number");
        if (call.param("provider", "").isEmpty()) return Json.fail(1, "No account to bind");
        issue("threePart", username);
        return Json.ok("The code was sent by SMS", null);
    }

    /**
     * buser/User/threePartRegister: username, countryCode, code. Signs in the user of that phone, or
     * creates one (without a password) when there is none.
     */
    static JsonObject threePartRegister(StandInBackend backend, Call call) {
        String username = call.param("username", "").trim();
        if (!take("threePart", username, call.param("code"), true)) return Json.fail(5, "Wrong verification code");
        JsonObject user = userByName(call, username);
        String custId = user != null ? str(user, "cust_id") : newUser(call, username, "");
        return Json.ok("Signed in", session(backend, custId));
    }

    /** Manage/bindThreePart: provider, openid (and nickname, url) of an account to bind to the signed-in user. */
    static JsonObject bindThreePart(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        String provider = call.param("provider", "");
        String openid = call.param("openid", "");
        if (provider.isEmpty() || openid.isEmpty()) return Json.fail(1, "No account to bind");
        JsonArray bound = call.table("account_third_party");
        for (JsonObject row : rows(bound)) {
            if (provider.equalsIgnoreCase(str(row, "provider")) && openid.equals(str(row, "openid"))) {
                if (!str(row, "cust_id").equals(str(user, "cust_id"))) return Json.fail(4, "This account is bound to another user");
                return Json.ok("Bound", null);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("cust_id", str(user, "cust_id"));
        row.addProperty("provider", provider);
        row.addProperty("openid", openid);
        row.addProperty("nickname", call.param("nickname", ""));
        bound.add(row);
        return Json.ok("Bound", null);
    }

    /** wechatapp/Manage/userInfo: the signed-in user as the UserInfo bean reads it. */
    static JsonObject userInfo(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        return Json.ok("", userInfoOf(call, user));
    }

    static JsonObject userInfoOf(Call call, JsonObject user) {
        JsonObject info = Json.without(user, "following");
        String custId = str(user, "cust_id");
        info.addProperty("id", custId);
        info.addProperty("nickname", str(user, "username"));
        info.addProperty("phonenumber", str(user, "phone"));
        info.addProperty("phonenumberconfirmed", str(user, "phone").isEmpty() ? "0" : "1");
        info.addProperty("emailconfirmed", str(user, "email").isEmpty() || "0".equals(str(user, "emailconfirmed")) ? "0" : "1");
        JsonObject login = loginOf(call, custId);
        info.addProperty("countrycode", str(login, "countryCode"));
        if (!info.has("is_auth")) info.addProperty("is_auth", "");
        return info;
    }

    /** buser/User/sendRegisterVerifyCode: username (phone or email) not yet taken. */
    static JsonObject sendRegisterCode(Call call) {
        String username = call.param("username", "").trim();
        if (username.isEmpty()) return Json.fail(1, "Enter a phone number or email");
        if (userByName(call, username) != null) return Json.fail(4, "This account is already registered");
        issue("register", username);
        return Json.ok(isEmail(username) ? "The code was sent to your email" : "The code was sent by SMS", null);
    }

    /** buser/user/checkRegisterVerifyCode: username and code. */
    static JsonObject checkRegisterCode(Call call) {
        if (!take("register", call.param("username", ""), call.param("code"), false)) {
            return Json.fail(5, "Wrong verification code");
        }
        return Json.ok("", null);
    }

    /** buser/user/register: username, countryCode, password (MD5), code; creates the user. */
    static JsonObject registerUser(StandInBackend backend, Call call) {
        String username = call.param("username", "").trim();
        String password = call.param("password", "");
        if (username.isEmpty() || password.isEmpty()) return Json.fail(1, "Enter your account and password");
        if (userByName(call, username) != null) return Json.fail(4, "This account is already registered");
        if (!take("register", username, call.param("code"), true)) return Json.fail(5, "Wrong verification code");
        String custId = newUser(call, username, password);
        return Json.ok("Registered", session(backend, custId));
    }

    /** Creates a user with the phone or email username and the MD5 password; returns the cust_id. */
    private static String newUser(Call call, String username, String password) {
        JsonArray users = call.table("users");
        int next = 1;
        for (JsonObject user : rows(users)) {
            try {
                next = Math.max(next, Integer.parseInt(str(user, "cust_id")) + 1);
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't take part
            }
        }
        String custId = String.valueOf(next);
        JsonObject user = new JsonObject();
        user.addProperty("cust_id", custId);
        user.addProperty("username", "");
        user.addProperty("phone", isEmail(username) ? "" : username);
        user.addProperty("email", isEmail(username) ? username : "");
        // an email registered with a checked code counts as confirmed
        user.addProperty("emailconfirmed", isEmail(username) ? "1" : "0");
        user.addProperty("profileimgurl", "");
        user.add("following", new JsonArray());
        users.add(user);
        JsonObject login = new JsonObject();
        login.addProperty("cust_id", custId);
        login.addProperty("password", password.toLowerCase(Locale.ROOT));
        login.addProperty("countryCode", isEmail(username) ? "" : call.param("countryCode", ""));
        login.addProperty("from", call.param("from", ""));
        call.table("account_logins").add(login);
        return custId;
    }

    /** buser/User/sendForgotPasswordCode: username (phone or email) of an existing user. */
    static JsonObject sendForgotCode(Call call) {
        String username = call.param("username", "").trim();
        JsonObject user = userByName(call, username);
        if (user == null) return Json.fail(6, "No account with this phone number or email");
        issue("forgot", username);
        return Json.ok("The code was sent", null);
    }

    /** buser/User/verifyForgotPasswordCode: the code alone, as the app sends it. */
    static synchronized JsonObject verifyForgotCode(Call call) {
        String code = call.param("code", "").trim();
        for (Map.Entry<String, String> e : pending.entrySet()) {
            if (e.getKey().startsWith("forgot:") && e.getValue().equals(code)) {
                JsonObject user = userByName(call, e.getKey().substring("forgot:".length()));
                if (user == null) break;
                pending.remove(e.getKey());
                resets.put(code, str(user, "cust_id"));
                return Json.ok("", null);
            }
        }
        return Json.fail(5, "Wrong verification code");
    }

    /** buser/User/resetPassword: the checked code and the new password (MD5). */
    static synchronized JsonObject resetPassword(Call call) {
        String password = call.param("password", "");
        if (password.isEmpty()) return Json.fail(1, "Enter a password");
        String custId = resets.get(call.param("code", "").trim());
        if (custId == null) return Json.fail(5, "Wrong verification code");
        JsonObject login = loginOf(call, custId);
        if (login == null) {
            login = new JsonObject();
            login.addProperty("cust_id", custId);
            call.table("account_logins").add(login);
        }
        login.addProperty("password", password.toLowerCase(Locale.ROOT));
        resets.remove(call.param("code").trim());
        return Json.ok("The password was reset", null);
    }

    /** buser/user/changePassword: password and newPassword (MD5) of the signed-in user. */
    static JsonObject changePassword(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        JsonObject login = loginOf(call, str(user, "cust_id"));
        if (login == null || !call.param("password", "").equalsIgnoreCase(str(login, "password"))) {
            return Json.fail(2, "The old password is wrong");
        }
        String newPassword = call.param("newPassword", "");
        if (newPassword.isEmpty()) return Json.fail(1, "Enter a new password");
        login.addProperty("password", newPassword.toLowerCase(Locale.ROOT));
        return Json.ok("The password was changed", null);
    }

    /** wechatapp/Manage/setPhoneCode: phone and countryCode to bind to the signed-in user. */
    static JsonObject setPhoneCode(Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        String phone = call.param("phone", "").trim();
        if (phone.isEmpty()) return Json.fail(1, "Enter a phone number");
        JsonObject owner = userByName(call, phone);
        if (owner != null && owner != call.user()) return Json.fail(4, "This phone number is bound to another account");
        issue("setPhone", phone);
        return Json.ok("The code was sent by SMS", null);
    }

    /** wechatapp/Manage/setPhone: phone, code, countryCode; binds the phone. */
    static JsonObject setPhone(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        String phone = call.param("phone", "").trim();
        if (!take("setPhone", phone, call.param("code"), true)) return Json.fail(5, "Wrong verification code");
        user.addProperty("phone", phone);
        JsonObject login = loginOf(call, str(user, "cust_id"));
        if (login != null) login.addProperty("countryCode", call.param("countryCode", ""));
        return Json.ok("The phone number was bound", null);
    }

    /** wechatapp/Manage/setEmailCode: email to confirm for the signed-in user. */
    static JsonObject setEmailCode(Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        String email = call.param("email", "").trim();
        if (!isEmail(email)) return Json.fail(1, "Enter an email address");
        JsonObject owner = userByName(call, email);
        if (owner != null && owner != call.user()) return Json.fail(4, "This email is bound to another account");
        issue("setEmail", email);
        synchronized (AccountApi.class) {
            emailAsked.put(call.userId(), email);
        }
        return Json.ok("The code was sent to your email", null);
    }

    /** wechatapp/Manage/setEmail: the code (and the email, else the one the code was sent to); binds and confirms the email. */
    static JsonObject setEmail(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        String asked;
        synchronized (AccountApi.class) {
            asked = emailAsked.get(call.userId());
        }
        String email = call.param("email", asked == null ? "" : asked).trim();
        if (!take("setEmail", email, call.param("code"), true)) return Json.fail(5, "Wrong verification code");
        user.addProperty("email", email);
        user.addProperty("emailconfirmed", "1");
        return Json.ok("The email was confirmed", null);
    }

    /** wechatapp/Manage/sendChangePhoneCode: phone, the user's bound phone, before changing it. */
    static JsonObject sendChangePhoneCode(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        String phone = call.param("phone", "").trim();
        if (phone.isEmpty() || !phone.equals(str(user, "phone"))) return Json.fail(10, "This is not your bound phone number");
        issue("changePhone", phone);
        return Json.ok("The code was sent by SMS", null);
    }

    /** wechatapp/Manage/verifyChangePhoneCode: phone and code; then a new phone can be bound. */
    static JsonObject verifyChangePhoneCode(Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        if (!take("changePhone", call.param("phone", ""), call.param("code"), true)) return Json.fail(5, "Wrong verification code");
        return Json.ok("Verified: now enter your new phone number", null);
    }

    /** wechatapp/Manage/sendChangeEmailCode: email, the user's confirmed email, before changing it. */
    static JsonObject sendChangeEmailCode(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        String email = call.param("email", "").trim();
        if (email.isEmpty() || !email.equalsIgnoreCase(str(user, "email"))) return Json.fail(10, "This is not your email");
        issue("changeEmail", email);
        return Json.ok("The code was sent to your email", null);
    }

    /** wechatapp/Manage/verifyChangeEmailCode: the code sent to the user's email. */
    static JsonObject verifyChangeEmailCode(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        if (!take("changeEmail", str(user, "email"), call.param("code"), true)) return Json.fail(5, "Wrong verification code");
        return Json.ok("Verified: now enter your new email", null);
    }

    /** wechatapp/Manage/sendBindEmailCode: the new email. */
    static JsonObject sendBindEmailCode(Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        String email = call.param("email", "").trim();
        if (!isEmail(email)) return Json.fail(1, "Enter an email address");
        JsonObject owner = userByName(call, email);
        if (owner != null && owner != call.user()) return Json.fail(4, "This email is bound to another account");
        issue("bindEmail", email);
        return Json.ok("The code was sent to your email", null);
    }

    /** wechatapp/Manage/changeEmail: the new email and its code; replaces and confirms the email. */
    static JsonObject changeEmail(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        String email = call.param("email", "").trim();
        if (!take("bindEmail", email, call.param("code"), true)) return Json.fail(5, "Wrong verification code");
        user.addProperty("email", email);
        user.addProperty("emailconfirmed", "1");
        return Json.ok("The email was changed", null);
    }

    // ---- the sign-up guide: where the user goes, their interests, name and sex ----

    /** The number of listings in a city (rid). */
    private static int housesIn(Call call, String rid) {
        int n = 0;
        for (JsonObject house : rows(call.table("houses"))) {
            if (rid.equals(str(house, "rid"))) n++;
        }
        return n;
    }

    /** region/getPopularCitySchool: the cities (most listings first) and their schools. */
    static JsonObject popularCitySchool(Call call) {
        java.util.List<JsonObject> cities = rows(call.table("cities"));
        cities.sort((a, b) -> housesIn(call, str(b, "rid")) - housesIn(call, str(a, "rid")));
        JsonArray city = new JsonArray();
        JsonArray school = new JsonArray();
        for (JsonObject c : cities) {
            JsonObject bean = new JsonObject();
            bean.addProperty("rid", str(c, "rid"));
            bean.addProperty("countryid", str(c, "country_id"));
            bean.addProperty("chinesecity", str(c, "chinesecity"));
            bean.addProperty("englishcity", str(c, "englishcity"));
            bean.addProperty("logo", str(c, "logo"));
            bean.addProperty("housecount", String.valueOf(housesIn(call, str(c, "rid"))));
            city.add(bean);
            for (JsonObject s : rows(call.table("schools"))) {
                if (!str(c, "rid").equals(str(s, "rid"))) continue;
                JsonObject sb = new JsonObject();
                sb.addProperty("id", str(s, "schoolid"));
                sb.addProperty("rid", str(s, "rid"));
                sb.addProperty("countryid", str(c, "country_id"));
                sb.addProperty("chinesename", str(s, "chineseschool"));
                sb.addProperty("englishname", str(s, "englishschool"));
                school.add(sb);
            }
        }
        JsonObject data = new JsonObject();
        data.add("city", city);
        data.add("school", school);
        return Json.ok("", data);
    }

    /** manage/saveCityOrSchool: the school (schoolid) or else the city (rid) the user goes to. */
    static JsonObject saveCityOrSchool(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        JsonObject school = find(call.table("schools"), "schoolid", call.param("schoolid", ""));
        JsonObject city = find(call.table("cities"), "rid", school != null ? str(school, "rid") : call.param("rid", ""));
        if (city == null) return Json.fail(1, "Choose a city or a school");
        user.addProperty("rid", str(city, "rid"));
        user.addProperty("schoolid", school == null ? "" : str(school, "schoolid"));
        return Json.ok("Saved", null);
    }

    /** manage/favouriteList: the interest tags ("interests"), for men (sex 0) and for women (1). */
    static JsonObject favouriteList(Call call) {
        JsonArray male = new JsonArray();
        JsonArray female = new JsonArray();
        for (JsonObject tag : rows(call.table("interests"))) {
            ("1".equals(str(tag, "sex")) ? female : male).add(Json.without(tag, "sex"));
        }
        JsonObject data = new JsonObject();
        data.add("male", male);
        data.add("female", female);
        return Json.ok("", data);
    }

    /** manage/saveFavourite: favourites, the chosen tag ids joined by commas; kept as the user's favouriteList. */
    static JsonObject saveFavourite(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        JsonArray chosen = new JsonArray();
        for (String id : call.param("favourites", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject tag = find(call.table("interests"), "id", id.trim());
            if (tag == null) return Json.fail(1, "No such interest: " + id.trim());
            JsonObject item = new JsonObject();
            item.addProperty("favourite", str(tag, "favourite_name"));
            chosen.add(item);
        }
        user.add("favouriteList", chosen);
        return Json.ok("Saved", null);
    }

    /** manage/saveUserBaseInfo: sex ("0" or "1") and username (the nickname). */
    static JsonObject saveUserBaseInfo(Call call) {
        JsonObject user = call.user();
        if (user == null) return Json.fail(401, "Please sign in");
        String sex = call.param("sex", "");
        String name = call.param("username", "").trim();
        if (!"0".equals(sex) && !"1".equals(sex)) return Json.fail(1, "Choose your sex");
        if (name.isEmpty()) return Json.fail(1, "Enter a nickname");
        user.addProperty("sex", sex);
        user.addProperty("username", name);
        return Json.ok("Saved", null);
    }

    /**
     * buser/ZhimaCredit/identify: identity checks run by an outside credit service that can't be
     * had here; like a licence server stand-in, it always refuses.
     */
    static JsonObject zhimaIdentify(Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        return Json.fail(12, "Identity verification is not available now");
    }

    /** buser/User/feedback: content and contact, kept in the "feedback" table. */
    static JsonObject feedback(Call call) {
        String content = call.param("content", "").trim();
        if (content.isEmpty()) return Json.fail(1, "Enter your feedback");
        JsonObject row = new JsonObject();
        row.addProperty("cust_id", call.userId());
        row.addProperty("content", content);
        row.addProperty("contact", call.param("contact", ""));
        call.table("feedback").add(row);
        return Json.ok("Thank you for your feedback", null);
    }

    /**
     * manage/oneKeyPhone: who to ask for help (the "seek_help" row of the user's region, by latlng
     * "lat,lng" nearest to the row's, else the first) and its help articles.
     */
    static JsonObject oneKeyPhone(Call call) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        double[] here = latLng(call.param("latlng", ""));
        for (JsonObject row : rows(call.table("seek_help"))) {
            double[] there = latLng(str(row, "latlng"));
            double d = here == null || there == null ? Double.MAX_VALUE - 1
                    : Math.hypot(here[0] - there[0], here[1] - there[1]);
            if (best == null || d < bestDistance) {
                best = row;
                bestDistance = d;
            }
        }
        if (best == null) return Json.fail(7, "No help available");
        return Json.ok("", Json.without(best, "latlng"));
    }

    private static double[] latLng(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- the landlord's listings: rows of "houses" whose owner is the signed-in user ----

    /** The signed-in user's listing named by hid, or null. */
    private static JsonObject myHouse(Call call) {
        JsonObject house = find(call.table("houses"), "hid", call.param("hid", ""));
        return house != null && !call.userId().isEmpty() && call.userId().equals(str(house, "owner")) ? house : null;
    }

    private static JsonObject notMine(Call call) {
        return call.user() == null ? Json.fail(401, "Please sign in") : Json.fail(8, "No such listing of yours");
    }

    /** Marks a listing changed: an online one goes back under review, a draft stays a draft. */
    private static void edited(JsonObject house) {
        if ("1".equals(str(house, "status")) || "3".equals(str(house, "status"))) house.addProperty("status", "2");
    }

    /** customer/saveBaseInfo: starts a draft listing (status 5) with the rent and house type and the rooms, or changes those of the listing hid. */
    static JsonObject saveBaseInfo(Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        if (call.param("hid") != null) {
            // the rooms screen changes a listing that exists
            JsonObject house = myHouse(call);
            if (house == null) return notMine(call);
            house.addProperty("rent_type", call.param("rentType", str(house, "rent_type")));
            house.addProperty("typeid", call.param("houseTypeId", str(house, "typeid")));
            house.addProperty("lease_mode", call.param("leaseMode", str(house, "lease_mode")));
            for (String key : new String[]{"numbers", "bedrooms", "washingrooms", "park"}) {
                house.addProperty(key, call.param(key, str(house, key)));
            }
            edited(house);
            JsonObject data = new JsonObject();
            data.addProperty("hid", str(house, "hid"));
            return Json.ok("Saved", data);
        }
        JsonArray houses = call.table("houses");
        int next = 1;
        for (JsonObject h : rows(houses)) {
            try {
                next = Math.max(next, Integer.parseInt(str(h, "hid")) + 1);
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't take part
            }
        }
        JsonObject house = new JsonObject();
        house.addProperty("hid", String.valueOf(next));
        house.addProperty("owner", call.userId());
        house.addProperty("status", "5");
        house.addProperty("rent_type", call.param("rentType", ""));
        house.addProperty("typeid", call.param("houseTypeId", ""));
        house.addProperty("lease_unit", "3"); // the app's lease unit until the price is set: month
        for (String key : new String[]{"numbers", "bedrooms", "washingrooms", "park"}) {
            house.addProperty(key, call.param(key, "0"));
        }
        house.addProperty("title", "");
        house.add("pics", new JsonArray());
        houses.add(house);
        JsonObject data = new JsonObject();
        data.addProperty("hid", str(house, "hid"));
        return Json.ok("Saved", data);
    }

    /** customer/houseList: the signed-in user's listings, newest first. */
    static JsonObject houseList(Call call) {
        if (call.user() == null) return Json.fail(401, "Please sign in");
        JsonArray list = new JsonArray();
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonObject h : rows(call.table("houses"))) {
            if (call.userId().equals(str(h, "owner"))) mine.add(h);
        }
        java.util.Collections.reverse(mine);
        for (JsonObject h : mine) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"hid", "title", "price", "sign", "status"}) item.addProperty(key, str(h, key));
            item.addProperty("unit", unitLabel(str(h, "lease_unit")));
            JsonArray pics = h.has("pics") ? h.getAsJsonArray("pics") : new JsonArray();
            item.addProperty("thumburl", pics.size() > 0 ? pics.get(0).getAsString() : "");
            list.add(item);
        }
        return Json.ok("", list);
    }

    /** The label the app shows for a lease unit code of savePrice ("1" day, "2" week, "3" month). */
    private static String unitLabel(String code) {
        return "1".equals(code) ? "day" : "2".equals(code) ? "week" : "3".equals(code) ? "month" : code;
    }

    /** customer/getHouseInfo: the listing as HouseInfoResult reads it. */
    static JsonObject getHouseInfo(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"title", "about", "address", "zipcode", "status", "price", "day_price", "sign", "arrange", "furniture"}) {
            data.addProperty(key, str(h, key));
        }
        data.addProperty("lease_mode", str(h, "lease_mode").isEmpty() ? "0" : str(h, "lease_mode"));
        data.addProperty("unit", unitLabel(str(h, "lease_unit")));
        data.addProperty("ishave", str(h, "ishave"));
        data.addProperty("generalnotice", str(h, "notice"));
        data.addProperty("englishcity", str(h, "city"));
        data.addProperty("chinesecity", str(h, "city"));
        data.addProperty("englishname", str(h, "school"));
        data.addProperty("chinesename", str(h, "school"));
        data.addProperty("countryid", str(h, "countryId").isEmpty() ? 0 : Integer.parseInt(str(h, "countryId")));
        int missing = 0;
        for (String key : new String[]{"title", "address", "price"}) if (str(h, key).isEmpty()) missing++;
        data.addProperty("diff", missing);
        data.add("headimglist", h.has("pics") ? h.getAsJsonArray("pics") : new JsonArray());
        return Json.ok("", data);
    }

    /** customer/getHouseImg: the listing's photos. */
    static JsonObject getHouseImg(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        return Json.ok("", h.has("pics") ? h.getAsJsonArray("pics") : new JsonArray());
    }

    /** customer/saveHouseImg: the photos ("imageList[]", one or several separated by commas). */
    static JsonObject saveHouseImg(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        JsonArray pics = new JsonArray();
        for (String url : call.param("imageList[]", "").split(",")) {
            if (!url.trim().isEmpty()) pics.add(url.trim());
        }
        h.add("pics", pics);
        edited(h);
        return Json.ok("The photos were saved", null);
    }

    /** customer/saveTitleAbout: title and/or about. */
    static JsonObject saveTitleAbout(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        if (call.param("title") != null) {
            if (call.param("title").trim().isEmpty()) return Json.fail(1, "Enter a title");
            h.addProperty("title", call.param("title").trim());
        }
        if (call.param("about") != null) h.addProperty("about", call.param("about").trim());
        edited(h);
        return Json.ok("Saved", null);
    }

    /** customer/savePrice: price, day_price, leaseMode, leaseUnit, isHave (bills included). */
    static JsonObject savePrice(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        String price = call.param("price", "");
        try {
            if (!price.isEmpty() && Double.parseDouble(price) < 0) return Json.fail(1, "Enter a price");
        } catch (NumberFormatException e) {
            return Json.fail(1, "Enter a price");
        }
        h.addProperty("price", price);
        h.addProperty("day_price", call.param("day_price", ""));
        h.addProperty("lease_mode", call.param("leaseMode", ""));
        h.addProperty("lease_unit", call.param("leaseUnit", ""));
        h.addProperty("ishave", call.param("isHave", "0"));
        edited(h);
        return Json.ok("Saved", null);
    }

    /** customer/saveDetailInfo: address, city, school, zipcode, countryId (whose currency sign the listing's price takes). */
    static JsonObject saveDetailInfo(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        if (call.param("address", "").trim().isEmpty()) return Json.fail(1, "Enter the address");
        for (String key : new String[]{"address", "city", "school", "zipcode", "countryId"}) {
            h.addProperty(key, call.param(key, "").trim());
        }
        // the listing's prices are in its country's currency
        h.addProperty("sign", str(find(call.table("currencies"), "countryid", str(h, "countryId")), "sign"));
        edited(h);
        return Json.ok("Saved", null);
    }

    /** customer/saveFurnitureArrange: arrange (pick-up) and furniture, "1" or "0". */
    static JsonObject saveFurnitureArrange(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        h.addProperty("arrange", call.param("arrange", "0"));
        h.addProperty("furniture", call.param("furniture", "0"));
        edited(h);
        return Json.ok("Saved", null);
    }

    /** customer/delete: removes the listing. */
    static JsonObject deleteHouse(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        call.table("houses").remove(h);
        return Json.ok("Deleted", null);
    }

    /** customer/submitHouse: sends a listing with photos, title, address and price for review. */
    static JsonObject submitHouse(Call call) {
        JsonObject h = myHouse(call);
        if (h == null) return notMine(call);
        boolean hasPics = h.has("pics") && h.getAsJsonArray("pics").size() > 0;
        if (!hasPics || str(h, "title").isEmpty() || str(h, "address").isEmpty() || str(h, "price").isEmpty()) {
            return Json.fail(9, "Add the photos, title, address and price first");
        }
        h.addProperty("status", "2");
        return Json.ok("Sent for review", null);
    }

    /** order/loanCountryList: the countries open for overseas mortgages ("loan_countries", open = 1). */
    static JsonObject loanCountries(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows(call.table("loan_countries"))) {
            if ("1".equals(str(c, "open"))) list.add(Json.without(c, "open"));
        }
        return Json.ok("", list);
    }
}
