// Stand-in for the xUtils 2 library (not served by any registry): a text field of a MultipartEntity.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StringBody implements ContentBody {

	private final byte[] content;
	private final Charset charset;

	public StringBody(String text, Charset charset) {
		this.content = text.getBytes(charset);
		this.charset = charset;
	}

	public String getFilename() {
		return null;
	}

	public String getMimeType() {
		return "text/plain; charset=" + charset.name();
	}

	public long getContentLength() {
		return content.length;
	}

	public void writeTo(OutputStream out) throws IOException {
		out.write(content);
	}
}
