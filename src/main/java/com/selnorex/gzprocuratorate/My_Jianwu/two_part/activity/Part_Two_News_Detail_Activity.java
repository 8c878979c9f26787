/*
 * Hosts the two-member news detail screen, building its fragment from the TwoMsg carried by the
 * launching intent. On creation the activity adds itself to PublicWay.app_activityList, and
 * pressing back passes it to PublicWay.popActivity before the default key handling runs.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment.Part_Two_News_Detail_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoMsg;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Part_Two_News_Detail_Activity extends BaseFragmentActivity2 {
    @Override
    protected Fragment createFragment() {
        getIntent().getIntExtra("postion", 0);

        // The intent must carry a TwoMsg under the key "TwoMsg"; the log line below calls toString
        // on it.
        TwoMsg twoMsg = (TwoMsg) getIntent().getSerializableExtra("TwoMsg");
        MyLogUtil.i(Part_Two_News_Detail_Activity.class, "--------->传递过来的数据：" + twoMsg.toString());
        return Part_Two_News_Detail_Fragment.newInstance(twoMsg);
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
                // After this call, super.onKeyDown still handles the back key and its result is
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
        // The bottom bar is set up on every resume, before the base class's onResume runs.
        initBottomButton(parentView, 3, -1);
        super.onResume();
    }
}
