/*
 * Supplies the notice detail screen. The single-fragment base activity asks createFragment for its
 * content, which reads the title and body from the launching Intent and hands them to the detail
 * fragment's factory.
 */
package com.selnorex.gzprocuratorate.notice_and_announcement.activity;

import android.support.v4.app.Fragment;

import com.selnorex.gzprocuratorate.base.SingleFragmentActivity;
import com.selnorex.gzprocuratorate.notice_and_announcement.fragment.Notice_And_Announcement_Detail_Fragment;

/**
 * 功能：公告文本的详情Activity
 */
public class Notice_And_Announcement_Detail_Activity extends SingleFragmentActivity{

	@Override
	protected Fragment createFragment() {
		// A missing extra comes back as null and is passed on unchanged.
		String newsTitle = getIntent().getStringExtra("newsTitle");
		String newsContent = getIntent().getStringExtra("newsContent");
		return Notice_And_Announcement_Detail_Fragment.newInstance(newsTitle,newsContent);
	}

}
