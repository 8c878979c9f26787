/*
 * Hosts the report/complaint navigation fragment in the BaseFragmentActivity2 shell. onCreate
 * registers the activity in PublicWay.app_activityList, and a back-key press passes it to
 * PublicWay.popActivity. The default key handling still runs afterwards.
 */
package com.selnorex.gzprocuratorate.information_propagating.report_charge_complain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Report_Charge_Complain_Navigation_Activity extends BaseFragmentActivity2 {
    @Override
    protected Fragment createFragment() {
        return Report_Charge_Complain_Navigation_Fragment.newInstance();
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
			// There is no return here, so control continues to super.onKeyDown and the usual back
			// behaviour follows the pop.
			PublicWay.popActivity(Report_Charge_Complain_Navigation_Activity.this);
		}
		break;
		default:
			break;
		}
        return super.onKeyDown(keyCode, event);
    }
}
