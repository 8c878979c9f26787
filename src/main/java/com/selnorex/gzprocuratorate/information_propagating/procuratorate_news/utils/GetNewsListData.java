/*
 * Requests a JSON list from the server as soon as it is constructed, shows a progress dialog while
 * waiting, and hands the result to the caller's DealWithData. The constructor starts the request
 * through LogicJSONData with itself as listener; whichever of oncallBackData or oncallBackFial
 * arrives closes the dialog and then calls customDealWithData, with the data or with null.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 类注释：从服务器加载列表数据，加载期间显示进度框
 **/
public class GetNewsListData implements ILogicJSONData{
	
	private DealWithData mDealWithData;
	private MyDialog myDialog;
	
	/**
	 * 函数说明：请求列表数据
	 **/
	public GetNewsListData(Context mContext,String url,Map<String, String> map,
			TypeToken cals,DealWithData mDealWithData){
		// With an empty url nothing is shown or requested, so neither callback ever reaches
		// mDealWithData.
		if(!TextUtils.isEmpty(url)){
			if(myDialog==null){
				myDialog = new MyDialog(mContext);			
				myDialog.showProgressDialog(null, "正在加载数据，请稍后...");
			}
			this.mDealWithData=mDealWithData;	
			//数据请求
			LogicJSONData myLogicJSONData = new LogicJSONData(this,
					mContext);
			myLogicJSONData.getURLAsListData(map, url, cals,Constant.COMPLETE_URL);
		}
	}
	/**
	 * 函数说明：开发者处理数据的方法回调接口
	 **/
	public interface DealWithData{
		public void customDealWithData(Object object);
	}
	
	/**
	 * 函数说明：联网返回业务数据
	 **/
	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		// The dialog is dropped after hiding so a later callback does not hide it twice; the
		// object is passed on whatever statusfalg says.
		if(myDialog!=null){
			myDialog.hideProgressDialog();
			myDialog = null;
		}
		mDealWithData.customDealWithData(object);
	}
	/**
	 * 函数说明：请求失败时关闭进度框
	 **/
	@Override
	public void oncallBackFial(Object object) {
		if(myDialog!=null){
			myDialog.hideProgressDialog();
			myDialog = null;
		}		
		// The caller is told with null, which it treats as a reply with no rows; the failure
		// object is a message, not a list.
		mDealWithData.customDealWithData(null);
	}
	/**
	 * 函数说明：重复登录
	 **/
	@Override
	public void oncalllogin(boolean falg) {
		
	}

}
