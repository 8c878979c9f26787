/*
 * Requests one reply for a subject and hands it to the caller, with a progress dialog shown while
 * the request is out. The constructor asks LogicJSONData to parse the reply into a SubjectReply
 * bean and registers this object as the listener, so the result comes back through oncallBackData
 * or oncallBackFial. The context is kept for the toast that a 401 failure shows.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.SubjectReply;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;

import java.util.Map;

public class GetReplyData implements ILogicJSONData {

    private DealWithData mDealWithData;
    /**
     * Stored even when url is empty, so the toast in oncallBackFial always has a context.
     */
    private Context mContext;
    private FialDealWithData mFialDealWithData;
    private MyDialog myDialog;

    public interface DealWithData {
        public void customDealWithData(Object object);
    }

    public interface FialDealWithData {
        public void customFialDealWithData(Object object);
    }

    /**
     * Unlike GetListViewData, url comes before map here. An empty url leaves both callbacks null
     * and sends nothing.
     */
    public GetReplyData(Context mContext, String url, Map<String, String> map, int url_flag, DealWithData mDealWithData, FialDealWithData mFialDealWithData) {
        this.mContext=mContext;
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, "正在加载数据，请稍后...");
            }
            this.mDealWithData = mDealWithData;
            this.mFialDealWithData = mFialDealWithData;
            LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
            logicJSONData.getAsBeanData(map, url, SubjectReply.class, url_flag);
        }

    }

    /**
     * w表示返回的数据
     */
    @Override
    public void oncallBackData(boolean b, Object w) {
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }

        // b is not checked, so w is passed on for both true and false results.
        if (mDealWithData != null) {
            mDealWithData.customDealWithData(w);
        }
    }

    /**
     * w表示错误信息
     */
    @Override
    public void oncallBackFial(Object w) {
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }

        // The caller's failure callback runs first. After that, a ResponstResult with status 401
        // also shows its message as a toast; a failed request passes a message String.
        if (mFialDealWithData != null) {
            mFialDealWithData.customFialDealWithData(w);
        }
        if (w instanceof ResponstResult && 401 == ((ResponstResult) w).getStatus()) {
            ShowToast.ShowToastNetData(((ResponstResult) w).getMessage(), mContext);
        }
    }

    /**
     * 再次登录时调用
     */
    @Override
    public void oncalllogin(boolean flag) {

    }
}
