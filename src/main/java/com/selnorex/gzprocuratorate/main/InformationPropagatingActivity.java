/*
 * Tab screen showing the fragment from InformationPropagatingFragment.newInstance() inside
 * BaseFragmentActivity2. Each resume marks bottom button 2, and back calls
 * PublicWay.destroyAppAct(), clears the activity list, then opens HomeActivity.
 */
package com.selnorex.gzprocuratorate.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.fragment.main_fragment.InformationPropagatingFragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class InformationPropagatingActivity extends BaseFragmentActivity2 {

    @Override
    protected Fragment createFragment() {
        return InformationPropagatingFragment.newInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                PublicWay.destroyAppAct();
                PublicWay.app_activityList.clear();
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                break;
        }
        // After starting HomeActivity, the back key still goes to the base handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        initBottomButton(parentView, 2, 2);
        super.onResume();
    }
}
