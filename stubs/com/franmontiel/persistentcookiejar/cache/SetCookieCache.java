// Stand-in for PersistentCookieJar's SetCookieCache (com.github.franmontiel:PersistentCookieJar, not
// served here): the cookies in memory, one per name, domain and path; a new cookie with the same
// name, domain and path replaces the old one.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public synchronized void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(keyOf(cookie), cookie);
        }
    }

    /** Iterates over a copy, so cookies can be removed while iterating. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        final List<Cookie> copy = new ArrayList<>(mCookies.values());
        final Iterator<Cookie> it = copy.iterator();
        return new Iterator<Cookie>() {
            private Cookie mCurrent;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                mCurrent = it.next();
                return mCurrent;
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    mCookies.remove(keyOf(mCurrent));
                }
            }
        };
    }
}
