/*
 * Shows a reminder screen before a hearing application, with a titled header, a fixed reminder
 * heading and an explanation page loaded from the app's HTML assets. The caller chooses where the
 * back button goes through the comeFrom value given to newInstance. The confirm button opens
 * ToApplyForAppointmentActivity and finishes the host activity. onCreate reads comeFrom from the
 * arguments, and onCreateView injects the views before running init, which wires the title, the
 * explanation and the click handler.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.ToApplyForAppointmentActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ToApplyForAppointmentRemindFragment extends Fragment implements
		View.OnClickListener {
	private static final String TAG = "gzprocuratorate-"
			+ ToApplyForAppointmentRemindFragment.class.getSimpleName();

	@ViewInject(R.id.fragment_to_apply_appointment_remind_title)
	private SimpleTitleView mTitle;

	@ViewInject(R.id.fragment_to_apply_appointment_remind_remind_title)
	private TextView mRemindTitle;

	@ViewInject(R.id.fragment_to_apply_appointment_remind_explain)
	private WebView mExplain;

	@ViewInject(R.id.fragment_to_apply_appointment_remind_sure)
	private Button mSure;

	/**
	 * Read once in onCreate. A value of -1 sends the back button to LawyerReceptionActivity, and
	 * any other value sends it to HomeActivity.
	 */
	private int comeFrom;

	/**
	 * Stores comeFrom in the arguments Bundle so the value is restored along with the fragment; a
	 * fragment created without this factory has null arguments, and onCreate then throws.
	 */
	public static ToApplyForAppointmentRemindFragment newInstance(int comeFrom) {
		Bundle args = new Bundle();
		args.putInt("comeFrom", comeFrom);
		ToApplyForAppointmentRemindFragment mtaa = new ToApplyForAppointmentRemindFragment();
		mtaa.setArguments(args);
		return mtaa;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		comeFrom = getArguments().getInt("comeFrom");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MyLogUtil.i(TAG, "onCreateView方法被执行");
		View view = inflater.inflate(R.layout.fragment_remind2, container,
				false);
		// Must run before init(), because init dereferences the @ViewInject fields and they stay
		// null until this call fills them.
		ViewUtils.inject(this, view);
		// Runs once for every view creation, so each time the view is recreated the host activity
		// is added to the shared list again.
		PublicWay.app_activityList.add(getActivity());
		init();
		return view;
	}

	@Override
	public void onDestroyView() {
		MyLogUtil.i(TAG, "onDestroyView方法被执行");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		MyLogUtil.i(TAG, "onDestroy方法被执行");
		super.onDestroy();
	}

	private void init() {
		initTitle();
		initExplain();
		initClick();
	}

	private void initTitle() {
		mTitle.setTitle("申请听取意见");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftClick(View button) {
						// Example: newInstance(0) takes this branch and goes to HomeActivity,
						// while newInstance(-1) takes the else branch.
						if (comeFrom != -1) {
							PublicWay.destroyAppAct();
							Intent intent = new Intent(getActivity(),
									HomeActivity.class);
							startActivity(intent);
						}
						else {
							PublicWay.destroyAppAct();
							Intent intent = new Intent(getActivity(),
									LawyerReceptionActivity.class);
							startActivity(intent);
						}
					}
				}, null);
		mRemindTitle.setText(R.string.to_apply_for_appointment_remind_title);

	}

	private void initExplain() {
		// The explanation text comes from a file packaged in the app's assets, not from the
		// server.
		mExplain.loadUrl("file:///android_asset/to_apply_for_appointment.html");
		// 0 is fully transparent in ARGB, so the layout's own background shows behind the page.
		mExplain.setBackgroundColor(0); // 设置背景色
	}

	private void initClick() {
		mSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_to_apply_appointment_remind_sure:
			Intent intent = new Intent(getActivity(),
					ToApplyForAppointmentActivity.class);
			startActivity(intent);
			// Finishing the host means Back from the application screen does not return to this
			// reminder.
			getActivity().finish();
			break;

		default:
			break;
		}
	}
}
