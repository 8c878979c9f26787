/*
 * Hosts the evaluation screen by reading the "id" and "position" intent extras and passing both to
 * Evaluation_Fragment.newInstance, defaulting the id to -1 so the fragment can detect a missing
 * item.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity;

import android.support.v4.app.Fragment;

import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.fragment.Evaluation_Fragment;
import com.selnorex.gzprocuratorate.base.SingleFragmentActivity;

/*
 * 评价页面
 */
public class Evaluation_Activity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		int position=getIntent().getIntExtra("position", 0);
		int id=getIntent().getIntExtra("id", -1);
		return Evaluation_Fragment.newInstance(id,position);
	}

}
