/*
 * Uploads one file, together with optional string fields, as a multipart POST and reports the
 * outcome to one registered OnUploadProcessListener. getInstance hands out a shared, lazily
 * created instance. A caller sets the listener and optional timeouts, then calls uploadFile, which
 * checks the file on the calling thread and sends the request on a new thread. onUploadDone
 * receives code 1 for HTTP 200, 2 for a missing file, and 3 for any other status or a network
 * failure.
 */
package com.selnorex.gzprocuratorate.utils.uploadimg;

import android.util.Log;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 文件上传
 * 
 * 
 */
public class HttpClientUploadUtil {
	private static final String TAG = "gz_HttpClientUploadUtil";
	private static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识
																			// 随机生成
	private static final String PREFIX = "--";
	private static final String LINE_END = "\r\n";
	protected static final int WHAT_TO_UPLOAD = 1;
	protected static final int WHAT_UPLOAD_DONE = 2;
	private static final String CONTENT_TYPE = "application/json"; // 内容类型
	private static final int UPLOAD_SUCCESS_CODE = 1;
	private static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	private static final int UPLOAD_SERVER_ERROR_CODE = 3;
	private static HttpClientUploadUtil uploadUtil;
	private static final String CHARSET = "utf-8"; // 设置编码
	private OnUploadProcessListener onUploadProcessListener;
	private static int requestTime = 0; // 请求使用多长时间
	/**
	 * Both timeouts are in milliseconds. The upload thread reads them when it builds its client,
	 * so a change applies to uploads whose thread has not reached that point yet.
	 */
	private int readTimeOut = 10 * 1000; // 读取超时
	private int connectionTimeOut = 10 * 1000;

	/**
	 * 单例模式
	 */
	private HttpClientUploadUtil() {
	}

	/**
	 * Every call after the first returns the same object, so the listener and timeouts are shared
	 * by all callers.
	 */
	public static HttpClientUploadUtil getInstance() {
		if (null == uploadUtil) {
			uploadUtil = new HttpClientUploadUtil();
		}
		return uploadUtil;
	}

	/**
	 * 上传更新文件
	 * 
	 * @param filePath
	 *            文件地址
	 * @param fileKey
	 *            文件参数名(服务器用于接收的参数名)
	 * @param requestUrl
	 *            服务器地址
	 * @param param
	 *            请求的参数
	 */
	public void uploadFile(String filePath, String fileKey, String requestUrl,
			Map<String, String> param) {
		// A null path is reported as a missing file before any File is built.
		if (filePath == null) {
			sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
			return;
		}
		// An exception thrown while building the File or starting the upload is also reported as a
		// missing file.
		try {
			File file = new File(filePath);
			uploadFile(file, fileKey, requestUrl, param);
		} catch (Exception e) {
			sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
			e.printStackTrace();
		}
	}

	/**
	 * 上传更新文件
	 * 
	 * @param file
	 *            需要上传的文件
	 * @param fileKey
	 *            文件参数名(服务器用于接收的参数名)
	 * @param requestURL
	 *            服务器地址
	 * @param param
	 *            请求的参数
	 */
	public void uploadFile(final File file, final String fileKey,
			final String requestURL, final Map<String, String> param) {
		// This check runs on the caller's thread, so a missing file reaches the listener before
		// uploadFile returns.
		if ((file == null) || (!file.exists())) {
			sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
			return;
		}
		Log.i(TAG, "请求的URL=" + requestURL);
		Log.i(TAG, "请求的fileName=" + file.getName());
		Log.i(TAG, "请求的fileKey=" + fileKey);

		// Each call starts its own thread, so several uploads can run at once and report to the
		// same listener. The method returns before the request is sent.
		new Thread(new Runnable() { // 开启线程上传文件
					@Override
					public void run() {
						toUploadFile(file, fileKey, requestURL, param);
					}
				}).start();
	}

	/**
	 * 上传文件到服务器
	 * 
	 * @param file
	 *            需要上传的文件
	 */
	private void toUploadFile(File file, String fileKey, String requestURL,
			Map<String, String> param) {
		// Each upload gets a fresh client, and the finally block shuts it down so its connections
		// are released on both success and failure.
		HttpClient httpclient = new DefaultHttpClient();
		// The connection and socket-read timeouts come from the instance fields, which default to
		// 10 000 ms each.
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), connectionTimeOut);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), readTimeOut);
		requestTime = 0;
		String result = null;
		// Is 0 if execute or reading the response throws, which sends the flow to the "cannot connect" branch below.
		int statusCode = 0;
		// 由于要上传文件,所以使用POST方式,不使用GET
		HttpPost httppost = new HttpPost(requestURL);// 创建httpPost对象
		MultipartEntity entity = new MultipartEntity();

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// A null or empty map adds no text fields, so only the file part is sent.
		if (param != null && !param.isEmpty()) {
			Set<String> set = param.keySet();
			Iterator<String> iter = set.iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				String value = param.get(key);
				Log.e(TAG, "参数：key=" + key + "--,value:" + value);
				nvps.add(new BasicNameValuePair(key, value));
			}
		}
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			// Each field becomes a UTF-8 text part of the multipart body and is added before the
			// file part.
			for (NameValuePair nvp : nvps) {
				entity.addPart(nvp.getName(), new StringBody(nvp.getValue(), Charset.forName(CHARSET)));
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// The file is always labelled image/jpeg, whatever its real type, and is sent under the
		// server's parameter name fileKey.
		FileBody bin = new FileBody(file, "image/jpeg");
		entity.addPart(fileKey, bin);
		httppost.setEntity(entity);
		HttpResponse response;
		try {
			response = httpclient.execute(httppost);
			// The status is read before the body, so a failure while reading the body still resets
			// it to 0 in the catch block.
			statusCode = response.getStatusLine().getStatusCode();
			result = EntityUtils.toString(response.getEntity(), CHARSET);
		} catch (IOException e) {
			statusCode = 0;
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		// Every code reaches the listener. The other codes listed here are also logged.
		if (statusCode == HttpStatus.SC_OK) {
			Log.e(TAG, "request success");
			// The whole response body is appended to the message after the prefix.
			sendMessage(UPLOAD_SUCCESS_CODE, "上传结果：" + result);
		} else if (statusCode == HttpStatus.SC_FORBIDDEN) {
			Log.e(TAG, "服务器拒绝处理该请求：code=" + statusCode);
		} else if (statusCode == HttpStatus.SC_NOT_FOUND) {
			Log.e(TAG, "Http地址发生错误：code=" + statusCode);
		} else if (statusCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
			Log.e(TAG, "服务器没有启动：code=" + statusCode);
		} else if (statusCode == HttpStatus.SC_NOT_IMPLEMENTED) {
			Log.e(TAG, "服务器没有执行该请求：code=" + statusCode);
		}
		// 访问不通
		else if (statusCode == 0) {
			Log.e(TAG, "request error");
			Log.e(TAG, "上传失败：code=" + statusCode);
			sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + statusCode);
		}
		// This covers every status other than 200 and 0, including the logged 403, 404, 500 and
		// 501. For example, 302 sends code 3 with "上传失败：code=302".
		if (statusCode != HttpStatus.SC_OK && statusCode != 0) {
			sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + statusCode);
		}
	}

	/**
	 * 发送上传结果
	 * 
	 * @param responseCode
	 * @param responseMessage
	 */
	private void sendMessage(int responseCode, String responseMessage) {
		// The listener runs on whichever thread found the result: the caller's thread for a
		// missing file, the upload thread otherwise.
		onUploadProcessListener.onUploadDone(responseCode, responseMessage);
	}

	/**
	 * 上传进度监听器(空接口)
	 */
	public static interface uploadProcessListener {
	}

	/**
	 * This replaces any earlier listener, and because the instance is shared, the last listener
	 * set receives every later result.
	 */
	public void setOnUploadProcessListener(
			OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	/**
	 * 上传进度监听
	 */
	public static interface OnUploadProcessListener {
		/**
		 * 上传进度
		 * 
		 * @param uploadSize
		 */
		public void onUploadProcess(int uploadSize);

		/**
		 * 上传完成
		 * 
		 * @param responseCode
		 * @param message
		 */
		public void onUploadDone(int responseCode, String message);

		/**
		 * 上传之前初始化
		 * 
		 * @param totalSize
		 */
		public void initUpload(int totalSize);
	}

	public int getReadTimeOut() {
		return readTimeOut;
	}

	/**
	 * 设置读取超时(毫秒)
	 * 
	 * @param readTimeOut
	 */
	public void setReadTimeOut(int readTimeOut) {
		this.readTimeOut = readTimeOut;
	}

	public int getConnectTimeout() {
		return connectionTimeOut;
	}

	/**
	 * 设置连接超时(毫秒)
	 * 
	 * @param connectTimeout
	 */
	public void setConnectTimeout(int connectTimeout) {
		this.connectionTimeOut = connectTimeout;
	}

	public static int getRequestTime() {
		return requestTime;
	}
}
