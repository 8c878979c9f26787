/*
 * Opens the password-change screen by returning Modify_Account_Password_Fragment from
 * createFragment. On creation it adds itself to PublicWay.app_activityList. The back key removes
 * it through PublicWay.popActivity before passing the event on to the superclass.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.account_information.fragment.Modify_Account_Password_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Modify_Account_Password_Activity extends BaseFragmentActivity2{
    @Override
    protected Fragment createFragment() {
        return Modify_Account_Password_Fragment.newInstance();
    }

    @Override
    protected void onResume() {
        // The bottom buttons are set on the inherited parentView before the superclass resume.
        initBottomButton(parentView,3,-1);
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
        }
        return super.onKeyDown(keyCode, event);
    }
}
