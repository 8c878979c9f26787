// Stand-in for the xUtils 2 library (not served by any registry): the headers, query string and body of a request.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ContentBody;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	final List<Header> headers = new ArrayList<Header>();
	private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private final Map<String, ContentBody> fileParams = new LinkedHashMap<String, ContentBody>();
	private HttpEntity bodyEntity;

	public void addHeader(String name, String value) {
		headers.add(new BasicHeader(name, value));
	}

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(String name, File file, String mimeType) {
		fileParams.put(name, new FileBody(file, mimeType));
	}

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	String appendQuery(String url) {
		if (queryParams.isEmpty()) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(queryParams, UTF_8);
	}

	/** The body entity if set, else multipart when a file was added, else the form-encoded body parameters (null if none). */
	HttpEntity getEntity() {
		if (bodyEntity != null) {
			return bodyEntity;
		}
		if (!fileParams.isEmpty()) {
			MultipartEntity multipart = new MultipartEntity();
			for (NameValuePair param : bodyParams) {
				multipart.addPart(param.getName(), text(param.getValue()));
			}
			for (Map.Entry<String, ContentBody> file : fileParams.entrySet()) {
				multipart.addPart(file.getKey(), file.getValue());
			}
			return multipart;
		}
		return bodyParams.isEmpty() ? null : new UrlEncodedFormEntity(bodyParams, UTF_8);
	}

	private static ContentBody text(String value) {
		final byte[] bytes = String.valueOf(value).getBytes(UTF_8);
		return new ContentBody() {
			public String getFilename() {
				return null;
			}

			public String getMimeType() {
				return "text/plain; charset=UTF-8";
			}

			public long getContentLength() {
				return bytes.length;
			}

			public void writeTo(OutputStream out) throws IOException {
				out.write(bytes);
			}
		};
	}
}
