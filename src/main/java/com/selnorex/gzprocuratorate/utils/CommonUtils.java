/*
 * Builds styled text in which one range of the string is drawn in a given foreground color.
 */
package com.selnorex.gzprocuratorate.utils;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * 改变文字不同颜色的工具类
 */
public class CommonUtils {
    public static SpannableStringBuilder changeTextColor(String str, int color, int startIndex, int stopIndex, int flags) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The start index is inclusive and the stop index exclusive. An out-of-range index throws
        // IndexOutOfBoundsException.
        builder.setSpan(foregroundColorSpan, startIndex, stopIndex, flags);
        return builder;
    }
}
