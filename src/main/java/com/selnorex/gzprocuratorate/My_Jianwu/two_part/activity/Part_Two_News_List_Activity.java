/*
 * Hosts the two-member news list fragment. It adds itself to PublicWay.app_activityList on
 * creation, hands itself to PublicWay.popActivity when back is pressed, and sets up the bottom bar
 * each time it resumes.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment.Part_Two_News_List_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Part_Two_News_List_Activity extends BaseFragmentActivity2 {
    @Override
    protected Fragment createFragment() {
        return Part_Two_News_List_Fragment.newInstance();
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
                // The back key is not consumed here: super.onKeyDown still runs and its result is
                // returned.
                PublicWay.popActivity(this);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        initBottomButton(parentView, 3, -1);
        super.onResume();
    }
}
