/*
 * Hosts the meeting-application fragment and routes the back key by the "comeFrom" extra. That
 * extra is read in createFragment and kept in a field for onKeyDown.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment.MeetWithApplicationRemindFragment;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class MeetWithApplicationRemindActivity extends BaseFragmentActivity2 {
    private int comeFrom;
    @Override
    protected Fragment createFragment() {
        // Becomes -1 when the intent carries no "comeFrom" extra, as with the intents
        // LawyerReceptionFragment starts.
        comeFrom=getIntent().getIntExtra("comeFrom",-1);
        return MeetWithApplicationRemindFragment.newInstance(comeFrom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:

                // The home branch runs PublicWay.destroyAppAct before starting HomeActivity.
                if (comeFrom!=-1){
                    //清空其他activity页面，返回首页
                    PublicWay.destroyAppAct();
                    Intent intent=new Intent(this,HomeActivity.class);
                    startActivity(intent);
                }else{
                    // The order is reversed from the home branch here: LawyerReceptionActivity is
                    // started first, then PublicWay.destroyAppAct runs, then app_activityList is
                    // emptied.
                    Intent intent = new Intent(this, LawyerReceptionActivity.class);
                    startActivity(intent);

                    PublicWay.destroyAppAct();
                    PublicWay.app_activityList.clear();
                }


        }
        // Reached for every key, so the default back handling still follows the navigation.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {

        // Runs before super.onResume and passes 1 and -1 as given to the base class's
        // initBottomButton.
        initBottomButton(parentView,1,-1);

        super.onResume();
    }
}
