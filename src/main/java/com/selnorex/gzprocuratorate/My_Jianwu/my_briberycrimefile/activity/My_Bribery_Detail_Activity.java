/*
 * Shows one bribery record. createFragment reads the Bribery object plus the position and
 * appointmentType extras from the launching Intent, logs them, and passes only the Bribery to the
 * detail fragment. onCreate registers the activity in PublicWay.app_activityList, and the back key
 * passes it to PublicWay.popActivity before the default handling runs.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.fragment.My_Bribery_Detail_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.entity.information_service.bribery.Bribery;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class My_Bribery_Detail_Activity extends BaseFragmentActivity2 {

    @Override
    protected Fragment createFragment() {
        // 获取序列化后的Bribery
        String appointmentType = getIntent().getStringExtra("appointmentType");
        // position defaults to 0 when the Intent has no such extra; position and appointmentType
        // only feed the log line below.
        int position = getIntent().getIntExtra("position", 0);
        // The key "Bribery" must match the one the list fragment uses when it puts the record into
        // the Intent.
        Bribery mreservation = (Bribery) getIntent().getSerializableExtra(
                "Bribery");
        MyLogUtil.i(My_Bribery_Detail_Activity.class, "查看我的行贿档案查询：" + appointmentType
                + ",position:" + position + ",---> + bribery"
                + mreservation.toString());
        return My_Bribery_Detail_Fragment.newInstance(mreservation);
    }

    @Override
    protected void onResume() {
        // 3代表 "我的" 按钮置灰
        // -1 代表 当前Activity,某些按钮保持升起
        initBottomButton(parentView, 3, -1);
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the list entry is only made once the base activity
        // is set up.
        PublicWay.app_activityList.add(this);
    }


    /** 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            PublicWay.popActivity(this);
            break;
        }
        default:
            break;
        }
        // After PublicWay.popActivity, the superclass result is still returned, so the normal back
        // behaviour follows.
        return super.onKeyDown(keyCode, event);
    }
}
