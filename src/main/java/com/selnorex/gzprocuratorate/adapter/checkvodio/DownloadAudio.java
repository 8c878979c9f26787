/*
 * Downloads one audio file to a given local path through LogicJSONData, showing a progress dialog
 * while the request runs. Constructing the object starts the download at once, with this object
 * receiving the result. On success the dialog closes and the result object is passed to the
 * caller's DealWithData. On failure the dialog closes and the caller's callback is not invoked.
 */
package com.selnorex.gzprocuratorate.adapter.checkvodio;

import android.content.Context;

import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;

import java.io.Serializable;

/**
 * 从网络下载音频文件
 */
public class DownloadAudio implements ILogicJSONData{

    /**
     * 自定义对话框
     */
    private MyDialog myDialog;

    /**
     * 下载完成后的回调
     */
    private DealWithData mDealWithData;
    /**
     * 构造方法
     *
     * @param mContext       回调调用者的上下文
     * @param url            服务器下载路径
     * @param localFileUrl   本地文件路径
     * @param bean           对应javabean ，无对应bean 输入变量 null
     * @param mDealWithData 下载完成后处理数据的回调
     */
    public DownloadAudio(Context mContext, String url, String localFileUrl, Serializable bean,DealWithData mDealWithData) {

        /**
         * 自定义进度框
         */
        if(myDialog==null){
            myDialog = new MyDialog(mContext);
            myDialog.showProgressDialog("","正在加载音频，请稍候...");
        }



        this.mDealWithData =mDealWithData;

        /**
         * 获取LogicJSONData的逻辑处理类实例
         */
        LogicJSONData logicJSONData = new LogicJSONData(this,mContext);

        // The bean is passed to the request as given; CheckVodioAdapter sends one holding only an
        // id and a name.
        logicJSONData.download(url,localFileUrl,bean, Constant.COMPLETE_URL);
    }




    @Override
    public void oncalllogin(boolean falg) {

    }

    /**
     * 获取正确的返回数据
     *
     * @param statusfalg 错误or正确标记
     * @param object     数据对象
     */
    @Override
    public void oncallBackData(boolean statusfalg, Object object) {
        /**
         * 关闭等待对话框
         */
        if(myDialog!=null){
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        // The object is forwarded whatever value statusfalg holds, and CheckVodioAdapter casts it
        // to the saved file path.
        mDealWithData.customDealWithData(object);
    }

    /**
     * 获取错误的返回数据
     *
     * @param object 数据对象
     */
    @Override
    public void oncallBackFial(Object object) {
        /**
         * 关闭等待对话框
         */
        if(myDialog!=null){
            myDialog.hideProgressDialog();
            myDialog = null;
        }
    }

    public interface  DealWithData{
        void customDealWithData(Object object);
    }

}
