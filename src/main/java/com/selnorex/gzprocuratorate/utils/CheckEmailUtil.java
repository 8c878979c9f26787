/*
 * Matches the whole string, so null and dotless domains are rejected.
 */
package com.selnorex.gzprocuratorate.utils;

/**
 * 判断邮箱地址格式
 */
public class CheckEmailUtil {

	public static boolean isValidEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
