/*
 * Hosts the bribery-file list fragment, marks the bottom bar on each resume, and on the back key
 * calls PublicWay.destroyAppAct and starts MyJianWuActivity before the default key handling runs.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.fragment.My_BriberyCrimeFile_List_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.main.MyJianWuActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

/**
 * 我的行贿档案查询列表Activity
 */
public class My_BriberyCrimeFile_List_Activity extends BaseFragmentActivity2 {

	@Override
	protected Fragment createFragment() {
		// Each call builds a new list fragment with an empty argument bundle.
		return My_BriberyCrimeFile_List_Fragment.newInstance();
	}

	
	// 按固定流程生命周期
	@Override
	protected void onResume() {
		// 3代表 "我的" 按钮置灰 
		// -1 代表 当前Activity,某些按钮保持升起
		initBottomButton(parentView, 3, -1);
		// initBottomButton runs before super.onResume, so the bar state is set before the base
		// class's own resume work.
		super.onResume();
	}
	
	@Override
	protected void onStop() {
        super.onStop();
        MyLogUtil.i(My_BriberyCrimeFile_List_Activity.class, "onStop---被执行");
    }


	/** 监听物理返回键
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            PublicWay.destroyAppAct();
            Intent intent = new Intent(this, MyJianWuActivity.class);
            startActivity(intent);

            break;
        }
        default:
            break;
        }
        // Back still reaches super.onKeyDown after MyJianWuActivity is started, so the default
        // back handling runs as well; every other key goes straight to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
