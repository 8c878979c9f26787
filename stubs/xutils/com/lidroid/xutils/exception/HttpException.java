// Stand-in for the xUtils 2 library (not served by any registry): a failed request (HTTP status >= 300 or a transport error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(int status) {
		super("HTTP status " + status);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
