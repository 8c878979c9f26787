/*
 * Lets the user rate an item as one of three levels, add a text suggestion and submit it. The
 * hosting activity supplies an id through newInstance; the fragment reads it in onCreate, injects
 * its views and wires listeners in onCreateView, and sends a MsgComment through SendBean when the
 * confirm button is pressed. The confirm button is disabled while a submission is pending and
 * re-enabled by either callback or by onResume. A dialog from the success or failure callback
 * closes the activity once it is acknowledged.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.fragment;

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

/*
 * 评价
 */
public class Evaluation_Fragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Item being rated; -1 means the host activity received no id, and submission is refused.
	 */
	private int id;
	private int position;
	@ViewInject(R.id.fragment_evaluation_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.fragment_evaluation_evaluation_group)
	private RadioGroup mRGEvaluation;// 评分
	@ViewInject(R.id.fragment_evaluation_advise)
	private EditText mETAdvise;// 建议
	@ViewInject(R.id.fragment_evaluation_evaluation_txt)
	private TextView mTVTxt;// 信息项
	@ViewInject(R.id.fragment_evaluation_sure)
	private Button mBTSure;// 确定
	/**
	 * Rating sent to the server: 0 satisfied, 1 general, 2 bad review. It stays at the int default
	 * of 0 if the user never touches the radio group.
	 */
	private int commentStatus;
	private String commentText;
	private MsgComment msgComment;

	public static Evaluation_Fragment newInstance(int id,int position) {
		Bundle args = new Bundle();
		args.putInt("id", id);
		args.putInt("position", position);
		Evaluation_Fragment tcqdFra = new Evaluation_Fragment();
		tcqdFra.setArguments(args);
		return tcqdFra;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id=getArguments().getInt("id");
		position=getArguments().getInt("position");
		MyLogUtil.i(Evaluation_Fragment.class, "选择显示的问题的position为：" + position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_evaluation, container,
				false);
		// Fills the @ViewInject fields from the inflated view; init must run after this, or every
		// view field is still null.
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
		mTitle.setTitle("网络问检评价");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftClick(View arg0) {
						getActivity().finish();
					}
				}, null);
		mTVTxt.setText("请对这次问检做出评价");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_evaluation_sure:
			// Without a network the click does nothing; no message is shown and the button stays
			// enabled.
			if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
				toObtainFromWidget();
				if (isNotEmptyOFVariable()) {
					// Blocks repeat taps so a single press cannot send the comment twice while the
					// request is pending.
					mBTSure.setClickable(false);
					new SendBean(getActivity(), Constant.EVALUATION_URL,
							msgComment, new SendBean.DealWithData() {
								@Override
								public void customDealWithData(Object object) {
									mBTSure.setClickable(true);
									ResponstResult rs = (ResponstResult) object;
									// Only status 1 produces a dialog and closes the screen; any
									// other status just re-enables the button, leaving the user on
									// the form.
									if (rs.getStatus() == 1) {
										MyDialog myDialog = new MyDialog(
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
									MyDialog myDialog = new MyDialog(
											getActivity());
									// The failure callback's object is cast to String and used as
									// the dialog text, and acknowledging it still finishes the
									// activity.
									myDialog.showAlertDialog("温馨提示：",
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
		}

	}

	@Override
	public void onResume() {
		// Restores the button in case the fragment was left while a submission had it disabled.
		mBTSure.setClickable(true);
		super.onResume();
	}

	private void initGroup() {
		mRGEvaluation
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.fragment_evaluation_evaluation_satisfaction:
							commentStatus = 0;
							break;
						case R.id.fragment_evaluation_evaluation_general:
							commentStatus = 1;
							break;
						case R.id.fragment_evaluation_evaluation_badreview:
							commentStatus = 2;
							break;
						}
						MyLogUtil.i(Evaluation_Fragment.class,
								"当前选中的评价:" + commentStatus);
					}
				});
	}

	/**
	 * Trims the suggestion, so input of only spaces becomes an empty string and is sent as such.
	 */
	private void toObtainFromWidget() {
		commentText = mETAdvise.getText().toString().trim();
	}

	/**
	 * Despite the name, the suggestion text is not checked; the only rejection is a missing id.
	 * Otherwise it builds msgComment from the current user id, the fixed module name, the rating,
	 * the text and the item id, and the click handler then submits that object.
	 */
	private boolean isNotEmptyOFVariable() {
		if (id==-1) {
			ShowToast.ShowToastConent("该条问检不存在！", getActivity());
			return false;
		}
		msgComment = new MsgComment();
		msgComment.setCreateId(Common.USER_ID);
		msgComment.setModules("网络问检");
		msgComment.setCommentStatus(commentStatus);
		msgComment.setMsgComment(commentText);
		msgComment.setServiceId(id);
		MyLogUtil.i(Evaluation_Fragment.class, "第二步已经执行完，必须填写的数据不为空，且格式正确！");
		return true;
	}
}
