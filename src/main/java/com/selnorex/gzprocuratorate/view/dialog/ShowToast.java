/*
 * Two static helpers that show the given text as a short toast on the given context; both behave
 * the same.
 */
package com.selnorex.gzprocuratorate.view.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ShowToast {

	/** 提示内容 */
	public static void ShowToastConent(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** 提示网络数据（服务器返回的信息） */
	public static void ShowToastNetData(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
