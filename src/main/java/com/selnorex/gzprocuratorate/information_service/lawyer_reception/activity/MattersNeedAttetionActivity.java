/*
 * Hosts the notices fragment, registers itself in PublicWay.app_activityList on creation, and
 * passes itself to PublicWay.popActivity on back.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment.MattersNeedAttetionFragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class MattersNeedAttetionActivity extends BaseFragmentActivity2 {

    @Override
    protected Fragment createFragment() {
        return MattersNeedAttetionFragment.newInstance();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, with the base class's parentView and the arguments 1 and -1
        // unchanged.
        initBottomButton(parentView,1,-1);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration follows super.onCreate, so the activity is in the shared list for
        // PublicWay.destroyAppAct calls made from other screens.
        PublicWay.app_activityList.add(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // PublicWay.popActivity runs first, then the default back handling in
                // super.onKeyDown.
                PublicWay.popActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
