/*
 * Hosts the information form fragment for the chosen prosecutor and passes it the position extra,
 * which is 0 if absent. It adds itself to PublicWay.app_activityList when created, and the back
 * key calls PublicWay.popActivity before the default handling.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.fragment.Fill_In_The_Information_Fragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 类/接口的功能：控申预约接访填写信息
 */
public class Fill_In_The_Information_Activity extends BaseFragmentActivity2 {

	@Override
	protected Fragment createFragment() {
		/* 所选检察官在列表中的位置 */
		return Fill_In_The_Information_Fragment.newInstance(getIntent().getIntExtra("position", 0));
	}

	@Override
	protected void onResume() {
		// Rebuilt on each resume with the same arguments as the reminder screen of this flow.
		initBottomButton(parentView, 1, -1);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added after super.onCreate, so each created instance registers once.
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
		return super.onKeyDown(keyCode, event);
	}
}
