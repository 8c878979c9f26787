// Stand-in for the xUtils 2 library (not served by any registry): sends requests and downloads files off the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.client.CookieStore;

import java.io.File;

public class HttpUtils {

	private CookieStore cookieStore;

	/** The store's cookies go out with each request; Set-Cookie replies are added to it. */
	public HttpUtils configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
		return this;
	}

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		return new HttpHandler<T>(method.name(), url, params, cookieStore, null, false, false, callBack).start();
	}

	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
		return download(url, target, null, autoResume, autoRename, callBack);
	}

	/** A GET into target (missing folders made); autoResume asks for the rest of a partial file with Range. */
	public HttpHandler<File> download(String url, String target, RequestParams params, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		return new HttpHandler<File>("GET", url, params, cookieStore, new File(target), autoResume, autoRename, callBack).start();
	}
}
