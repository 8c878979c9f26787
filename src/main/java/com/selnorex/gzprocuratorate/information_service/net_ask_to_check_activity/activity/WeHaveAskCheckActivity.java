/*
 * Hosts WeHaveAskCheckFragment and adds itself to PublicWay's activity list on create. Before each
 * resume it calls initBottomButton with 1 and -1. On Back it removes itself through
 * PublicWay.popActivity and then passes the key on.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment.WeHaveAskCheckFragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class WeHaveAskCheckActivity extends BaseFragmentActivity2 {
	@Override
	protected Fragment createFragment() {

		return WeHaveAskCheckFragment.newInstance();
	}

	@Override
	protected void onResume() {
		// Uses the same arguments as the other activities of this package, and runs before the
		// superclass resume.
		initBottomButton(parentView, 1, -1);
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

			PublicWay.popActivity(this);

			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
