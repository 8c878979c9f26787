/*
 * Builds one menu cell as a centred vertical column of an icon resource above a dark title, with
 * equal padding on all sides.
 */
package com.selnorex.gzprocuratorate.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 侧边栏九宫格中的一格：图标在上，文字在下。
 */
public class ResideMenuItem extends LinearLayout {

	public ResideMenuItem(Context context, int icon, String title) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// 8dp converted to pixels, e.g. 24px at density 3.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		ImageView iv_icon = new ImageView(context);
		iv_icon.setImageResource(icon);
		TextView tv_title = new TextView(context);
		tv_title.setText(title);
		tv_title.setTextColor(0xFF333333);
		tv_title.setGravity(Gravity.CENTER);
		addView(iv_icon);
		addView(tv_title);
	}
}
