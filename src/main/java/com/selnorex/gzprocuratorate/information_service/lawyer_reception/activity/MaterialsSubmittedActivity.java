/*
 * Hosts the materials-submission fragment. The back key goes home or to the lawyer-reception
 * screen depending on the "comeFrom" extra, which createFragment reads into a field that onKeyDown
 * checks.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment.MaterialsSubmittedFragment;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class MaterialsSubmittedActivity extends BaseFragmentActivity2{

    private int comeFrom;

    @Override
    protected Fragment createFragment() {
        // Falls back to -1 when no "comeFrom" extra was sent. The value is kept for onKeyDown and
        // also passed to the fragment.
        comeFrom=getIntent().getIntExtra("comeFrom",-1);
        return MaterialsSubmittedFragment.newInstance(comeFrom);
    }


    @Override
    protected void onResume() {

        // Runs before super.onResume, with the base class's parentView and the arguments 1 and -1
        // as given.
        initBottomButton(parentView,1,-1);

        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Any value but -1 clears the registered activities and opens HomeActivity. -1
                // clears them and opens LawyerReceptionActivity.
                if (comeFrom!=-1){

                    //清空其他activity页面，返回首页
                    PublicWay.destroyAppAct();
                    Intent intent=new Intent(this,HomeActivity.class);
                    startActivity(intent);
                }else{
                    //返回到律师接待页面
                    PublicWay.destroyAppAct();
                    Intent intent=new Intent(this,LawyerReceptionActivity.class);
                    startActivity(intent);
                }
        }
        // Every key, back included, ends in the default handling of the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
