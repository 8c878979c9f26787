/*
 * Hosts My_News_List_Fragment. On back it clears the fragment's static list, starts
 * MyJianWuActivity and finishes the activities tracked by PublicWay, then still passes the key on
 * to super.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_news.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.My_Jianwu.my_news.fragment.My_News_List_Fragment;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity2;
import com.selnorex.gzprocuratorate.main.MyJianWuActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;

public class My_News_List_Activity extends BaseFragmentActivity2 {

	@Override
	protected Fragment createFragment() {
		//创建一个Fragment
		return My_News_List_Fragment.newInstance();
	}
	
	
	@Override
	protected void onResume() {
		initBottomButton(parentView,3,-1);
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The list is static and outlives this activity, so it is cleared here; otherwise a
			// later visit would see the old rows.
			My_News_List_Fragment.myReservationList = null;
			Intent intent = new Intent(this, MyJianWuActivity.class);
			startActivity(intent);
			PublicWay.destroyAppAct();
			break;

		}
		return super.onKeyDown(keyCode, event);
	}
}
