/*
 * Requires exactly 11 digits with a second digit of 3–9; spaces or prefixes fail.
 */
package com.selnorex.gzprocuratorate.utils;

/**
 * 判断是否为大陆手机号码：11位，以13-19开头
 */
public class CheckPhoneNumUtil {

	public boolean isMoblieNum(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
