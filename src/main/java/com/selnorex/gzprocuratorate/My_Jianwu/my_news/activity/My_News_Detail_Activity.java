/*
 * Hosts My_News_Detail_Fragment, forwarding "appointmentType" and "position" from the launching
 * Intent, and registers itself with PublicWay so it can be finished in a batch. On back it removes
 * itself through PublicWay.popActivity before the default back handling runs.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.my_news.fragment.My_News_Detail_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class My_News_Detail_Activity extends BaseFragmentActivity2
{
    @Override
    protected Fragment createFragment()
    {
        String appointmentType = getIntent().getStringExtra("appointmentType");
        // Defaults to 0 when the Intent has no position. The fragment uses this value as an index
        // into My_News_List_Fragment.myReservationList, so it must be valid for that list.
        int position = getIntent().getIntExtra("position", 0);
        //创建一个Fragment
        return My_News_Detail_Fragment.newInstance(appointmentType, position);
    }

    @Override
    protected void onResume()
    {
        initBottomButton(parentView, 3, -1);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PublicWay.app_activityList.add(this);//批量销毁activity时用到
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:

                // There is no return here, so after popActivity the key still falls through to
                // super.onKeyDown for the normal back behaviour.
                PublicWay.popActivity(this);
                break;
        }
        return super.onKeyDown(keyCode, event);

    }
}
