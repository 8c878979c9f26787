/*
 * Downloads a file to a local path behind a progress dialog and opens it in MuPDFActivity when the
 * download finishes. startDownLoad must run first, because it stores localPath and creates
 * progressDialog, and both callbacks read them. On success the file is opened only if it exists at
 * localPath, otherwise a toast says it is missing; on failure the dialog is just closed.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.artifex.mupdf.MuPDFActivity;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;

import java.io.File;

/**
 * 类注释：下载新闻文件并用PDF阅读器打开
 **/
public class SaveNewsFile implements ILogicJSONData{
	
	private MyDialog myDialog;
	private Context context;
	private String localPath;
	private ProgressDialog progressDialog;
	private FailDealWithData failDealWithData;
	private SuccessDealWithData successDealWithData;

	public SaveNewsFile(Context context){
		this.context=context;
	}
	
	/**
	 * 函数说明：开始下载文件到本地路径
	 **/
	public void startDownLoad(String url,String localPath,String newsName){
		this.localPath=localPath;
		// MyDialog is reused across downloads on the same instance, but each call builds a new
		// progress dialog titled with newsName.
		if(myDialog==null){			
			myDialog = new MyDialog(context);
		}
		progressDialog = myDialog.createHaveSizeProgressDialog(context, newsName, "正在加载，请稍后...");
		progressDialog.show();
		
		LogicJSONData myLogicJSONData = new LogicJSONData(this, context);
		myLogicJSONData.download(url,localPath,null,Constant.COMPLETE_URL);
	}
	/**
	 * 函数说明：下载完成的回调，文件存在时打开
	 **/
	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		progressDialog.dismiss();
		File mFile = new File(localPath);
		if(mFile.exists()){
			// The local path itself becomes the intent's data URI, and the viewer is started from
			// the stored context.
			Uri uri = Uri.parse(localPath);
			Intent intent=new Intent(context,MuPDFActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri); 
			context.startActivity(intent);
		}else{
			progressDialog.dismiss();
			ShowToast.ShowToastConent("文件不存在！", context);
		}
	}
	@Override
	public void oncallBackFial(Object object) {
		progressDialog.dismiss();
	}
	/**
	 * 函数说明：下载失败时的回调
	 **/
	public interface FailDealWithData{
		 void failDealWithData(Object object);
	}
	/**
	 * 函数说明：下载成功的回调接口
	 **/
	public interface SuccessDealWithData{
		void successDealWithData(Object object);
	}
	
	@Override
	public void oncalllogin(boolean falg) {
		
	}

}
