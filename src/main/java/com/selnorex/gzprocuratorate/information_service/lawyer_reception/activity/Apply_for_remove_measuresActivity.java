/*
 * Reuses the change-measures form, entity and image-upload URL, overriding only the apply-type
 * text and the submission URL.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import com.selnorex.gzprocuratorate.common.Constant;

/**
 * @Description 要求解除强制措施
 * 与申请变更强制措施同一表单和实体，只是申请事项和提交地址不同。
 */
public class Apply_for_remove_measuresActivity extends Apply_for_change_measuresActivity {

    @Override
    protected String getApplyType() {
        return "要求解除强制措施";
    }

    @Override
    protected String getForceChangeUrl() {
        return Constant.FORCECHANGE_REMOVE_URL;
    }
}
