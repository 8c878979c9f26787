/*
 * Turns compact digit date strings such as "20180405" into display forms. It reads year, month and
 * day from fixed positions and drops a leading zero from month and day through
 * DealWithTenISZeroUtil.
 */
package com.selnorex.gzprocuratorate.utils;

/*
 * 日期字符串格式化工具类，月和日为两位数时去掉前面的0
 *
 * */
public class FormatDateUtil {
    public String changeDataFormate(String str){
        String year, month, day;
        String time_str;
        // Input shorter than 8 characters gives null. Characters after position 8 are ignored, so
        // "201804051640" also gives "2018-4-5".
        if (str.length() >= 8){
            DealWithTenISZeroUtil dealWithTenISZeroUtil = new DealWithTenISZeroUtil();
            year = str.substring(0,4);  // 年
            month = str.substring(4,6);  // 月
            month = dealWithTenISZeroUtil.isZero(month);
            day = str.substring(6,8);  // 日
            day = dealWithTenISZeroUtil.isZero(day);
            time_str = year + "-" + month + "-" + day;
            return time_str;
        }else {
            return null;
        }
    }

    // 把STR转换成 “xxxx年xx月xx日hh:mm”
    public String addYMDHmToStr(String str){
        // The input needs at least 12 characters in yyyyMMddHHmm order. "201804050905" gives
        // "2018年4月5日09:05".
        if (str.length() < 12 ){
            return null;
        }else {
            String year, month, day,hour,minute;
            DealWithTenISZeroUtil dealWithTenISZeroUtil = new DealWithTenISZeroUtil();
            year = str.substring(0,4);  // 年（前4位）
            month = str.substring(4,6);  // 月（4-6位）
            month = dealWithTenISZeroUtil.isZero(month);
            day = str.substring(6,8);  // 日(6-8)
            day = dealWithTenISZeroUtil.isZero(day);
            // Hour and minute skip isZero, so they keep two digits.
            hour = str.substring(8,10);
            minute = str.substring(10,12);
            str = year+ "年"+month + "月" + day+"日"+hour+":"+minute;
            return str;
        }
    }
}
