/*
 * Collects a rating and optional advice for one reservation and posts them to
 * Constant.EVALUATION_URL. onCreate reads the module type and reservation ID that newInstance
 * stored as arguments, and onCreateView injects the views and wires the title, submit button and
 * radio group. On submit, the advice text is read, isNotEmptyOFVariable builds a MsgComment from
 * the fields, and SendBean sends it. The submit button stays unclickable until a callback answers.
 * A status of 1, or any failure, shows a dialog whose button closes the activity.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.my_jianwu.Evaluation.MsgComment;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils.SendBean;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Acts as its own click listener; only the submit button's ID is handled.
 */
public class Evaluation_Fragment extends Fragment implements
		android.view.View.OnClickListener {

	@ViewInject(R.id.fragment_evaluation_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.fragment_evaluation_evaluation_txt)
	private TextView mTVTxt;
	@ViewInject(R.id.fragment_evaluation_evaluation_group)
	private RadioGroup mRGEvaluation;

	@ViewInject(R.id.fragment_evaluation_advise)
	private EditText mETAdvise;
	@ViewInject(R.id.fragment_evaluation_sure)
	private Button mBTSure;

	private String appointmentType;
	private int reserId;

	private String commentText;// 评论内容
	/**
	 * Holds 0, 1 or 2 as set in initGroup. If the selection is never changed it stays 0, which
	 * sends the same level as the first option.
	 */
	private int commentStatus;// 评论等级
	private MsgComment msgComment;

	/**
	 * The values are kept in the arguments Bundle so onCreate can read them back, including after
	 * the system recreates the fragment.
	 */
	public static Evaluation_Fragment newInstance(String appointmentType,
			int reserId) {
		Bundle args = new Bundle();
		args.putString("appointmentType", appointmentType);
		args.putInt("reserId", reserId);
		final Evaluation_Fragment tcqdFra = new Evaluation_Fragment();
		tcqdFra.setArguments(args);
		return tcqdFra;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appointmentType = getArguments().getString("appointmentType");
		reserId = getArguments().getInt("reserId");
		MyLogUtil.i(Evaluation_Fragment.class, "所已将的模块-----》" + appointmentType + ",预约ID------》"
				+ reserId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_evaluation, container,
				false);
		// This fills the @ViewInject fields, so init must come after it, because init dereferences
		// those views.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		initTitle();
		initClick();
		initGroup();
	}

	private void initClick() {
		mBTSure.setOnClickListener(this);
	}

	private void initTitle() {
		mTitle.setTitle("预约评价");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftClick(View button) {
						getActivity().finish();
					}
				}, null);
		mTVTxt.setText("请对这次预约做出评价");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_evaluation_sure:
			// Without a network the click does nothing and no message is shown.
			if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
				toObtainFromWidget();
				// A reserId of -1 stops here with a toast. An ID of 0 from a missing extra still
				// passes.
				if (isNotEmptyOFVariable()) {

					// Blocks repeated taps while the request is in flight. Both callbacks and
					// onResume make the button clickable again.
					mBTSure.setClickable(false);
					new SendBean(getActivity(), Constant.EVALUATION_URL,
							msgComment, new SendBean.DealWithData() {

								@Override
								public void customDealWithData(Object object) {

									mBTSure.setClickable(true);

									final ResponstResult rs = (ResponstResult) object;

									// Any status other than 1 only re-enables the button and gives
									// no feedback.
									if (rs.getStatus() == 1) {
										final MyDialog myDialog = new MyDialog(
												getActivity());
										myDialog.showAlertDialog(
												"温馨提示：",
												rs.getMessage(),
												new MyDialog.DoneInAlertDialogPoritiveButton() {

													@Override
													public void done() {

														getActivity().finish();

													}
												});
									}

								}
							}, new SendBean.DealWithFialData() {
								@Override
								public void customDealWithFialData(Object object) {
									mBTSure.setClickable(true);

									final MyDialog myDialog = new MyDialog(
											getActivity());
									// The failure callback's object is cast to String and used as
									// the dialog message.
									myDialog.showAlertDialog(
											"温馨提示：",
											(String) object,
											new MyDialog.DoneInAlertDialogPoritiveButton() {
												@Override
												public void done() {
													getActivity().finish();

												}
											});

								}
							});
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Restores the button in case a request left it disabled when the fragment paused.
		mBTSure.setClickable(true);

		super.onResume();
	}

	/******************
	 * 获取评价等级
	 *****************/
	private void initGroup() {
		mRGEvaluation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An ID that matches no case leaves the previous level unchanged.
				switch (checkedId) {
				case R.id.fragment_evaluation_evaluation_satisfaction:// 满意
					commentStatus = 0;
					break;
				case R.id.fragment_evaluation_evaluation_general:// 一般

					commentStatus = 1;
					break;
				case R.id.fragment_evaluation_evaluation_badreview:// 不满意
					commentStatus = 2;
					break;

				default:
					break;
				}
				MyLogUtil.i(Evaluation_Fragment.class, "当前选中的评价:" + commentStatus);
			}
		});

	}

	/******************
	 * 获取来自控件的数据
	 *****************/
	private void toObtainFromWidget() {
		// The text is trimmed, so advice made only of spaces is sent as an empty string. Empty
		// advice is accepted.
		commentText = mETAdvise.getText().toString().trim();
	}

	/******************
	 * 校验预约ID并组装评价数据
	 *****************/
	private boolean isNotEmptyOFVariable() {

		if (reserId == -1) {
			ShowToast.ShowToastConent("该条预约不存在！", getActivity());
			return false;
		} else {
			msgComment = new MsgComment();
			// Common.USER_ID is read at submit time, not when the fragment is created.
			msgComment.setCreateId(Common.USER_ID);
			msgComment.setModules(appointmentType);
			msgComment.setCommentStatus(commentStatus);
			msgComment.setMsgComment(commentText);
			msgComment.setServiceId(reserId);

			MyLogUtil.i(Evaluation_Fragment.class, "第二步已经执行完，必须填写的数据不为空，且格式正确！----->"
					+ msgComment.toString());

			return true;
		}
	}

}
