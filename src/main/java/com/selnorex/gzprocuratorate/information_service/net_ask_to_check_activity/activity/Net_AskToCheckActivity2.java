/*
 * Hosts the fragment returned by Net_ask_to_check2_Fragment.newInstance and publishes itself
 * through the static mContext. It adds itself to PublicWay's activity list on create, calls
 * initBottomButton with 1 and -1 before each resume, and on Back removes itself through
 * PublicWay.popActivity.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment.Net_ask_to_check2_Fragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Net_AskToCheckActivity2 extends BaseFragmentActivity2 implements View.OnClickListener {
	/**
	 * Assigned in createFragment and cleared in onDestroy only by the instance it points to.
	 */
	public static Context mContext;

	@Override
	protected Fragment createFragment() {
		mContext = this;
		Net_ask_to_check2_Fragment mfragment = new Net_ask_to_check2_Fragment();
		// newInstance is called on a separately built instance, and the fragment it returns is the
		// one that is shown.
		return mfragment.newInstance();
	}

	@Override
	protected void onResume() {
		initBottomButton(parentView, 1, -1);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PublicWay.app_activityList.add(this);
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only while it still refers to this instance, so a newer instance
		// that replaced it keeps its reference.
		if (mContext == this) {
			mContext = null;
		}
		super.onDestroy();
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
