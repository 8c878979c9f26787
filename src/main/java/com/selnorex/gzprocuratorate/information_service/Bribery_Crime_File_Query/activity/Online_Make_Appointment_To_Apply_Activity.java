/*
 * Hosts the online appointment application fragment and keeps the shared Bimp image-selection
 * lists from carrying over between visits. The lists are cleared when the fragment is created, on
 * the back key and again in onDestroy. The activity also adds itself to PublicWay.app_activityList
 * at creation, and the back key hands it to PublicWay.popActivity.
 */
package com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.fragment.Online_Make_Appointment_To_Apply_Fragment;
import com.selnorex.gzprocuratorate.utils.Bimp;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 线上预约申请Activity
 */
public class Online_Make_Appointment_To_Apply_Activity extends BaseFragmentActivity2 {


    @Override
    protected Fragment createFragment() {
        // Bimp's lists are static shared state, so clearing them here starts each new form with no
        // images left from an earlier visit.
        Bimp.tempSelectBitmap.clear();
        Bimp.selectImgPosition.clear();
        Bimp.tempSelectBitmap.clear();
        return Online_Make_Appointment_To_Apply_Fragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate has run, so the list always holds a created
        // activity.
        PublicWay.app_activityList.add(this);
    }

    @Override
    protected void onResume() {
        initBottomButton(parentView, 1,-1);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // No break follows, so after clearing and popping, the back event still goes to
                // super.onKeyDown for default handling.
                Bimp.tempSelectBitmap.clear();
                PublicWay.popActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        MyLogUtil.i(Online_Make_Appointment_To_Apply_Activity.class,"onDestroy");
        Bimp.tempSelectBitmap.clear();
        super.onDestroy();
    }
}
