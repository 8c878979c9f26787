// Stand-in for the xUtils 2 library (not served by any registry): one part of a MultipartEntity.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody {

	/** The file name sent in Content-Disposition, or null for a plain field. */
	String getFilename();

	String getMimeType();

	long getContentLength();

	void writeTo(OutputStream out) throws IOException;
}
