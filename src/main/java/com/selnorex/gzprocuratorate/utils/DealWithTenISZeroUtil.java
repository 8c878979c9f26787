/*
 * Strips a leading zero from a two-digit date part, so "05" becomes "5" and "12" stays.
 */
package com.selnorex.gzprocuratorate.utils;

/*
 * 对于两位数的日期 把前面的0去掉
 * 如05 -> 5
 * */
public class DealWithTenISZeroUtil {
    // 十位为0时去掉十位，否则原样返回
    public String isZero(String str){
        int num;
        String strTen = str.substring(0,1);  // 十位
        // Only the first character is parsed, so a non-digit throws NumberFormatException. "00"
        // becomes "0".
        num = Integer.valueOf(strTen);
        if (num == 0){
            str = str.substring(1,2);
            return str;
        }else {
            return str;
        }
    }
}
