/*
 * Uploads a batch of images one at a time through the UploadUtil singleton, tagging each image
 * with the record id and with the type at the same index in typeList. startUpload posts a message
 * to the handler, which calls toUploadFile. UploadUtil's callbacks post their own messages back,
 * so responses are handled on the Looper thread that created this instance. A decoded success
 * advances size and starts the next image, and willDoAfterFinish runs after the last one. A
 * failure calls willDoAfterFail and stops the batch, leaving size at the index that failed.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.decoder.SimpleDecoder;
import com.selnorex.gzprocuratorate.utils.uploadimg.UploadUtil;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class UploadImg implements UploadUtil.OnUploadProcessListener {
	/**
	 * The handler acts only on TO_UPLOAD_FILE and UPLOAD_FILE_DONE; the two progress codes fall to
	 * its default branch and are ignored.
	 */
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2; // 上传文件完成
	public static final int TO_SELECT_PHOTO = 3; // 选择图片完毕标志
	private static final int UPLOAD_INIT_PROCESS = 4; // 上传初始化
	private static final int UPLOAD_IN_PROCESS = 5; // 上传中
	/**
	 * Per instance, so each batch keeps its own index. The constructor resets it to 0.
	 */
	private int size = 0; // 图片地址List的index
	private static final String TAG = "UploadImg";

	
	// 上传服务器的路径
	 private static String requestURL = "http://192.168.10.160:8080/fileUpload/p/file!upload";

	private Context context;
	private String dataType; // 图片类型
	private List<String> pathList;
	private List<String> typeList;
	private String picPath = null;

	private int id;

	/**
	 * willDoAfterFinish runs after the last image succeeds, and willDoAfterFail runs on the first
	 * failed response, which also ends the batch. Neither runs when doAfterFinish is null.
	 */
	public interface DoAfterFinish {
		void willDoAfterFinish(); // 全部图片上传成功

		void willDoAfterFail(); // 上传图片失败
	}

	private DoAfterFinish doAfterFinish;

	// 初始化
	public UploadImg(Context context, int id, List<String> pathList,
			List<String> typeList, DoAfterFinish doAfterFinish) {
		this.context = context;
		this.pathList = pathList;
		this.typeList = typeList;
		this.id = id;
		this.doAfterFinish = doAfterFinish;
		this.size = 0; // 每次初始化尺寸为0
		// pathList must be non-null here. startUpload also needs at least one entry in both lists,
		// because it reads index 0 without a bounds check.
		MyLogUtil.i(UploadImg.class, "需要上的图片路径个数：" + pathList.size());
	}
	public void startUpload(String url){
		// requestURL is static, so this URL also becomes the one used by later uploads from every
		// instance, including calls to the no-argument startUpload.
		this.requestURL = url ;
		MyLogUtil.i(UploadImg.class, "size--->" + size);
		picPath = pathList.get(size);
		dataType = typeList.get(size);
		// 上传图片
		if (picPath != null) {
			MyLogUtil.i(
					UploadImg.class,
					"第" + size + "次上传的数据：picPath" + picPath + ",dataType:"
							+ dataType);
			handler.sendEmptyMessage(TO_UPLOAD_FILE);
		} else {
			ShowToast.ShowToastConent("上传的文件路径出错", context);
		}
	}

	/**
	 * onFinish calls this after each success to send the entry at the new size, using whichever
	 * requestURL was set last.
	 */
	public void startUpload() {

		picPath = pathList.get(size);
		dataType = typeList.get(size);
		// 上传图片
		if (picPath != null) {
			MyLogUtil.i(
					UploadImg.class,
					"第" + size + "次上传的数据：picPath" + picPath + ",dataType:"
							+ dataType);
			handler.sendEmptyMessage(TO_UPLOAD_FILE);
		} else {
			ShowToast.ShowToastConent("上传的文件路径出错", context);
		}
	}

	/** 上传服务器响应回调 */
	@Override
	public void onUploadDone(int responseCode, String message) {
		// Posting to the handler moves the response handling onto the handler's thread instead of
		// the thread that called this method.
		Message msg = Message.obtain();
		msg.what = UPLOAD_FILE_DONE;
		msg.arg1 = responseCode;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	private void toUploadFile() {
		String fileKey = "file";
		// Registers this instance on the shared singleton on every call, so the listener is always
		// the UploadImg that started the latest file.
		UploadUtil uploadUtil = UploadUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(this); // 设置监听器监听上传状态
		Map<String, String> params = new HashMap<String, String>(); // 作为参数传到服务器
		// id and dataType are sent as form fields next to the file part named "file".
		params.put("id", String.valueOf(id));
		params.put("dataType", dataType); // 图片类型标识
		MyLogUtil.i(UploadImg.class, "id-->" + id + ",dataType-->" + dataType);

		uploadUtil.uploadFile(picPath, fileKey, requestURL, params);
	}

	/** 上传进度 */
	@Override
	public void onUploadProcess(int uploadSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_IN_PROCESS;
		msg.arg1 = uploadSize;
		handler.sendMessage(msg);
	}

	/** 初始化上传大小 */
	@Override
	public void initUpload(int fileSize) {
		Message msg = Message.obtain();
		msg.what = UPLOAD_INIT_PROCESS;
		msg.arg1 = fileSize;
		handler.sendMessage(msg);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case TO_UPLOAD_FILE: // 发出上传图片请求
				toUploadFile();
				break;

			case UPLOAD_FILE_DONE: // 上传图片的服务器响应后续情况
				String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时："
						+ UploadUtil.getRequestTime() + "秒";
				MyLogUtil.i(UploadImg.class, result);
				// Only a response code of 1 goes on to JSON decoding; any other code counts as a
				// failed upload.
				if (msg.arg1 == 1) {
					UploadImg.this.onFinish((String) msg.obj); // 处理返回的JSON消息
				} else {
					if (doAfterFinish != null) {
						doAfterFinish.willDoAfterFail();
					}
					ShowToast.ShowToastConent("图片上传失败！", context);
					MyLogUtil.i(UploadImg.class, (String) msg.obj);
				}
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		};
	};

	/**
	 * Checks the decoded errorCode in order: 403, 404, 500 and 501 each show a toast and fail, and
	 * 0 leads to the status check. Any other code, or a null rs from a parse error, reaches the
	 * final willDoAfterFail without a toast.
	 */
	private void onFinish(String data) {
		ResponstResult rs = decoderMessage(data);
		if (rs != null) {
			if (rs.getErrorCode() == ResponstResult.ERRORCODE_403) {
				ShowToast.ShowToastNetData("服务器拒绝处理该请求", context);
				if (doAfterFinish != null) {
					doAfterFinish.willDoAfterFail();
				}
				return;
			}
			if (rs.getErrorCode() == ResponstResult.ERRORCODE_404) {
				ShowToast.ShowToastNetData("Http地址发生错误", context);
				if (doAfterFinish != null) {
					doAfterFinish.willDoAfterFail();
				}
				return;
			}
			if (rs.getErrorCode() == ResponstResult.ERRORCODE_500) {
				ShowToast.ShowToastNetData("服务器没有启动", context);
				if (doAfterFinish != null) {
					doAfterFinish.willDoAfterFail();
				}
				return;
			}
			if (rs.getErrorCode() == ResponstResult.ERRORCODE_501) {
				ShowToast.ShowToastNetData("服务器没有执行该请求", context);
				if (doAfterFinish != null) {
					doAfterFinish.willDoAfterFail();
				}
				return;
			}
			if (rs.getErrorCode() == 0) {
				if (ResponstResult.STATUS_ONE == rs.getStatus()) {
					MyLogUtil.i(UploadImg.class, rs.getMessage());
					// 将pathList中的地址遍历，若没有到达最后则回到发出上传图片处理
					size++;
					if (size < pathList.size()) {
						startUpload();
						return;
					} else if (doAfterFinish != null) {
						doAfterFinish.willDoAfterFinish();
					}

				} else {
					ShowToast.ShowToastConent("提交失败！", context);
					MyLogUtil.i(UploadImg.class, rs.getMessage());
					if (doAfterFinish != null) {
						doAfterFinish.willDoAfterFail();
					}
				}
				return;
			}
		} // rs非空
		if (doAfterFinish != null) {
			doAfterFinish.willDoAfterFail();
		}
	}

	/**
	 * Returns null when the JSON cannot be parsed, and onFinish treats null as a failure.
	 */
	private ResponstResult decoderMessage(String data) {
		SimpleDecoder decoder = new SimpleDecoder();
		ResponstResult rs = null;
		try {
			rs = decoder.decodeJson(data);
		} catch (JSONException e) {
			e.printStackTrace();
			MyLogUtil.i(UploadImg.class, "JSON解析发生错误");
		}
		return rs;
	}

}
