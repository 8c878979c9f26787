// Stand-in for the xUtils 2 library (not served by any registry): a successful reply (the body String, or the downloaded File).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
