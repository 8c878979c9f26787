/*
 * Wraps one JSON request. The constructor shows a progress dialog, keeps the success and failure
 * callbacks, and hands the URL, parameter map and flag to LogicJSONData with this object as
 * listener. LogicJSONData answers through oncallBackData or oncallBackFial, each of which hides
 * the dialog and forwards the object to the matching callback.
 */
package com.selnorex.gzprocuratorate.login.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;

import java.util.Map;

public class SendMap implements ILogicJSONData{
    private  DealWithData mDealWithData;
    private  DealWithFialData mDealWithFialData;
    private Context mContext;
    private MyDialog myDialog;

    public SendMap(Context mContext, String url,Map<String, String> map, int url_flag,String dialogTitle,DealWithData mDealWithData,DealWithFialData dealWithFialData){
        super();
        this.mContext=mContext;
        // With an empty or null URL nothing is sent, no dialog appears and neither callback is
        // stored, so the caller never hears back.
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, dialogTitle);

            }
            this.mDealWithData=mDealWithData;
            this.mDealWithFialData=dealWithFialData;
            LogicJSONData  logicJSONData=new LogicJSONData(this,mContext);
            logicJSONData.sendMap(url, map, url_flag);
        }
    }


    @Override
    public void oncalllogin(boolean falg) {

    }

    @Override
    public void oncallBackData(boolean statusfalg, Object object) {
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            // Nulling the field after hiding means a later callback on the same instance skips the
            // hide.
            myDialog = null;
        }
        // Success payloads are cast to ResponstResult and logged before the caller's callback
        // runs; the callback receives the same object.
        ResponstResult rs =(ResponstResult)object;
        MyLogUtil.i(SendMap.class,"成功------>"+rs.toString());
        if (mDealWithData !=null) {
            mDealWithData.customDealWithData(object);
        }
    }

    @Override
    public void oncallBackFial(Object object) {
        MyLogUtil.i(SendMap.class,"失败------>"+object);
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        if (mDealWithFialData!=null) {
            mDealWithFialData.customDealWithFialData(object);
        }
    }

    /**
     * Implemented by callers to receive the delivered object, which is passed on unchanged.
     */
    public interface DealWithData{
        abstract void customDealWithData(Object object);
    }

    public interface DealWithFialData{
        abstract void customDealWithFialData(Object object);
    }


}
