/*
 * Hosts Sunshine_JianWu_Fragment inside BaseFragmentActivity2, which asks createFragment for its
 * content. On every resume it sets up the bottom buttons before the normal resume work. Pressing
 * back tears down the activities tracked by PublicWay and starts HomeActivity.
 */
package com.selnorex.gzprocuratorate.fragment.accusation_fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.fragment.main_fragment.Sunshine_JianWu_Fragment;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class Sunshine_JianWu_Activity extends BaseFragmentActivity2 {


    /**
     * 返回一个 Fragment
     *
     * @return
     */
    @Override
    protected Fragment createFragment() {
        return Sunshine_JianWu_Fragment.newInstance();
    }

    @Override
    protected void onResume() {
        // Called before super.onResume(), so the bottom bar is set up again each time the activity
        // comes back to the front.
        initBottomButton(parentView, 1, -1);
        super.onResume();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){

            case KeyEvent.KEYCODE_BACK:
                //销毁全部Activity，回到首页
                PublicWay.destroyAppAct();
                Intent intent = new Intent(Sunshine_JianWu_Activity.this,HomeActivity.class);
                startActivity(intent);
                break;
        }
        // The back key still goes on to the default handling after HomeActivity is started, so
        // this activity also finishes as usual.
        return super.onKeyDown(keyCode, event);
    }
}
