/*
 * Request callbacks in which only onSuccess must be implemented; start, progress and failure
 * default to doing nothing.
 */
package com.selnorex.gzprocuratorate.utils.httpUtils.handler;

import com.lidroid.xutils.exception.HttpException;

/**
 * HttpFriend的请求回调；onSuccess收到解码后的结果（ResponstResult，下载时为本地路径）
 */
public abstract class AjaxHandler {

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(Object result);

	public void onFailure(HttpException error, String msg) {
	}
}
