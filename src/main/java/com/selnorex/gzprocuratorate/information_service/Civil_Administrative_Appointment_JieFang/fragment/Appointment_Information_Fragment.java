/*
 * Collects a visitor's contact details for a booking, checks them, and on success starts
 * Submit_Booking_Activity with the chosen list position and procuratorate name. A confirm click
 * copies the trimmed text of every field into class-level static strings, then validates the
 * required ones in a fixed order. Only when validation passes is the shared static
 * CivilReservation filled, so it holds data from the last passing attempt. Cancel and onPause both
 * go through the app-wide activity manager, so activities pushed on pause can later be closed
 * together by cancel.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.entity.information_service.civil_reservation.CivilReservation;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Submit_Booking_Activity;
import com.selnorex.gzprocuratorate.utils.ActivityManagerUtil;
import com.selnorex.gzprocuratorate.utils.CheckEmailUtil;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.CommonUtils;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Appointment_Information_Fragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "gzprocuratorate-Appointment_Information_Fragment";

    /**
     * 从父层获取的数据
     */
    private int position;
    private String procuratorateName;

    @ViewInject(R.id.fragment_appointment_information_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_appointment_information_remind)
    private TextView mRemind;
    @ViewInject(R.id.fragment_appointment_information_name)
    private EditText mName;
    @ViewInject(R.id.fragment_appointment_information_QQ)
    private EditText mQQ;
    @ViewInject(R.id.fragment_appointment_information_phone_num)
    private EditText mPhoneNum;
    @ViewInject(R.id.fragment_appointment_information_email)
    private EditText mEmail;
    @ViewInject(R.id.fragment_appointment_information_case_num)
    private EditText mCaseNum;
    @ViewInject(R.id.fragment_appointment_information_brief)
    private EditText mBrief;

    @ViewInject(R.id.fragment_appointment_information_sure)
    private Button mSure;
    @ViewInject(R.id.fragment_appointment_information_cancel)
    private Button mCancel;

    /**
     * These statics are written on every confirm click. They are shared by all instances and
     * outlive the fragment, so their values stay readable from outside after it is gone.
     */
    public static String name;
    public static String QQ;
    public static String phoneNum;
    public static String email;
    public static String caseNum;
    public static String brief;
    /**
     * This is created on first successful validation and then reused, with its fields overwritten
     * on each later success.
     */
    public static CivilReservation civilReservation;

    private ActivityManagerUtil mActivityManager;

    public static Appointment_Information_Fragment newInstance(int position,String procuratorateName){
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("procuratorateName", procuratorateName);
        Appointment_Information_Fragment aiFrm = new Appointment_Information_Fragment();
        aiFrm.setArguments(args);
        return aiFrm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // This assumes the fragment was made through newInstance; without an arguments bundle,
        // getArguments() returns null and these reads throw.
        position = getArguments().getInt("position");
        procuratorateName = getArguments().getString("procuratorateName");
        mActivityManager = App.getManagerUtil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_appointment_information, container, false);
        ViewUtils.inject(this, view);
        // The host activity is appended each time the view is created, so recreating the view adds
        // it again.
        PublicWay.app_activityList.add(getActivity());
        init();
        return view;
    }

    private void init(){
        initTitle();
        initRemind();
        initClick();
    }

    private void initTitle(){
        mTitle.setTitle("提交预约");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        },null);
    }

    private void initRemind(){
        // The text being recolored is read back from the view, so the string set in the layout is
        // the one the span offsets 3 and 4 are applied to.
        mRemind.setText(CommonUtils.changeTextColor(
                mRemind.getText().toString(),Color.RED,3,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
    }

    private void initClick(){
        mSure.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.fragment_appointment_information_sure:
                // Fields are copied before validation because isNotEmptyOFVariable reads only the
                // static copies, not the widgets.
                toObtainFromWidget();
                if(isNotEmptyOFVariable()) {
                    Intent intent = new Intent(getActivity(), Submit_Booking_Activity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("procuratorateName", procuratorateName);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_appointment_information_cancel:
                // This closes every activity registered with the shared manager, and then the host
                // itself is finished.
                mActivityManager.finishAllActivity();//清空activity
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause(){
        // Each pause pushes the host onto the same manager whose finishAllActivity the cancel
        // button calls.
        App.getManagerUtil().pushOneActivity(getActivity());
        super.onPause();
    }

    private void toObtainFromWidget(){
        name = mName.getText().toString().trim();
        QQ = mQQ.getText().toString().trim();
        phoneNum = mPhoneNum.getText().toString().trim();
        email = mEmail.getText().toString().trim();
        caseNum = mCaseNum.getText().toString().trim();
        brief = mBrief.getText().toString().trim();
    }

    /**
     * Returns true only if every check passes, and at most one toast is shown. Checks run in
     * order: name present, email present, email format, phone present, phone format. For example,
     * a name with an empty email stops at the email check, and the phone is never examined. QQ,
     * case number and brief are never checked and may be empty.
     */
    private boolean isNotEmptyOFVariable(){
        boolean flag = false;
        if(TextUtils.isEmpty(name)){
            Toast.makeText(App.getContext(),"您的姓名不能为空！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(email)){
            Toast.makeText(App.getContext(),"联系邮箱不能为空!",Toast.LENGTH_SHORT).show();
        }else if(!CheckEmailUtil.isValidEmail(email)){
            Toast.makeText(App.getContext(),"请输入正确的邮箱！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phoneNum)){
            Toast.makeText(App.getContext(), "联系电话不能为空！", Toast.LENGTH_SHORT).show();
        }else if(!new CheckPhoneNumUtil().isMoblieNum(phoneNum)){
            Toast.makeText(App.getContext(),"请输入正确的手机号码！",Toast.LENGTH_SHORT).show();
        }else {
            if(civilReservation==null) civilReservation = new CivilReservation();
            // position must be a valid index into the prosecutor list held by the other fragment's
            // static field. The id is narrowed to int before it is stored.
            civilReservation.setLeaderID((int) ProsecutorList_Of_CAAJF_Fragment.procuratorList.get(position).getId());
            civilReservation.setProcuratorate(procuratorateName);
            civilReservation.setReservationName(name);
            civilReservation.setReservationQQ(QQ);
            civilReservation.setReservationMobile(phoneNum);
            civilReservation.setReservationEmail(email);
            civilReservation.setProfileContent(brief);
            civilReservation.setCaseNumber(caseNum);
            // The creator is the currently stored global user id, which is taken at validation
            // time.
            civilReservation.setCreateId(Common.USER_ID);
            MyLogUtil.i(TAG, "第二步已经执行完，必须填写的数据不为空，且格式正确！");
            flag = true;
        }
        return flag;
    }
}
