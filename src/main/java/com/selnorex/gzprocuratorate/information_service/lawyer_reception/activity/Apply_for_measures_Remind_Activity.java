/*
 * Hosts the fragment from Apply_for_measures_Remind_Fragment.newInstance and always routes the
 * back key to the lawyer-reception screen.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment.Apply_for_measures_Remind_Fragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Apply_for_measures_Remind_Activity extends BaseFragmentActivity2 {

    @Override
    protected Fragment createFragment() {
        return Apply_for_measures_Remind_Fragment.newInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // There is no comeFrom check here. The lawyer-reception screen is started first,
                // then PublicWay.destroyAppAct runs and app_activityList is emptied.
                Intent intent = new Intent(this, LawyerReceptionActivity.class);
                startActivity(intent);
                PublicWay.destroyAppAct();
                PublicWay.app_activityList.clear();
                break;

            default:
                break;
        }

        // Returned for every key, including back, so the framework's default key handling still
        // runs after the navigation above.
        return super.onKeyDown(keyCode, event);


    }

    @Override
    protected void onResume() {

        // Runs before super.onResume. parentView and initBottomButton come from
        // BaseFragmentActivity2, and 1 and -1 are passed as given.
        initBottomButton(parentView,1,-1);

        super.onResume();
    }
}
