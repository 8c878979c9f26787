/*
 * Passes the "navigationName" extra to News_Title_List_jianwu_Fragment, which shows a news title
 * list. The activity joins the shared PublicWay activity list on create, refreshes the bottom bar
 * on resume, and on back calls PublicWay.popActivity before the default key handling.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment.News_Title_List_jianwu_Fragment;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class News_Title_List_jianwu_Activity extends BaseFragmentActivity2 {
	@Override
	protected Fragment createFragment() {
		// The extra is null if the caller did not set it, and is passed on unchanged.
		String name = getIntent().getStringExtra("navigationName");
		MyLogUtil.i("News_Title_List_Activity", "当前需要显示的新闻类型是：" + name);
		return News_Title_List_jianwu_Fragment.newInstance(name);
	}

	@Override
	protected void onResume() {

		// The bottom bar is set up before the base onResume runs.
		initBottomButton(parentView, 2, -1);

		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this instance to the shared list once the base onCreate has run.
		PublicWay.app_activityList.add(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			PublicWay.popActivity(this);
			break;
		default:
			break;
		}
		// Only the back key triggers the pop; every key still reaches the base handler.
		return super.onKeyDown(keyCode, event);
	}

}
