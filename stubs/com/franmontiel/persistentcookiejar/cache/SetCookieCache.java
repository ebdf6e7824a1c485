/*
 * Stand-in for PersistentCookieJar's SetCookieCache (not served by a registry): the in-memory
 * cookies, one per name, domain and path (a newer cookie replaces an older one).
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /**
     * Cookies here count as the same by secure flag, domain, path and name, whereas
     * PersistentCookieJar's IdentifiableCookie also compares hostOnly.
     */
    static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            cookies.put(key(c), c);
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        List<Cookie> copy = new ArrayList<>(cookies.values());
        final Iterator<Cookie> it = copy.iterator();
        return new Iterator<Cookie>() {
            private Cookie last;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                last = it.next();
                return last;
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(key(last));
                }
            }
        };
    }
}
