/*
 * Fetches the details of one reservation as soon as it is constructed, choosing the query address
 * and result class from the reservation type. The constructor puts the reservation id into a
 * parameter map and hands it to getData, which shows a loading dialog and starts a LogicJSONData
 * request with this object as listener. The response comes back through the oncall methods, which
 * close the dialog; only a successful response is passed on to the caller's DealWithData.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.utils;

import android.content.Context;

import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.AccuseReservation;
import com.selnorex.gzprocuratorate.entity.information_service.civil_reservation.CivilReservation;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.ForceChange;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据预约的类型，进行联网获取相应类型的数据
 */
public class GetDataByType implements ILogicJSONData {

    private Context context;
    private DealWithData dealWithData;
    private Map<String, String> map;
    private MyDialog myDialog;
    private String appointmentType;
    /**
     * Receives the parsed bean (CivilReservation, AccuseReservation, ForceChange or CaseApply,
     * depending on the type); it is called only from the success path.
     */
    public interface DealWithData {
        void customDealWithData(Object data);
    }

    public GetDataByType(String appointmentType ,int reserId,Context context,DealWithData dealWithData) {
        this.context = context;
        this.dealWithData = dealWithData;
        this.map = new HashMap<>();
        map.put("reserId",String.valueOf(reserId));
        // Types are matched by exact string equality on the literal, so a null type does not
        // throw. Any type not listed, including null, falls through to the case-apply query.
        if("民行预约接访".equals(appointmentType)){
            getData(map, Constant.CASEAPPLY_MINE_CIVILQUERY_URL,CivilReservation.class);
        }else if("控申预约接访".equals(appointmentType)){
            getData(map, Constant.CASEAPPLY_MINE_ACCUSEQUERY_URL,AccuseReservation.class);
        }else if("申请变更强制措施".equals(appointmentType)|| "要求解除强制措施".equals(appointmentType)){
            getData(map, Constant.CASEAPPLY_MINE_FORCEQUERY_URL,ForceChange.class);
        }else {
            getData(map, Constant.CASEAPPLY_MINE_CASEQUERY_URL,CaseApply.class);
        }
    }
    private void getData(Map<String,String> map, String url, Class<?> cals){
        // The dialog is created and shown only when none exists yet, so one instance shows it at
        // most once.
        if(myDialog==null){
            myDialog = new MyDialog(context);
            myDialog.showProgressDialog(null, "正在加载数据，请稍后...");
        }
        // Passing this as the listener routes the response back to oncallBackData or
        // oncallBackFial below.
        LogicJSONData logicJSONData = new LogicJSONData(this,context);
        logicJSONData.getAsBeanData(map, url, cals, Constant.COMPLETE_URL);
    }

    @Override
    public void oncallBackData(boolean statusfalg, Object data) {
        if(myDialog!=null){
            myDialog.hideProgressDialog();
        }
        // statusfalg is not checked here; whatever data arrives is forwarded unchanged.
        dealWithData.customDealWithData(data);
    }

    @Override
    public void oncallBackFial(Object data) {
        // On failure the dialog is closed but DealWithData is not called, so the caller receives
        // nothing.
        if(myDialog!=null){
            myDialog.hideProgressDialog();
        }
    }

    @Override
    public void oncalllogin(boolean falg) {

    }
}
