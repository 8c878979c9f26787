/*
 * Uploads a form map and a file map to the case-image endpoint as soon as it is constructed. A
 * successful response goes straight to one DealWithData callback, with no dialog. A failed status
 * other than STATUS_ONE, or a failed request, shows a toast instead.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.utils;

import android.content.Context;

import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;

import java.util.Map;

public class SendImg implements ILogicJSONData{
	private Context mContext ;
	private CaseApply caseApply ;
	private MyDialog myDialog ;
	private DealWithData dealWithData ;
	/**
	 * The request starts here, so each upload needs a new instance. dealWithData must be non-null
	 * by the time a successful response arrives, because it is called without a check.
	 */
	public SendImg(Context mContext,Map<String, String> map,Map<String, String> mapFile,DealWithData dealWithData){
		this.mContext = mContext ;
		this.dealWithData = dealWithData ;
		
		myDialog = new MyDialog(mContext) ;
		LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
		logicJSONData.sendFile(Constant.CASEAPPLY_IMG_UPLOAD_URL, map, mapFile, Constant.COMPLETE_URL);
		
	}

	@Override
	public void oncalllogin(boolean falg) {
		
	}

	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		if (statusfalg) {
			String s = (String) object;
			if (myDialog == null) {
				myDialog = new MyDialog(mContext);
			}
			// Receives the response object unchanged, which is a String in this branch.
			dealWithData.customDealWithData(object);
		} else {
			ResponstResult rs = (ResponstResult) object;
			if (ResponstResult.STATUS_ONE != rs.getStatus()) {
				ShowToast.ShowToastConent(rs.getMessage(), mContext);
			}
		}
	}

	@Override
	public void oncallBackFial(Object object) {
		// The failure payload is cast to String and shown as a toast.
		String rs = (String) object;
		ShowToast.ShowToastConent(rs, mContext);
	}
	
	public interface DealWithData{
		public void customDealWithData(Object object) ;
	}

}
