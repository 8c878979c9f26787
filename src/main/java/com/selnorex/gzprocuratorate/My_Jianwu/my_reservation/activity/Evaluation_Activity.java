/*
 * Hosts the reservation evaluation screen. It reads the reservation ID and module type from the
 * launching intent and hands both to Evaluation_Fragment, which the base activity then shows.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity;

import android.support.v4.app.Fragment;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.fragment.Evaluation_Fragment;
import com.selnorex.gzprocuratorate.base.SingleFragmentActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

public class Evaluation_Activity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		// The ID arrives as a long extra and is narrowed to int. A missing extra yields 0, not the
		// -1 that the fragment rejects.
		final int reserId = (int) getIntent().getLongExtra("reserId", 0);
		final String appointmentType = getIntent().getStringExtra(
				"appointmentType");
		MyLogUtil.i(Evaluation_Activity.class, "所已将的模块-----》" + appointmentType + ",预约ID------》"
				+ reserId);

		return Evaluation_Fragment.newInstance(appointmentType, reserId);
	}

}
