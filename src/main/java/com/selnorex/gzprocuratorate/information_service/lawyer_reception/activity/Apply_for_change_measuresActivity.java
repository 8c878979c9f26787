/*
 * Submits a change-of-coercive-measures request from the meeting-request form it inherits. It
 * overrides the apply-type text, the submission URL and the image-upload URL. In sendApplyToServer
 * it copies the form's CaseApply into a ForceChange before sending it.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.ForceChange;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;

/**
 * @Description 申请变更强制措施
 * 与申请会见同一表单（布局、照片、校验和提交流程），只是提交的实体为ForceChange，地址不同。
 */
public class Apply_for_change_measuresActivity extends MeetWithAttentionActivity {

    @Override
    protected String getApplyType() {
        return "申请变更强制措施";
    }

    // 申请的提交地址
    protected String getForceChangeUrl() {
        return Constant.FORCECHANGE_CHANGE_URL;
    }

    @Override
    protected void sendApplyToServer(CaseApply caseApply) {
        // 把表单的字段填到ForceChange中
        ForceChange forceChange = new ForceChange();
        forceChange.setProcuratorate(caseApply.getProcuratorate());
        forceChange.setLawyerName(caseApply.getLawyerName());
        forceChange.setLawyerId(caseApply.getLawyerId());
        forceChange.setLawyerType(caseApply.getLawyerType());
        forceChange.setPhone(caseApply.getPhone());
        forceChange.setSuspect(caseApply.getSuspect());
        forceChange.setItems(caseApply.getItems());
        forceChange.setCaseName(caseApply.getCaseName());
        forceChange.setReceiver(caseApply.getReceiver());
        forceChange.setIdentity(caseApply.getIdentity());
        forceChange.setReceDate(caseApply.getReceDate());
        forceChange.setCreateId(caseApply.getCreateId());
        forceChange.setApplyType(caseApply.getApplyType());

        // 返回的data与CaseApply字段相同，按CaseApply解析，上传图片时沿用其id
        LogicJSONData logicJSONData = new LogicJSONData(this, this);
        logicJSONData.getURLAsBeanData(forceChange, getForceChangeUrl(), CaseApply.class
                , Constant.COMPLETE_URL, 1);
    }

    @Override
    protected String getUploadImgUrl() {
        return Constant.FORCECHANGE_UPLOAD_IMG_URL;
    }
}
