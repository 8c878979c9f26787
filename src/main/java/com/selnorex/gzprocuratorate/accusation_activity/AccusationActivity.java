/*
 * Shows one of three fragments in a single container and switches between them by hiding fragments
 * rather than removing them. onCreate sets the layout, keeps the fragment manager and opens index
 * 0. settabselection then works in one transaction: it hides every fragment already created, then
 * either creates and adds the chosen one or shows it again. The three fragment fields are the
 * shared state: each stays null until its tab is first opened, and after that the same instance is
 * reused, so its view and state carry over between switches.
 */
package com.selnorex.gzprocuratorate.accusation_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationAccusedHourse_fragment;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationReportingCenterHourse_fragment;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationTotal_fragment;

public class AccusationActivity extends Activity {

	private FragmentManager fragmentManager;
	private AccusationTotal_fragment accusationTotalFragment;
	private AccusationAccusedHourse_fragment accusationAccusedHourseFragment;
	private AccusationReportingCenterHourse_fragment accusationReportingCenterHourseFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.accusation_total_fragment);
		// This must be assigned before settabselection runs, because that method begins its
		// transaction on this manager.
		fragmentManager = getFragmentManager();
		settabselection(0);
	}

	/**
	 * 进入fragment上右侧三个按钮的fragment功能
	 * 
	 * @param index
	 */
	@SuppressLint("NewApi")
	public void settabselection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding every existing fragment first leaves only the chosen one visible after commit.
		// For an index outside 0 to 2, every fragment is hidden and none is shown.
		hideFragments(transaction);
		switch (index) {
		case 0:
			if (accusationTotalFragment == null) {
				accusationTotalFragment = new AccusationTotal_fragment();
				// All three fragments share the container R.id.accusation_fragment, so they stack
				// there and visibility alone decides which one is seen.
				transaction.add(R.id.accusation_fragment, accusationTotalFragment);
			} else {
				transaction.show(accusationTotalFragment);
			}
			break;
		case 1:
			if (accusationAccusedHourseFragment == null) {
				accusationAccusedHourseFragment = new AccusationAccusedHourse_fragment();
				transaction.add(R.id.accusation_fragment, accusationAccusedHourseFragment);
			} else {
				transaction.show(accusationAccusedHourseFragment);
			}
			break;
		case 2:
			if (accusationReportingCenterHourseFragment == null) {
				accusationReportingCenterHourseFragment = new AccusationReportingCenterHourse_fragment();
				transaction.add(R.id.accusation_fragment, accusationReportingCenterHourseFragment);
			} else {
				transaction.show(accusationReportingCenterHourseFragment);
			}
			break;

		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * 隐藏所有的fragment
	 * 
	 * @param transaction
	 */
	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction) {
		// transaction的.hide()和.show()必须是@SuppressLint("NewApi")
		if (accusationTotalFragment != null) {
			transaction.hide(accusationTotalFragment);
		}
		if (accusationAccusedHourseFragment != null) {
			transaction.hide(accusationAccusedHourseFragment);
		}
		if (accusationReportingCenterHourseFragment != null) {
			transaction.hide(accusationReportingCenterHourseFragment);
		}
	}

}
