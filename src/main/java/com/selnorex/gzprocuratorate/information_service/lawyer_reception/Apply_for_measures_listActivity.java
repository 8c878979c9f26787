/*
 * Hosts Apply_for_measures_listFragment and gives the back key a fixed destination. Back starts
 * LawyerReceptionActivity, then destroys the activities registered in PublicWay and clears that
 * list.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 申请变更强制措施列表界面
 */

public class Apply_for_measures_listActivity extends BaseFragmentActivity2 {
    @Override
    protected Fragment createFragment() {
        return Apply_for_measures_listFragment.newInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 点击返回键时的操作
                Intent intent = new Intent(this, LawyerReceptionActivity.class);
                startActivity(intent);
                PublicWay.destroyAppAct();
                PublicWay.app_activityList.clear();
                break;
        }
        // The key event still goes on to the superclass after the navigation above.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        // 如果需要显示底部按钮，必须调用该方法设置底部按钮
        initBottomButton(parentView, 1, -1);
        super.onResume();
    }
}
