/*
 * Shows the list screen by hosting My_Check_Question_List_Fragment, refreshing the bottom button
 * bar on every resume, registering itself in PublicWay.app_activityList when created and calling
 * PublicWay.popActivity before normal back-key handling.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.fragment.My_Check_Question_List_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 我的网络问检清单
 */
public class My_Check_Question_List_Activity extends BaseFragmentActivity2 {

	@Override
	protected Fragment createFragment() {
		return My_Check_Question_List_Fragment.newInstance();
	}
	@Override
	protected void onResume() {
		// Runs before super.onResume, so the bottom bar is set up again each time the screen
		// returns to the front.
		initBottomButton(parentView, 3, -1);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublicWay.app_activityList.add(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// No break-out return here: after popActivity the event still falls through to
			// super.onKeyDown, which performs the default back behaviour.
			PublicWay.popActivity(this);
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
