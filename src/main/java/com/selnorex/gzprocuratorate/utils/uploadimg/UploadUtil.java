/*
 * Uploads one file with form fields as a multipart POST through a lazily created singleton.
 * uploadFile checks the file on the caller's thread, then starts a thread in which toUploadFile
 * writes each parameter part, the file part's headers, the file bytes in 8 KB chunks and the
 * closing boundary, and then reads the reply. Every outcome goes through the listener captured at
 * call time, so a listener must be set beforehand. Code 2 arrives on the caller's thread, while
 * codes 1 and 3 arrive on the upload thread.
 */
package com.selnorex.gzprocuratorate.utils.uploadimg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 单文件上传：multipart/form-data POST，普通参数加一个文件，在后台线程执行。
 * 结果码：1 成功（message为服务器原样返回的内容），2 文件不存在，3 上传失败。
 */
public class UploadUtil {
	private static final String LINE_END = "\r\n";
	private static UploadUtil uploadUtil;
	/**
	 * Static and overwritten by every upload, whether it succeeds or fails. It stores whole
	 * seconds, truncated, so 2.9 s is stored as 2.
	 */
	private static int requestTime = 0; // 上次上传用时（秒）
	private OnUploadProcessListener onUploadProcessListener;

	private UploadUtil() {
	}

	public static synchronized UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	public static int getRequestTime() {
		return requestTime;
	}

	/**
	 * @param filePath   文件地址
	 * @param fileKey    服务器接收文件的参数名
	 * @param requestURL 服务器地址
	 * @param params     随文件提交的参数
	 */
	public void uploadFile(String filePath, final String fileKey, final String requestURL,
			final Map<String, String> params) {
		// Captured once, so replacing the listener later does not redirect an upload that is
		// already under way.
		final OnUploadProcessListener listener = onUploadProcessListener;
		final File file = filePath == null ? null : new File(filePath);
		if (file == null || !file.isFile()) {
			listener.onUploadDone(2, "文件不存在");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				toUploadFile(file, fileKey, requestURL, params, listener);
			}
		}).start();
	}

	private void toUploadFile(File file, String fileKey, String requestURL, Map<String, String> params,
			OnUploadProcessListener listener) {
		long start = System.currentTimeMillis();
		// Using a random UUID as the boundary makes it unlikely to occur inside the parameter
		// values or the file bytes.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			StringBuilder sb = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					sb.append("--").append(boundary).append(LINE_END)
							.append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"')
							.append(LINE_END).append(LINE_END).append(e.getValue()).append(LINE_END);
				}
			}
			sb.append("--").append(boundary).append(LINE_END)
					.append("Content-Disposition: form-data; name=\"").append(fileKey)
					.append("\"; filename=\"").append(file.getName()).append('"').append(LINE_END)
					.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
			out.write(sb.toString().getBytes("UTF-8"));

			// Called after the headers are written and before the first chunk, giving the total
			// against which onUploadProcess reports running byte counts.
			listener.initUpload((int) file.length());
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			int len, sent = 0;
			try {
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
					sent += len;
					listener.onUploadProcess(sent);
				}
			} finally {
				in.close();
			}
			// The leading CRLF ends the file part, and the trailing dashes close the whole body.
			out.write((LINE_END + "--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
			out.close();

			int code = conn.getResponseCode();
			requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
			// Only status 200 counts as success; its whole body is read and passed on as UTF-8
			// text.
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream body = conn.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				while ((len = body.read(buf)) != -1) {
					bytes.write(buf, 0, len);
				}
				body.close();
				listener.onUploadDone(1, bytes.toString("UTF-8"));
			} else {
				listener.onUploadDone(3, "上传失败：code=" + code);
			}
		} catch (Exception e) {
			// Any exception, including a 10 s connect or read timeout, becomes code 3 with its
			// message.
			e.printStackTrace();
			requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
			listener.onUploadDone(3, "上传失败：" + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 上传进度监听
	 */
	public static interface OnUploadProcessListener {
		/** 已上传的字节数 */
		void onUploadProcess(int uploadSize);

		/** 上传完成：responseCode 1 成功，2 文件不存在，3 失败 */
		void onUploadDone(int responseCode, String message);

		/** 上传之前，文件的字节数 */
		void initUpload(int fileSize);
	}
}
