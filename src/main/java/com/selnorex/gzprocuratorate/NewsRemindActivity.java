/*
 * Shows the news-reminder screen by returning NewsRemindFragment from createFragment. On creation
 * the activity adds itself to PublicWay.app_activityList. The back key removes it through
 * PublicWay.popActivity and then lets the superclass handle the key as usual.
 */
package com.selnorex.gzprocuratorate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.fragment.main_fragment.NewsRemindFragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class NewsRemindActivity extends BaseFragmentActivity2 {
    @Override
    protected Fragment createFragment() {
        return NewsRemindFragment.newInstance();
    }

    @Override
    protected void onResume() {
        // The bottom buttons are initialised on the inherited parentView before the superclass
        // resume runs.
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
