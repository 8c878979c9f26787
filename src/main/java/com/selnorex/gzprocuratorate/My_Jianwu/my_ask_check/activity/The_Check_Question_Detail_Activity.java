/*
 * Opens the detail screen for one item by reading the "id" extra (defaulting to 1) and the
 * serialized Subjects extra, logging the Subjects and passing both to
 * The_Check_Question_Detail_Fragment.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity;

import android.support.v4.app.Fragment;

import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.fragment.The_Check_Question_Detail_Fragment;
import com.selnorex.gzprocuratorate.base.SingleFragmentActivity;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;

/*
 * 我的问检详情的详情界面
 */
public class The_Check_Question_Detail_Activity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		int position=getIntent().getIntExtra("position", 0);
		int id=getIntent().getIntExtra("id", 1);
		Subjects subjects=(Subjects) getIntent().getSerializableExtra("Subjects");
		MyLogUtil.i(The_Check_Question_Detail_Activity.class, "-----》 传递过来的数据："+subjects.toString());
		return The_Check_Question_Detail_Fragment.newInstance(id,subjects);
	}

}
