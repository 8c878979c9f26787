/*
 * Hosts a QuestionDetailFragment built from the Subjects object passed as the "subjects"
 * serializable extra, and simply finishes on Back.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.selnorex.gzprocuratorate.base.SingleFragmentActivity;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment.QuestionDetailFragment;

public class QuestionDetailActivty extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		getIntent().getIntExtra("position", -1);
		getIntent().getIntExtra("FRAM_FALG", -1);
		// getSerializableExtra returns null when the extra is absent, and that null is then cast
		// and passed straight to newInstance.
		Subjects subjects = (Subjects) getIntent().getSerializableExtra("subjects");
		return QuestionDetailFragment.newInstance(subjects);
	}

	@Override
	protected void onResume() {
		
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			// finish is called first, and the superclass still receives the key afterwards.
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
