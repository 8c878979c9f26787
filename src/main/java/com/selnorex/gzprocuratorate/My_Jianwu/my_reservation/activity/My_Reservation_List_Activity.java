/*
 * Shows the user's reservation list in My_Reservation_List_Fragment. Pressing back first calls
 * PublicWay.destroyAppAct, then starts MyJianWuActivity, and then lets the default back handling
 * run.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.fragment.My_Reservation_List_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.main.MyJianWuActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class My_Reservation_List_Activity extends BaseFragmentActivity2 {

	@Override
	protected Fragment createFragment() {

		return My_Reservation_List_Fragment.newInstance();
	}

	@Override
	protected void onResume() {
		// Same bottom-button setup as the detail screen, done before super.onResume().
		initBottomButton(parentView, 3, -1);

		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyLogUtil.i(My_Reservation_List_Activity.class, "onStop---被执行");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Detail screens add themselves to PublicWay.app_activityList. This call happens
			// before the new screen is started.
			PublicWay.destroyAppAct();
			Intent intent = new Intent(My_Reservation_List_Activity.this,
					MyJianWuActivity.class);
			startActivity(intent);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
