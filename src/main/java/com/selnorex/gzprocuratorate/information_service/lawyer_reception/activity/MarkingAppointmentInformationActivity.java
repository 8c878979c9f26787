/*
 * Collects a lawyer's file-review appointment form, lets the user attach photos for eight kinds of
 * document from the camera or album, checks the input and submits it. Each upload button stores
 * its slot code in the static START_CODE and opens a camera/album popup. onActivityResult passes
 * the returned image to getPicture, which shows a preview and records the file path in the static
 * Bimp.selectImg under that slot's flag. On commit the fields are read, checked in a fixed order,
 * packed into a CaseApply and posted. The id in the server's reply then drives loadImag, which
 * uploads every recorded path with a document-type label. Bimp's collections are static, so they
 * outlive this instance; the activity clears them on create, destroy and exit.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.showPhoto.GridAdapter;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.BaseActivity;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.MarkingAppointmentDao;
import com.selnorex.gzprocuratorate.db.dao.ToApplyForAppointmentDao;
import com.selnorex.gzprocuratorate.entity.Marking_Appointment;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.utils.LastSendImg;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.utils.SendImg;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.utils.UploadImg;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.utils.UploadImg.DoAfterFinish;
import com.selnorex.gzprocuratorate.utils.Bimp;
import com.selnorex.gzprocuratorate.utils.CalculateDateUtil;
import com.selnorex.gzprocuratorate.utils.CheckIDCardNumUtil;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.FileUtils;
import com.selnorex.gzprocuratorate.utils.LogUtils;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.MyDialog.DoneInAlertDialogPoritiveButton;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.SimpleTitleView.OnLeftButtonClickListener;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 阅卷预约
 */
public class MarkingAppointmentInformationActivity extends BaseActivity implements OnClickListener, ILogicJSONData {
	/**
	 * Slot code of the upload button tapped last; onClick sets it to one of the document constants
	 * before the popup can open. It is the request code for the album pick, and after a camera
	 * shot it is the value onActivityResult uses to choose the slot. Being static, it keeps its
	 * value beyond this activity instance.
	 */
	private static int START_CODE = -1;// 驱动启动相机或者相册的标识
	private static final String TAG = "gzprocuratorate-MarkingAppointmentInformationActivity";
	public static final int UPDATE_GRIDVIEW_ADAPTER = 0x02;
	/**
	 * 上传图片FLAG
	 */
	private static final String SHENFENZHENG_FLAG = "shenfenzheng";
	/**
	 * These flag strings are the keys in Bimp.selectImg: getPicture writes one entry per slot
	 * under them, and loadImag turns each key back into the document-type label sent with the
	 * upload.
	 */
	private static final String SHENFENZHENG_BACK_FLAG = "shenfenzheng_back";
	private static final String LVSHI_ZHENGSHU_FLAG = "lvshi_zhengshu";
	private static final String LVSUO_SUOHAN_FLAG = "lvsuo_suohan";
	private static final String FALV_YUANZHU_GONGHAN_FLAG = "falv_yuanzhu_gonghan";
	private static final String WEITUOSHU_FLAG = "weituoshu";
	private static final String SHOUQUANREN_FLAG = "shouquanren";
	private static final String OTHER_FLAG = "other";

	/**
	 * Request code for the camera intent. onActivityResult tells a camera return from an album
	 * return only by this value, so it must stay distinct from the slot codes 3 to 10.
	 */
	private static final int TAKE_PICTURE = 0x000002;// 启动拍照的标识
	/**
	 * Passed to initBottomButton in onCreate.
	 */
	private static final int FINISH = 1;
	/**
	 * 为进入的情况
	 */
	private static final int NOTCOMMIT_SHOWREMIND = 0;
	/**
	 * Slot codes for the eight document kinds. Each button assigns its code to START_CODE, and the
	 * album pick then uses it as the request code. All eight must therefore differ from each other
	 * and from TAKE_PICTURE; their numeric order carries no meaning.
	 */
	private static final int SHENFENZHENG = 7;
	private static final int LVSUO_SUOHAN = 4;
	private static final int LVSHI_ZHENGSHU = 3;
	private static final int FALV_YUANZHU_GONGHAN = 6;
	private static final int WEITUOSHU = 5;
	private static final int SHENFENZHENG_BACK = 8;
	private static final int SHOUQUANREN = 9;
	private static final int OTHER = 10;

	/**
	 * 当前页面的上下文
	 */
	private Context mContext;
	
	/**
	 * 律师姓名
	 */
	private String mLawyerName;
	
	/**
	 * 律师执业证书号
	 */
	private String mLawyerPracticeCertificateNum; 
	
	/**
	 * 律师执业单位
	 */
	private String mLawyerAgency;
	
	/**
	 * 被接待人类型
	 */
	private String mReceptionType;
	
	/**
	 * 联系电话
	 */
	private String mPhoneNum;
	
	/**
	 * 接待时间
	 */
	private String mReceptionTime;
	
	/**
	 * 检察院的名称
	 */
	private String procuratorateName;
	
	/**
	 * 犯罪嫌疑人姓名
	 */
	private String mSuspectName;
	
	/**
	 * 犯罪嫌疑人身份证号码
	 */
	private String mSuspectIDCardNum;
	
	/**
	 * 案件名称
	 */
	private String mCaseName;
	
	/**
	 * 申请事项
	 */
	private String mItemsOFApplication;
	
	/**
	 * 申请事项的数据填充适配器
	 */
	private ArrayAdapter mItemsOFApplicationAdapter;
	
	/**
	 * 申请事项的具体数据
	 */
	private String[] mItemsOFApplications;
	
	/** 接待的时间 */
	private Date receDate;

	/**
	 * 顶部导航自定义条目
	 */
	@ViewInject(R.id.fragment_marking_appointment_title)
	private SimpleTitleView mTitle;
	
	/**
	 * 提交
	 */
	@ViewInject(R.id.fragment_marking_appointment_commit)
	private Button mBtCommit;
	
	@ViewInject(R.id.fragment_marking_appointment_back)
	private Button mBtBack;
	
	/**
	 * 律师姓名
	 */
	@ViewInject(R.id.fragment_marking_appointment_lawyer_name)
	private EditText mET_LawyerName;
	
	/**
	 * 律师执业单位
	 */
	@ViewInject(R.id.fragment_marking_appointment_lawyer_agency)
	private EditText mET_LawyerAgency;

	/**
	 * 律师执业证书号
	 */
	@ViewInject(R.id.fragment_marking_appointment_lawyer_practice_certificate_num)
	private EditText mET_LawyerPracticeCertificateNum;

	/**
	 * 被接待人类型的选择
	 */
	@ViewInject(R.id.fragment_markint_appointment_reception_type)
	private Spinner mSpn_ReceptionType;

	/**
	 * 文书材料的类型 复用律师执业证书号 律师事务所所函 被接待人类型
	 */
	private ArrayAdapter mDocumentMaterialTypeAdapter;

	/**
	 * 被接待人类型的选择数据填充适配器
	 */
	private ArrayAdapter mReceptionTypeAdapter;

	/**
	 * 被接待人类型的选择的具体数据
	 */
	private String[] mReceptionTypes;
	private String[] mDocumentMaterialTypes;

	/**
	 * 犯罪嫌疑人IDCARD的号码
	 */
	@ViewInject(R.id.fragment_marking_appointment_idcard_num)
	private EditText mET_SuspectIDCardNum;

	/**
	 * 联系电话的选择
	 */
	@ViewInject(R.id.fragment_marking_appointment_phone)
	private EditText mET_PhoneNum;

	/**
	 * 犯罪嫌疑人名字的选择
	 */
	@ViewInject(R.id.fragment_marking_appointment_suspect_name)
	private EditText mET_SuspectName;

	/**
	 * 案件的名称的选择
	 */
	@ViewInject(R.id.fragment_marking_appointment_case_name)
	private EditText mET_CaseName;

	/**
	 * 接待时间的选择
	 */
	@ViewInject(R.id.fragment_marking_reception_time)
	private TextView mET_ReceptionTime;

	/**
	 * 申请事项的选择
	 */
	@ViewInject(R.id.fragment_markint_appointment_items_of_application)
	private TextView mTVItemsOFApplication;

	/**
	 * 阅卷预约机关
	 */
	@ViewInject(R.id.fragment_marking_appointment_lawyer_jiefang_unit)
	private Spinner mJieFangUnit;

	/**
	 * 阅卷预约机关的数据填充适配器
	 */
	private ArrayAdapter mSpnAdapter;

	/**
	 * 阅卷预约机关的具体数据
	 */
	private String[] mSpnData;

	/*** 阅卷预约实体类 **/
	private CaseApply mInformationAppointment;
	private Marking_Appointment lastInformationAppointment;
	private ProgressDialog mProgressDialog;

	private CalculateDateUtil mCalculateDateUtil;
	
	private SendImg sendImg;
	
	private LastSendImg lastSendImg;
	
	/***
	 * 律师执业证书拍照上传
	 **/
	@ViewInject(R.id.fragment_marking_appointment_laywer_zhengshu_bt)
	private ImageButton mIBLawyerZhengshuBT;
	@ViewInject(R.id.fragment_marking_appointment_laywer_zhengshu)
	private ImageView mIVLawyerZhengshu;

	/*** 律师事务所所函拍照上传 **/
	@ViewInject(R.id.fragment_marking_appointment_laywer_suohan_bt)
	private ImageButton mIBLawyerSuohanBT;
	@ViewInject(R.id.fragment_marking_appointment_laywer_suohan)
	private ImageView mIVLawyerSuohan;

	/*** 律师委托书拍照上传 **/
	@ViewInject(R.id.fragment_marking_appointment_weituoshu_bt)
	private ImageButton mIBWeituoshuBT;
	@ViewInject(R.id.fragment_marking_appointment_weituoshu)
	private ImageView mIVWeituoshu;

	/*** 法律援助公函拍照上传 **/
	@ViewInject(R.id.fragment_marking_appointment_layw_yuanzhu_gonghan_bt)
	private ImageButton mIBLawyyuanzhugonghanBT;
	@ViewInject(R.id.fragment_marking_appointment_layw_yuanzhu_gonghan)
	private ImageView mIVLawyyuanzhugonghan;

	/*** 身份证正面拍照上传 **/
	@ViewInject(R.id.fragment_marking_appointment_idcard_bt)
	private ImageButton mIBIdcartdBT;
	@ViewInject(R.id.fragment_marking_appointment_idcard)
	private ImageView mIVIdcard;
	
	/*** 身份证反面拍照上传 **/
	@ViewInject(R.id.fragment_marking_appointment_idcard_bt_back)
	private ImageButton mIBIdcartdBTBack;
	@ViewInject(R.id.fragment_marking_appointment_idcard_back)
	private ImageView mIVIdcardBack;

	/*** 授权人身份证明拍照上传 **/
	@ViewInject(R.id.fragment_marking_appointment_shouquanren_bt)
	private ImageButton mIBshouquanrenBT;
	@ViewInject(R.id.fragment_marking_appointment_shouquanren)
	private ImageView mIVShouquanren;

	/**
	 * 其他上传
	 */
	@ViewInject(R.id.fragment_marking_appointment_other_bt)
	private ImageButton mIBOtherBT;
	@ViewInject(R.id.fragment_marking_appointment_other)
	private ImageView mIVOther;

	private String applyType;// 阅卷预约
	private int needDays;
	/**
	 * 上传图片对话框
	 */
	private MyDialog myDialog;

	/**
	 * 显示拍照选择对话框
	 */
	private LinearLayout ll_popup;
	/**
	 * Decoded from a mipmap resource on every onCreate; because the field is static it stays
	 * reachable after this activity is gone.
	 */
	public static Bitmap bimp;
	private PopupWindow pop = null;
	private View parentView;
	/**
	 * 阅卷预约本地的数据库操作
	 */
	private MarkingAppointmentDao dao;
	
	/**
	 * 案件申请
	 */
	private ToApplyForAppointmentDao dao2;

	private GridAdapter mGridAdapter;
	
	private SimpleDateFormat format = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bimp = BitmapFactory.decodeResource(getResources(),R.mipmap.icon_addpic_focused);
		// The root view is inflated by hand and kept in parentView because initPopup anchors the
		// popup to it and uses taps on it to dismiss the popup.
		parentView = getLayoutInflater().inflate(R.layout.fragment_marking_appointment, null);
		setContentView(parentView);
		// Injection must follow setContentView so every @ViewInject field resolves against this
		// layout; init below dereferences those fields and would fail if they were still null.
		ViewUtils.inject(this);
		mContext = this;
		// The Bimp collections are static, so picks left from an earlier screen are cleared here.
		// Otherwise the photo check in isNotEmptyOFVariable could pass, and loadImag could upload
		// files that were never chosen on this form.
		Bimp.selectImg.clear();
		Bimp.tempSelectBitmap.clear();
		initBottomButton(parentView, FINISH);
		init();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void init() {
		// Order matters: initPopup needs parentView from onCreate. initAdapterData must load the
		// string arrays before initAdapterAndSpn hands them to adapters, because an ArrayAdapter
		// built over a null array fails.
		initPopup();
		initTitle();
		initClick();
		initAdapterData();
		initAdapterAndSpn();
		initSpn();
		initListener();
		// Runs last, once every field is injected, and receives the lawyer name, certificate
		// number, phone and agency fields.
		writeAccountInformation(mET_LawyerName, mET_LawyerPracticeCertificateNum, mET_PhoneNum, mET_LawyerAgency);
		
	}
	private void initListener() {
		mET_SuspectIDCardNum.addTextChangedListener(new EditChangedListener(this));
	}
	/**
	 * 初始化弹窗布局
	 */
	private void initPopup() {
		// The popup holds the camera, album and cancel buttons. A background drawable together
		// with focusable and outside-touchable lets a tap outside the popup close it.
		pop = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// Tapping anywhere on the form also dismisses the popup and stops the slide-in animation
		// that onClick started.
		parentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// Camera path: the result returns under TAKE_PICTURE, and the slot is read from
		// START_CODE, which onClick set before showing the popup.
		bt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Album path: START_CODE itself is the request code, so the result arrives in
				// onActivityResult under the slot's own case; tapping the ID-back button, for
				// example, returns with requestCode 8. The popup only opens from a slot button, so
				// START_CODE is already set by then.
				Intent pictureIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI);
				startActivityForResult(pictureIntent, START_CODE);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
	}

	private void initTitle() {
		mTitle.setTitle("阅卷预约");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new OnLeftButtonClickListener() {

					@Override
					public void onLeftClick(View button) {
						// Leaving through the title arrow clears the picked-bitmap and position
						// lists; onDestroy later clears tempSelectBitmap and selectImg as well.
						finish();
						Bimp.tempSelectBitmap.clear();
						Bimp.selectImgPosition.clear();
					}
				}, null);
	}

	private void initClick() {
		// Every button here shares this activity's onClick, which dispatches on the view id.
		mBtCommit.setOnClickListener(this);
		mBtBack.setOnClickListener(this);
		mET_ReceptionTime.setOnClickListener(this);//接待时间的选择
		mIBLawyerZhengshuBT.setOnClickListener(this);//律师执业证书
		mIBLawyerSuohanBT.setOnClickListener(this);//律师所函
		mIBWeituoshuBT.setOnClickListener(this);//律师委托书
		mIBLawyyuanzhugonghanBT.setOnClickListener(this);//法律援助公函
		mIBIdcartdBT.setOnClickListener(this);//身份证正面
		mIBIdcartdBTBack.setOnClickListener(this);//身份证反面
		mIBshouquanrenBT.setOnClickListener(this);//授权人
		mIBOtherBT.setOnClickListener(this);//其它信息
		
	}

	private void initAdapterData() {
		// Each array is loaded only while it is null, so later calls reuse the first load.
		if (mReceptionTypes == null) {
			mReceptionTypes = getResources()//被接待人类型
					.getStringArray(R.array.marking_appointment_reception_type);
		}
		if(mItemsOFApplications==null){
			mItemsOFApplications=getResources()//申请事项
					.getStringArray(R.array.marking_appointment_item_of_application);
		}
		if (mDocumentMaterialTypes == null) {
			mDocumentMaterialTypes = getResources()//上传资料
					.getStringArray(R.array.marking_appointment_documents_materi_type);
		}
	}

	/**
	 * Binds the receiver-type spinner. Its listener is the only place that writes mReceptionType,
	 * so that field stays null until the spinner reports a selection, and validation rejects the
	 * form until then.
	 */
	private void initAdapterAndSpn() {
		/** 被接待人类型 **/
		mReceptionTypeAdapter = new ArrayAdapter<String>(App.getContext(),
				R.layout.spinner_item, mReceptionTypes);
		mReceptionTypeAdapter
				.setDropDownViewResource(R.layout.spinner_dropdown_item);
		mSpn_ReceptionType.setAdapter(mReceptionTypeAdapter);
		mSpn_ReceptionType
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// position indexes the same array the adapter was built from, so the
						// lookup stays in range.
						mReceptionType = mReceptionTypes[position];
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		/** 文本材料的类型数据填充适配器 **/
		mDocumentMaterialTypeAdapter = new ArrayAdapter<String>(
				App.getContext(), R.layout.spinner_item, mDocumentMaterialTypes);
		mDocumentMaterialTypeAdapter
				.setDropDownViewResource(R.layout.spinner_dropdown_item);
	}

	private void initSpn() {
		/** 阅卷预约机关 **/
		if (mSpnData == null) {
			mSpnData = getResources()
					.getStringArray(
							R.array.civil_administrative_appointment_jiefang_unit);
		}
		// create adapter
		if (mSpnAdapter == null) {
			// The null check makes the adapter and listener bind only once, even if initSpn runs
			// again.
			mSpnAdapter = new ArrayAdapter<String>(App.getContext(),
					R.layout.spinner_item, mSpnData);
			mSpnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			mJieFangUnit.setAdapter(mSpnAdapter);
			mJieFangUnit
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// procuratorateName is set only here, and setDataToQueryCase sends it
							// as the procuratorate without checking it first.
							procuratorateName = mSpnData[position];
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's onClick runs first; the keyboard is then hidden so it does not cover the
		// date dialog or the popup.
		super.onClick(v);
		hideSoftKeyboard();// 隐藏软键盘
		switch (v.getId()) {
		case R.id.fragment_marking_reception_time:
			/** 接待时间 **/
			Calendar c = Calendar.getInstance();
			Dialog d = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker datePicker, int year,
								int month, int day) {
							mET_ReceptionTime.setText(year + "-" + (month + 1)
									+ "-" + day);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
							.get(Calendar.DAY_OF_MONTH));
			d.show();
			break;
		case R.id.fragment_marking_appointment_laywer_zhengshu_bt:// 律师执业证书
			// Each upload button records its slot in START_CODE before the popup slides in from
			// the bottom; the popup's buttons then decide whether the camera or the album supplies
			// the image.
			START_CODE = LVSHI_ZHENGSHU;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fragment_marking_appointment_laywer_suohan_bt:// 律师事务所所函
			START_CODE = LVSUO_SUOHAN;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fragment_marking_appointment_weituoshu_bt:// 律师委托书
			START_CODE = WEITUOSHU;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fragment_marking_appointment_layw_yuanzhu_gonghan_bt:// 法律援助公函
			START_CODE = FALV_YUANZHU_GONGHAN;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fragment_marking_appointment_idcard_bt:// 身份证正面
			START_CODE = SHENFENZHENG;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fragment_marking_appointment_idcard_bt_back:// 身份证反面
			START_CODE = SHENFENZHENG_BACK;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fragment_marking_appointment_shouquanren_bt:// 授权人
			START_CODE = SHOUQUANREN;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fragment_marking_appointment_other_bt:// 其它信息
			START_CODE = OTHER;
			ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.fragment_marking_appointment_back:
			finish();
			break;
		case R.id.fragment_marking_appointment_commit:
			// Commit runs the whole submit chain. Back only finishes the activity and leaves
			// clearing Bimp to onDestroy.
			sendQueryCaseDatoToServer();
			break;
		default:
			break;
		}
	}

	/**
	 * 1.从控件中获取数据 进行判断非空后，第二步
	 */
	private void sendQueryCaseDatoToServer() {
		// When the network check fails nothing is read or validated; only a toast and a log line
		// result.
		if (Common.IsAvailableNetWork(mContext)) {
			toObtainFromWidget();
			if (isNotEmptyOFVariable()) {// 第二步 判断全部数据是否为空以及格式是否正确 正确则执行第三步
				// The commit button stays disabled until oncallBackData, oncallBackFial or the
				// next onResume enables it again, so a second tap cannot post the form twice while
				// the request is running.
				mBtCommit.setClickable(false);
				// 上传网络数据对话框
				if (null == myDialog) {
					myDialog = new MyDialog(mContext);
				}
				myDialog.showProgressDialog(null, "正在提交信息，请您耐心等待...");
				// 第三步
				CaseApply caseApply = setDataToQueryCase();
				LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
				// The reply comes back through this activity's ILogicJSONData callbacks:
				// oncallBackData on success, oncallBackFial on failure. The progress dialog shown
				// above stays up until one of those paths hides it.
				logicJSONData.getURLAsBeanData(caseApply, "subsribe/create.do", CaseApply.class, 1, 1); 
			}
		} else {
			ShowToast.ShowToastConent("当前网路不正常，请先检查网络！", mContext);
			MyLogUtil.i(MarkingAppointmentInformationActivity.class, "当前网路不正常，请先检查网络！");
		}
	}
	/**
	 * 从控件中获取数据 第一步
	 */
	private void toObtainFromWidget() {
		mET_LawyerName.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				
			}
		});
		// Every value is trimmed, so a field holding only spaces counts as empty in
		// isNotEmptyOFVariable.
		mLawyerName = mET_LawyerName.getText().toString().trim();
		mReceptionTime = mET_ReceptionTime.getText().toString().trim();
		mPhoneNum = mET_PhoneNum.getText().toString().trim();
		mSuspectName = mET_SuspectName.getText().toString().trim();
		mCaseName = mET_CaseName.getText().toString().trim();
		mLawyerPracticeCertificateNum=mET_LawyerPracticeCertificateNum.getText().toString().trim();
		mLawyerAgency=mET_LawyerAgency.getText().toString().trim();
		mSuspectIDCardNum=mET_SuspectIDCardNum.getText().toString().trim();
		// The application item is read from a TextView, not a spinner, so it is whatever text that
		// view shows at the moment.
		mItemsOFApplication=mTVItemsOFApplication.getText().toString().trim();
	}

	/**
	 * 判断全部数据是否为空以及格式是否正确 第二步
	 */
	private boolean isNotEmptyOFVariable() {
		// Checks run in a fixed order and stop at the first failure, showing one toast for it and
		// returning false. With both the phone and the suspect name empty, for example, only the
		// phone message appears. True needs every field filled, valid phone and ID numbers, and at
		// least one recorded photo path.
		boolean resultFalg = false;
		if (TextUtils.isEmpty(mLawyerName)) {
			Toast.makeText(App.getContext(), "律师姓名不能为空！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mReceptionTime)) {// 接待时间不能为空
			Toast.makeText(App.getContext(), "接待时间不能为空！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mPhoneNum)) {// 联系方式不能为空
			Toast.makeText(App.getContext(), "联系方式不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			// The format check for a field comes after its emptiness check, so an empty phone is
			// reported as empty rather than as malformed.
			CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
			if (!mCheckPhoneNumUtil.isMoblieNum(mPhoneNum)) {// 请输入正确的手机号码
				Toast.makeText(App.getContext(), "请输入正确的手机号码！",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mSuspectName)) {// 犯罪嫌疑人姓名不能为空
				Toast.makeText(App.getContext(), "犯罪嫌疑人姓名不能为空！",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mCaseName)) {// 案件名称不能为空
				Toast.makeText(App.getContext(), "案件名称不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(mReceptionType)) {// 被接待人类型不能为空
				Toast.makeText(App.getContext(), "被接待人类型不能为空！",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mItemsOFApplication)) {// 申请事项不能为空
				Toast.makeText(App.getContext(), "申请事项不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else if (TextUtils.isEmpty(mLawyerPracticeCertificateNum)) {// 律师执业证号码不能为空
				Toast.makeText(App.getContext(), "律师执业证书号码不能为空！",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(mSuspectIDCardNum)) {// 其他辩护人/被害人/诉讼代理人身份证号码不能为空
				Toast.makeText(App.getContext(), "其他辩护人/被害人/诉讼代理人身份证号码不能为空！",
						Toast.LENGTH_SHORT).show();
			} else {
				CheckIDCardNumUtil checkIDCardNumUtil = new CheckIDCardNumUtil();
				if (!checkIDCardNumUtil.isIDCardNum(mSuspectIDCardNum)) {// 请输入正确的其他辩护人/被害人/诉讼代理人身份证号码
					Toast.makeText(App.getContext(),"请输入正确的其他辩护人/被害人/诉讼代理人身份证号码！",Toast.LENGTH_SHORT).show();
				}else if(Bimp.selectImg==null||Bimp.selectImg.size()<=0){
					Toast.makeText(App.getContext(),"请选择需要上传的照片！",Toast.LENGTH_SHORT).show();
				}else{
					MyLogUtil.i(TAG,"第二步已经执行完，全部数据不为空，且格式正确！");
					resultFalg = true;
				}
			}
		}
		return resultFalg;
	}

	/**
	 * 第三步
	 */
	private CaseApply setDataToQueryCase() {
		// The same CaseApply is reused across submissions and overwritten field by field, so a
		// retry after a failure sends the current form values.
		if (mInformationAppointment == null) {
			mInformationAppointment = new CaseApply();
		}
		mInformationAppointment.setProcuratorate(procuratorateName);//机关
		mInformationAppointment.setLawyerName(mLawyerName);//律师
		mInformationAppointment.setLawyerId(mLawyerPracticeCertificateNum);//律师ID
		mInformationAppointment.setLawyerType(mLawyerAgency);//所在律所
		mInformationAppointment.setPhone(mPhoneNum);//电话
		mInformationAppointment.setSuspect(mSuspectName);//犯罪嫌疑人
		mInformationAppointment.setItems(mItemsOFApplication);//申请事项
		mInformationAppointment.setCaseName(mCaseName);//案件名称
		mInformationAppointment.setReceiver(mReceptionType);//被接待人类型
		mInformationAppointment.setIdentity(mSuspectIDCardNum);//辩护人身份证
		// The picker writes unpadded text such as year-3-5, which the lenient default
		// SimpleDateFormat accepts for single-digit months and days. If parsing fails, the
		// exception is only printed and receDate keeps its previous value, which is null on the
		// first attempt.
		SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd");
		try {
			receDate=sd.parse(mReceptionTime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		mInformationAppointment.setReceDate(receDate);//接受时间
		// The creator id comes from Common.USER_ID, and the apply type is fixed for this screen.
		mInformationAppointment.setCreateId(Common.USER_ID);
		mInformationAppointment.setApplyType("阅卷预约");
		MyLogUtil.i(TAG,"第四步已经执行完，已成功赋值，当前的mMarkingAppointment为："+mInformationAppointment.toString());
		return mInformationAppointment;
	}
	
	// 打开照相机
	public void photo() {
		// No output file is given to the camera intent, so the result carries only a small bitmap
		// in the data extra, which onActivityResult then saves to a file.
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on requestCode. TAKE_PICTURE means the camera returned and START_CODE names
		// the slot; a slot code means the album returned for that slot.
		switch (requestCode) {
		case TAKE_PICTURE:// 启动相机
			// A camera result is handled only when it is RESULT_OK and fewer than 6 bitmaps are in
			// Bimp.tempSelectBitmap; otherwise the shot is dropped without a message.
			if (Bimp.tempSelectBitmap.size() < 6 && resultCode == RESULT_OK) {
				LogUtils.LOGD(MarkingAppointmentInformationActivity.class, "拍完照返回");
				// The current time in milliseconds names the saved file, so each shot taken at a
				// different millisecond gets its own name.
				String fileName = String.valueOf(System
						.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get(
						"data");
				// The bitmap is written to storage first because getPicture and the later upload
				// work with file paths, not bitmaps.
				String picPath = FileUtils.saveBitmap(bm, fileName);
				switch (START_CODE) {
				case LVSHI_ZHENGSHU:// 律师执业证书
					getPicture(picPath,mIBLawyerZhengshuBT,mIVLawyerZhengshu,LVSHI_ZHENGSHU);
					break;
				case LVSUO_SUOHAN:// 律师事务所所函
					getPicture(picPath, mIBLawyerSuohanBT,mIVLawyerSuohan,LVSUO_SUOHAN);
					break;
				case WEITUOSHU:// 律师委托书
					getPicture(picPath,mIBWeituoshuBT,mIVWeituoshu,WEITUOSHU);
					break;
				case FALV_YUANZHU_GONGHAN:// 法律援助公函    
					getPicture(picPath, mIBLawyyuanzhugonghanBT,mIVLawyyuanzhugonghan,FALV_YUANZHU_GONGHAN);
					break;
				case SHENFENZHENG:// 身份证正面
					getPicture(picPath,mIBIdcartdBT,mIVIdcard,SHENFENZHENG);
					break;
				case SHENFENZHENG_BACK:// 身份证反面 
					getPicture(picPath, mIBIdcartdBTBack,mIVIdcardBack,SHENFENZHENG_BACK);
					break;
				case SHOUQUANREN:// 授权人
					getPicture(picPath, mIBshouquanrenBT,mIVShouquanren,SHOUQUANREN);

					break;
				case OTHER:// 其它
					getPicture(picPath, mIBOtherBT,mIVOther,OTHER);
					break;
				}
			}
			break;
		// Album returns are not checked against resultCode; getPicture does nothing when data is
		// null.
		case LVSHI_ZHENGSHU:// 律师执业证书
			getPicture(data, mIBLawyerZhengshuBT,mIVLawyerZhengshu,LVSHI_ZHENGSHU);
			break;
		case LVSUO_SUOHAN:// 律师事务所所函
			getPicture(data, mIBLawyerSuohanBT,mIVLawyerSuohan,LVSUO_SUOHAN);
			break;
		case WEITUOSHU:// 律师委托书
			getPicture(data, mIBWeituoshuBT,mIVWeituoshu,WEITUOSHU);
			break;
		case FALV_YUANZHU_GONGHAN:// 法律援助公函
			getPicture(data, mIBLawyyuanzhugonghanBT,mIVLawyyuanzhugonghan,FALV_YUANZHU_GONGHAN);
			break;
		case SHENFENZHENG:// 身份证正面
			getPicture(data, mIBIdcartdBT,mIVIdcard,SHENFENZHENG);
			break;
		case SHENFENZHENG_BACK:// 身份证反面 
			getPicture(data, mIBIdcartdBTBack,mIVIdcardBack,SHENFENZHENG_BACK);
			break;
		case SHOUQUANREN:// 拍摄授权人
			getPicture(data, mIBshouquanrenBT,mIVShouquanren,SHOUQUANREN);

			break;
		case OTHER:// 拍摄其它
			getPicture(data, mIBOtherBT,mIVOther,OTHER);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes every activity registered in PublicWay.activityList and then this one.
			// The two clears sit inside the loop, so they do not run when the list is empty;
			// onDestroy still clears tempSelectBitmap and selectImg.
			for (int i = 0; i < PublicWay.activityList.size(); i++) {
				if (null != PublicWay.activityList.get(i)) {
					PublicWay.activityList.get(i).finish();
				}
				Bimp.tempSelectBitmap.clear();
				Bimp.selectImgPosition.clear();
			}
			finish();
			break;
		}
		return false;
	}

	@Override
	public void oncallBackData(boolean statusfalg, Object object) {
		// Enabled first, so the form can be sent again whatever the reply holds.
		mBtCommit.setClickable(true);
		// Only a CaseApply reply carries the new record's id; any other object skips the image
		// upload. HAVE_NEW_SUBJECT is set to 1 in both cases.
		CaseApply caseApply = object instanceof CaseApply ? (CaseApply) object : null;
		if(caseApply!=null){
			MyLogUtil.i(MarkingAppointmentInformationActivity.class, "id:"
					+ caseApply.getId());
			// The returned id is narrowed to int and links the uploaded images to the record just
			// created.
			loadImag((int) caseApply.getId());
		}
		Common.HAVE_NEW_SUBJECT = 1;
	}

	/**
	 * Builds two parallel lists holding, at the same index, the path and the label for each
	 * Bimp.selectImg entry, and hands them to UploadImg for the record with the given id. With no
	 * entries recorded, nothing is uploaded and neither upload callback runs.
	 */
	private void loadImag(int id) {
		
		
		int size = Bimp.selectImg.size();
		List<String> pathList = new ArrayList<String>();
		List<String> typeList = new ArrayList<String>();
		if (size > 0
				&& null != Bimp.selectImg && !Bimp.selectImg.isEmpty()) {
			Set<String> set = Bimp.selectImg.keySet();  
			Iterator<String> iter = set.iterator();
			// dataType is declared outside the loop, so a key that matches none of the flags takes
			// the previous entry's label, or null when it comes first.
			String dataType = null;
			while (iter.hasNext()) {
				String key = iter.next();
				String value = Bimp.selectImg.get(key);
				if (LVSHI_ZHENGSHU_FLAG.equals(key)) {// 律师执业证书
					dataType = "律师执业证书";
				} else if (LVSUO_SUOHAN_FLAG.equals(key)) {// 律师事务所所函
					dataType = "律师事务所所函";
				} else if (WEITUOSHU_FLAG.equals(key)) {// 律师委托书
					dataType = "授权委托书";
				} else if (FALV_YUANZHU_GONGHAN_FLAG.equals(key)) {// 法律援助公函
					dataType = "法律援助公函";
				} else if (SHENFENZHENG_FLAG.equals(key)) {// 身份证正面
					dataType = "身份证正面";
				} else if (SHENFENZHENG_BACK_FLAG.equals(key)) {// 身份证反面
					dataType = "身份证反面";
				} else if (SHOUQUANREN_FLAG.equals(key)) {// 授权人身份证明
					dataType = "授权人身份证明";
				} else if (OTHER_FLAG.equals(key)) {// 其他
					dataType = "其他";
				} 
				MyLogUtil.i(MarkingAppointmentInformationActivity.class, "key:"
						+ key + ",dataType:" + dataType + ",imagePath:" + value);
				pathList.add(value);
				typeList.add(dataType);
			}

			// On success the progress dialog gives way to a confirmation, and confirming it
			// finishes every registered activity and then this one. On failure only the progress
			// dialog is hidden; oncallBackData has already enabled the commit button again.
			UploadImg uploadImg = new UploadImg(this, id, pathList, typeList, new DoAfterFinish() {
						@Override
						public void willDoAfterFinish() {
							if(myDialog!=null){
								myDialog.hideProgressDialog();
								myDialog.showAlertDialog("温馨提示：", "提交成功！", new DoneInAlertDialogPoritiveButton() {
									@Override
									public void done() {
										Common.HAVE_NEW_SUBJECT = 1;
										for (int i = 0; i < PublicWay.activityList.size(); i++) {
											if (null != PublicWay.activityList.get(i)) {
												PublicWay.activityList.get(i).finish();
											}
											Bimp.tempSelectBitmap.clear();
											Bimp.selectImgPosition.clear();
										}
										finish();
									}
								});
							}
						}

						@Override
						public void willDoAfterFail() {
							if(myDialog!=null){
								myDialog.hideProgressDialog();
							}
						}} );
			// The upload URL comes from Constant and is separate from the relative path used for
			// the form post.
			uploadImg.startUpload(Constant.CASEAPPLY_IMG_UPLOAD_URL);
		}
	}

	@Override
	public void oncalllogin(boolean falg) {

	}

	@Override
	public void oncallBackFial(Object object) {
		// Failure path of the form post: the dialog is hidden and the button enabled again so the
		// user can retry. No toast is shown, only a log line.
		if(myDialog!=null){
			myDialog.hideProgressDialog();
		}
		mBtCommit.setClickable(true);
		MyLogUtil.i(MarkingAppointmentInformationActivity.class, "请求失败"
				+ object.toString());
	}

	/**
	 * 差拨数据到Bean中
	 */
	private void saveBean() {
		// Needs mInformationAppointment to exist already, since only setDataToQueryCase creates
		// it. Copies the form values and publishes the object through App.caseApply. Unlike
		// setDataToQueryCase, it sets no procuratorate, date, creator or apply type.
		mInformationAppointment.setLawyerName(mLawyerName);
		mInformationAppointment.setLawyerId(mLawyerPracticeCertificateNum);
		mInformationAppointment.setLawyerType(mLawyerAgency);
		mInformationAppointment.setPhone(mPhoneNum);
		mInformationAppointment.setSuspect(mSuspectName);
		mInformationAppointment.setItems(mItemsOFApplication);
		mInformationAppointment.setCaseName(mCaseName);
		mInformationAppointment.setReceiver(mReceptionType);
		mInformationAppointment.setIdentity(mSuspectIDCardNum);
		App.caseApply = mInformationAppointment;
	}

	@Override
	protected void onResume() {
		// Clickability is reset on every resume, so coming back from the camera or album does not
		// leave commit disabled.
		mBtCommit.setClickable(true);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Clears the static photo state so the next form starts empty. selectImgPosition is not
		// cleared here; that happens only on the title arrow, the back key and a confirmed
		// submission.
		super.onDestroy();
		Bimp.tempSelectBitmap.clear();
		Bimp.selectImg.clear();
	}

	/**
	 * 截取手机上选中的图片
	 * 
	 * @param data
	 * @param ib
	 * @param iv
	 * @param type 判断是哪个图片要显示在imageView中 
	 */
	private void getPicture(Intent data,ImageButton ib,ImageView iv, int type) {
		// Null data leaves both the slot preview and Bimp.selectImg unchanged.
		if (data != null) {
			Uri selectedImage = data.getData();
			// Resolves the content URI to a file path through the MediaStore DATA column. A cursor
			// that is empty or lacks the column leaves picturePath null, and nothing is recorded.
			String[] filePathColumns = { MediaStore.Images.Media.DATA };
			Cursor c = getContentResolver().query(selectedImage,
					filePathColumns, null, null, null);
			String picturePath = null;
			if (c != null) {
				try {
					int columnIndex = c.getColumnIndex(filePathColumns[0]);
					if (c.moveToFirst() && columnIndex >= 0) {
						picturePath = c.getString(columnIndex);
					}
				} finally {
					c.close();
				}
			} else {// 在本地dcim目录中拍照
				String selectedImageStr = selectedImage.toString();
				if (selectedImageStr.contains("file://")) {
					picturePath = selectedImageStr.substring(7,selectedImageStr.length());
				}
			}
			if (picturePath != null) {
				MyLogUtil.i(MarkingAppointmentInformationActivity.class, "选中的图片的路径是：" + picturePath);
				// The button shows a scaled-down preview from Bimp.revitionImageSize, and the
				// placeholder ImageView is hidden. If the preview fails to load, the path is still
				// recorded below.
				ib.setVisibility(View.VISIBLE);
				iv.setVisibility(View.GONE);
				try {
					ib.setImageBitmap(Bimp.revitionImageSize(picturePath));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Each slot writes under its own flag key, so a second pick for the same slot
				// replaces the first path instead of adding another.
				switch (type) {
				case LVSHI_ZHENGSHU:// 律师执业证书
					Bimp.selectImg.put(LVSHI_ZHENGSHU_FLAG, picturePath);
					break;
				case LVSUO_SUOHAN:// 律师事务所所函
					Bimp.selectImg.put(LVSUO_SUOHAN_FLAG, picturePath);
					break;
				case WEITUOSHU:// 律师委托书
					Bimp.selectImg.put(WEITUOSHU_FLAG, picturePath);
					break;
				case FALV_YUANZHU_GONGHAN:// 法律援助公函
					Bimp.selectImg.put(FALV_YUANZHU_GONGHAN_FLAG,picturePath);
					break;
				case SHENFENZHENG:// 身份证正面
					Bimp.selectImg.put(SHENFENZHENG_FLAG, picturePath);
					break;
				case SHENFENZHENG_BACK:// 身份证反面
					Bimp.selectImg.put(SHENFENZHENG_BACK_FLAG, picturePath);
					break;
				case SHOUQUANREN:// 授权人身份证明
					Bimp.selectImg.put(SHOUQUANREN_FLAG, picturePath);
					break;
				case OTHER:// 其它
					Bimp.selectImg.put(OTHER_FLAG, picturePath);
					break;
				}
			}
		}
	}

	/**
	 * 获得照片的路径
	 * @param picturePath
	 * @param ib 点击的按钮
	 * @param iv 点击按钮下面的ImageView
	 * @param type
	 */
	private void getPicture(String picturePath, ImageButton ib,ImageView iv,int type) {
		// Camera counterpart of the Intent overload: the path already names a saved file, so it
		// goes straight to the preview and to the slot's entry in Bimp.selectImg.
		MyLogUtil.i(MarkingAppointmentInformationActivity.class, "选中的图片的路径是：" + picturePath);
		ib.setVisibility(View.VISIBLE);
		iv.setVisibility(View.GONE);
		try {
			ib.setImageBitmap(Bimp.revitionImageSize(picturePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		switch (type) {
		case LVSHI_ZHENGSHU:// 律师执业证书
			Bimp.selectImg.put(LVSHI_ZHENGSHU_FLAG, picturePath);
			break;
		case LVSUO_SUOHAN:// 律师事务所所函
			Bimp.selectImg.put(LVSUO_SUOHAN_FLAG, picturePath);
			break;
		case WEITUOSHU:// 律师委托书
			Bimp.selectImg.put(WEITUOSHU_FLAG, picturePath);
			break;
		case FALV_YUANZHU_GONGHAN:// 法律援助公函
			Bimp.selectImg.put(FALV_YUANZHU_GONGHAN_FLAG, picturePath);
			break;
		case SHENFENZHENG:// 身份证正面
			Bimp.selectImg.put(SHENFENZHENG_FLAG, picturePath);
			break;
		case SHENFENZHENG_BACK:// 身份证反面
			Bimp.selectImg.put(SHENFENZHENG_BACK_FLAG, picturePath);
			break;
		case SHOUQUANREN:// 授权人身份证明
			Bimp.selectImg.put(SHOUQUANREN_FLAG, picturePath);
			break;
		case OTHER:// 其它
			Bimp.selectImg.put(OTHER_FLAG, picturePath);
			break;
		}
	}
}
