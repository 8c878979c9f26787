/*
 * Hosts the fragment that shows the inspection duties page, adding the shared bottom bar. The
 * activity registers itself in the PublicWay activity list when created and hands itself to
 * PublicWay.popActivity when back is pressed.
 */
package com.selnorex.gzprocuratorate.information_propagating.JianWu_Inspector;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class JianWu_Inspector_Activity extends BaseFragmentActivity2 {

    @Override
    protected Fragment createFragment() {
        return JianWu_Inspector_Fragment.newInstance();
    }

    @Override
    protected void onResume() {

        // The bottom bar is set up again on every resume, before the base class resumes, using the
        // parentView the base class provides.
        initBottomButton(parentView, 2, -1);

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this activity to the shared list only after the base onCreate has built the screen.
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
        // Back still falls through to the default handling after popActivity, so the usual back
        // behaviour is kept.
        return super.onKeyDown(keyCode, event);
    }

}
