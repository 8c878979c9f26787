/*
 * Hosts the procuratorate overview fragment inside the BaseFragmentActivity2 shell, which asks
 * createFragment for its content. onCreate adds the activity to the shared
 * PublicWay.app_activityList, and a back-key press hands it to PublicWay.popActivity. onResume
 * sets up the bottom buttons before the base class resumes.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorial_court_news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Procuratorial_Court_News_Activity extends BaseFragmentActivity2 {

    @Override
    protected Fragment createFragment() {
        return Procuratorial_Court_News_Fragment.newInstance();
    }

    @Override
    protected void onResume() {
        initBottomButton(parentView, 2, -1);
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
            case KeyEvent.KEYCODE_BACK: {
                // There is no early return, so after the pop the key still reaches super.onKeyDown
                // and the default back handling runs as well.
                PublicWay.popActivity(Procuratorial_Court_News_Activity.this);
            }
            break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
