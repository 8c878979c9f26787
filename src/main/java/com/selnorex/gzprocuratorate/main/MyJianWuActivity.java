/*
 * Hosts the MyJianWuFragment screen inside BaseFragmentActivity2. On Back, it clears the activity
 * list tracked by PublicWay and opens HomeActivity.
 */
package com.selnorex.gzprocuratorate.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.fragment.main_fragment.MyJianWuFragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 我的检务
 *
 */
public class MyJianWuActivity extends BaseFragmentActivity2 {
	@Override
	protected Fragment createFragment() {
		return MyJianWuFragment.newInstance();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first tears down and empties PublicWay's tracked activities, then starts
			// HomeActivity. The key still reaches super.onKeyDown afterwards, so the default Back
			// handling also runs.
			PublicWay.destroyAppAct();
			PublicWay.app_activityList.clear();
			Intent intent = new Intent(MyJianWuActivity.this,HomeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		// The bottom buttons are reapplied before super.onResume each time the screen comes back
		// to the foreground.
		initBottomButton(parentView,3,3);
		super.onResume();
	}
}
