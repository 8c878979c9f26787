/*
 * Hosts LawyerReceptionFragment and chooses where the back key leads from the "comeFrom" extra. A
 * launch without that extra goes back to InformationServiceActivity. Any other value goes to
 * HomeActivity. Both paths first close the activities registered in PublicWay.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 辩护人接待
 */

public class LawyerReceptionActivity extends BaseFragmentActivity2 {
    private int comeFrom;

    @Override
    protected Fragment createFragment() {
        // A missing extra gives -1, and the value is kept for onKeyDown; until this runs the field
        // holds 0, which takes the HomeActivity branch.
        comeFrom = getIntent().getIntExtra("comeFrom", -1);
        return LawyerReceptionFragment.newInstance(comeFrom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 点击返回键时的操作
                if (comeFrom != -1) {
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                } else {
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(this, InformationServiceActivity.class);
                    startActivity(intent);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        // 如果需要显示底部按钮，必须调用该方法设置底部按钮
        initBottomButton(parentView, 1, -1);
        super.onResume();
    }
}
