/*
 * Hosts one fragment, supplied by the subclass through createFragment, in fragment_container of a
 * fixed layout. onCreate first looks for a fragment already in the container, such as one restored
 * after recreation, and creates and adds one only when none is found, so it is never added twice.
 */
package com.selnorex.gzprocuratorate.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;

public abstract class SingleFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_single);

		FragmentManager manager = getSupportFragmentManager();
		Fragment fm = manager.findFragmentById(R.id.fragment_container);
		if (fm == null) {
			fm = createFragment();
			manager.beginTransaction().add(R.id.fragment_container, fm).commit();
		}
	}

	protected abstract Fragment createFragment();

	/**
	 * 判断网络是否可用
	 * 
	 * @return true为可用
	 */
	public boolean IsAvailableNetWork() {
		return NetWorkUtil.IsAvailableNetWork(this);
	}

}
