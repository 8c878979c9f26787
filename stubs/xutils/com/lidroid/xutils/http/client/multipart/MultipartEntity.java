// Stand-in for the xUtils 2 library (not served by any registry): a multipart/form-data request body.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartEntity extends AbstractHttpEntity {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
	private final List<String> names = new ArrayList<String>();
	private final List<ContentBody> bodies = new ArrayList<ContentBody>();

	public MultipartEntity() {
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	public void addPart(String name, ContentBody body) {
		names.add(name);
		bodies.add(body);
	}

	private byte[] head(int i) {
		ContentBody body = bodies.get(i);
		String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names.get(i) + "\""
				+ (body.getFilename() == null ? "" : "; filename=\"" + body.getFilename() + "\"")
				+ "\r\nContent-Type: " + body.getMimeType() + "\r\n\r\n";
		return head.getBytes(UTF_8);
	}

	private byte[] tail() {
		return ("--" + boundary + "--\r\n").getBytes(UTF_8);
	}

	public boolean isRepeatable() {
		return true;
	}

	public boolean isStreaming() {
		return false;
	}

	public long getContentLength() {
		long length = tail().length;
		for (int i = 0; i < bodies.size(); i++) {
			length += head(i).length + bodies.get(i).getContentLength() + 2;
		}
		return length;
	}

	/**
	 * This stub builds the whole body in memory and returns it, unlike the xUtils 2 multipart
	 * entity, which throws UnsupportedOperationException from getContent.
	 */
	public InputStream getContent() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeTo(out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	public void writeTo(OutputStream out) throws IOException {
		for (int i = 0; i < bodies.size(); i++) {
			out.write(head(i));
			bodies.get(i).writeTo(out);
			out.write("\r\n".getBytes(UTF_8));
		}
		out.write(tail());
		out.flush();
	}
}
