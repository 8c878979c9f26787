/*
 * Asks the server for the signed-in user's reservation records in a time window and passes the
 * outcome to a DealWithAfter callback set at construction. startGetData sends the request through
 * LogicJSONData, which answers through the ILogicJSONData methods below. On success with a
 * non-empty list, each record is logged and the list goes to MySubscribeDao.addList before the
 * callback's success method runs. On failure the message is shown as a toast and the callback's
 * failure method runs.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.service;

import android.content.Context;

import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.my_jianwu.MySubscribeDao;
import com.selnorex.gzprocuratorate.entity.my_jianwu.my_reservation.MySubscribe;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: GetNewResponseData
 * @Description: 为service获取后台数据
 * 
 */
public class GetNewResponseData implements ILogicJSONData {
	private Context mContext;
	private long beginDate;
	private long endDate;
	private DealWithAfter dealWithAfter;

	public GetNewResponseData(Context context, DealWithAfter dealWithAfter) {
		this.mContext = context;
		this.dealWithAfter = dealWithAfter;
	}

	public void startGetData(long beginDate, long endDate) {
		// When USER_ID is -1 no request is sent, so neither callback method ever runs for this
		// call.
		if (Common.USER_ID == -1) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", String.valueOf(Common.USER_ID));
		// Both bounds travel as decimal strings, so 1800000 is sent as "1800000".
		map.put("beginDate", String.valueOf(beginDate));
		map.put("endDate", String.valueOf(endDate));
		LogicJSONData logic = new LogicJSONData(this, mContext);
		// The TypeToken makes the parser build a List<MySubscribe>, which oncallBackData then
		// casts back.
		logic.getURLAsListData(map, Constant.CASEAPPLY_MINE_SERVER_URL,
				new TypeToken<List<MySubscribe>>() {
				}, Constant.COMPLETE_URL);
	}

	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		if (statusfalg) {
			List<MySubscribe> list = (List<MySubscribe>) object;
			// A null or empty list returns without calling dealWithAfter, so the owner is not told
			// that this request finished.
			if (list != null && list.size() > 0) {
				new MySubscribeDao();
				int index = 0;
				for (MySubscribe mySubscribe : list) {
					MyLogUtil.i(GetNewResponseData.class, "=====" + index
							+ " -->" + mySubscribe.toString());
				}
				// The DAO write comes before the callback, so the callback runs only after addList
				// has returned.
				MySubscribeDao.addList(list);
				// 回调让外部界面进行操作
				if (dealWithAfter != null) {
					dealWithAfter.suceessToDealWith(list);
				}
			}
		}
	}

	@Override
	public void oncallBackFial(Object object) {
		// The failure payload is cast to String for the toast text.
		ShowToast.ShowToastConent((String) object, mContext);
		if (dealWithAfter != null) {
			dealWithAfter.failToDealWith();
		}
	}


	@Override
	public void oncalllogin(boolean falg) {
	}

	/**
	 * The interface is package-private, so only classes in this package can implement it.
	 */
	interface DealWithAfter {
		public void suceessToDealWith(List<MySubscribe> list);

		public void failToDealWith();
	}
}
