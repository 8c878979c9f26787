/*
 * Process-wide singleton holding the cookie list stored after login. getCookies returns null until
 * setCookies is called, and each call replaces the list.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.json;

import org.apache.http.cookie.Cookie;

import java.util.List;

/**
 * 保存登录后得到的cookies
 */
public class CookiesBean {
	private static CookiesBean cookiesBean;
	private List<Cookie> cookies;

	public static synchronized CookiesBean getcookiesBean() {
		if (cookiesBean == null) {
			cookiesBean = new CookiesBean();
		}
		return cookiesBean;
	}

	public List<Cookie> getCookies() {
		return cookies;
	}

	public void setCookies(List<Cookie> cookies) {
		this.cookies = cookies;
	}
}
