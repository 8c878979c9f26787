/*
 * Displays notices in a pull-to-refresh list and opens a detail screen carrying the tapped item's
 * title and content. onCreateView inflates the layout, injects the views, then runs title, data
 * and list setup in that order. The order matters because the adapter is built from the list that
 * initData fills. The entries are generated locally as twenty sample notices stamped with the
 * current date.
 */
package com.selnorex.gzprocuratorate.notice_and_announcement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.notice_and_announcement.Notice_And_AnnouncementAdapter;
import com.selnorex.gzprocuratorate.entity.notice_and_announcement.Notice_And_Announcement;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.notice_and_announcement.activity.Notice_And_Announcement_Detail_Activity;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Notice_And_Announcement_List_Fragment extends Fragment {

	@ViewInject(R.id.fragment_notice_and_announcement_list_title)
	private SimpleTitleView mTitle;

	@ViewInject(R.id.fragment_notice_and_announcement_list_listview)
	private PullToRefreshListView mRefreshListview;
	private ListView mListview;

	private Notice_And_AnnouncementAdapter mAdapter;
	private List<Notice_And_Announcement> notice_and_announcementList;
	
	public static Notice_And_Announcement_List_Fragment newInstance() {
		Bundle args = new Bundle();
		Notice_And_Announcement_List_Fragment naalFra = new Notice_And_Announcement_List_Fragment();
		// An empty arguments bundle is attached because the fragment takes no parameters.
		naalFra.setArguments(args);
		return naalFra;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_notice_and_announcement_list, container,
				false);
		// Binds mTitle and mRefreshListview, which init() uses straight away.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		initTitle();
		initData();
		initListView();
	}

	private void initTitle() {
		mTitle.setTitle("通知公告");
	}

	private void initData() {
		// An existing list is kept and appended to, so a second call on the same instance adds
		// twenty more entries.
		if (notice_and_announcementList == null) {
			notice_and_announcementList = new ArrayList<Notice_And_Announcement>();
		}
		// Each entry's date field is the current day formatted as year-month-day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Entries are numbered 0 to 19 through the index appended to both the title and the
		// content.
		for (int i = 0; i < 20; i++) {
			Notice_And_Announcement notice_and_announcement = new Notice_And_Announcement(
					"这是通知公告的标题" + i, "这是通知公告的内容" + i, sdf.format(new Date()));
			notice_and_announcementList.add(notice_and_announcement);
		}
	}

	private void initListView() {
		if (mAdapter == null) {
			mAdapter = new Notice_And_AnnouncementAdapter(
					notice_and_announcementList);
		}
		// Pull-up loading is turned on, while automatic loading on scroll is turned off.
		mRefreshListview.setPullLoadEnabled(true);
		mRefreshListview.setScrollLoadEnabled(false);

		// The adapter and click listener go on the inner ListView exposed by the pull-to-refresh
		// wrapper.
		mListview = mRefreshListview.getRefreshableView();
		mListview.setAdapter(mAdapter);
		// A single Intent is reused for every click. putExtra overwrites the same two keys each
		// time, so each launch carries the values of the row just tapped.
		final Intent intent = new Intent(getActivity(),
				Notice_And_Announcement_Detail_Activity.class);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is used directly as the index into the notice list.
				intent.putExtra("newsTitle",
						notice_and_announcementList.get(position)
								.getNotice_And_Announcement_Title());
				intent.putExtra("newsContent",
						notice_and_announcementList.get(position)
								.getNotice_And_Announcement_Content());
				startActivity(intent);
			}
		});
	}

}
