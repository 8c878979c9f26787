// Stand-in for the xUtils 2 library (not served by any registry): a cookie store kept in the SharedPreferences "http_cookies".
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keys: "stored" (the cookie names, comma separated) and "c." + name (name, value, domain, path, expiry ms, secure; one a line). */
public class PreferencesCookieStore implements CookieStore {

	private static final String NAMES = "stored";
	private static final String PREFIX = "c.";

	private final SharedPreferences prefs;
	private final Map<String, Cookie> cookies = new ConcurrentHashMap<String, Cookie>();

	public PreferencesCookieStore(Context context) {
		// This stub keeps cookies as plain text lines in the preferences file "http_cookies",
		// under "stored" and "c." + name, while xUtils keeps hex-encoded serialized cookies in
		// "CookiePrefsFile" under "names" and "cookie_" + name. Neither one can read cookies the
		// other has saved.
		prefs = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
		for (String name : TextUtils.split(prefs.getString(NAMES, ""), ",")) {
			Cookie cookie = decode(prefs.getString(PREFIX + name, null));
			if (cookie != null && !cookie.isExpired(new Date())) {
				cookies.put(name, cookie);
			}
		}
	}

	public synchronized void addCookie(Cookie cookie) {
		if (cookie.isExpired(new Date())) {
			cookies.remove(cookie.getName());
		} else {
			cookies.put(cookie.getName(), cookie);
		}
		save();
	}

	public List<Cookie> getCookies() {
		return new ArrayList<Cookie>(cookies.values());
	}

	public synchronized boolean clearExpired(Date date) {
		boolean removed = false;
		for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
			if (it.next().isExpired(date)) {
				it.remove();
				removed = true;
			}
		}
		if (removed) {
			save();
		}
		return removed;
	}

	public synchronized void clear() {
		cookies.clear();
		prefs.edit().clear().commit();
	}

	private void save() {
		SharedPreferences.Editor editor = prefs.edit().clear();
		for (Map.Entry<String, Cookie> entry : cookies.entrySet()) {
			Cookie c = entry.getValue();
			editor.putString(PREFIX + entry.getKey(), c.getName() + "\n" + c.getValue() + "\n" + nonNull(c.getDomain()) + "\n"
					+ nonNull(c.getPath()) + "\n" + (c.getExpiryDate() == null ? "" : c.getExpiryDate().getTime()) + "\n" + c.isSecure());
		}
		editor.putString(NAMES, TextUtils.join(",", cookies.keySet())).commit();
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	private static Cookie decode(String text) {
		String[] f = text == null ? new String[0] : text.split("\n", -1);
		if (f.length < 6) {
			return null;
		}
		BasicClientCookie cookie = new BasicClientCookie(f[0], f[1]);
		cookie.setDomain(f[2].length() == 0 ? null : f[2]);
		cookie.setPath(f[3].length() == 0 ? null : f[3]);
		cookie.setExpiryDate(f[4].length() == 0 ? null : new Date(Long.parseLong(f[4])));
		cookie.setSecure(Boolean.parseBoolean(f[5]));
		return cookie;
	}
}
