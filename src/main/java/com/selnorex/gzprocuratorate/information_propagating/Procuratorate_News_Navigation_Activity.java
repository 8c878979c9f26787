/*
 * Hosts Procuratorate_News_Navigation_Fragment and hands it the "comeFrom" extra. It also
 * registers itself in PublicWay.app_activityList and uses that same comeFrom value to decide where
 * the back key leads.
 */
package com.selnorex.gzprocuratorate.information_propagating;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Procuratorate_News_Navigation_Activity extends BaseFragmentActivity2 {
	private int comeFrom;

	@Override
	protected Fragment createFragment() {
		// getIntExtra yields -1 when the caller set no "comeFrom" extra, and -1 is the value that
		// onKeyDown and the fragment's back arrow test for.
		comeFrom = getIntent().getIntExtra("comeFrom", -1);
		return Procuratorate_News_Navigation_Fragment.newInstance(comeFrom);
	}

	@Override
	protected void onResume() {
		initBottomButton(parentView, 2, -1);
		super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublicWay.app_activityList.add(this);
	}

	/** 按键监听 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When comeFrom is set, PublicWay.destroyAppAct runs and HomeActivity is started;
			// otherwise this activity is popped through PublicWay. In both cases super.onKeyDown
			// still runs afterwards.
			if (comeFrom != -1) {
				PublicWay.destroyAppAct();
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
			} else {
				PublicWay.popActivity(this);
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
