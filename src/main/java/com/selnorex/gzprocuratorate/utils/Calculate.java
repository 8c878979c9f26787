/*
 * Formats a duration in milliseconds as m:ss, or as h:mm:ss once it reaches one hour.
 */
package com.selnorex.gzprocuratorate.utils;

/**
 * @description 描述:此类的方法都是有关计算的帮助类
 * 
 */
public class Calculate {
	/**
	 * @description 把毫秒数转换成标准的时间表示：mm:ss 或 hh:mm:ss
	 * @return 返回转换后的时间字符串
	 */
	public static String transformMMSS( int time ){
		int second = time/1000;
		int minute = second/60;
		int hour = minute/60;
		// For example, 3725000 ms gives second 3725, minute 62 and hour 1, which reduce to 5 s and
		// 2 min and print as "1:02:05".
		second = second%60;
		minute = minute%60;
		String str = null;
		if ( hour == 0 ) {
			if ( second < 10 ) {
				// Minutes are not padded without an hour, so 65000 ms gives "1:05".
				str = minute + ":0" + second;
			}else {
				str = minute + ":" + second;
			}
		}else if (hour > 0) {
			if ( second < 10 ) {
				str = hour +":"+ (minute < 10 ? "0" : "") + minute+ ":0" + second;
			}else {
				str = hour+":"+ (minute < 10 ? "0" : "") + minute + ":" + second;
			}
		}
		return str;
	}
}
