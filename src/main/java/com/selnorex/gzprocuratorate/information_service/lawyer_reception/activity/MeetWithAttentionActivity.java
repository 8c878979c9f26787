/*
 * Collects a meeting application as form fields, two spinner choices and up to eight document
 * photos, then submits it in two stages. Each photo button stores its slot code in the static
 * START_CODE and opens a bottom popup offering camera, gallery or cancel. onActivityResult uses
 * that slot to show a preview and record the file path in the shared static map Bimp.selectImg
 * under the slot's flag key. On commit the widgets are read, validated in a fixed order and packed
 * into a CaseApply that is posted. The id in the CaseApply the server returns is then used to
 * upload every recorded path with its document label. getApplyType, sendApplyToServer and
 * getUploadImgUrl are protected hooks a subclass can override.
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
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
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
 * @Description 申请会见
 */
public class MeetWithAttentionActivity extends BaseActivity implements View.OnClickListener, ILogicJSONData {

    /**
     * Title bar; initTitle sets its text from getApplyType and gives its left arrow a handler that
     * finishes the screen and empties both shared Bimp collections.
     */
    @ViewInject(R.id.fragment_marking_appointment_title)
    private SimpleTitleView mTitle;

    @ViewInject(R.id.fragment_marking_appointment_back)
    private Button mBtBack;
    @ViewInject(R.id.fragment_marking_appointment_commit)
    private Button mBtCommit;
    @ViewInject(R.id.fragment_marking_appointment_lawyer_name)
    private EditText mET_LawyerName;
    @ViewInject(R.id.fragment_marking_reception_time)
    private TextView mET_ReceptionTime;
    @ViewInject(R.id.fragment_marking_appointment_phone)
    private EditText mET_PhoneNum;
    @ViewInject(R.id.fragment_marking_appointment_suspect_name)
    private EditText mET_SuspectName;
    @ViewInject(R.id.fragment_marking_appointment_case_name)
    private EditText mET_CaseName;
    @ViewInject(R.id.fragment_marking_appointment_lawyer_practice_certificate_num)
    private EditText mET_LawyerPracticeCertificateNum;
    @ViewInject(R.id.fragment_marking_appointment_lawyer_agency)
    private EditText mET_LawyerAgency;
    @ViewInject(R.id.fragment_marking_appointment_idcard_num)
    private EditText mET_SuspectIDCardNum;

    /**
     * Eight photo-slot buttons, all registered in initClick. Tapping one stores its slot code in
     * START_CODE and opens the popup; after a pick, getPicture makes the button visible and sets
     * its image to the scaled picture.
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
    //添加文档材料
    @ViewInject(R.id.fragment_marking_appointment_other_bt)
    private ImageButton mIBOtherBT;

    /**
     * Placeholder views, paired one-to-one with the slot buttons above; getPicture sets the
     * matching view to GONE once its slot has a picture.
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
     * Its text is set to getApplyType in initAdapterAndSpn and read back into mItemsOFApplication
     * at commit time, so the value sent always follows the overridable hook.
     */
    @ViewInject(R.id.fragment_markint_appointment_items_of_application)
    private TextView mTVItemsOFApplication;
    @ViewInject(R.id.fragment_markint_appointment_reception_type)
    private Spinner mSpn_ReceptionType;
    /**
     * The item chosen here is stored in procuratorateName, which setDataToQueryCase sends as the
     * procuratorate.
     */
    @ViewInject(R.id.fragment_marking_appointment_lawyer_jiefang_unit)
    private Spinner mJieFangUnit;

    private CaseApply lastInformationAppointment;

    /**
     * Public static bitmap, decoded again in every onCreate, so each new instance overwrites the
     * value held by earlier ones.
     */
    public static Bitmap bimp;

    private CalculateDateUtil mCalculateDateUtil;
    /**
     * Slot code of the most recently tapped photo button. The gallery pick uses it directly as its
     * request code, while the camera uses TAKE_PICTURE and reads this field back in
     * onActivityResult. Because it is static, every instance and subclass shares it; it stays -1
     * only until the first slot tap.
     */
    private static int START_CODE = -1;
    /**
     * Built once in initPopup and shown again for every slot; only START_CODE tells which slot a
     * result belongs to.
     */
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private int needDays;
    private View parentView;
    private ProgressDialog mProgressDialog;
    private MyDialog myDialog;
    private GridAdapter mGridAdapter;

    /**
     * Holds the last successfully parsed reception date; if parsing fails, the previous value is
     * sent instead (null before any successful parse).
     */
    private Date receDate;
    private String applyType;
    /**
     * Set only by the unit spinner's listener; it is not checked in isNotEmptyOFVariable and is
     * sent as it stands.
     */
    private String procuratorateName;


    private String[] mDocumentMaterialTypes;
    private String[] mReceptionTypes;
    private String[] mItemsOFApplications;
    private String[] mSpnData;

    private ArrayAdapter mDocumentMaterialTypeAdapter;
    private ArrayAdapter mReceptionTypeAdapter;
    private ArrayAdapter mItemsOFApplicationAdapter;
    private ArrayAdapter mSpnAdapter;

    /**
     * Snapshot of the form taken by toObtainFromWidget at each commit; mReceptionType is the
     * exception, set by the reception-type spinner listener instead.
     */
    private String mLawyerName;
    private String mReceptionType;
    private String mReceptionTime;
    private String mPhoneNum;
    private String mSuspectName;
    private String mCaseName;
    private String mItemsOFApplication;
    private String mLawyerPracticeCertificateNum;
    private String mLawyerAgency;
    private String mSuspectIDCardNum;            //其他辩护人/被害人/诉讼代理人身份证号码

    /**
     * Created lazily and reused, so a second commit overwrites the same object's fields rather
     * than building a new one.
     */
    private CaseApply mInformationAppointment;

    private ToApplyForAppointmentDao dao;
    private Context mContext;
    private SimpleDateFormat format = null;

    /**
     * Request code for the camera intent; it differs from the slot codes 3 to 10, so
     * onActivityResult can tell a camera result from a gallery result.
     */
    private static final int TAKE_PICTURE = 2;
    private static final int NOTCOMMIT_SHOWREMIND = 0;
    private static final int FINISH = 1;

    /**
     * Slot codes, used both as START_CODE values and as the request codes of gallery picks, so
     * each gallery result arrives already labelled with its slot.
     */
    private static final int LVSHI_ZHENGSHU = 3;
    private static final int LVSUO_SUOHAN = 4;
    private static final int WEITUOSHU = 5;
    private static final int FALV_YUANZHU_GONGHAN = 6;
    private static final int SHENFENZHENG = 7;
    private static final int SHENFENZHENG_BACK = 8;
    private static final int SHOUQUANREN = 9;
    private static final int OTHER = 10;

    /**
     * Keys in Bimp.selectImg, one per slot. Because the map keeps one path per key, a second pick
     * for the same slot replaces the first. loadImag maps each key back to a document label.
     */
    private static final String LVSHI_ZHENGSHU_FLAG = "lvshi_zhengshu";
    private static final String LVSUO_SUOHAN_FLAG = "lvsuo_suohan";
    private static final String WEITUOSHU_FLAG = "weituoshu";
    private static final String FALV_YUANZHU_GONGHAN_FLAG = "falv_yuanzhu_gonghan";
    private static final String SHENFENZHENG_FLAG = "shenfenzheng";
    private static final String SHENFENZHENG_BACK_FLAG = "shenfenzheng_back";
    private static final String SHOUQUANREN_FLAG = "shouquanren";
    private static final String OTHER_FLAG = "other";


    private static final String TAG = "gzprocuratorate-ToApplyForAppointmentActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder bitmap kept in the public static field for other code to read.
        bimp = BitmapFactory.decodeResource(
                getResources(), R.mipmap.icon_addpic_focused);
        // The inflated root is kept as parentView because the popup anchors to it and its click
        // listener dismisses the popup.
        parentView = getLayoutInflater().inflate(R.layout.fragment_marking_appointment, null);
        setContentView(parentView);
        ViewUtils.inject(this);
        mContext = this;
        // The shared static selections are cleared first, so pictures left from an earlier screen
        // neither count toward the photo check nor get uploaded with this application.
        Bimp.selectImg.clear();
        Bimp.tempSelectBitmap.clear();
        initBottomButton(parentView, 1);
        init();
    }


    @Override
    public void onPause() {
        MyLogUtil.i(TAG, "onPause方法被执行");
        super.onPause();
    }


    /**
     * Empties the shared static collections when the screen is destroyed, so the next form starts
     * with no selected pictures.
     */
    @Override
    public void onDestroy() {
        MyLogUtil.i(TAG, "onDestroy方法被执行");
        super.onDestroy();
        Bimp.tempSelectBitmap.clear();
        Bimp.selectImg.clear();
    }

    /*==================================初始化相关方法==================================*/

    private void init() {
        // Order matters: initAdapterData loads the string arrays that initAdapterAndSpn wraps in
        // adapters, and initPopup needs parentView, which onCreate set before calling init.
        initTitle();
        initClick();
        initAdapterData();
        initAdapterAndSpn();
        initPopup();
        initSpn();
        initListener();

        // Passes the four lawyer-side fields to the inherited writeAccountInformation.
        writeAccountInformation(mET_LawyerName, mET_LawyerPracticeCertificateNum, mET_PhoneNum, mET_LawyerAgency);
    }

    private void initListener() {
        // Watches the ID-number field as the user types; the full format check still happens only
        // at commit.
        mET_SuspectIDCardNum.addTextChangedListener(new EditChangedListener(this));

    }

    /**
     * The null checks make the array load and the adapter setup run once, even if this is called
     * again.
     */
    private void initSpn() {
        if (mSpnData == null) {
            mSpnData = getResources().getStringArray(R.array.civil_administrative_appointment_jiefang_unit);
        }

        if (mSpnAdapter == null) {
            mSpnAdapter = new ArrayAdapter<>(App.getContext(), R.layout.spinner_item, mSpnData);
            mSpnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            mJieFangUnit.setAdapter(mSpnAdapter);
            mJieFangUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the spinner position back to the same array that fed the adapter, so
                    // position and text always match.
                    procuratorateName = mSpnData[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

    }


    /**
     * Builds the photo-source popup once: camera, gallery and cancel. Each of the three buttons,
     * and a tap on the root view, dismisses it and clears the slide-in animation started in
     * onClick.
     */
    private void initPopup() {
        pop = new PopupWindow(mContext);

        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Together with setFocusable and setOutsideTouchable, a background drawable lets a touch
        // outside the popup close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.parent);

        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // A tap anywhere on the page root also closes the popup.
        parentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera result comes back under TAKE_PICTURE, and the slot is recovered from
                // START_CODE at that point.
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the current slot code as the request code, so onActivityResult's slot cases
                // handle the picked image directly.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, START_CODE);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    /**
     * No output URI is supplied, so the camera returns only a small bitmap in the result's "data"
     * extra, which onActivityResult saves to a file.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    private void initTitle() {
        // The same hook text is used for the title, the items field and the applyType sent to the
        // server.
        mTitle.setTitle(getApplyType());
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // Leaving by the title arrow also empties the shared selections, so they are not
                // carried into another screen.
                finish();
                Bimp.tempSelectBitmap.clear();
                Bimp.selectImg.clear();
            }
        }, null);
    }

    private void initClick() {
        // The date TextView is registered too, so tapping it opens the date picker instead of the
        // keyboard.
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

    private void initAdapterData() {
        // Null checks keep the resource arrays loaded once per instance; they must exist before
        // initAdapterAndSpn builds adapters from them.
        if (mReceptionTypes == null) {
            mReceptionTypes = getResources().getStringArray(R.array.marking_appointment_reception_type);
        }
        if (mItemsOFApplications == null) {
            mItemsOFApplications = getResources().getStringArray(R.array.marking_appointment_item_of_application);
        }
        if (mDocumentMaterialTypes == null) {
            mDocumentMaterialTypes = getResources().getStringArray(R.array.marking_appointment_documents_materi_type);
        }
    }

    private void initAdapterAndSpn() {
        mReceptionTypeAdapter = new ArrayAdapter<>(App.getContext(), R.layout.spinner_item, mReceptionTypes);
        mReceptionTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpn_ReceptionType.setAdapter(mReceptionTypeAdapter);
        mSpn_ReceptionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The only place mReceptionType is set; if no selection has been reported,
                // validation stops at the receiver-type check.
                mReceptionType = mReceptionTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mTVItemsOFApplication.setText(getApplyType());
        // Adapter over the document material types, built with the same item and drop-down layouts
        // as the other spinners.
        mDocumentMaterialTypeAdapter = new ArrayAdapter<>(App.getContext(),
                R.layout.spinner_item, mDocumentMaterialTypes);
        mDocumentMaterialTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    }


    /*==========================================onClick相关方法==========================================*/
    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any branch, so the date dialog or photo popup is not
        // covered by it.
        super.onClick(v);
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.fragment_marking_reception_time:
                // The picker opens on today's date.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker,
                                                  int year, int month, int day) {
                                // DatePicker months are zero-based, hence the +1. Month 2 and day
                                // 5 are written as Y-3-5, without zero padding, and yyyy-MM-dd
                                // parsing in setDataToQueryCase still accepts that form.
                                mET_ReceptionTime.setText(year + "-"
                                        + (month + 1) + "-" + day);
                            }
                        }
                        , c.get(Calendar.YEAR)
                        , c.get(Calendar.MONTH)
                        , c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.fragment_marking_appointment_laywer_zhengshu_bt:
                // Each slot case differs only in the code stored in START_CODE; the popup then
                // slides in at the bottom of the page.
                START_CODE = LVSHI_ZHENGSHU;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_laywer_suohan_bt:
                START_CODE = LVSUO_SUOHAN;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_weituoshu_bt:
                START_CODE = WEITUOSHU;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_layw_yuanzhu_gonghan_bt:
                START_CODE = FALV_YUANZHU_GONGHAN;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_idcard_bt:
                START_CODE = SHENFENZHENG;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_idcard_bt_back:
                START_CODE = SHENFENZHENG_BACK;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_shouquanren_bt:
                START_CODE = SHOUQUANREN;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_other_bt:
                START_CODE = OTHER;
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fragment_marking_appointment_back:
                // The back button only finishes this screen; unlike the title arrow and the
                // hardware back key, it leaves the shared picture selections in place.
                finish();
                break;
            case R.id.fragment_marking_appointment_commit:
                // 判断网络是否连接！
                sendQueryCaseDatoToServer();
                break;
            default:
                break;
        }
    }

    // 点击提交，向服务器发送查询案件数据的请求
    private void sendQueryCaseDatoToServer() {
        // 判断网络是否连接
        if (Common.IsAvailableNetWork(mContext)) {
            // 判断输入是否为空
            // 首先从控件当中得到数据！
            toObtainFromWidget();
            // Only the first failing check shows a toast; nothing is sent unless every check
            // passes.
            boolean isAvailable = isNotEmptyOFVariable();
            if (isAvailable) {

                // Commit stays disabled until oncallBackData or oncallBackFial re-enables it,
                // which prevents duplicate submissions while a request is in flight.
                mBtCommit.setClickable(false);
                if (myDialog == null) {
                    myDialog = new MyDialog(mContext);
                }
                myDialog.showProgressDialog(null, "正在提交信息，请您耐心等待...");
                // The entity is filled from the fields just read by toObtainFromWidget, so both
                // must run in this order.
                CaseApply caseApply = setDataToQueryCase();

                sendApplyToServer(caseApply);

            }
        } else {
            // Without a network, nothing is read or validated; the user only sees this toast.
            ShowToast.ShowToastConent(
                    "当前网路不正常，请先检查网络！", mContext);
            MyLogUtil.i(MeetWithAttentionActivity.class, "当前网路不正常，请先检查网络！");
        }

    }

    // 申请事项：标题、申请事项文字和applyType都用它，子类可覆盖
    protected String getApplyType() {
        return "申请会见";
    }

    // 把组装好的申请发送到服务器，子类可覆盖以发送其他实体到其他地址
    protected void sendApplyToServer(CaseApply caseApply) {
        // This activity is passed as the ILogicJSONData receiver, so the server's answer comes
        // back through oncallBackData or oncallBackFial.
        LogicJSONData logicJSONData = new LogicJSONData(this, mContext);
        logicJSONData.getURLAsBeanData(caseApply, Constant.LAWYER_SEEING_URL, CaseApply.class
                , Constant.COMPLETE_URL, 1);
    }

    // 上传图片的地址，子类可覆盖
    protected String getUploadImgUrl() {
        return Constant.CASEAPPLY_IMG_UPLOAD_URL;
    }

    private void toObtainFromWidget() {
        mLawyerName = mET_LawyerName.getText().toString().trim();
        // Reads the text that the date picker wrote, or an empty string if no date was picked.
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

    private boolean isNotEmptyOFVariable() {
        //设定默认标识符为false，保证除了全部数据正确之外，其余情况都无法跳转。
        boolean flag = false;

        // Checks run in a fixed order, and only the first failure is reported. For example, a
        // filled name and date with an empty phone shows the contact toast and checks nothing
        // further.
        if (TextUtils.isEmpty(mLawyerName)) {
            Toast.makeText(App.getContext(), "律师姓名不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mReceptionTime)) {
            Toast.makeText(App.getContext(), "接待时间不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPhoneNum)) {
            Toast.makeText(App.getContext(), "联系方式不能为空！", Toast.LENGTH_SHORT).show();
        } else {

            //判断当前手机号码是否正确
            CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();

            // The phone format is checked only after all three presence checks pass.
            if (!mCheckPhoneNumUtil.isMoblieNum(mPhoneNum)) {
                Toast.makeText(App.getContext(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mSuspectName)) {
                Toast.makeText(App.getContext(), "犯罪嫌疑人姓名不能为空！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mCaseName)) {
                Toast.makeText(App.getContext(), "案件名称不能为空！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mReceptionType)) {
                Toast.makeText(App.getContext(), "被接待人类型不能为空！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mItemsOFApplication)) {
                Toast.makeText(App.getContext(), "申请事项不能为空！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mLawyerPracticeCertificateNum)) {
                Toast.makeText(App.getContext(), "律师执业证书号码不能为空！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mSuspectIDCardNum)) {
                Toast.makeText(App.getContext(), "其他辩护人/被害人/诉讼代理人身份证号码不能为空！", Toast.LENGTH_SHORT).show();
            } else {

                //判断当前身份证号码是否正确
                CheckIDCardNumUtil checkIDCardNumUtil = new CheckIDCardNumUtil();

                // The ID format is checked last among the text fields, after its presence check.
                if (!checkIDCardNumUtil.isIDCardNum(mSuspectIDCardNum)) {
                    Toast.makeText(App.getContext(), "请输入正确的其他辩护人/被害人/诉讼代理人身份证号码！", Toast.LENGTH_SHORT).show();
                } else if (Bimp.selectImg != null && Bimp.selectImg.size() > 0) {
                    //执行到这里，说明全部数据均正常！
                    MyLogUtil.i(TAG, "第二步已经执行完，全部数据不为空，且格式正确！");
                    flag = true;
                } else {
                    Toast.makeText(App.getContext(), "请选择需要上传的照片！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return flag;

    }

    // 组装提交给服务器的申请实体
    private CaseApply setDataToQueryCase() {
        if (mInformationAppointment == null) {
            mInformationAppointment = new CaseApply();
        }

        // The spinner's current text; it can be null if no selection was ever reported.
        mInformationAppointment.setProcuratorate(procuratorateName);
        mInformationAppointment.setLawyerName(mLawyerName);


        // The certificate number is sent as lawyerId and the agency text as lawyerType.
        mInformationAppointment.setLawyerId(mLawyerPracticeCertificateNum);
        mInformationAppointment.setLawyerType(mLawyerAgency);

        mInformationAppointment.setPhone(mPhoneNum);

        mInformationAppointment.setSuspect(mSuspectName);
        mInformationAppointment.setItems(mItemsOFApplication);
        mInformationAppointment.setCaseName(mCaseName);
        // The reception-type spinner text is sent as the receiver, and the ID number as the
        // identity.
        mInformationAppointment.setReceiver(mReceptionType);
        mInformationAppointment.setIdentity(mSuspectIDCardNum);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A date the formatter cannot parse is only logged, so receDate keeps its previous
            // value.
            receDate = sd.parse(mReceptionTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mInformationAppointment.setReceDate(receDate);

        // The creator id comes from the shared Common.USER_ID.
        mInformationAppointment.setCreateId(Common.USER_ID);
        mInformationAppointment.setApplyType(getApplyType());
        MyLogUtil.i(TAG, "第四步已经执行完，已成功赋值，当前的mMarkingAppointment为：" + mInformationAppointment.toString());
        return mInformationAppointment;
    }

    @Override
    public void oncallBackData(boolean statusfalg, Object object) {
        // Re-enables commit whether or not the server returned a usable entity.
        mBtCommit.setClickable(true);
        // Any result that is not a CaseApply, including null, is treated as no id: the progress
        // dialog is closed and no images are uploaded.
        CaseApply caseApply = object instanceof CaseApply ? (CaseApply) object : null;

        if (caseApply != null) {
            // 如果不为空，则按返回的id上传图片
            MyLogUtil.i(MarkingAppointmentInformationActivity.class, "id:" + caseApply.getId());
            // The returned id ties the images to the record the server just created; it is
            // narrowed to int for UploadImg.
            loadImag((int) caseApply.getId());
        } else if (myDialog != null) {
            myDialog.hideProgressDialog();
        }
        // The flag is set on every reply here, even when no entity came back.
        Common.HAVE_NEW_SUBJECT = 1;
    }

    /**
     * Builds two parallel lists from Bimp.selectImg, with paths in pathList and labels in typeList
     * at the same index, and hands them to UploadImg with the record id. An empty map starts no
     * upload and leaves the progress dialog showing.
     */
    private void loadImag(int id) {
        //获取当前的长度
        int size = Bimp.selectImg.size();
        List<String> pathList = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        if (size > 0) {
            if (Bimp.selectImg != null && !Bimp.selectImg.isEmpty()) {

                //接下来进行遍历
                Set<String> set = Bimp.selectImg.keySet();
                Iterator<String> iter = set.iterator();

                String dataType = null;

                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = Bimp.selectImg.get(key);

                    // Each flag key maps to its document label. A key matching none of the eight
                    // flags reuses the label from the previous iteration, or null if it comes
                    // first.
                    if (LVSHI_ZHENGSHU_FLAG.equals(key)) {
                        dataType = "律师执业证书";
                    } else if (LVSUO_SUOHAN_FLAG.equals(key)) {
                        dataType = "律师事务所所函";
                    } else if (WEITUOSHU_FLAG.equals(key)) {
                        dataType = "授权委托书";
                    } else if (FALV_YUANZHU_GONGHAN_FLAG.equals(key)) {
                        dataType = "法律援助公函";
                    } else if (SHENFENZHENG_FLAG.equals(key)) {
                        dataType = "身份证正面";
                    } else if (SHENFENZHENG_BACK_FLAG.equals(key)) {
                        dataType = "身份证反面";
                    } else if (SHOUQUANREN_FLAG.equals(key)) {
                        dataType = "授权人身份证明";
                    } else if (OTHER_FLAG.equals(key)) {
                        dataType = "其他";
                    }
                    MyLogUtil.i(MarkingAppointmentInformationActivity.class, "key:" + key + ",dataType:" + dataType);
                    // Adding to both lists in the same step keeps path and label aligned by index.
                    pathList.add(value);
                    typeList.add(dataType);
                }

                //接下来进行上传图片的操作
                UploadImg uploadImg = new UploadImg(this, id, pathList, typeList, new UploadImg.DoAfterFinish() {
                    @Override
                    public void willDoAfterFinish() {
                        //说明全部信息已经顺利提交，先关闭等待框，再提示用户
                        if (myDialog != null) {
                            myDialog.hideProgressDialog();
                            myDialog.showAlertDialog("温馨提示：", "提交成功！", new MyDialog.DoneInAlertDialogPoritiveButton() {
                                @Override
                                public void done() {
                                    Common.HAVE_NEW_SUBJECT = 1;
                                    // The clearing and the jump to LawyerReceptionActivity run
                                    // inside a loop whose bound is the size of
                                    // PublicWay.activityList. finish then closes this screen after
                                    // the loop.
                                    for (int i = 0; i < PublicWay.activityList.size(); i++) {
                                        PublicWay.destroyAppAct();
                                        Bimp.tempSelectBitmap.clear();
                                        Bimp.selectImg.clear();
                                        Intent intent = new Intent(MeetWithAttentionActivity.this, LawyerReceptionActivity.class);
                                        MeetWithAttentionActivity.this.startActivity(intent);
                                    }
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void willDoAfterFail() {
                        if (myDialog != null) {
                            myDialog.hideProgressDialog();
                        }
                    }
                });
                // The target address comes from the overridable hook, so a subclass can send
                // images elsewhere while reusing this flow.
                uploadImg.startUpload(getUploadImgUrl());
            }


        }

    }


    @Override
    public void oncallBackFial(Object object) {
        // Closes the dialog and re-enables commit so the user can retry after a failed request.
        if (myDialog != null) {
            myDialog.hideProgressDialog();
        }
        mBtCommit.setClickable(true);
        MyLogUtil.i(MeetWithAttentionActivity.class, "请求失败" + object.toString());
    }

    @Override
    public void oncalllogin(boolean falg) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A camera result is accepted only when resultCode is -1 (Activity.RESULT_OK) and
            // fewer than six bitmaps are held in Bimp.tempSelectBitmap; otherwise it is ignored.
            case TAKE_PICTURE:
                //拍照返回的
                if (Bimp.tempSelectBitmap.size() < 6 && resultCode == -1) {
                    LogUtils.LOGD(MeetWithAttentionActivity.class, "拍完照返回");
                    // The current time in milliseconds becomes the file name passed to
                    // FileUtils.saveBitmap.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");

                    // The bitmap is saved to a file so that, like gallery picks, the slot records
                    // a path.
                    String picPath = FileUtils.saveBitmap(bm, fileName);

                    // START_CODE still holds the slot tapped before the camera opened; the default
                    // case ignores any other value.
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
                        default:

                            break;
                    }


                }
                break;

            // Gallery results arrive under the slot code itself. resultCode is not checked here,
            // but getPicture does nothing when data is null.
            case LVSHI_ZHENGSHU:
                getPicture(data, mIBLawyerZhengshuBT, mIVLawyerZhengshu, LVSHI_ZHENGSHU);
                break;

            case LVSUO_SUOHAN:
                getPicture(data, mIBLawyerSuohanBT, mIVLawyerSuohan, LVSUO_SUOHAN);
                break;

            case WEITUOSHU:
                getPicture(data, mIBWeituoshuBT, mIVWeituoshu, WEITUOSHU);
                break;

            case FALV_YUANZHU_GONGHAN:
                getPicture(data, mIBLawyyuanzhugonghanBT, mIVLawyyuanzhugonghan, FALV_YUANZHU_GONGHAN);
                break;

            case SHENFENZHENG:
                getPicture(data, mIBIdcartdBT, mIVIdcard, SHENFENZHENG);
                break;
            case SHENFENZHENG_BACK:
                getPicture(data, mIBIdcartdBTBack, mIVIdcardBack, SHENFENZHENG_BACK);
                break;

            case SHOUQUANREN:
                getPicture(data, mIBshouquanrenBT, mIVShouquanren, SHOUQUANREN);
                break;

            case OTHER:
                getPicture(data, mIBOtherBT, mIVOther, OTHER);
                break;

            default:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes every non-null activity in PublicWay.activityList, clears
                // the shared selections, then finishes this screen.
                for (int i = 0; i < PublicWay.activityList.size(); i++) {
                    if (null != PublicWay.activityList.get(i)) {
                        PublicWay.activityList.get(i).finish();
                    }
                    Bimp.tempSelectBitmap.clear();
                    Bimp.selectImg.clear();
                }
                finish();
                break;
        }
        return false;
    }


    /**
     * Resolves a gallery result to a file path, then updates the slot's views and map entry the
     * same way as the camera overload.
     */
    private void getPicture(Intent data, ImageButton ib, ImageView iv, int type) {
        if (data != null) {// 防止空指针异常
            Uri selectedImage = data.getData();// 返回选中图片的Uri

            MyLogUtil.i(ToApplyForAppointmentActivity.class, selectedImage.toString());
            // Requests only the MediaStore DATA column, which holds the file path.
            String[] filePathColumns = {MediaStore.Images.Media.DATA};// 图片文件路径所在的列

            Cursor c1 = getContentResolver().query(selectedImage, filePathColumns, null, null,
                    null);

            String picturePath = null;
            if (c1 != null) {

                int columnIndex = c1.getColumnIndex(filePathColumns[0]);
                // The path is read only when the cursor has a first row and the column exists;
                // otherwise it stays null.
                if (c1.moveToFirst() && columnIndex >= 0) {
                    picturePath = c1.getString(columnIndex);// 得到图片的路径
                }

                // The cursor is closed on every non-null branch.
                c1.close();
            } else {
                // 查询不到时，直接从file://形式的Uri中截取路径
                String selectedImageStr = selectedImage.toString();
                if (selectedImageStr.contains("file://")) {
                    picturePath = selectedImageStr.substring(7, selectedImageStr.length());
                }
            }
            // If no path could be found, the slot's views and map entry are left unchanged.
            if (picturePath != null) {
                MyLogUtil.i(MarkingAppointmentInformationActivity.class, "选中的图片的路径是：" + picturePath);
                ib.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);

                try {
                    // If scaling fails, the error is only logged; the button is already visible
                    // and the path is still recorded below.
                    ib.setImageBitmap(Bimp.revitionImageSize(picturePath));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Records the path under the slot's flag key; loadImag later turns that key into
                // the document label.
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
                    default:
                        break;
                }

            }

        }
    }


    /**
     * 显示拍照得到的图片，并按类型记录其路径
     */
    private void getPicture(String picturePath, ImageButton ib, ImageView iv, int type) {
        // Used for camera shots, whose path is already known from saveBitmap. The slot's button is
        // made visible with the scaled picture and its placeholder view is hidden.
        MyLogUtil.i(MarkingAppointmentInformationActivity.class, "选中的图片的路径是：" + picturePath);
        ib.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);

        try {
            // A failed scale is only logged, and the path is still stored, so the picture is still
            // uploaded.
            ib.setImageBitmap(Bimp.revitionImageSize(picturePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stores the path under the slot's flag key, replacing any earlier picture for the same
        // slot.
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
            default:
                break;

        }
    }
}
