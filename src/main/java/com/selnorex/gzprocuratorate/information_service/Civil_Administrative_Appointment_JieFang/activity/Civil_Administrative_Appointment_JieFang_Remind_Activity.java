/*
 * Hosts the reminder fragment and decides where Back leads. createFragment stores the comeFrom
 * extra, with -1 when it is absent, and passes it to the fragment. onKeyDown uses that stored
 * value to pick the next screen.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment.Civil_Administrative_Appointment_JieFang_Remind_Fragment;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 类/接口的功能：公民预约解访提示
 *
 */
public class Civil_Administrative_Appointment_JieFang_Remind_Activity extends BaseFragmentActivity2 {
   /**
    * Set in createFragment; before that runs it holds the Java default of 0, not -1.
    */
   private   int comeFrom;
   @Override
   protected Fragment createFragment() {
      // -1 marks a launch without a comeFrom extra.
      comeFrom =getIntent().getIntExtra("comeFrom",-1);

      return Civil_Administrative_Appointment_JieFang_Remind_Fragment.newInstance(comeFrom);
   }

    @Override
    protected void onResume() {
        initBottomButton(parentView, 1, -1);
        super.onResume();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Any comeFrom other than -1 leads to HomeActivity. For example, comeFrom = 2 goes
                // Home, and -1 goes to InformationServiceActivity.
                if(comeFrom  != -1){
                    // In this branch PublicWay.destroyAppAct runs before HomeActivity starts.
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(this,HomeActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(this,InformationServiceActivity.class);
                    startActivity(intent);
                    // Here the order is reversed, and destroyAppAct runs after the new activity
                    // starts.
                    PublicWay.destroyAppAct();
                }
                break;

            default:
                break;
        }
        // The base key handling still runs after either branch starts a new screen.
        return super.onKeyDown(keyCode, event);
    }
}
