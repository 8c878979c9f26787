/*
 * Hosts the check-reminder fragment and passes it the "comeFrom" int extra from the launching
 * intent. On Back it calls PublicWay.destroyAppAct and then opens HomeActivity if that extra was
 * supplied, or InformationServiceActivity if it was not.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment.Net_Ask_CheckRemindFragment;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class InternetCheckRemindActivity extends BaseFragmentActivity2 {
	/**
	 * Set in createFragment, where -1 means the intent had no "comeFrom" extra; onKeyDown uses
	 * this value to choose where Back leads.
	 */
	private int comeFrom;

	@Override
	protected Fragment createFragment() {
		comeFrom = getIntent().getIntExtra("comeFrom", -1);
		return Net_Ask_CheckRemindFragment.newInstance(comeFrom);
	}

	@Override
	protected void onResume() {
		initBottomButton(parentView, 1, -1);
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Any supplied value, such as 0 or 2, sends Back to HomeActivity, and the break skips
			// the InformationServiceActivity branch below.
			if (comeFrom != -1) {
				PublicWay.destroyAppAct();
				Intent intent = new Intent(InternetCheckRemindActivity.this, HomeActivity.class);
				startActivity(intent);
				break;
			}
			PublicWay.destroyAppAct();
			Intent intent = new Intent(InternetCheckRemindActivity.this, InformationServiceActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		// The key event still reaches the superclass after the new activity has been started.
		return super.onKeyDown(keyCode, event);
	}
}
