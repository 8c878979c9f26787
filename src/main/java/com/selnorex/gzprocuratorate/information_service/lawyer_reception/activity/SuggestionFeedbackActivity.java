/*
 * Hosts the suggestion-feedback fragment, registers itself in PublicWay.app_activityList on
 * creation, and passes itself to PublicWay.popActivity on back.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment.SuggestionFeedbackFragment_1;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class SuggestionFeedbackActivity extends BaseFragmentActivity2 {

    private Context context;
    @Override
    protected Fragment createFragment() {
        // The context field is only set here. The fragment is created with a null argument.
        context=this;
        return SuggestionFeedbackFragment_1.newInstance(null);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, passing the base class's parentView with 1 and -1 unchanged.
        initBottomButton(parentView,1,-1);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Added after super.onCreate, so later PublicWay.destroyAppAct calls from other screens
        // include this activity.
        PublicWay.app_activityList.add(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // PublicWay.popActivity runs before the default back handling in super.onKeyDown.
                PublicWay.popActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
