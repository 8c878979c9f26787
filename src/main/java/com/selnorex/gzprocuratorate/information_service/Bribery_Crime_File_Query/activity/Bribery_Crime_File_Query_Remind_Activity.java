/*
 * Hosts the bribery-crime file query notice screen in the shared base fragment activity and routes
 * the back key by where the user came from. createFragment reads the "comeFrom" extra, keeps it in
 * a field and passes it to the fragment, so onKeyDown later sees the same value. Any value other
 * than -1 leads back to HomeActivity, while -1 (also the default when the extra is missing) leads
 * back to InformationServiceActivity.
 */
package com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.fragment.Bribery_Crime_File_Query_Remind_Fragment;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 行贿犯罪档案查询的Activity
 */
public class Bribery_Crime_File_Query_Remind_Activity extends BaseFragmentActivity2 {
    /**
     * Caller marker read from the intent; -1 means the extra was absent or explicitly -1.
     */
    private int comeFrom;

    @Override
    protected Fragment createFragment() {
        comeFrom = getIntent().getIntExtra("comeFrom",-1);
        return Bribery_Crime_File_Query_Remind_Fragment.newInstance(comeFrom);
    }

    @Override
    protected void onResume() {
        initBottomButton(parentView, 1,-1);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Both branches call PublicWay.destroyAppAct before starting the next screen, and
                // since there is no break the event still reaches super.onKeyDown.
                if (comeFrom!=-1){
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(Bribery_Crime_File_Query_Remind_Activity.this,HomeActivity.class);
                    startActivity(intent);
                }else {
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(Bribery_Crime_File_Query_Remind_Activity.this,InformationServiceActivity.class);
                    startActivity(intent);
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
