/*
 * Fetches a list from the server for a screen and hands the parsed result back through the
 * caller's callbacks, with a progress dialog shown while the request runs. Each constructor starts
 * the request at once through LogicJSONData and passes itself as the ILogicJSONData listener.
 * LogicJSONData later reports through oncallBackData or oncallBackFial, and both close and drop
 * the dialog before passing anything on. An empty or null url starts nothing: no dialog, no
 * request and no stored callbacks.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GetListViewData implements ILogicJSONData {

    /**
     * Set only while a request is in flight; whichever callback comes first hides it and nulls it,
     * so it is hidden once.
     */
    private MyDialog myDialog;
    private DealWithData mDealWithData;
    /**
     * Optional; only the seven-argument constructor sets it, and when it is null failures go
     * through mDealWithData instead.
     */
    private FialDealWithData mFialDealWithData;

    public interface DealWithData {
        public void customDealWithData(Object object);
    }

    public interface FialDealWithData {
        public void customFialDealWithData(Object object);
    }

    /**
     * The TypeToken tells LogicJSONData which list type to parse the reply into. url_flag is
     * passed through to it unchanged.
     */
    public GetListViewData(Context mContext, Map<String, String> map, String url, TypeToken t, int url_flag, DealWithData mDealWithData) {
        if (!TextUtils.isEmpty(url)) {
            // The field always starts null in a new object, so each constructed instance shows its
            // own dialog.
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, "正在加载数据，请稍后...");
            }
            this.mDealWithData = mDealWithData;
            LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
            logicJSONData.getURLAsListData(map, url, t, url_flag);
        }

    }

    /**
     * Same as the other constructor, but also keeps a failure callback. Without one, a failure
     * reaches the data callback as null.
     */
    public GetListViewData(Context mContext, Map<String, String> map, String url, TypeToken t, int url_flag, DealWithData mDealWithData, FialDealWithData mFialDealWithData) {
        if (!TextUtils.isEmpty(url)) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, "正在加载数据，请稍后...");
            }
            this.mDealWithData = mDealWithData;
            this.mFialDealWithData = mFialDealWithData;
            LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
            logicJSONData.getURLAsListData(map, url, t, url_flag);
        }

    }

    /**
     * statusfalg TRUE w w表示返回一个解析好的对象
     */
    @Override
    public void oncallBackData(boolean b, Object w) {
        if (myDialog != null) {
            myDialog.hideProgressDialog();
            myDialog = null;
        }
        // When b is false nothing is delivered to the caller, but the dialog above is still
        // closed.
        if (b) {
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
        // The failure value is cast to String for the log line before any callback runs.
        MyLogUtil.i(GetListViewData.class, (String) w);
        if (mFialDealWithData != null) {
            mFialDealWithData.customFialDealWithData(w);
        } else {
            // Without a failure callback the caller is told with null, which every list takes
            // as a reply with no rows, so its refresh indicators are completed.
            mDealWithData.customDealWithData(null);
        }
    }

    /**
     * 再次登录时调用
     */
    @Override
    public void oncalllogin(boolean flag) {

    }
}
