/*
 * Writes debug log lines tagged with the caller class's simple name.
 */
package com.selnorex.gzprocuratorate.utils;

import android.util.Log;

public class LogUtils {

	public static void LOGD(Class<?> clazz, String msg) {
		Log.d(clazz.getSimpleName(), msg);
	}
}
