// Stand-in for the xUtils 2 library (not served by any registry): one request run on a background thread with HttpURLConnection.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.cookie.DefaultCookieSpec;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callbacks go to the main looper. A status below 300 gives onSuccess (the body as UTF-8 text, or the file), any other
 * status onFailure(HttpException(status), reason). After cancel() no callback is delivered.
 */
public class HttpHandler<T> implements Runnable {

	private final Handler main = new Handler(Looper.getMainLooper());
	private final String method;
	private final String url;
	private final RequestParams params;
	private final CookieStore cookieStore;
	private final File target;
	private final boolean autoResume;
	private final boolean autoRename;
	private final RequestCallBack<T> callBack;
	private volatile boolean cancelled;

	/** target null: the body is read as a String; else it is written to target. */
	public HttpHandler(String method, String url, RequestParams params, CookieStore cookieStore, File target,
			boolean autoResume, boolean autoRename, RequestCallBack<T> callBack) {
		this.method = method;
		this.url = params == null ? url : params.appendQuery(url);
		this.params = params;
		this.cookieStore = cookieStore;
		this.target = target;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.callBack = callBack;
		callBack.setRequestUrl(this.url);
	}

	public HttpHandler<T> start() {
		// Each request gets a new daemon thread here, whereas xUtils 2 runs its handlers on a
		// shared thread pool.
		Thread thread = new Thread(this, "HttpHandler");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
	}

	private void post(final Runnable callback) {
		main.post(new Runnable() {
			public void run() {
				if (!cancelled) {
					callback.run();
				}
			}
		});
	}

	private void fail(final HttpException error, final String msg) {
		post(new Runnable() {
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}

	private void loading(final long total, final long current) {
		post(new Runnable() {
			public void run() {
				// isUploading is always false in this stub, because only download progress is
				// reported; xUtils 2 also reports upload progress of the request body.
				callBack.onLoading(total, current, false);
			}
		});
	}

	public void run() {
		post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		HttpURLConnection connection = null;
		try {
			URL u = new URL(url);
			connection = (HttpURLConnection) u.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod(method);
			if (params != null) {
				for (Header header : params.headers) {
					connection.addRequestProperty(header.getName(), header.getValue());
				}
			}
			CookieSpec cookieSpec = new DefaultCookieSpec();
			CookieOrigin origin = new CookieOrigin(u.getHost(), u.getPort() < 0 ? u.getDefaultPort() : u.getPort(),
					u.getPath().length() == 0 ? "/" : u.getPath(), "https".equals(u.getProtocol()));
			if (cookieStore != null) {
				List<Cookie> cookies = new ArrayList<Cookie>();
				for (Cookie cookie : cookieStore.getCookies()) {
					if (!cookie.isExpired(new Date()) && cookieSpec.match(cookie, origin)) {
						cookies.add(cookie);
					}
				}
				if (!cookies.isEmpty()) {
					for (Header header : cookieSpec.formatCookies(cookies)) {
						connection.addRequestProperty(header.getName(), header.getValue());
					}
				}
			}
			long have = target != null && autoResume && target.exists() ? target.length() : 0;
			if (have > 0) {
				connection.setRequestProperty("Range", "bytes=" + have + "-");
			}
			HttpEntity entity = params == null ? null : params.getEntity();
			// A download's body entity goes out too (HttpURLConnection then sends it as POST).
			if (target == null ? !"GET".equals(method) : entity != null) {
				// An explicit Content-Type header from the params wins over the entity's own.
				if (entity != null && entity.getContentType() != null && connection.getRequestProperty("Content-Type") == null) {
					connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
				}
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				if (entity != null) {
					entity.writeTo(out);
				}
				out.close();
			}
			int code = connection.getResponseCode();
			storeCookies(connection, cookieSpec, origin);
			if (code >= 300) {
				fail(new HttpException(code), connection.getResponseMessage());
				return;
			}
			if (code != 206) {
				have = 0;
			}
			OutputStream out;
			if (target == null) {
				out = new ByteArrayOutputStream();
			} else {
				File parent = target.getAbsoluteFile().getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				out = new FileOutputStream(target, have > 0);
			}
			long length = connection.getContentLengthLong();
			long total = length < 0 ? -1 : length + have;
			long current = have;
			long lastReport = 0;
			InputStream in = connection.getInputStream();
			try {
				byte[] buffer = new byte[8192];
				for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
					current += n;
					if (System.currentTimeMillis() - lastReport >= 1000) {
						lastReport = System.currentTimeMillis();
						loading(total, current);
					}
				}
			} finally {
				in.close();
				out.close();
			}
			if (cancelled) {
				return;
			}
			loading(total < 0 ? current : total, current);
			Object result = target == null ? new String(((ByteArrayOutputStream) out).toByteArray(), "UTF-8") : target;
			if (target != null && autoRename) {
				result = rename(connection.getHeaderField("Content-Disposition"));
			}
			@SuppressWarnings("unchecked")
			final ResponseInfo<T> responseInfo = new ResponseInfo<T>((T) result);
			post(new Runnable() {
				public void run() {
					callBack.onSuccess(responseInfo);
				}
			});
		} catch (Exception e) {
			// Any failure is reported at once with no retry, whereas xUtils 2 may retry a failed
			// request, up to its configured retry count, before calling onFailure.
			fail(new HttpException(e), e.getMessage() != null ? e.getMessage() : e.toString());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void storeCookies(HttpURLConnection connection, CookieSpec cookieSpec, CookieOrigin origin) {
		if (cookieStore == null) {
			return;
		}
		for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
			if (!"Set-Cookie".equalsIgnoreCase(field.getKey())) {
				continue;
			}
			for (String value : field.getValue()) {
				try {
					for (Cookie cookie : cookieSpec.parse(new BasicHeader("Set-Cookie", value), origin)) {
						cookieSpec.validate(cookie, origin);
						cookieStore.addCookie(cookie);
					}
				} catch (MalformedCookieException e) {
					// a cookie the origin may not set is dropped
				}
			}
		}
	}

	/** autoRename: the file takes the name the server gives in Content-Disposition, in the same folder. */
	private File rename(String disposition) {
		Matcher m = disposition == null ? null : Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
		if (m == null || !m.find()) {
			return target;
		}
		File renamed = new File(target.getAbsoluteFile().getParentFile(), new File(m.group(1).trim()).getName());
		return target.renameTo(renamed) ? renamed : target;
	}
}
