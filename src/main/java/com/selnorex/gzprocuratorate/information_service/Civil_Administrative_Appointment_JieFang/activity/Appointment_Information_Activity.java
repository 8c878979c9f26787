/*
 * Hosts the appointment information screen. createFragment reads a list position and a
 * procuratorate name from the launching intent and passes both to
 * Appointment_Information_Fragment.newInstance. On create the activity adds itself to
 * PublicWay.app_activityList. On Back it calls PublicWay.popActivity before the default key
 * handling runs.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment.Appointment_Information_Fragment;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 类/接口的功能：预约信息
 *
 */
public class Appointment_Information_Activity extends BaseFragmentActivity2 {

   @Override
   protected Fragment createFragment() {
      /* 接收从ListView节点传来的 */
      int position =getIntent().getIntExtra("position",0);
      // A missing position extra gives 0; a missing name gives null, which is passed on unchanged.
      String procuratorateName = getIntent().getStringExtra("procuratorateName");
      MyLogUtil.i(Appointment_Information_Activity.class, "当前选择的检察官在list中的位置是：" + position+"所属检察院："+procuratorateName);
      return Appointment_Information_Fragment.newInstance(position,procuratorateName);
   }


    @Override
    protected void onResume() {
        // Bottom buttons are set up on each resume, before the base onResume, with parentView from
        // the base class.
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
        // Back also reaches the base handling here, because the switch only breaks and never
        // returns early.
        return super.onKeyDown(keyCode, event);
    }
}
