/*
 * Shows one notice detail, chosen by the "position" extra, and ties the back key to
 * PublicWay.popActivity.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment.MattersNeedAttentionDetailRemindFragment;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class MattersNeedAttentionDetailActivity extends BaseFragmentActivity2 {


    @Override
    protected Fragment createFragment() {

        // Defaults to 0 when the extra is absent. The value is passed unchanged to the fragment.
        int position=getIntent().getIntExtra("position",0);
        return MattersNeedAttentionDetailRemindFragment.newInstance(position);
    }

    @Override
    protected void onResume() {
        initBottomButton(parentView,1,-1);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to PublicWay.app_activityList after super.onCreate, so later
        // PublicWay.destroyAppAct calls also cover this activity.
        PublicWay.app_activityList.add(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // PublicWay.popActivity gets this activity before the default back handling in
                // super.onKeyDown runs.
                PublicWay.popActivity(this);
        }

        return super.onKeyDown(keyCode, event);
    }
}
