/*
 * Holds the title and two drawables of one popup menu entry; both drawables are loaded from
 * resource ids when the item is built.
 */
package com.selnorex.gzprocuratorate.view.customize_menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 标题栏弹窗中的一项：文字、图标和按下时的图标。
 */
public class ActionItem {
	public CharSequence mTitle;
	public Drawable mDrawable;
	public Drawable mPressDrawable;

	public ActionItem(Context context, String title, int drawableId, int pressDrawableId) {
		this.mTitle = title;
		this.mDrawable = context.getResources().getDrawable(drawableId);
		this.mPressDrawable = context.getResources().getDrawable(pressDrawableId);
	}
}
