/*
 * Process-wide static state: USER_ID stays -1 until assigned, which the bottom bar reads as no
 * signed-in user, and the HAVE_NEW_* flags also start at -1.
 */
package com.selnorex.gzprocuratorate.common;

import android.content.Context;

import com.selnorex.gzprocuratorate.utils.NetWorkUtil;

public class Common {
	public static long USER_ID = -1;
	
	public static int HAVE_NEW_CHECK = -1;
	public static int HAVE_NEW_SUBJECT = -1;
	public static int HAVE_NEW_BRIBERY = -1;

	
	public static int HAVE_NEW_TOW_ADVISE = -1;

	public static boolean IsAvailableNetWork(Context context) {
		return NetWorkUtil.IsAvailableNetWork(context);
	}
}
