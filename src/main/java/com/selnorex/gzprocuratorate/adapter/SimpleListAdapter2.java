/*
 * Adapts a fixed String array to a list view, one text row per element. Row views are inflated
 * from the application context and reused when the list passes back a convertView, and only the
 * text is reset for each position.
 */
package com.selnorex.gzprocuratorate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;

/**
 * 功能：每行只显示一段文字的列表适配器
 */
public class SimpleListAdapter2 extends BaseAdapter {

	private String[] items;

	public SimpleListAdapter2(String[] items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only when no recycled row is supplied. A reused row keeps its layout
		// and just receives new text.
		if (convertView == null) {
			convertView = LayoutInflater.from(App.getContext()).inflate(R.layout.simple_list_adapter2_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.simple_list_adapter2_item_txt)).setText(items[position]);
		return convertView;
	}
}
