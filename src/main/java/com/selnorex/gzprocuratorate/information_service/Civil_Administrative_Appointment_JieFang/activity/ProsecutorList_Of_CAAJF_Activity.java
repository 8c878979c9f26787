/*
 * Hosts the prosecutor list fragment, which takes no arguments. On create the activity adds itself
 * to PublicWay.app_activityList. On Back it calls PublicWay.popActivity and then lets the base
 * class handle the key.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment.ProsecutorList_Of_CAAJF_Fragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 类/接口的功能：检察官列表信息
 *
 */
public class ProsecutorList_Of_CAAJF_Activity extends BaseFragmentActivity2 {

   @Override
   protected Fragment createFragment() {

      // No intent extras are read here, unlike the detail screens reached from this list.
      return ProsecutorList_Of_CAAJF_Fragment.newInstance();
   }


    @Override
    protected void onResume() {
        // The bottom-button setup runs before the base onResume.
        initBottomButton(parentView, 1, -1);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after the base onCreate has run.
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
        // Back reaches the base handling after popActivity, because the switch only breaks.
        return super.onKeyDown(keyCode, event);
    }
}
