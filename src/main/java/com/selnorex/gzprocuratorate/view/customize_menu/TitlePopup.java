/*
 * Builds a focusable popup that lists one row per added ActionItem, each inflated from
 * title_popup_item, and shows it below an anchor view. addAction keeps the item list and the row
 * views in the same order. A row click dismisses the popup, then reports the row, its item, its
 * index and the whole list to the listener.
 */
package com.selnorex.gzprocuratorate.view.customize_menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;

import java.util.ArrayList;

/**
 * 标题栏弹窗：在锚点下方弹出一列菜单项，点击某项后关闭弹窗并通知监听器。
 */
public class TitlePopup extends PopupWindow {

	public interface OnItemOnClickListener {
		void onItemClick(View itemView, ActionItem item, int position, ArrayList<ActionItem> items);
	}

	private final Context mContext;
	private final LinearLayout mItemLayout;
	private final ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
	private OnItemOnClickListener mItemOnClickListener;

	public TitlePopup(Context context, int width, int height) {
		super(context);
		mContext = context;
		mItemLayout = new LinearLayout(context);
		mItemLayout.setOrientation(LinearLayout.VERTICAL);
		setContentView(mItemLayout);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		// With focus and the background set below, touches outside the popup dismiss it.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		mItemOnClickListener = onItemOnClickListener;
	}

	public void addAction(final ActionItem action) {
		// Read before the add, so it is the new item's index: the first action gets 0, the third
		// gets 2.
		final int position = mActionItems.size();
		mActionItems.add(action);
		// Inflated against the parent to get its layout params but not attached; addView below
		// attaches it.
		final View itemView = LayoutInflater.from(mContext).inflate(R.layout.title_popup_item, mItemLayout, false);
		itemView.findViewById(R.id.txt_img).setBackgroundDrawable(action.mDrawable);
		((TextView) itemView.findViewById(R.id.txt_title)).setText(action.mTitle);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (mItemOnClickListener != null) {
					// The list passed is the live one, so later adds or clears show in it.
					mItemOnClickListener.onItemClick(itemView, action, position, mActionItems);
				}
			}
		});
		mItemLayout.addView(itemView);
	}

	public void cleanAction() {
		// After clearing, newly added actions are numbered from 0 again.
		mActionItems.clear();
		mItemLayout.removeAllViews();
	}

	/** 在锚点下方显示 */
	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
