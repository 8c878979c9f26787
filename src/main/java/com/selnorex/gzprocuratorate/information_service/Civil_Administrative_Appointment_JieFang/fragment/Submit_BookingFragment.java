/*
 * Shows a read-only summary of a civil appointment and sends it to the server when the user
 * confirms. The procuratorate name and the chosen prosecutor's list position arrive as fragment
 * arguments. The reservation itself and the prosecutor list are read from static fields of two
 * other fragments, so those must be filled before this view is created. Confirm posts the
 * reservation through SendBean, and on status 1 it shows the server message, then clears the
 * stored screens and opens the reservation list. Cancel finishes the managed activities and this
 * one.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.civil_reservation.CivilReservation;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils.SendBean;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 提交预约：显示预约信息页填写的预约（Appointment_Information_Fragment.civilReservation），确认后提交到 CIVIL_URL。
 */
public class Submit_BookingFragment extends Fragment implements View.OnClickListener {

	@ViewInject(R.id.fragment_submit_booking_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.fragment_submit_booking_content)
	private TextView mContent;
	@ViewInject(R.id.fragment_submit_booking_sure)
	private Button mSure;
	@ViewInject(R.id.fragment_submit_booking_cancel)
	private Button mCancel;

	/** 所选检察官在 ProsecutorList_Of_CAAJF_Fragment.procuratorList 中的位置 */
	private int position;
	private String procuratorateName;

	/**
	 * The values go into a Bundle rather than fields, so they survive the system recreating the
	 * fragment; onCreate reads them back under the same keys.
	 */
	public static Fragment newInstance(int position, String procuratorateName) {
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("procuratorateName", procuratorateName);
		Submit_BookingFragment sbFrm = new Submit_BookingFragment();
		sbFrm.setArguments(args);
		return sbFrm;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is assumed non-null, so the fragment must be created through newInstance.
		position = getArguments().getInt("position");
		procuratorateName = getArguments().getString("procuratorateName");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_submit_booking, container, false);
		ViewUtils.inject(this, view);
		PublicWay.app_activityList.add(getActivity());
		initTitle();
		// writeDataToWidget writes into mContent, so it must run after ViewUtils.inject has bound
		// the fields.
		writeDataToWidget();
		mSure.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		return view;
	}

	private void initTitle() {
		mTitle.setTitle("提交预约");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				/** 返回修改预约信息 */
				getActivity().finish();
			}
		}, null);
	}

	/** 显示将要提交的预约 */
	private void writeDataToWidget() {
		CivilReservation cr = Appointment_Information_Fragment.civilReservation;
		// position indexes the static prosecutor list; an index outside that list throws
		// IndexOutOfBoundsException.
		String prosecutorName = ProsecutorList_Of_CAAJF_Fragment.procuratorList.get(position).getName();
		// One label per line, in a fixed order from procuratorate to case summary. A getter that
		// returns null shows up as the text null, because of string concatenation.
		mContent.setText("预约检察院：" + procuratorateName
				+ "\n预约检察官：" + prosecutorName
				+ "\n姓名：" + cr.getReservationName()
				+ "\nQQ：" + cr.getReservationQQ()
				+ "\n联系电话：" + cr.getReservationMobile()
				+ "\n联系邮箱：" + cr.getReservationEmail()
				+ "\n案件编号：" + cr.getCaseNumber()
				+ "\n案情简介：" + cr.getProfileContent());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_submit_booking_sure:
			/** 请求期间不可再次提交 */
			mSure.setClickable(false);
			new SendBean(getActivity(), Constant.CIVIL_URL, Appointment_Information_Fragment.civilReservation, new SendBean.DealWithData() {
				@Override
				public void customDealWithData(Object object) {
					// The success callback's object is cast to ResponstResult, and only status 1
					// leads to the dialog and the navigation.
					ResponstResult rs = (ResponstResult) object;
					if (rs.getStatus() == 1) {
						new MyDialog(getActivity()).showAlertDialog("温馨提示：", rs.getMessage(), new MyDialog.DoneInAlertDialogPoritiveButton() {
							@Override
							public void done() {
								/** 销毁存储在栈中的界面（预约流程的各界面），跳转到我的预约列表界面 */
								PublicWay.destroyAppAct();
								Common.HAVE_NEW_SUBJECT = 1;
								startActivity(new Intent(getActivity(), My_Reservation_List_Activity.class));
							}
						});
					}
				}
			}, new SendBean.DealWithFialData() {
				@Override
				public void customDealWithFialData(Object object) {
					// On failure the button is made clickable again so the user can retry.
					mSure.setClickable(true);
				}
			});
			break;
		case R.id.fragment_submit_booking_cancel:
			// Finishes every activity held by the manager, then the host activity, which abandons
			// the booking.
			App.getManagerUtil().finishAllActivity();
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Re-enables confirm each time the fragment comes back to the foreground.
		mSure.setClickable(true);
		super.onResume();
	}

	@Override
	public void onPause() {
		// Each pause hands the host activity to App.getManagerUtil(), the same manager whose
		// finishAllActivity the cancel button calls.
		App.getManagerUtil().pushOneActivity(getActivity());
		super.onPause();
	}
}
