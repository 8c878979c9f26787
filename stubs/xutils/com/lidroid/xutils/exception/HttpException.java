// Stand-in for the xUtils 2 library (not served by any registry): a failed request (HTTP status >= 300 or a transport error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	private int exceptionCode;

	public HttpException(int exceptionCode) {
		super("HTTP status " + exceptionCode);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause);
	}

	/** The HTTP status, 0 for a transport error. */
	public int getExceptionCode() {
		return exceptionCode;
	}
}
