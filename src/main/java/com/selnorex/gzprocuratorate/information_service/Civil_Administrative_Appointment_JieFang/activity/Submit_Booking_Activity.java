/*
 * Hosts the booking submission fragment. createFragment takes a list position and a procuratorate
 * name from the intent, logs them and passes them to Submit_BookingFragment.newInstance. On create
 * the activity adds itself to PublicWay.app_activityList. Back calls PublicWay.popActivity before
 * the default handling.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment.Submit_BookingFragment;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 类/接口的功能：提交预约信息
 *
 */
public class Submit_Booking_Activity extends BaseFragmentActivity2 {

   /**
    * The position defaults to 0 when absent.
    */
   private int position;
   /**
    * Null when the launching intent carries no name.
    */
   private String procuratorateName;
   @Override
   protected Fragment createFragment() {
      /* 接收从ListView节点传来的 */
       position =getIntent().getIntExtra("position",0);
       procuratorateName = getIntent().getStringExtra("procuratorateName");
      MyLogUtil.i(Submit_Booking_Activity.class, "当前选择的检察官是：" + position + "所属检察院：" + procuratorateName);
      // The same pair of values that the prosecutor screens receive is passed on here.
      return Submit_BookingFragment.newInstance(position,procuratorateName);
   }

    @Override
    protected void onResume() {
        // The bottom buttons are rebuilt on every resume, ahead of the base onResume.
        initBottomButton(parentView, 1, -1);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only after the base onCreate completes.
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
        // Back falls through to the base handling after popActivity.
        return super.onKeyDown(keyCode, event);
    }
}
