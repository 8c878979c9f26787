/*
 * Shows a list of notice entries, one row per entry with its title and time, and inflates a row
 * only when no recycled one is passed in. A null list counts as empty in getCount, so the list
 * view requests no rows.
 */
package com.selnorex.gzprocuratorate.adapter.notice_and_announcement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.notice_and_announcement.Notice_And_Announcement;

import java.util.List;

/**
 * 通知公告列表的适配器：每行显示公告标题和时间
 */
public class Notice_And_AnnouncementAdapter extends BaseAdapter {

	private List<Notice_And_Announcement> list;

	public Notice_And_AnnouncementAdapter(List<Notice_And_Announcement> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position, not a value taken from the entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(App.getContext()).inflate(R.layout.listview_item_news_no_serial_number, parent, false);
		}
		// Title and time are written on every bind, which overwrites whatever a recycled row
		// showed before.
		Notice_And_Announcement item = list.get(position);
		((TextView) convertView.findViewById(R.id.listview_item_news_content)).setText(item.getNotice_And_Announcement_Title());
		((TextView) convertView.findViewById(R.id.listview_item_news_time)).setText(item.getNotice_And_Announcement_Time());
		return convertView;
	}
}
