/*
 * Keeps an in-memory CookieStore for matching and mirrors each added cookie into a JSON list in
 * SharedPreferences. The constructor reloads that list, drops entries whose lifetime has run out
 * and feeds the rest to the memory store. add and the remove methods change both stores, and each
 * change rewrites the whole list. Reads go only to the memory store.
 */
package com.braredex.uhouzzbuy;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The cookies the servers set, kept in the app's preferences so they outlive a restart. The
 * application installs it as the store of the default CookieHandler, so every request made with
 * HttpURLConnection (Volley) keeps its cookies here; the web pages read them (setCookies).
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "cookie_prefs";
    private static final String KEY = "cookies";

    /** What is kept of a cookie. */
    private static class Stored {
        String uri;
        String name;
        String value;
        String domain;
        String path;
        /**
         * Max-age in seconds; -1 means no expiry was given.
         */
        long maxAge;
        /**
         * Seconds since the epoch when the cookie was stored, so its remaining lifetime can be
         * worked out on reload.
         */
        long created;
        boolean secure;
    }

    private final SharedPreferences prefs;
    /** The in-memory store that does the matching; its contents mirror the preferences. */
    private final CookieStore memory = new CookieManager().getCookieStore();
    private final List<Stored> stored;
    private final Gson gson = new Gson();

    public PersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        List<Stored> list = gson.fromJson(prefs.getString(KEY, "[]"), new TypeToken<List<Stored>>() { }.getType());
        stored = list == null ? new ArrayList<Stored>() : list;
        long now = System.currentTimeMillis() / 1000;
        // Iterates over a copy so that expired entries can be removed from stored during the loop.
        for (Stored s : new ArrayList<>(stored)) {
            HttpCookie cookie = toCookie(s, now);
            if (cookie == null) {
                stored.remove(s);
            } else {
                memory.add(s.uri == null ? null : URI.create(s.uri), cookie);
            }
        }
    }

    private static HttpCookie toCookie(Stored s, long now) {
        HttpCookie cookie = new HttpCookie(s.name, s.value);
        cookie.setDomain(s.domain);
        cookie.setPath(s.path);
        cookie.setSecure(s.secure);
        // Sent back in the plain (Netscape) form the servers set; a new HttpCookie is version 1.
        cookie.setVersion(0);
        // A negative max-age keeps the cookie with no expiry. Example: maxAge 3600 stored at 1000
        // and reloaded at 4000 leaves 600 seconds; reloaded at 4600 or later, it is dropped.
        if (s.maxAge >= 0) {
            long left = s.maxAge - (now - s.created);
            if (left <= 0) {
                return null;
            }
            cookie.setMaxAge(left);
        }
        return cookie;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // A cookie without a domain takes the host as its domain, so the stored copy reloads with
        // one and removeStored can match it.
        if (cookie.getDomain() == null && uri != null) {
            cookie.setDomain(uri.getHost());
        }
        memory.add(uri, cookie);
        // A cookie with the same name, domain and path replaces the stored one; an expired cookie,
        // such as one set with max-age 0, only removes it.
        removeStored(cookie);
        if (!cookie.hasExpired()) {
            Stored s = new Stored();
            s.uri = uri == null ? null : uri.toString();
            s.name = cookie.getName();
            s.value = cookie.getValue();
            s.domain = cookie.getDomain();
            s.path = cookie.getPath();
            s.maxAge = cookie.getMaxAge();
            s.created = System.currentTimeMillis() / 1000;
            s.secure = cookie.getSecure();
            stored.add(s);
        }
        save();
    }

    private void removeStored(HttpCookie cookie) {
        for (Stored s : new ArrayList<>(stored)) {
            // Domains and paths are compared ignoring case, and two missing values count as equal.
            if (s.name.equals(cookie.getName()) && same(s.domain, cookie.getDomain()) && same(s.path, cookie.getPath())) {
                stored.remove(s);
            }
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    private void save() {
        // apply writes the JSON in the background.
        prefs.edit().putString(KEY, gson.toJson(stored)).apply();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        // Drops stored entries by name, domain and path, whatever the URI.
        removeStored(cookie);
        save();
        return memory.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        stored.clear();
        save();
        return memory.removeAll();
    }
}
