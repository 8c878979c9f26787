/*
 * Hosts the fragment for applying for an appointment and routes the back key by the "comeFrom"
 * extra. createFragment reads that extra, registers the activity, and builds the fragment.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment.ToApplyForAppointmentRemindFragment;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class ToApplyForAppointmentRemindActivity  extends BaseFragmentActivity2{

    private int comeFrom;

    @Override
    protected Fragment createFragment() {
        // Becomes -1 when the intent has no "comeFrom" extra, as with the intents
        // LawyerReceptionFragment starts.
        comeFrom=getIntent().getIntExtra("comeFrom",-1);

        // This goes into PublicWay.activityList, a different list from the app_activityList used
        // by the other screens of this menu.
        PublicWay.activityList.add(this);
        return ToApplyForAppointmentRemindFragment.newInstance(comeFrom);
    }


    @Override
    protected void onResume() {

        // Runs before super.onResume with the base class's parentView and the arguments 1 and -1
        // as given.
        initBottomButton(parentView,1,-1);

        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Any value other than -1 runs PublicWay.destroyAppAct and opens HomeActivity. -1
                // runs it and opens LawyerReceptionActivity.
                if (comeFrom!=-1){

                    //清空其他activity页面，返回首页
                    PublicWay.destroyAppAct();
                    Intent intent=new Intent(this,HomeActivity.class);
                    startActivity(intent);
                }else{
                    //返回到律师接待页面
                    PublicWay.destroyAppAct();
                    Intent intent=new Intent(this,LawyerReceptionActivity.class);
                    startActivity(intent);
                }
        }
        // Reached for back too, so the default back handling follows the navigation.
        return super.onKeyDown(keyCode, event);
    }
}
