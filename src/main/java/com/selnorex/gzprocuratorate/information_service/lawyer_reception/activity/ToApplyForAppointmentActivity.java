/*
 * Collects a lawyer's request to be heard on a case, checks the typed fields and the attached
 * document photos, submits the request, then uploads the photos against the id the server returns.
 * Each of eight image buttons stores its document kind in the static START_CODE and opens a bottom
 * popup offering camera or gallery. The result comes back through onActivityResult, where
 * getPicture shows a thumbnail and records the file path in the shared Bimp.selectImg map under
 * that kind's flag string. Submitting copies the widgets into fields, validates them, builds a
 * CaseApply and sends it through LogicJSONData, whose callbacks land in oncallBackData or
 * oncallBackFial. After a CaseApply result, loadImag turns the map into parallel path and label
 * lists for UploadImg, and its finish callback confirms and closes the screen.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.selnorex.gzprocuratorate.db.dao.ToApplyForAppointmentDao;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.utils.UploadImg;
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
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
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
 * 申请听取意见：填写申请信息并上传材料照片
 */
public class ToApplyForAppointmentActivity extends BaseActivity implements View.OnClickListener, ILogicJSONData {

    @ViewInject(R.id.fragment_marking_appointment_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_marking_appointment_commit)
    private Button mBtCommit;
    @ViewInject(R.id.fragment_marking_appointment_back)
    private Button mBtBack;
    @ViewInject(R.id.fragment_marking_appointment_lawyer_name)
    private EditText mET_LawyerName;
    @ViewInject(R.id.fragment_marking_appointment_phone)
    private EditText mET_PhoneNum;
    @ViewInject(R.id.fragment_marking_appointment_case_name)
    private EditText mET_CaseName;
    @ViewInject(R.id.fragment_marking_appointment_idcard_num)
    private EditText mET_SuspectIDCardNum;
    @ViewInject(R.id.fragment_marking_appointment_lawyer_practice_certificate_num)
    private EditText mET_LawyerPracticeCertificateNum;
    @ViewInject(R.id.fragment_marking_appointment_lawyer_agency)
    private EditText mET_LawyerAgency;
    @ViewInject(R.id.fragment_marking_appointment_suspect_name)
    private EditText mET_SuspectName;
    @ViewInject(R.id.fragment_marking_reception_time)
    private TextView mET_ReceptionTime;
    @ViewInject(R.id.fragment_markint_appointment_items_of_application)
    private TextView mTVItemsOFApplication;
    @ViewInject(R.id.fragment_markint_appointment_reception_type)
    private Spinner mSpn_ReceptionType;
    @ViewInject(R.id.fragment_marking_appointment_lawyer_jiefang_unit)
    private Spinner mJieFangUnit;

    /**
     * Each of these eight buttons starts the photo flow for one document kind; once a photo is
     * chosen, getPicture puts its thumbnail on the same button.
     */
    @ViewInject(R.id.fragment_marking_appointment_laywer_zhengshu_bt)
    private ImageButton mIBLawyerZhengshuBT;
    @ViewInject(R.id.fragment_marking_appointment_laywer_suohan_bt)
    private ImageButton mIBLawyerSuohanBT;
    @ViewInject(R.id.fragment_marking_appointment_weituoshu_bt)
    private ImageButton mIBWeituoshuBT;
    @ViewInject(R.id.fragment_marking_appointment_layw_yuanzhu_gonghan_bt)
    private ImageButton mIBLawyyuanzhugonghanBT;
    @ViewInject(R.id.fragment_marking_appointment_idcard_bt)
    private ImageButton mIBIdcartdBT;
    @ViewInject(R.id.fragment_marking_appointment_idcard_bt_back)
    private ImageButton mIBIdcartdBTBack;
    @ViewInject(R.id.fragment_marking_appointment_shouquanren_bt)
    private ImageButton mIBshouquanrenBT;
    @ViewInject(R.id.fragment_marking_appointment_other_bt)
    private ImageButton mIBOtherBT;
    /**
     * Each ImageView is paired with one of the buttons above, and getPicture sets it to GONE once
     * a photo for that kind is recorded.
     */
    @ViewInject(R.id.fragment_marking_appointment_laywer_zhengshu)
    private ImageView mIVLawyerZhengshu;
    @ViewInject(R.id.fragment_marking_appointment_laywer_suohan)
    private ImageView mIVLawyerSuohan;
    @ViewInject(R.id.fragment_marking_appointment_weituoshu)
    private ImageView mIVWeituoshu;
    @ViewInject(R.id.fragment_marking_appointment_layw_yuanzhu_gonghan)
    private ImageView mIVLawyyuanzhugonghan;
    @ViewInject(R.id.fragment_marking_appointment_idcard)
    private ImageView mIVIdcard;
    @ViewInject(R.id.fragment_marking_appointment_idcard_back)
    private ImageView mIVIdcardBack;
    @ViewInject(R.id.fragment_marking_appointment_shouquanren)
    private ImageView mIVShouquanren;
    @ViewInject(R.id.fragment_marking_appointment_other)
    private ImageView mIVOther;

    /**
     * The root inflated in onCreate; it anchors the popup at the bottom of the screen, and its
     * click listener dismisses the popup.
     */
    private View parentView;
    /**
     * The adapter and its labels for the receiving-procuratorate spinner; initSpn builds each one
     * only while it is still null.
     */
    private ArrayAdapter mSpnAdapter;
    private String[] mSpnData;
    private GridAdapter mGridAdapter;
    /**
     * Set only by the procuratorate spinner's selection listener, and not checked by
     * isNotEmptyOFVariable before it is copied into the request.
     */
    private String procuratorateName;
    /**
     * These strings hold trimmed widget text copied by toObtainFromWidget just before validation;
     * mReceptionType is the exception and is set by the reception-type spinner listener.
     */
    private String mLawyerName;
    private String mReceptionTime;
    private String mPhoneNum;
    private String mCaseName;
    private String mLawyerPracticeCertificateNum;
    private String mLawyerAgency;
    private String mSuspectIDCardNum;
    private String mReceptionType;
    private String mItemsOFApplication;
    private String mSuspectName;
    private String applyType;
    /**
     * The request object sent to the server; setDataToQueryCase creates it on the first submit,
     * then reuses it and overwrites its fields on later submits.
     */
    private CaseApply mInformationAppointment;
    private MyDialog myDialog;
    private ProgressDialog mProgressDialog;
    private ToApplyForAppointmentDao dao;
    private CalculateDateUtil mCalculateDateUtil;

    /**
     * The reception-type adapter and the label arrays come from string-array resources in
     * initAdapterData and initAdapterAndSpn.
     */
    private ArrayAdapter mReceptionTypeAdapter;
    private ArrayAdapter mItemsOFApplicationAdapter;
    private String[] mReceptionTypes;
    private String[] mItemsOFApplications;
    private String[] mDocumentMaterialTypes;
    private ArrayAdapter mDocumentMaterialTypeAdapter;

    private static final String TAG = "gzprocuratorate-ToApplyForAppointmentActivity";


    /**
     * Holds the reception date parsed in setDataToQueryCase; if parsing throws, it keeps its
     * earlier value, which is null on the first submit.
     */
    private Date receDate; // 接待时间

    /**
     * 添加材料需要
     */
    public static Bitmap bimp;
    /**
     * Built once by initPopup and reused for every document button; it holds the camera, album and
     * cancel buttons.
     */
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    /**
     * This activity, so the popup and the date picker can use it as an Activity. It must be set in
     * onCreate before init(), because initPopup casts it to Activity.
     */
    private Context mContext;
    /**
     * The camera request code; 2 lies outside the document-kind codes 3 to 10, so onActivityResult
     * can tell a camera result from a gallery result.
     */
    private static final int TAKE_PICTURE = 2;
    /**
     * Static, so all instances share it; it holds the document kind of the last button pressed. A
     * gallery pick uses it as the request code, and a camera result reads it to choose the target
     * button.
     */
    private static int START_CODE = -1;
    private CaseApply lastInformationAppointment;

    // 律师执业证书标识,3,lvshi_zhengshu
    private static final int LVSHI_ZHENGSHU = 3;
    /**
     * Each *_FLAG string is the key under which getPicture stores that kind's path in
     * Bimp.selectImg; loadImag maps the key back to the label sent with the upload.
     */
    private static final String LVSHI_ZHENGSHU_FLAG = "lvshi_zhengshu";
    // 律师事务所所函标识,4,lvsuo_suohan
    private static final int LVSUO_SUOHAN = 4;
    private static final String LVSUO_SUOHAN_FLAG = "lvsuo_suohan";
    // 委托书标识,5,weituoshu
    private static final int WEITUOSHU = 5;
    private static final String WEITUOSHU_FLAG = "weituoshu";
    // 法律援助公函标识,6,falv_yuanzhu_gonghan
    private static final int FALV_YUANZHU_GONGHAN = 6;
    private static final String FALV_YUANZHU_GONGHAN_FLAG = "falv_yuanzhu_gonghan";
    /**
     * 身份证 7,shenfenzheng
     */
    private static final int SHENFENZHENG = 7;

    private static final String SHENFENZHENG_FLAG = "shenfenzheng";

    /**
     * 身份证反面
     */
    private static final int SHENFENZHENG_BACK = 8;

    private static final String SHENFENZHENG_BACK_FLAG = "shenfenzheng_back";

    /**
     * 授权人身份证明标识 9,shouquanren
     */
    private static final int SHOUQUANREN = 9;

    private static final String SHOUQUANREN_FLAG = "shouquanren";

    /**
     * 其他标识 10,other
     */
    private static final int OTHER = 10;

    private static final String OTHER_FLAG = "other";

    /**
     * Order matters here: the layout must be set before ViewUtils.inject, and inject must come
     * before init, because init uses the injected views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decoded into the public static bimp, which is shared by every instance of this screen.
        bimp = BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.icon_addpic_focused);
        parentView = getLayoutInflater().inflate(R.layout.fragment_marking_appointment, null);
        setContentView(parentView);
        ViewUtils.inject(this);
        mContext = this;
        // Bimp's collections are static, so clearing them here drops photos picked during an
        // earlier visit before any validation counts them.
        Bimp.selectImg.clear();
        Bimp.tempSelectBitmap.clear();
        // The base class builds its bottom buttons from this root; the meaning of the argument 1
        // is defined there.
        initBottomButton(parentView, 1);
        init();
    }

    @Override
    public void onPause() {
        MyLogUtil.i(TAG, "onPause方法被执行");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MyLogUtil.i(TAG, "onDestroy方法被执行");
        super.onDestroy();
        Bimp.tempSelectBitmap.clear();
        Bimp.selectImg.clear();
    }

    /**
     * initAdapterData must run before initAdapterAndSpn, because the adapters wrap the arrays it
     * loads, and initPopup must run before any button can show pop. The last call receives the
     * four lawyer widgets: name, certificate number, phone and agency.
     */
    private void init() {
        initTitle();
        initClick();
        initAdapterData();
        initAdapterAndSpn();
        initPopup();
        initSpn();

        initListener();

        writeAccountInformation(mET_LawyerName, mET_LawyerPracticeCertificateNum, mET_PhoneNum, mET_LawyerAgency);
    }

    private void initListener() {
        // Attaches a watcher that sees every edit made to the ID number field as the user types.
        mET_SuspectIDCardNum.addTextChangedListener(new EditChangedListener(this));
    }

    /**
     * The null checks mean the spinner's data, adapter and listener are set up at most once per
     * instance.
     */
    private void initSpn() {
        if (mSpnData == null)
            mSpnData = getResources().getStringArray(R.array.civil_administrative_appointment_jiefang_unit);
        if (mSpnAdapter == null) {
            mSpnAdapter = new ArrayAdapter(App.getContext(),
                    R.layout.spinner_item, mSpnData);
            mSpnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            mJieFangUnit.setAdapter(mSpnAdapter);
            mJieFangUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // The position indexes mSpnData directly, because the adapter was built from
                    // that same array in the same order.
                    procuratorateName = mSpnData[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }
    }

    /**
     * 初始化popupwindow
     */
    private void initPopup() {
        // The cast of mContext to Activity needs onCreate to have assigned mContext first.
        pop = new PopupWindow(mContext);
        View view = ((Activity) mContext).getLayoutInflater().inflate(
                R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a non-null background for outside touches and Back to dismiss it; with
        // focusable and outside-touchable set, either one closes the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Any tap on the root view closes the popup and stops the slide-in animation.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // The camera result comes back under TAKE_PICTURE, so the document kind is read later from
        // START_CODE.
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // The gallery is started with START_CODE as its request code, so its result reaches the
        // matching document case in onActivityResult.
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, ToApplyForAppointmentActivity.START_CODE);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    /**
     * No output URI is given, so the camera app returns only a small bitmap in the result's "data"
     * extra, and onActivityResult saves that bitmap to a file.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * The back arrow finishes the screen and also empties the shared photo maps.
     */
    private void initTitle() {
        mTitle.setTitle("申请听取意见");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {

            @Override
            public void onLeftClick(View button) {
                ToApplyForAppointmentActivity.this.finish();
                Bimp.tempSelectBitmap.clear();
                Bimp.selectImg.clear();
            }
        }, null);
    }

    /**
     * Every clickable widget is routed to the single onClick, which switches on the view id.
     */
    private void initClick() {
        mBtCommit.setOnClickListener(this);
        mBtBack.setOnClickListener(this);
        mET_ReceptionTime.setOnClickListener(this);

        mIBLawyerZhengshuBT.setOnClickListener(this);
        mIBLawyerSuohanBT.setOnClickListener(this);
        mIBWeituoshuBT.setOnClickListener(this);
        mIBLawyyuanzhugonghanBT.setOnClickListener(this);
        mIBIdcartdBT.setOnClickListener(this);
        mIBIdcartdBTBack.setOnClickListener(this);
        mIBshouquanrenBT.setOnClickListener(this);
        mIBOtherBT.setOnClickListener(this);
    }

    /**
     * Each array is loaded only while its field is still null, so repeated calls reuse the arrays
     * already loaded.
     */
    private void initAdapterData() {
        if (mReceptionTypes == null)
            mReceptionTypes = getResources().getStringArray(R.array.marking_appointment_reception_type);

        if (mItemsOFApplications == null)
            mItemsOFApplications = getResources().getStringArray(R.array.marking_appointment_item_of_application);
        if (mDocumentMaterialTypes == null)
            mDocumentMaterialTypes = getResources().getStringArray(R.array.marking_appointment_documents_materi_type);
    }

    /**
     * The reception-type spinner's listener fills mReceptionType, which isNotEmptyOFVariable
     * requires to be non-empty.
     */
    private void initAdapterAndSpn() {
        mReceptionTypeAdapter = new ArrayAdapter(App.getContext(),
                R.layout.spinner_item, mReceptionTypes);
        mReceptionTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpn_ReceptionType.setAdapter(mReceptionTypeAdapter);
        mSpn_ReceptionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexed in mReceptionTypes because the adapter was built from that array.
                mReceptionType = mReceptionTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The fixed text is read back by toObtainFromWidget as mItemsOFApplication.
        mTVItemsOFApplication.setText("申请听取意见");
        mDocumentMaterialTypeAdapter = new ArrayAdapter(App.getContext(),
                R.layout.spinner_item, mDocumentMaterialTypes);
        mDocumentMaterialTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    }

    /**
     * The base click handling runs first and the soft keyboard is hidden before the view id is
     * handled.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        hideSoftKeyboard();

        switch (v.getId()) {
            case R.id.fragment_marking_reception_time:
                // The picker opens on today's date. DatePicker months start at 0, hence the +1,
                // and there is no zero padding, so month index 2 and day 5 give text ending in
                // "-3-5". The lenient yyyy-MM-dd parse in setDataToQueryCase still accepts that.
                Calendar c = Calendar.getInstance();
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        mET_ReceptionTime.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                mDatePickerDialog.show();
                break;
            // Each document button stores its kind in START_CODE before showing the popup, because
            // a camera result carries only TAKE_PICTURE and so cannot say which document it is
            // for.
            case R.id.fragment_marking_appointment_laywer_zhengshu_bt:
                // 律师执业证书
                START_CODE = LVSHI_ZHENGSHU;
                // Starts the slide-in animation, then shows the popup at the bottom, anchored on
                // the root view.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_laywer_suohan_bt:
                // 律师事务所所函
                START_CODE = LVSUO_SUOHAN;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_weituoshu_bt:
                // 委托书
                START_CODE = WEITUOSHU;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_layw_yuanzhu_gonghan_bt:
                // 法律援助公函
                START_CODE = FALV_YUANZHU_GONGHAN;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_idcard_bt:
                // 身份证
                START_CODE = SHENFENZHENG;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_idcard_bt_back:
                // 身份证反面
                START_CODE = SHENFENZHENG_BACK;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_shouquanren_bt:
                // 授权人身份证明
                START_CODE = SHOUQUANREN;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_other_bt:
                // 其他
                START_CODE = OTHER;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            // Finishing here leaves the Bimp clears to onDestroy.
            case R.id.fragment_marking_appointment_back:
                finish();
                break;
            // Starts validation and submission.
            case R.id.fragment_marking_appointment_commit:
                // 点击提交
                sendQueryCaseDatoToServer();
                break;
            default:
                break;
        }
    }


    /**
     * Nothing is read or sent without a network. With one, the widgets are copied, validated, and
     * only a full pass sends the request. The server's answer comes back through this activity's
     * ILogicJSONData callbacks, because the activity itself is passed to LogicJSONData.
     */
    private void sendQueryCaseDatoToServer() {

        if (Common.IsAvailableNetWork(mContext)) {

            toObtainFromWidget();
            if (isNotEmptyOFVariable()) {
                // Disabled so a second tap cannot send the request again while it is running;
                // oncallBackData and oncallBackFial both enable it again.
                mBtCommit.setClickable(false);
                // The dialog is created once and reused on later submits; the upload callbacks
                // close it.
                if (myDialog == null) {
                    myDialog = new MyDialog(mContext);
                }
                myDialog.showProgressDialog(null, "正在提交信息，请您耐心等待...");
                CaseApply caseApply = setDataToQueryCase();
                LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
                // The last argument 1 and the two URL constants are passed through as they stand;
                // their meaning lies inside LogicJSONData.
                logicJSONData.getURLAsBeanData(caseApply, Constant.LAWYER_MEET_URL, CaseApply.class,
                        Constant.COMPLETE_URL, 1);
            }
        } else {
            // Offline, the user gets only a toast and a log line, and the commit button stays
            // clickable.
            ShowToast.ShowToastConent("当前网路不正常，请先检查网络！", mContext);
            MyLogUtil.i(ToApplyForAppointmentActivity.class, "当前网路不正常，请先检查网络！");
        }
    }

    /**
     * @Description: 从界面上面获取一些变量
     * @return void
     */
    private void toObtainFromWidget() {
        // Trimming means a field holding only spaces counts as empty in isNotEmptyOFVariable.
        mLawyerName = mET_LawyerName.getText().toString().trim();
        mReceptionTime = mET_ReceptionTime.getText().toString().trim();
        mPhoneNum = mET_PhoneNum.getText().toString().trim();
        mSuspectName = mET_SuspectName.getText().toString().trim();
        mCaseName = mET_CaseName.getText().toString().trim();
        mLawyerPracticeCertificateNum = mET_LawyerPracticeCertificateNum.getText().toString().trim();
        mLawyerAgency = mET_LawyerAgency.getText().toString().trim();
        mSuspectIDCardNum = mET_SuspectIDCardNum.getText().toString().trim();
        mSuspectIDCardNum = mET_SuspectIDCardNum.getText().toString().trim();
        mItemsOFApplication = mTVItemsOFApplication.getText().toString().trim();
    }

    /**
     * @return boolean
     * @Description: 判断几个变量不能够为空
     */
    private boolean isNotEmptyOFVariable() {
        // The checks run in a fixed order and toast only the first failure, then return false.
        // Phone format is tested only after name, time and phone are all non-empty. ID format is
        // tested only after every other text check passes, and the photo check comes last.
        if (TextUtils.isEmpty(mLawyerName)) {
            Toast.makeText(App.getContext(), "律师姓名不能为空！", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(mReceptionTime)) {
            Toast.makeText(App.getContext(), "接待时间不能为空！", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(mPhoneNum)) {
            Toast.makeText(App.getContext(), "联系方式不能为空！", Toast.LENGTH_SHORT).show();
        }
        else {
            CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
            // Runs only when the phone is non-empty; its format is judged by
            // CheckPhoneNumUtil.isMoblieNum.
            if (mCheckPhoneNumUtil.isMoblieNum(mPhoneNum) == false) {
                Toast.makeText(App.getContext(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(mSuspectName)) {
                Toast.makeText(App.getContext(), "犯罪嫌疑人姓名不能为空！", Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(mCaseName)) {
                Toast.makeText(App.getContext(), "案件名称不能为空！", Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(mReceptionType)) {
                Toast.makeText(App.getContext(), "被接待人类型不能为空！", Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(mItemsOFApplication)) {
                Toast.makeText(App.getContext(), "申请事项不能为空！", Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(mLawyerPracticeCertificateNum)) {
                Toast.makeText(App.getContext(), "律师执业证书号码不能为空！", Toast.LENGTH_SHORT).show();
            }
            else if (TextUtils.isEmpty(mSuspectIDCardNum)) {
                Toast.makeText(App.getContext(), "其他辩护人/被害人/诉讼代理人身份证号码不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                CheckIDCardNumUtil checkIDCardNumUtil = new CheckIDCardNumUtil();
                // Reached only with a non-empty ID number; its format is judged by
                // CheckIDCardNumUtil.isIDCardNum.
                if (checkIDCardNumUtil.isIDCardNum(mSuspectIDCardNum) == false) {
                    Toast.makeText(App.getContext(), "请输入正确的其他辩护人/被害人/诉讼代理人身份证号码！", Toast.LENGTH_SHORT).show();
                } else {
                    // Needs at least one recorded photo of any kind; no single document kind is
                    // required on its own.
                    if (Bimp.selectImg == null || Bimp.selectImg.size() <= 0) {
                        Toast.makeText(App.getContext(), "请选择需要上传的照片！", Toast.LENGTH_SHORT).show();
                    } else {
                        MyLogUtil.i(TAG, "第二步已经执行完，全部数据不为空，且格式正确！");
                        return true;
                    }
                }
            }
        }
        return false; // 如果为空则不能提交数据！
    }

    /**
     * @return CaseApply
     * @Description: 把界面上获取的数据填入要提交的申请
     */
    private CaseApply setDataToQueryCase() {
        // Copies every validated field into the reused CaseApply, so values from an earlier
        // attempt are overwritten rather than kept.
        if (mInformationAppointment == null)
            mInformationAppointment = new CaseApply();
        // 接待检察院
        mInformationAppointment.setProcuratorate(procuratorateName);
        // 律师姓名
        mInformationAppointment.setLawyerName(mLawyerName);
        // 律师执业证书号码
        mInformationAppointment.setLawyerId(mLawyerPracticeCertificateNum);
        // 律师所
        mInformationAppointment.setLawyerType(mLawyerAgency);
        // 联系方式
        mInformationAppointment.setPhone(mPhoneNum);
        // 犯罪嫌疑人姓名
        mInformationAppointment.setSuspect(mSuspectName);
        // 申请事项 - items
        mInformationAppointment.setItems(mItemsOFApplication);
        // 案件名称 - 案件名称为必填项，不能为空。
        mInformationAppointment.setCaseName(mCaseName);
        // 被接待人类型
        mInformationAppointment.setReceiver(mReceptionType);
        // 其他辩护人/被害人/诉讼代理人身份证号码
        mInformationAppointment.setIdentity(mSuspectIDCardNum);
        // 接待时间-receDate，格式为yyyy-MM-dd，需要转换成Date
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        // Parses text set by the date picker, such as year-3-5; on a ParseException the trace is
        // printed and receDate keeps whatever value it held before.
        try {
            receDate = sd.parse(mReceptionTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mInformationAppointment.setReceDate(receDate);
        // 申请用户id
        mInformationAppointment.setCreateId(Common.USER_ID);
        // applyType - 申请听取意见
        mInformationAppointment.setApplyType("申请听取意见");

        MyLogUtil.i(TAG, "第四步已经执行完，已成功赋值，当前的mMarkingAppointment为：" + mInformationAppointment.toString());

        return mInformationAppointment;
    }

    /**
     * Enables the commit button again first. Photos upload only when the result is a CaseApply;
     * its id is narrowed to int for UploadImg. The progress dialog stays up during the upload, and
     * UploadImg's callbacks hide it.
     */
    @Override
    public void oncallBackData(boolean statusfalg, Object object) {
        mBtCommit.setClickable(true);
        CaseApply caseApply = object instanceof CaseApply ? (CaseApply) object : null;
        if (caseApply != null) {
            // 服务器返回了数据库中的ID，用它上传图片
            MyLogUtil.i(MarkingAppointmentInformationActivity.class, "id:" + caseApply.getId());
            loadImag((int) caseApply.getId());
        }

        // Set to 1 whether or not a CaseApply came back.
        Common.HAVE_NEW_SUBJECT = 1;
    }

    /**
     * Builds two parallel lists, so index i of pathList is the file whose label is typeList[i].
     * The entries follow the map's keySet order, one per recorded document kind, each carrying the
     * label chosen from its flag.
     */
    private void loadImag(int id) {
        int size = Bimp.selectImg.size();

        List<String> pathList = new ArrayList<String>();
        List<String> typeList = new ArrayList<String>();

        if (size > 0 && Bimp.selectImg != null && !Bimp.selectImg.isEmpty()) {
            Set<String> set = Bimp.selectImg.keySet();
            Iterator<String> iter = set.iterator();

            String dataType = null;
            while (iter.hasNext()) {
                String key = iter.next();
                String value = Bimp.selectImg.get(key);
                if (LVSHI_ZHENGSHU_FLAG.equals(key))
                    dataType = "律师执业证书";
                else if (LVSUO_SUOHAN_FLAG.equals(key))
                    dataType = "律师事务所所函";
                else if (WEITUOSHU_FLAG.equals(key))
                    dataType = "授权委托书";
                else if (FALV_YUANZHU_GONGHAN_FLAG.equals(key))
                    dataType = "法律援助公函";
                else if (SHENFENZHENG_FLAG.equals(key))
                    dataType = "身份证正面";
                else if (SHENFENZHENG_BACK_FLAG.equals(key))
                    dataType = "身份证反面";
                else if (SHOUQUANREN_FLAG.equals(key))
                    dataType = "授权人身份证明";
                else if (OTHER_FLAG.equals(key))
                    dataType = "其他";
                MyLogUtil.i(MarkingAppointmentInformationActivity.class, "key:" + key + ",dataType:" + dataType + "picPath:" + value);

                pathList.add(value);
                typeList.add(dataType);

            }

            // Uploads under the server's id. On success the alert's OK button finishes every
            // activity in PublicWay.activityList, clears the photo maps and closes this screen.
            UploadImg uploadImg = new UploadImg(this, id, pathList, typeList, new UploadImg.DoAfterFinish() {

                @Override
                public void willDoAfterFinish() {
                    if (myDialog != null) {
                        myDialog.hideProgressDialog();
                        myDialog.showAlertDialog("温馨提示：", "提交成功！", new MyDialog.DoneInAlertDialogPoritiveButton() {

                            @Override
                            public void done() {
                                Common.HAVE_NEW_SUBJECT = 1;
                                for (int i = 0; i < PublicWay.activityList.size(); i++) {
                                    if (PublicWay.activityList.get(i) != null)
                                        PublicWay.activityList.get(i).finish();
                                    Bimp.tempSelectBitmap.clear();// 选择的图片
                                    Bimp.selectImg.clear();
                                }
                                ToApplyForAppointmentActivity.this.finish();
                            }
                        });
                    }
                }

                // On upload failure only the dialog closes; the form and the recorded photos stay
                // as they were.
                @Override
                public void willDoAfterFail() {
                    if (myDialog != null) {
                        myDialog.hideProgressDialog();
                    }
                }
            });

            // Starts the upload to the case-photo endpoint; the callbacks above run once it
            // finishes or fails.
            uploadImg.startUpload(Constant.CASEAPPLY_IMG_UPLOAD_URL);
        }
    }

    /**
     * Hides the progress dialog and enables the commit button again, so the user can retry; the
     * failure itself is only logged.
     */
    @Override
    public void oncallBackFial(Object object) {
        if (myDialog != null) {
            myDialog.hideProgressDialog();
        }

        mBtCommit.setClickable(true);
        MyLogUtil.i(ToApplyForAppointmentActivity.class, "请求失败" + object.toString());
    }

    /**
     * Left empty, so a login callback from LogicJSONData does nothing on this screen.
     */
    @Override
    public void oncalllogin(boolean falg) {

    }

    /**
     * TAKE_PICTURE handles camera shots; each document-kind code handles a gallery pick started
     * with that code. A camera shot counts only when it returns RESULT_OK and
     * Bimp.tempSelectBitmap holds fewer than 6 entries. Gallery results are not checked against
     * resultCode; a cancelled pick arrives with null data, which getPicture ignores.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                if (Bimp.tempSelectBitmap.size() < 6 && resultCode == RESULT_OK) {
                    LogUtils.LOGD(ToApplyForAppointmentActivity.class, "拍完照返回");
                    // The current time in milliseconds names the saved file, giving each shot its
                    // own file.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    String picPath = FileUtils.saveBitmap(bm, fileName);

                    // START_CODE still holds the kind of the button that opened the popup, so the
                    // shot is filed under that document.
                    switch (START_CODE) {
                        case LVSHI_ZHENGSHU:
                            getPicture(picPath, mIBLawyerZhengshuBT, mIVLawyerZhengshu, LVSHI_ZHENGSHU);
                            break;
                        case LVSUO_SUOHAN:
                            getPicture(picPath, mIBLawyerSuohanBT, mIVLawyerSuohan, LVSUO_SUOHAN);
                            break;
                        case WEITUOSHU:
                            getPicture(picPath, mIBWeituoshuBT, mIVWeituoshu, WEITUOSHU);
                            break;
                        case FALV_YUANZHU_GONGHAN:
                            getPicture(picPath, mIBLawyyuanzhugonghanBT, mIVLawyyuanzhugonghan, FALV_YUANZHU_GONGHAN);
                            break;
                        case SHENFENZHENG:
                            getPicture(picPath, mIBIdcartdBT, mIVIdcard, SHENFENZHENG);
                            break;
                        case SHENFENZHENG_BACK:
                            getPicture(picPath, mIBIdcartdBTBack, mIVIdcardBack, SHENFENZHENG_BACK);
                            break;
                        case SHOUQUANREN:
                            getPicture(picPath, mIBshouquanrenBT, mIVShouquanren, SHOUQUANREN);
                            break;
                        case OTHER:
                            getPicture(picPath, mIBOtherBT, mIVOther, OTHER);
                            break;
                    }
                }
                break;
            case LVSHI_ZHENGSHU:
                // 获得图片(照片选择的)
                getPicture(data, mIBLawyerZhengshuBT, mIVLawyerZhengshu, LVSHI_ZHENGSHU);
                break;
            case LVSUO_SUOHAN:
                // 获得图片(照片选择的)
                getPicture(data, mIBLawyerSuohanBT, mIVLawyerSuohan, LVSUO_SUOHAN);
                break;
            case WEITUOSHU:
                // 获得图片(照片选择的)
                getPicture(data, mIBWeituoshuBT, mIVWeituoshu, WEITUOSHU);
                break;
            case FALV_YUANZHU_GONGHAN:
                // 获得图片(照片选择的)
                getPicture(data, mIBLawyyuanzhugonghanBT, mIVLawyyuanzhugonghan, FALV_YUANZHU_GONGHAN);
                break;
            case SHENFENZHENG:
                // 获得图片(照片选择的)
                getPicture(data, mIBIdcartdBT, mIVIdcard, SHENFENZHENG);
                break;
            case SHENFENZHENG_BACK:
                // 获得图片(照片选择的)
                getPicture(data, mIBIdcartdBTBack, mIVIdcardBack, SHENFENZHENG_BACK);
                break;
            case SHOUQUANREN:
                // 获得图片(照片选择的)
                getPicture(data, mIBshouquanrenBT, mIVShouquanren, SHOUQUANREN);
                break;
            case OTHER:
                // 获得图片(照片选择的)
                getPicture(data, mIBOtherBT, mIVOther, OTHER);
                break;
        }
    }

    /**
     * Back finishes each activity in PublicWay.activityList, clears the shared photo maps and
     * finishes this screen. The method returns false for every key, Back included, and never calls
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                for (int i = 0; i < PublicWay.activityList.size(); i++) {
                    if (null != PublicWay.activityList.get(i)) {
                        PublicWay.activityList.get(i).finish();
                    }
                    Bimp.tempSelectBitmap.clear();// 选择的图片
                    Bimp.selectImg.clear();
                }
                finish();
                break;
        }

        return false;
    }


    /**
     * 从相册返回的数据中取出图片路径，显示并记录下来
     *
     * @param data
     * @param ib
     * @param iv
     * @param type
     */
    private void getPicture(Intent data, ImageButton ib, ImageView iv, int type) {
        if (data != null) {
            Uri selectedImage = data.getData();
            MyLogUtil.i(ToApplyForAppointmentActivity.class,
                    selectedImage.toString());

            String picturePath = null;
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            // 获取游标
            Cursor c = getContentResolver().query(selectedImage,
                    filePathColumns, null, null, null);

            if (c != null) { // 从媒体库中选择的
                // 移动到开头
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    // 获取图片路径
                    if (columnIndex >= 0) {
                        picturePath = c.getString(columnIndex);
                    }
                }
                c.close();
            } else {// 直接用文件浏览器选择的，或者直接传递uri的图片
                String selectedImageStr = selectedImage.toString();
                if (selectedImageStr.contains("file://")) {
                    picturePath = selectedImageStr.substring(7,
                            selectedImageStr.length());
                }
            }

            // If Bimp.revitionImageSize throws, only the thumbnail is missing; the button is still
            // shown and the path is still recorded below.
            if (picturePath != null) {
                MyLogUtil.i(MarkingAppointmentInformationActivity.class, "选中的图片的路径是：" + picturePath);
                ib.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                try {
                    ib.setImageBitmap(Bimp.revitionImageSize(picturePath));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // put replaces any earlier path for the same kind, so each document kind holds at
                // most one photo.
                switch (type) {
                    case LVSHI_ZHENGSHU:
                        Bimp.selectImg.put(LVSHI_ZHENGSHU_FLAG, picturePath);
                        break;
                    case LVSUO_SUOHAN:
                        Bimp.selectImg.put(LVSUO_SUOHAN_FLAG, picturePath);
                        break;
                    case WEITUOSHU:
                        Bimp.selectImg.put(WEITUOSHU_FLAG, picturePath);
                        break;
                    case FALV_YUANZHU_GONGHAN:
                        Bimp.selectImg.put(FALV_YUANZHU_GONGHAN_FLAG, picturePath);
                        break;
                    case SHENFENZHENG:
                        Bimp.selectImg.put(SHENFENZHENG_FLAG, picturePath);
                        break;
                    case SHENFENZHENG_BACK:
                        Bimp.selectImg.put(SHENFENZHENG_BACK_FLAG, picturePath);
                        break;
                    case SHOUQUANREN:
                        Bimp.selectImg.put(SHOUQUANREN_FLAG, picturePath);
                        break;
                    case OTHER:
                        Bimp.selectImg.put(OTHER_FLAG, picturePath);
                        break;
                }
            }
        }
    }

    /**
     * 显示拍照得到的图片并记录其路径
     *
     * @param picturePath
     * @param ib
     * @param iv
     * @param type
     */
    private void getPicture(String picturePath, ImageButton ib, ImageView iv, int type) {
        // The camera path of the same step: shows the saved file's thumbnail on the kind's button,
        // hides its paired ImageView and records the path under that kind's flag, replacing any
        // earlier photo of that kind.
        MyLogUtil.i(MarkingAppointmentInformationActivity.class, "选中的图片的路径是：" + picturePath);
        ib.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
        try {
            ib.setImageBitmap(Bimp.revitionImageSize(picturePath));
        } catch (IOException e) {
            e.printStackTrace();
        }

        switch (type) {
            case LVSHI_ZHENGSHU:
                Bimp.selectImg.put(LVSHI_ZHENGSHU_FLAG, picturePath);
                break;
            case LVSUO_SUOHAN:
                Bimp.selectImg.put(LVSUO_SUOHAN_FLAG, picturePath);
                break;
            case WEITUOSHU:
                Bimp.selectImg.put(WEITUOSHU_FLAG, picturePath);
                break;
            case FALV_YUANZHU_GONGHAN:
                Bimp.selectImg.put(FALV_YUANZHU_GONGHAN_FLAG, picturePath);
                break;
            case SHENFENZHENG:
                Bimp.selectImg.put(SHENFENZHENG_FLAG, picturePath);
                break;
            case SHENFENZHENG_BACK:
                Bimp.selectImg.put(SHENFENZHENG_BACK_FLAG, picturePath);
                break;
            case SHOUQUANREN:
                Bimp.selectImg.put(SHOUQUANREN_FLAG, picturePath);
                break;
            case OTHER:
                Bimp.selectImg.put(OTHER_FLAG, picturePath);
                break;
        }

    }
}
