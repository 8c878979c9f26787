/*
 * A form screen collects one bribery-record query appointment and submits it to the server.
 * onCreateView inflates the layout, binds the @ViewInject fields, and wires the title, the
 * reminder text and the listeners. The two add buttons open an InputDialog, and each entered
 * person is appended to the recorded or unrecorded list behind a ListView. Submitting takes a
 * strict order: a network check, then toObtainFromWidget copies every input into the string
 * fields, then isNotEmptyOFVariable validates them and fills the Bribery entity, then
 * LogicJSONData sends it. The result arrives in oncallBackData or oncallBackFial, which close the
 * progress dialog and re-enable the submit button.
 */
package com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.activity.My_BriberyCrimeFile_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.bribery.Bribery;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.adapter.IsBeiAnAdapter;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.bean.IsBeiAnPerson;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.view.InputDialog;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils.CCAR_UploadImg;
import com.selnorex.gzprocuratorate.utils.ActivityManagerUtil;
import com.selnorex.gzprocuratorate.utils.Bimp;
import com.selnorex.gzprocuratorate.utils.CheckIDCardNumUtil;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.CommonUtils;
import com.selnorex.gzprocuratorate.utils.EditChangedListener;
import com.selnorex.gzprocuratorate.utils.ImageItem;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 受贿行贿档案查询线上预约申请
 */
@SuppressWarnings("unused")
public class Online_Make_Appointment_To_Apply_Fragment extends Fragment implements
		View.OnClickListener, ILogicJSONData {

	/**
	 * Used as the log tag when validation passes in isNotEmptyOFVariable.
	 */
	private final static String TAG = "gzprocuratorate-Online_Make_Appointment_To_Apply_Fragment";

	/**
	 * 表头标题
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_title)
	private SimpleTitleView mTitle;

	/**
	 * 备注信息
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_remind)
	private TextView mTVRemind;


	/**
	 * 检方申请查询单位
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_jiefang_unit)
	private Spinner mJieFangUnit;
	/**
	 * 检方申请查询单位
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_apply_query_unit)
	private EditText mETApplyQueryUnit;

	/**
	 * 备案编号，或者是案件编号
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_case_num)
	private EditText mETCaseNum;
	/**
	 * 经办人姓名
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_agent)
	private EditText mETAgent;

	/**
	 * 联系电话
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_phone_num)
	private EditText mETPhoneNum;

	/**
	 * 法定代表人身份证号
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_legal_representative_idcard_num)
	private EditText mETLegalRepresentativeIDcardNum;

	/**
	 * 查询用途
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_query_use)
	private EditText mETQueryUse;

	/**
	 * 招标方全称
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_tenderer)
	private EditText mETTenderer;

	/**
	 * 招标项目
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_tenderer_project)
	private EditText mETTendererProject;



	
	
	/**
	 * 已备案
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_beian)
	private ListView mLVBeiAn;
	
	/**
	 * Stays null until the first recorded person is added; initBeiAnListView creates and binds it
	 * then.
	 */
	private IsBeiAnAdapter beiAnAdapter;
	/**
	 * 未备案
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_weibeian)
	private ListView mLVWeiBeiAn;
	
	/**
	 * Stays null until the first unrecorded person is added; initWeiBeiAnListView creates and
	 * binds it then.
	 */
	private IsBeiAnAdapter weiBeiAnAdapter;

	/**
	 * 留言
	 */
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_apply_leave_msg)
	private EditText mETLiuyan;
	
	

	@ViewInject(R.id.fragment_online_make_appointment_to_apply_add_beian)
	private Button mBTAddBeiAn;
	
	@ViewInject(R.id.fragment_online_make_appointment_to_apply_add_weibeian)
	private Button mBTAddWeiBeiAn;

	@ViewInject(R.id.fragment_online_make_appointment_to_apply_sure)
	private Button mBTSubmit;

	@ViewInject(R.id.fragment_online_make_appointment_to_apply_canle)
	private Button mBTCancel;

	
	/**
	 * Created on the first submit that passes validation, then reused. The callbacks null-check it
	 * because a callback can only be reached after that point.
	 */
	private MyDialog myDialog;
	
	
	/**
	 * Fetched in onCreate and used by the cancel button to finish every activity it tracks.
	 */
	private ActivityManagerUtil mActivityManager;
	
	/**
	 * （3）申请查询单位
	 */
	private String mApplyQueryUnit;
	/**
	 * （3）检察院名字 procuratorateName
	 */
	private String procuratorateName;
	/**
	 * （3）备案编号
	 */
	private String mCaseNum;
	/**
	 * （3）经办人姓名
	 */
	private String mAgent;
	/**
	 * （3）联系电话
	 */
	private String mPhoneNum;

	/**
	 * （4） ‘法定代表人身份证号
	 */
	private String mLegalRepresentativeIDCardNum;

	/**
	 * （5） 查询用途
	 */
	private String mQueryUse;

	/**
	 * （6）招标方全称
	 */
	private String mTenderer;
	/**
	 * （7）招标项目
	 */
	private String mTendererProject;
	
	
	/**
	 * 8）已备案案件涉案人信息
	 */
	private String mBeiAn;
	
	/**
	 * 9）未备案案件涉案人信息
	 */
	private String mWeiBeiAn;
	
	/**
	 * （10）留言
	 */
	private String mLiuyan;
	
	/**
	 * Both lists stay null until their dialog callback first runs. toObtainFromWidget flattens
	 * them into mBeiAn and mWeiBeiAn.
	 */
	private List<IsBeiAnPerson> beiAnList;
	private List<IsBeiAnPerson> weiBeiAnList;
	
	
	
	/**
	 * 总的实体类对象，行贿案件预约申请对象
	 */
	private Bribery bribery;
	/**
	 * Fragment所在父布局
	 */
	private View parentView;

	/**
	 * 选择照片的标志
	 **/
	private static final int TAKE_PICTURE = 0x00000002; // 发送照片

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment.
	 */
	public Online_Make_Appointment_To_Apply_Fragment() {
		super();
	}

	/**
	 * Attaches an empty Bundle; nothing in this class reads any arguments.
	 */
	public static Online_Make_Appointment_To_Apply_Fragment newInstance() {
		Bundle args = new Bundle();
		Online_Make_Appointment_To_Apply_Fragment omataFrm = new Online_Make_Appointment_To_Apply_Fragment();
		omataFrm.setArguments(args);
		return omataFrm;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched here, before any view exists, so the cancel click can always use it.
		mActivityManager = App.getManagerUtil();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(
				R.layout.fragment_online_make_appointment_to_apply, container,
				false);
		// Injection must happen before init(), because every init step dereferences the injected
		// view fields, which are null until this call.
		ViewUtils.inject(this, parentView);
		init();

		return parentView;
	}

	/**
	 * Sets the title bar, recolours the reminder text, registers click handlers and adds the
	 * ID-card text watcher.
	 */
	private void init() {
		// 初始化标题
		initTitle();
		
		// 设置提示文字的颜色
		initNone();
		
		initClick();
		initListener();
	}
	
	private void initListener() {
		EditText et = mETLegalRepresentativeIDcardNum;
		// initClick also attaches an EditChangedListener to this field, so after init() it carries
		// two such watchers.
		et.addTextChangedListener(new EditChangedListener(getActivity()));
		
	}

	
	private void initTitle() {

		mTitle.setTitle("查询预约申请");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftClick(View v) {
						// Empties the static selected-image list before leaving, so the screen
						// that uses it next starts with no selection.
						Bimp.tempSelectBitmap.clear();
						PublicWay.popActivity(getActivity());
					}
				}, null);

	}
	

		
	private void initNone() {
		// Rebuilds the reminder from its layout text and passes start 5 and end 6 to
		// CommonUtils.changeTextColor in red. The exclusive-exclusive flag keeps text inserted at
		// either edge out of the span.
		mTVRemind.setText(
				CommonUtils.changeTextColor(mTVRemind.getText().toString(), Color.RED, 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
	}

	private void initClick() {
		mBTCancel.setOnClickListener(this);
		mBTAddBeiAn.setOnClickListener(this);
		mBTAddWeiBeiAn.setOnClickListener(this);
		mBTSubmit.setOnClickListener(this);
		mETLegalRepresentativeIDcardNum.addTextChangedListener(new EditChangedListener(getActivity()));
	}
	
	/**
	 * The first call builds the adapter around the current list and binds it to the ListView.
	 * Later calls hand the list over again and call notifyDataSetChanged. The dialog callback
	 * creates the list before calling this method.
	 */
	private void initBeiAnListView() {
		if (beiAnAdapter == null) {
			beiAnAdapter = new IsBeiAnAdapter(getActivity(), beiAnList);
			mLVBeiAn.setAdapter(beiAnAdapter);
		} else if (beiAnList != null) {
			beiAnAdapter.setIsBeiAnPersonList(beiAnList);
			beiAnAdapter.notifyDataSetChanged();
		}

	}
	
	private void initWeiBeiAnListView() {
		if (weiBeiAnAdapter == null) {
			weiBeiAnAdapter = new IsBeiAnAdapter(getActivity(), weiBeiAnList);
			mLVWeiBeiAn.setAdapter(weiBeiAnAdapter);
		} else if (weiBeiAnList != null) {
			weiBeiAnAdapter.setIsBeiAnPersonList(weiBeiAnList);
			weiBeiAnAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onResume() {
		super.onResume();	
	}

	@Override
	public void onClick(View v) {
		// Only the four buttons registered in initClick reach this method; every other id falls
		// through to default.
		switch (v.getId()) {
		case R.id.fragment_online_make_appointment_to_apply_add_beian:
			
			new InputDialog(getActivity(), new InputDialog.DealInputData() {
				
				@Override
				public void getInputData(IsBeiAnPerson isBeiAnPerson) {
					// Created on demand so the list exists before the first add.
					if (beiAnList == null) {
						beiAnList = new ArrayList<IsBeiAnPerson>();
					}
					// A null result from the dialog adds nothing, so the list holds only real
					// entries.
					if (isBeiAnPerson != null) {
						beiAnList.add(isBeiAnPerson);
					}
					
					MyLogUtil.i(Online_Make_Appointment_To_Apply_Fragment.class, "已备案人员的信息："+ beiAnList.get(beiAnList.size() - 1).toString());
					
					// Refreshes the ListView after the list has changed.
					initBeiAnListView();
				}

				

			}).showInputDialog("请输入已备案的人的信息！");

			break;
			
		case R.id.fragment_online_make_appointment_to_apply_add_weibeian:
			
			new InputDialog(getActivity(), new InputDialog.DealInputData() {
				
				@Override
				public void getInputData(IsBeiAnPerson isBeiAnPerson) {
					// Same lazy creation as the recorded list, kept separately for unrecorded
					// persons.
					if (weiBeiAnList == null) {
						weiBeiAnList = new ArrayList<IsBeiAnPerson>();
					}
					if (isBeiAnPerson != null) {
						weiBeiAnList.add(isBeiAnPerson);
					}
			
					
					MyLogUtil.i(Online_Make_Appointment_To_Apply_Fragment.class, "未备案人员的信息："+ weiBeiAnList.get(weiBeiAnList.size() - 1).toString());
					
					// Refreshes the unrecorded ListView after the list has changed.
					initWeiBeiAnListView();
				}
			}).showInputDialog("请输入未备案的人的信息！");

			break;

		case R.id.fragment_online_make_appointment_to_apply_canle:
			// Finishes all activities the manager tracks, then finishes the host activity as well.
			mActivityManager.finishAllActivity();
			getActivity().finish();
			break;
		case R.id.fragment_online_make_appointment_to_apply_sure:
			// The network check, validation and request all start from here.
			sendQueryCaseDatoToServer();
			break;
		default:
			break;
		}
	}

	/**
	 * Takes a trimmed snapshot of every input. It must run before isNotEmptyOFVariable, which
	 * reads only these fields and never the widgets.
	 */
	private void toObtainFromWidget() {
		
		mApplyQueryUnit = mETApplyQueryUnit.getText().toString().trim();
		mCaseNum = mETCaseNum.getText().toString().trim();
		mAgent = mETAgent.getText().toString().trim();
		mPhoneNum = mETPhoneNum.getText().toString().trim();
		mLegalRepresentativeIDCardNum = mETLegalRepresentativeIDcardNum
				.getText().toString().trim();
		mQueryUse = mETQueryUse.getText().toString().trim();
		mTenderer = mETTenderer.getText().toString().trim();
		mTendererProject = mETTendererProject.getText().toString().trim();
		// Joins each person's name and ID into one comma-separated string with no trailing comma.
		// For example, persons (A,1) and (B,2) give "A,1,B,2". A null or empty list gives "",
		// which validation rejects.
		StringBuffer beiAnBuffer = new StringBuffer();
		
		if (beiAnList != null && beiAnList.size() > 0) {
			int index = 0;
			for (IsBeiAnPerson beiAnPerson : beiAnList) {
				
				// Only the last person is written without a trailing separator.
				if (index == beiAnList.size() -1) {
					beiAnBuffer.append(beiAnPerson.getName() + "," + beiAnPerson.getIdCardNum());
				} else {
					beiAnBuffer.append(beiAnPerson.getName() + "," + beiAnPerson.getIdCardNum() + "," );
				}
				index++;
			}
		}

		mBeiAn = beiAnBuffer.toString();
		
		StringBuffer weiBeiAnBuffer = new StringBuffer();
		
		if (weiBeiAnList != null && weiBeiAnList.size() > 0) {
			int index = 0;
			for (IsBeiAnPerson weiBeiAnPerson : weiBeiAnList) {
				
				if (index == weiBeiAnList.size() -1) {
					weiBeiAnBuffer.append(weiBeiAnPerson.getName() + "," + weiBeiAnPerson.getIdCardNum());
				} else {
					weiBeiAnBuffer.append(weiBeiAnPerson.getName() + "," + weiBeiAnPerson.getIdCardNum() + "," );
				}
				index++;
			}
		}

		mWeiBeiAn = weiBeiAnBuffer.toString();
		
		// The message is trimmed but not validated, so an empty message is still submitted.
		mLiuyan = mETLiuyan.getText().toString().trim();
	}

	/**
	 * 数据有效性等的判断
	 */
	private boolean isNotEmptyOFVariable() {

		// Despite its name, this stays false unless every check passes, and only then becomes
		// true.
		boolean isEmpty = false;
		// Checks run in a fixed order, and only the first failure shows a toast. With both the
		// unit and the phone empty, only the unit message appears.
		if (TextUtils.isEmpty(mApplyQueryUnit)) {

			Toast.makeText(App.getContext(), "申请查询单位不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mCaseNum)) {

			Toast.makeText(App.getContext(), "备案编号不能为空！", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(mAgent)) {

			Toast.makeText(App.getContext(), "经办人姓名不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mPhoneNum)) {

			Toast.makeText(App.getContext(), "联系电话不能为空！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The phone format is checked only after the phone is known to be non-empty. The same
			// holds for the ID card a few lines below.
			CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
			if (!mCheckPhoneNumUtil.isMoblieNum(mPhoneNum)) {
				Toast.makeText(App.getContext(), "请输入正确的手机号码！",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mLegalRepresentativeIDCardNum)) {

				Toast.makeText(App.getContext(), "身份证号不能为空！",
						Toast.LENGTH_SHORT).show();
			} else {
				CheckIDCardNumUtil mCheckIDCard = new CheckIDCardNumUtil();
				if (!mCheckIDCard.isIDCardNum(mLegalRepresentativeIDCardNum)) {
					Toast.makeText(App.getContext(), "请输入正确的身份证号！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(mQueryUse)) {

					Toast.makeText(App.getContext(), "查询用途不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(mTenderer)) {

					Toast.makeText(App.getContext(), "招标方全称不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(mTendererProject)) {

					Toast.makeText(App.getContext(), "招标项目全称不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(mBeiAn)) {

					Toast.makeText(App.getContext(), "已备案个人不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(mWeiBeiAn)) {

					Toast.makeText(App.getContext(), "未备案个人不能为空！",
							Toast.LENGTH_SHORT).show();
				} else {

					// One entity is reused across submits, and every field is overwritten on each
					// successful validation.
					if (bribery == null) {
						bribery = new Bribery();
					}
					bribery.setUnit(mApplyQueryUnit);
					bribery.setRecordedNumber(mCaseNum);
					bribery.setUserHandler(mAgent);
					bribery.setPhone(mPhoneNum);
					bribery.setIdCardHandle(mLegalRepresentativeIDCardNum);
					bribery.setUserfulness(mQueryUse);
					bribery.setTenderer(mTenderer);
					bribery.setTenderProject(mTendererProject);
					bribery.setRecordedUser(mBeiAn);
					bribery.setUnrecordedUser(mWeiBeiAn);
					bribery.setMessage(mLiuyan);
					// The creator id is taken from Common.USER_ID at submit time.
					bribery.setCreateId(Common.USER_ID);
					
					MyLogUtil
							.i(TAG,
									"第二步已经执行完，必须填写的数据不为空，且格式正确！");
					isEmpty = true;
				}

			}
		}

		return isEmpty;
	}

	private void sendQueryCaseDatoToServer() {

		// Without a network, the click does nothing and shows no message.
		if (Common.IsAvailableNetWork(getActivity())) {
			toObtainFromWidget();

			if (isNotEmptyOFVariable()) {
				// Blocks repeated taps while the request is in flight; both callbacks turn
				// clicking back on.
				mBTSubmit.setClickable(false);
				if (myDialog == null) {
					myDialog = new MyDialog(getActivity());
				}
				myDialog.showProgressDialog(null, "正在提交信息，请您耐心等待...");
				LogicJSONData logicJSONData = new LogicJSONData(this,
						getActivity());
				// Posts the filled entity to Constant.BRIBERY_URL with Bribery as the response
				// type. The result is delivered to this fragment's ILogicJSONData callbacks.
				logicJSONData.getURLAsBeanData(bribery, Constant.BRIBERY_URL,
						Bribery.class, Constant.COMPLETE_URL, 1);

			}
		}
	}

	/**
	 * 返回数据调用方法
	 */
	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		// Neither argument is read here; showing the success alert depends only on myDialog having
		// been created.
		if(myDialog!=null){
			
			myDialog.hideProgressDialog();
		}
		mBTSubmit.setClickable(true);
		if (myDialog != null) {
			myDialog.hideProgressDialog();
			myDialog.showAlertDialog("温馨提示：", "提交成功！",
					new MyDialog.DoneInAlertDialogPoritiveButton() {
						@Override
						public void done() {

							// On confirm, it tears down the activities in PublicWay, sets
							// HAVE_NEW_BRIBERY to 1 and opens the record list screen.
							PublicWay.destroyAppAct();
							Common.HAVE_NEW_BRIBERY = 1;
							Intent intent3 = new Intent(getActivity(),
									My_BriberyCrimeFile_List_Activity.class);
							startActivity(intent3);
						}
					});
		}

	}

	/**
	 * 上传用户选择的图片
	 */
	private void loadImag(int id) {
		// With no selected images, nothing is uploaded and neither upload callback runs.
		if (Bimp.tempSelectBitmap.size() > 0) {
			List<String> pathList = new ArrayList<String>();
			for (ImageItem item : Bimp.tempSelectBitmap) {

				pathList.add(item.getImagePath());
			}

			// Sends the given id with every selected image path to the upload helper. Its
			// callbacks decide what to show next.
			CCAR_UploadImg uploadImg = new CCAR_UploadImg(getActivity(), id,
					pathList, new CCAR_UploadImg.CCAR_DoAfterFinish() {

						@Override
						public void willDoAfterFinish() {
							if (myDialog != null) {
								myDialog.hideProgressDialog();
								myDialog.showAlertDialog(
										"温馨提示：",
										"提交成功！",
										new MyDialog.DoneInAlertDialogPoritiveButton() {

											@Override
											public void done() {

												// Finishes each non-null tracked activity. Both
												// image selection lists are cleared inside the loop
												// on every pass, and the host is finished
												// afterwards.
												for (int i = 0; i < PublicWay.activityList
														.size(); i++) {
													if (null != PublicWay.activityList
															.get(i)) {
														PublicWay.activityList
																.get(i)
																.finish();
													}
													Bimp.tempSelectBitmap
															.clear();
													Bimp.selectImgPosition
															.clear();
												}

												getActivity().finish();

											}
										});

							}

						}

						@Override
						public void willDoAfterFail() {
							// A failed upload only closes the progress dialog, and the user stays
							// on this screen.
							if (myDialog != null)
								myDialog.hideProgressDialog();

						}

					});
			// The upload goes to Constant.BRIBERY_UPLOAD_IMG_URL.
			uploadImg.startUpload(Constant.BRIBERY_UPLOAD_IMG_URL);
		}

	}

	@Override
	public void oncallBackFial(Object object) {
		// Closes the progress dialog, re-enables submit so the user can retry, and logs the
		// failure object's text.
		if(myDialog!=null){
			
			myDialog.hideProgressDialog();
		}
		mBTSubmit.setClickable(true);
		MyLogUtil.i(Online_Make_Appointment_To_Apply_Fragment.class, "请求失败" + object.toString());
	}

	/**
	 * Left empty; a login callback does nothing on this screen.
	 */
	@Override
	public void oncalllogin(boolean falg) {

	}

}
