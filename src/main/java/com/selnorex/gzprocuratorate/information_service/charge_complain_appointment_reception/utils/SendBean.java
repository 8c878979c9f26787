/*
 * Sends a serializable object to a URL through LogicJSONData while a progress dialog is shown, and
 * routes the reply to callbacks supplied by the caller. Each constructor starts the request at
 * once and registers this object as LogicJSONData's callback, so the oncallBack methods receive
 * the outcome. Each outcome first hides and drops the dialog. It then passes success data to
 * DealWithData and failures to DealWithFialData when those are set. An empty or null url sends
 * nothing and shows no dialog.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;

import java.io.Serializable;

public class SendBean implements ILogicJSONData {

    private Context mContext;
    private SendBean.DealWithData mDealWithData;
    /**
     * Stays null when the first constructor is used.
     */
    private DealWithFialData mDealWithFialData;
    private MyDialog myDialog;

    public interface DealWithData {
        void customDealWithData(Object object);
    }

    public interface DealWithFialData {
        void customDealWithFialData(Object object);
    }

    /**
     * @param mContext
     * @param url
     * @param object
     * @param xUtils_flage
     */
    public SendBean(Context mContext, String url, Serializable object, int xUtils_flage, DealWithData mDealWithData) {
        this.mContext = mContext;
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, "正在提交请求，请稍后...");
            }
            this.mDealWithData = mDealWithData;
            LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
            // Passes the caller's xUtils_flage together with 0; because mDealWithFialData is never
            // set here, failures from this form only close the dialog and show any toast.
            logicJSONData.sendBean(url, object, xUtils_flage, 0);
        }
    }

    /**
     * @param mContext
     * @param url
     * @param object
     */
    public SendBean(Context mContext, String url, Serializable object, DealWithData mDealWithData,
                    DealWithFialData mDealWithFialData) {
        this.mContext = mContext;
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, "正在提交，请稍后...");
            }
            this.mDealWithData = mDealWithData;
            this.mDealWithFialData = mDealWithFialData;
            LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
            // Unlike the first constructor, the flag is fixed to Constant.COMPLETE_URL with 4, and
            // a failure callback can be given.
            logicJSONData.sendBean(url, object, Constant.COMPLETE_URL, 4);
        }
    }

    @Override
    public void oncallBackData(boolean statusfalg, Object object) {
        // 这里可以对加载进度条进行设置
        if (myDialog != null) {
            // Nulling the dialog after hiding it means any later callback skips the hide.
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        if (statusfalg) {
            if (mDealWithData != null) {
                mDealWithData.customDealWithData(object);
            }
        } else {
            // When statusfalg is false, object must be a ResponstResult, or the cast throws
            // ClassCastException. Every status shows the message, and mDealWithFialData, when it
            // was set, is then called with the message.
            ResponstResult rs = (ResponstResult) object;
            if (403 == rs.getStatus()) {
                ShowToast.ShowToastNetData(rs.getMessage(), mContext);
            }else if(401 == rs.getStatus()){
                ShowToast.ShowToastNetData(rs.getMessage(), mContext);
            }
            else if(402 == rs.getStatus()){
                ShowToast.ShowToastNetData(rs.getMessage(), mContext);
            }
            else if(404 == rs.getStatus()){
                ShowToast.ShowToastNetData(rs.getMessage(), mContext);
            }
            else if(405 == rs.getStatus()){
                ShowToast.ShowToastNetData(rs.getMessage(), mContext);
            }
            else {
                ShowToast.ShowToastNetData(rs.getMessage(), mContext);
            }
            if (mDealWithFialData != null) {
                mDealWithFialData.customDealWithFialData(rs.getMessage());
            }
        }
    }

    @Override
    public void oncallBackFial(Object object) {
        // A transport failure passes the raw object on, not a message string as oncallBackData's
        // failure branch does, and shows no toast.
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        if (mDealWithFialData != null)
            mDealWithFialData.customDealWithFialData(object);
    }

    @Override
    public void oncalllogin(boolean falg) {
    }

}
