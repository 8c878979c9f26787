/*
 * Counts whole days between two date strings by parsing both with the caller's SimpleDateFormat
 * and dividing the millisecond difference by one day.
 */
package com.selnorex.gzprocuratorate.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/*
 * 两个日期相差天数计算
 * 诸如：2018/04/24 16:40 与  2018/04/29 16:40 相差的天数是：5
 * */
public class CalculateDateUtil {
	
	/**
	 * 然后通过此方法获得的就能返回时间差
     * @param latestTime, lastTime String转date进行时间的比较
     * @return 返回结果是int->相差的天数
     */
	public int calculated_Days_BetweenTwoDays(SimpleDateFormat sdf, String latestTime, String lastTime){
		long nowDate = 0;
		long lastDate = 0;
		// A ParseException is printed, and any time not yet parsed stays 0.
		try {
		    nowDate = sdf.parse(latestTime).getTime();
		    lastDate = sdf.parse(lastTime).getTime();
        } catch (ParseException e) {
		    e.printStackTrace();
		}
		int DAY = 24 * 3600 * 1000;//一天有多少毫秒
		// Integer division truncates toward zero, so 2018/04/24 16:40 to 2018/04/29 10:40 (4 days
		// 18 hours) gives 4. The result is negative when latestTime is earlier.
		int howManyDays = (int)((nowDate - lastDate)/DAY);
		
		return howManyDays;
	}

}
