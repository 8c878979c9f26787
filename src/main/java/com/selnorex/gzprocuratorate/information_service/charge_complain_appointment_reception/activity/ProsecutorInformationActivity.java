/*
 * Shows one prosecutor's details by building ProsecutorInformationFragment from the intent extras.
 * The screen joins PublicWay.app_activityList when it is created. It hands itself to
 * PublicWay.popActivity when back is pressed, and sets up the bottom bar again each time it
 * resumes.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.fragment.ProsecutorInformationFragment;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 类/接口的功能：控申预约接访检察官信息
 */
public class ProsecutorInformationActivity extends BaseFragmentActivity2 {

	@Override
	protected Fragment createFragment() {
		/* 接收从ListView节点传来的 */
		int position = getIntent().getIntExtra("position", 0);
		String procuratorateName = getIntent().getStringExtra("procuratorateName");
		String prosecutorName = getIntent().getStringExtra("prosecutorName");
		String prosecutorPosition = getIntent().getStringExtra("prosecutorPosition");
		MyLogUtil.i(ProsecutorInformationActivity.class, "当前选择的检察官是：" + position + "所属检察院：" + procuratorateName);
		return ProsecutorInformationFragment.newInstance(procuratorateName, prosecutorName, prosecutorPosition, position);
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			PublicWay.popActivity(this);
			break;

		default:
			break;
		}
		// The back key still reaches the default handling after popActivity, because the event is
		// passed to super rather than consumed.
		return super.onKeyDown(keyCode, event);
	}
}
