/*
 * Widens ASCII text to full-width forms.
 */
package com.selnorex.gzprocuratorate.utils;

/**
 * 文本排版
 */
public class TextFormat {

	/** 半角字符转为全角，使中英文混排的段落对齐；null返回"" */
	public static String ToDBC(String input) {
		if (input == null) {
			return "";
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < 127) {
				// Shifts printable ASCII into the full-width block, for example 'A' (65) becomes
				// 'Ａ' (65313); other characters pass through unchanged.
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
}
