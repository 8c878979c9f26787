/*
 * Hosts the second-level chamber list. createFragment forwards the "navigationName" extra from the
 * launching intent to All_JieFang_Chamber_Fragment.newInstance. Like the other hosts, it registers
 * itself in PublicWay.app_activityList in onCreate and passes itself to PublicWay.popActivity on
 * the back key before the default handling.
 */
package com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.fragment.All_JieFang_Chamber_Fragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class All_JieFang_Chamber_Activity extends BaseFragmentActivity2 {
	@Override
	protected Fragment createFragment() {
		// Without the extra, name is null; the fragment then shows no title text and, since null
		// matches neither name, an empty list.
		String name = getIntent().getStringExtra("navigationName");
		return All_JieFang_Chamber_Fragment.newInstance(name);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			PublicWay.popActivity(All_JieFang_Chamber_Activity.this);
		}
		break;
		default:
			break;
		}
        return super.onKeyDown(keyCode, event);
    }
}
