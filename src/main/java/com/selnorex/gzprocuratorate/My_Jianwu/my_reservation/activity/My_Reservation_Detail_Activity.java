/*
 * Shows one reservation's details. createFragment builds My_Reservation_Detail_Fragment from the
 * appointment type and the serialized MySubscribe carried in the intent. The activity adds itself
 * to PublicWay's shared activity list in onCreate and passes itself to PublicWay.popActivity when
 * back is pressed.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.fragment.My_Reservation_Detail_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.entity.my_jianwu.my_reservation.MySubscribe;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class My_Reservation_Detail_Activity extends BaseFragmentActivity2 {

	@Override
	protected Fragment createFragment() {
		final String appointmentType = getIntent().getStringExtra(
				"appointmentType");
		final int position = getIntent().getIntExtra("position", 0);
		final MySubscribe mySubscribe = (MySubscribe) getIntent().getSerializableExtra(
				"MySubscribe");

		// Callers must always supply a MySubscribe extra, because this log line calls toString()
		// on it before the fragment is built.
		MyLogUtil.i(My_Reservation_Detail_Activity.class, "查看预约的appointmentType：" + appointmentType
				+ ",position:" + position + ",---> + mySubscribe"
				+ mySubscribe.toString());
		return My_Reservation_Detail_Fragment.newInstance(appointmentType, mySubscribe);
	}

	@Override
	protected void onResume() {
		// The bottom buttons are set up before the superclass resume runs, using the same
		// arguments as the list screen.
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

			PublicWay.popActivity(this);
			break;
		}
		// After PublicWay.popActivity, back is still passed to the superclass, so the default back
		// handling also runs.
		return super.onKeyDown(keyCode, event);
	}

}
