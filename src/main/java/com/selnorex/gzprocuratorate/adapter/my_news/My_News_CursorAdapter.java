/*
 * Binds rows of a message cursor to the platform two-line list item. The title column goes on the
 * first line, and the content and createdate columns, joined by a newline, go on the second.
 */
package com.selnorex.gzprocuratorate.adapter.my_news;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * 我的消息列表的适配器：my_news_table 的每一行显示标题，下面是内容和时间
 */
public class My_News_CursorAdapter extends CursorAdapter {

	public My_News_CursorAdapter(Context context, Cursor cursor) {
		// Passing false turns off automatic requery, so new data appears only when the caller
		// supplies a new cursor.
		super(context, cursor, false);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(cursor.getColumnIndex("title")));
		((TextView) view.findViewById(android.R.id.text2)).setText(cursor.getString(cursor.getColumnIndex("content"))
				+ "\n" + cursor.getString(cursor.getColumnIndex("createdate")));
	}
}
