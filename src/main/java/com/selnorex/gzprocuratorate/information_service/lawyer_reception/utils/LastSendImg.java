/*
 * Uploads case images as soon as it is constructed and reports the outcome through LogicJSONData's
 * callbacks. A failed status shows the server's message in a toast, and a failed request shows the
 * error text. Because the request starts in the constructor, each upload needs a new instance, and
 * both handlers must be supplied there before any response can arrive.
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

/**
 * Starts an upload in the constructor. On success it shows a dialog and passes the raw response to
 * the handler of the button pressed: 确定 to the positive one, 取消 to the negative one.
 */
public class LastSendImg implements ILogicJSONData {
	private Context mContext;
	private PoritiveButtonDealWithData poritiveButtonDealWithData;
	private NegativeButtonDealWithData negativeButtonDealWithData;
	private CaseApply caseApply;
	private MyDialog myDialog;

	public LastSendImg(final Context mContext, int id, String dataType,
			Map<String, String> map,
			PoritiveButtonDealWithData poritiveButtonDealWithData,
			NegativeButtonDealWithData negativeButtonDealWithData
			) {
		this.mContext = mContext;
		this.poritiveButtonDealWithData = poritiveButtonDealWithData;
		this.negativeButtonDealWithData = negativeButtonDealWithData;
		// caseApply is always null in a new instance, so a fresh CaseApply is created here to hold
		// the id and dataType; sendFile below receives only the map.
		if (caseApply == null) {
			caseApply = new CaseApply();
		}
		caseApply.setId(id);
		caseApply.setDataType(dataType);
		myDialog = new MyDialog(mContext);
		LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
		// The same map is passed in both the parameter position and the file-map position.
		logicJSONData.sendFile(Constant.CASEAPPLY_IMG_UPLOAD_URL, map, map,
				Constant.COMPLETE_URL);
	}

	@Override
	public void oncalllogin(boolean falg) {
	}

	@Override
	public void oncallBackData(boolean statusfalg, final Object object) {
		if (statusfalg) {
			String s = (String) object;
			if (myDialog == null) {
				myDialog = new MyDialog(mContext);
			}
			myDialog.showAlertDialog("温馨提示：",
					"提交成功,如果还需要上传其他类型图片，请点击确定，选择图片后再点击提交；若不需要请点击取消",
					new MyDialog.DoneInAlertDialogPoritiveButton() {
						@Override
						public void done() {
							// 对数据进行处理
							poritiveButtonDealWithData
									.customDealWithData(object);
							
						}
					},new MyDialog.DoneInAlertDialogNegativeButton() {
						
						@Override
						public void done() {
							negativeButtonDealWithData
							.customDealWithData(object);
						}
					});
		} else {
			ResponstResult rs = (ResponstResult) object;
			// A status equal to STATUS_ONE shows no toast, so only other statuses surface the
			// server message.
			if (ResponstResult.STATUS_ONE != rs.getStatus()) {
				ShowToast.ShowToastConent(rs.getMessage(), mContext);
			}
		}
	}

	@Override
	public void oncallBackFial(Object object) {
		// The failure payload is cast to String and shown as it is.
		String rs = (String) object;
		ShowToast.ShowToastConent(rs, mContext);
	}

	public interface PoritiveButtonDealWithData {
		void customDealWithData(Object object);
	}

	public interface NegativeButtonDealWithData {
		void customDealWithData(Object object);
	}
}
