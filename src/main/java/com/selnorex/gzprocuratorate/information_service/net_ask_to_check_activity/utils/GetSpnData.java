/*
 * Fetches the list of subject types, saves them through SubjectsTypeDao and builds a spinner
 * adapter of their names for the caller. The constructor starts the request with LogicJSONData and
 * registers itself as the listener. On success oncallBackData turns the SubjectType list into two
 * parallel lists, names and ids, wraps the names in an ArrayAdapter and passes all three to
 * DealWithData.initSpn. On failure it only logs and raises the static finish flag.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.db.dao.information_service.subject.SubjectsTypeDao;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.SubjectType;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GetSpnData implements ILogicJSONData {
    private DealWithData dealWithData;
    /**
     * Static, so it is shared by every instance and never set back to false in this class. It
     * becomes true only after a failed request.
     */
    public static boolean finish = false;
    private MyDialog myDialog;

    public interface DealWithData {
        public void initSpn(ArrayAdapter<String> adapter, List<String> typeNameList, List<Integer> typeNameId);
    }

    public GetSpnData(Context mContext, String url, DealWithData dealWithData) {
        // The url argument only gates the request. The call below always uses the fixed path
        // type/list.do with no parameters, flag 2 and a trailing 0.
        if (null != url) {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext);
                myDialog.showProgressDialog(null, "正在加载数据，请稍后...");
            }
            LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
            logicJSONData.getURLAsListData(null, "type/list.do", new TypeToken<List<SubjectType>>() {
            }, 2, 0);
        }
        this.dealWithData = dealWithData;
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
        if (b) {
            List<SubjectType> stList = (List<SubjectType>) w;
            // A null or empty list stops here, so initSpn is not called and the caller gets no
            // adapter.
            if (stList != null && stList.size() > 0) {
                SubjectsTypeDao subjectsTypeDao = new SubjectsTypeDao();
                subjectsTypeDao.addList(stList);
                List<String> typeName = new ArrayList<>();
                List<Integer> typeNameId = new ArrayList<>();
                // Index i in typeName and typeNameId refers to the same type, so a spinner
                // position maps to its id. For example, types {3, A} and {7, B} give names [A, B]
                // and ids [3, 7].
                for (int i = 0; i < stList.size(); i++) {
                    typeName.add(stList.get(i).getTypeName());
                    typeNameId.add(stList.get(i).getId());
                }
                // The application context is used because this class keeps no reference to the
                // caller's context.
                ArrayAdapter<String> checkDepartmentAdapter = new ArrayAdapter<String>(App.getContext(), R.layout.spinner_item, typeName);
                checkDepartmentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                dealWithData.initSpn(checkDepartmentAdapter, typeName, typeNameId);
            }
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
        MyLogUtil.i(GetSpnData.class, " " + (String) w);
        finish = true;
    }

    /**
     * 再次登录时调用
     */
    @Override
    public void oncalllogin(boolean flag) {

    }
}
