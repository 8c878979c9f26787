/*
 * Uploads a list of local files to a server one after another and reports the outcome through a
 * CCAR_DoAfterFinish listener. startUpload takes the path at index size and posts TO_UPLOAD_FILE
 * to handler, whose handleMessage calls toUploadFile to pass the file to the UploadUtil from
 * getInstance, with this object as its listener. UploadUtil's callbacks are turned into messages
 * on the same handler, so response handling runs on the handler's thread. onFinish decodes the
 * server reply. It then either advances size and calls startUpload again, or ends the chain with
 * willDoAfterFinish or willDoAfterFail.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils;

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

/**
 * 上传图片
 */
public class CCAR_UploadImg implements UploadUtil.OnUploadProcessListener {

    private static final String TAG = "UploadImg";

    private Context context;
    /**
     * Read by index size, so startUpload throws IndexOutOfBoundsException on an empty list; its
     * length is checked again after each accepted file to decide whether to continue.
     */
    private List<String> pathList;
    /**
     * Sent as the "id" request parameter with every file in the list.
     */
    private int id;

    /**
     * May be null; every call on it is guarded, so a null listener just gets no notice of
     * completion or failure.
     */
    private CCAR_DoAfterFinish doAfterFinish;

    /**
     * 上传服务器的路径
     */
    private static String requestURL = "http://192.168.10.160:8080/fileUpload/p/file!upload";
    /**
     * 要上传的文件路径
     */
    private String picPath = null;
    /**
     * 要上传的文件类型
     */
    private String dataType;

    /**
     * Uploads the entries of pathList one at a time, in list order, each sent with the same id.
     * The next file starts only after the server accepts the previous one. size belongs to this
     * instance and starts at 0.
     */
    public CCAR_UploadImg(Context context, int id, List<String> pathList, CCAR_DoAfterFinish doAfterFinish) {
        this.context = context;
        this.pathList = pathList;
        this.id = id;
        this.doAfterFinish = doAfterFinish;
        size = 0;
    }

    /**
     * Writes the static field, so the address is shared by every instance and stays in effect for
     * the later startUpload() calls that onFinish makes.
     */
    public void startUpload(String requestURL) {
        // 启动上传
        this.requestURL = requestURL;
        // A null entry shows a toast and stops the chain without calling either doAfterFinish
        // method.
        picPath = pathList.get(size);

        if (picPath != null) {
            MyLogUtil.i(CCAR_UploadImg.class, "第" + size + "次上传的数据：picPath" + picPath + ",dataType:" + dataType);
            // Posting rather than calling toUploadFile directly starts the upload from the
            // handler's thread, the same path later files take.
            handler.sendEmptyMessage(TO_UPLOAD_FILE);
        } else {
            ShowToast.ShowToastConent("上传的文件路径出错",context);
        }
    }

    /**
     * Same as startUpload(String) but keeps whatever static requestURL was last set; onFinish uses
     * it for the second and later files.
     */
    public void startUpload() {
        // 启动上传
        picPath = pathList.get(size);

        if (picPath != null) {
            MyLogUtil.i(CCAR_UploadImg.class, "第" + size + "次上传的数据：picPath" + picPath + ",dataType:" + dataType);
            handler.sendEmptyMessage(TO_UPLOAD_FILE);
        } else {
            ShowToast.ShowToastConent("上传的文件路径出错",context);
        }
    }

    // 上传服务器响应回调
    @Override
    public void onUploadDone(int responseCode, String message) {
        // Packs the result as arg1 = response code and obj = body text, which handleMessage reads
        // back under UPLOAD_FILE_DONE.
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * Message codes for handler; the two progress codes are received but do nothing.
     */
    protected static final int TO_UPLOAD_FILE = 1;
    protected static final int UPLOAD_FILE_DONE = 2; // 上传服务器响应回调
    public static final int TO_SELECT_PHOTO = 3;
    private static final int UPLOAD_INIT_PROCESS = 4;
    private static final int UPLOAD_IN_PROCESS = 5;
    /**
     * Index of the file being sent; it advances only after a reply with errorCode 0 and status 1.
     */
    private int size = 0;

    /**
     * 上传文件到服务器
     */
    private void toUploadFile() {
        String fileKey = "file";
        UploadUtil uploadUtil = UploadUtil.getInstance();
        // Setting the listener before each upload routes UploadUtil's callbacks for this file to
        // this instance.
        uploadUtil.setOnUploadProcessListener(this); // 设置监听器监听上传状态

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));

        // The outcome is handled through onUploadDone, not through anything this call returns.
        uploadUtil.uploadFile(picPath, fileKey, requestURL, params);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that builds this
     * object, so construction must happen on a thread that has one.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_UPLOAD_FILE:
                    toUploadFile();
                    break;
                case UPLOAD_FILE_DONE:
                    String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + UploadUtil.getRequestTime() + "秒";
                    MyLogUtil.i(CCAR_UploadImg.class, result);
                    // arg1 of 1 sends the body to onFinish for decoding; any other code calls
                    // willDoAfterFail and shows the body text as a toast.
                    if (msg.arg1 == 1) {
                        onFinish((String) msg.obj);
                    } else {
                        if (doAfterFinish != null) {
                            MyLogUtil.e(CCAR_UploadImg.class, "关闭进度条");
                            doAfterFinish.willDoAfterFail();
                        }
                        ShowToast.ShowToastConent((String) msg.obj, context);
                        MyLogUtil.i(CCAR_UploadImg.class, (String) msg.obj);
                    }

                    String data = (String) msg.obj;
                    break;
                case UPLOAD_INIT_PROCESS:
                    break;
                case UPLOAD_IN_PROCESS:
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Only errorCode 0 with status 1 moves on to the next file. Codes 403, 404, 500 and 501 also
     * show a toast. Any nonzero code, or a null decode result, calls willDoAfterFail.
     */
    private void onFinish(String data) {
        // A body that fails JSON parsing gives null here.
        ResponstResult rs = decoderMessage(data);
        if ((rs == null || rs.getErrorCode() != 0) && doAfterFinish != null) {
            MyLogUtil.e(CCAR_UploadImg.class, "关闭进度条");
            doAfterFinish.willDoAfterFail();
        }
        if (rs != null) {
            if (rs.getErrorCode() == 403) {
                ShowToast.ShowToastNetData("服务器拒绝处理该请求", context);
            } else if (rs.getErrorCode() == 404) {
                ShowToast.ShowToastNetData("Http地址发生错误", context);
            } else if (rs.getErrorCode() == 500) {
                ShowToast.ShowToastNetData("服务器没有启动", context);
            } else if (rs.getErrorCode() == 501) {
                ShowToast.ShowToastNetData("服务器没有执行该请求", context);
            } else if (rs.getErrorCode() == 0) {
                // errorCode 0 with any status other than 1 fails the submission; the guard above
                // did not fire for code 0, so willDoAfterFail is called here instead.
                if (1 == rs.getStatus()) {
                    MyLogUtil.i(CCAR_UploadImg.class, rs.getMessage());
                    size++;
                    // Example with three paths: accepted replies raise size 0→1→2→3, and at 3 the
                    // check 3 < 3 fails, so willDoAfterFinish runs once.
                    if (size < pathList.size()) {
                        startUpload();
                    } else if (doAfterFinish != null) {
                        doAfterFinish.willDoAfterFinish();
                    }
                } else {
                    if (doAfterFinish != null) {
                        MyLogUtil.e(CCAR_UploadImg.class, "关闭进度条");
                        doAfterFinish.willDoAfterFail();
                    }
                    ShowToast.ShowToastConent("提交失败！", context);
                    MyLogUtil.i(CCAR_UploadImg.class, rs.getMessage());
                }
            }
        }
    }

    /**
     * Returns null after logging when SimpleDecoder throws JSONException, and onFinish treats null
     * as a failed upload; other exceptions are not caught.
     */
    private ResponstResult decoderMessage(String data) {
        ResponstResult rs = null;
        SimpleDecoder decoder = new SimpleDecoder();
        try {
            rs = decoder.decodeJson(data);
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogUtil.i(CCAR_UploadImg.class, "JSON解析发生错误");
        }
        return rs;
    }

    /**
     * willDoAfterFinish fires after the last path is accepted; willDoAfterFail fires at most once
     * per failed reply and ends the chain, since no further startUpload follows.
     */
    public interface CCAR_DoAfterFinish {
        void willDoAfterFinish();

        void willDoAfterFail();
    }

}
