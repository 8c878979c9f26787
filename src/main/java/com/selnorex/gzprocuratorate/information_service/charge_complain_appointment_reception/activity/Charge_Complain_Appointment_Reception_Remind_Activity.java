/*
 * Hosts the reminder fragment of the complaint-appointment flow and decides where the back key
 * leads. With no comeFrom extra (-1) it opens InformationServiceActivity, and otherwise it opens
 * HomeActivity; both branches call PublicWay.destroyAppAct, in opposite order relative to
 * startActivity.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.fragment.Charge_Complain_Appointment_Reception_Remind_Fragment;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 类/接口的功能：控申预约接访温馨提示
 */
public class Charge_Complain_Appointment_Reception_Remind_Activity extends BaseFragmentActivity2 {
	/** 进入来源：-1 返回信息服务界面，否则返回首页 */
	private int comeFrom;

	@Override
	protected Fragment createFragment() {
		// A missing extra gives -1. The same value is passed to the fragment and kept for
		// onKeyDown.
		comeFrom = getIntent().getIntExtra("comeFrom", -1);
		return Charge_Complain_Appointment_Reception_Remind_Fragment.newInstance(comeFrom);
	}

	@Override
	protected void onResume() {
		// The bottom bar is set up again on every resume, before the base class's onResume runs.
		initBottomButton(parentView, 1, -1);
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (comeFrom != -1) {
				PublicWay.destroyAppAct();
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, InformationServiceActivity.class);
				startActivity(intent);
				PublicWay.destroyAppAct();
			}
			break;

		default:
			break;
		}
		// After the navigation above, the back key still reaches the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
