/*
 * Shows the details of one reservation picked from a list. Both the layout and the record class
 * depend on the appointmentType string passed in. newInstance packs that type and a MySubscribe
 * summary into the arguments, and onCreate reads them back. onCreateView inflates the layout for
 * the type and binds the annotated view fields, then onResume asks GetDataByType for the full
 * record by the summary's reserId. The callback casts the result by the same type string and
 * passes it to the matching writeDataToWidget overload, and each overload ends by showing the
 * reply only when the summary's status is 1.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.fragment.My_Check_Question_List_Fragment;
import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.Evaluation_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.utils.GetDataByType;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.AccuseReservation;
import com.selnorex.gzprocuratorate.entity.information_service.civil_reservation.CivilReservation;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.ForceChange;
import com.selnorex.gzprocuratorate.entity.my_jianwu.my_reservation.MySubscribe;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Views are bound by ViewUtils.inject against whichever layout loadingLayout inflated. The type
 * string that picks the layout there also picks the record class and overload in onResume, so the
 * two branches must stay in step when a type is added or renamed.
 */
public class My_Reservation_Detail_Fragment extends Fragment implements View.OnClickListener {
    //标题
    @ViewInject(R.id.fragment_my_reservation_detail_title)
    private SimpleTitleView mTitle;

    //案件查询
    @ViewInject(R.id.fragment_my_reservation_detail_querycase_lawyer_name)
    private TextView mTVQueryCase_LawyerName;//律师姓名
    @ViewInject(R.id.fragment_my_reservation_detail_querycase_lawyer_Type)
    private TextView mTVQueryCase_LawyerType;//所属律所
    @ViewInject(R.id.fragment_my_reservation_detail_querycase_lawyer_card_num)
    private TextView mTVQueryCase_LawyerNum;//律师证号
    @ViewInject(R.id.fragment_my_reservation_detail_procuratorate)
    private TextView mTVProcuratorate;//接待检察院
    @ViewInject(R.id.fragment_my_reservation_detail_querycase_phone)
    private TextView mTVQueryCase_Phone;//电话
    @ViewInject(R.id.fragment_my_reservation_detail_querycase_suspect_name)
    private TextView mTVQueryCase_SuspectName;//犯罪嫌疑人
    @ViewInject(R.id.fragment_my_reservation_detail_querycase_nature_of_case)
    private TextView mTVQueryCase_NatureOfCase;//案件性质
    @ViewInject(R.id.fragment_my_reservation_detail_reservation_content)
    private TextView mTVReservationContent;//预约的内容
    //刑事与辩护申请
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_reception_type)
    private TextView mTVOtherLawyerReservation_ReceptionType;//接待类型
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_items_of_application)
    private TextView mTVOtherLawyerReservation_ItemsOFApplication;//申请事项
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_lawyer_practice_certificate_num)
    private TextView mTVOtherLawyerReservation_CertificateNum;//律师执业证号
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_lawyer_agency)
    private TextView mTVOtherLawyerReservation_LawyerAgency;//律师事务所

    //公共字段
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_lawyer_name)
    private TextView mTVOtherLawyerReservation_LawyerName;//律师姓名
    @ViewInject(R.id.fragment_marking_reception_time)
    private TextView mTVOtherLawyerReservation_ReceptionTime;//接待时间
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_phone)
    private TextView mTVOtherLawyerReservation_Phone;//电话
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_suspect_name)
    private TextView mTVOtherLawyerReservation_SuspectName;//犯罪嫌疑人
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_case_name)
    private TextView mTVOtherLawyerReservation_CaseName;//案件名称
    @ViewInject(R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_idcard_num)
    private TextView mTVOtherLawyerReservation_IDcardNum;//身份证号

    //控申预约接访:
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_name)
    private TextView mTVAccuseQuery_Name;
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_QQ)
    private TextView mTVAccuseQuery_QQ;
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_phone_num)
    private TextView mTVAccuseQuery_PhoneNum;
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_email)
    private TextView mTVAccuseQuery_Email;
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_brief)
    private TextView mTVAccuseQuery_Brief;//申请事项
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_idcard)
    private TextView mTVAccusequeryIdcard;//身份证
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_address)
    private TextView mTVAccuseQueryAddress;//地址
    /**
     * Row holding the ID card text, switched between GONE and VISIBLE by whether the accuse record
     * carries an ID card; the address row below works the same way.
     */
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_idcard_ll)
    private LinearLayout mLLAccusequeryIdcard;//身份证
    @ViewInject(R.id.fragment_my_reservation_detail_of_accusequery_address_ll)
    private LinearLayout mLLAccuseQueryAddress;//地址

    //民行预约接访:
    @ViewInject(R.id.fragment_my_reservation_detail_of_civilquery_name)
    private TextView mTVACivilQuery_Name;
    @ViewInject(R.id.fragment_my_reservation_detail_of_civilquery_QQ)
    private TextView mTVACivilQuery_QQ;
    @ViewInject(R.id.fragment_my_reservation_detail_of_civilquery_phone_num)
    private TextView mTVACivilQuery_PhoneNum;
    @ViewInject(R.id.fragment_my_reservation_detail_of_civilquery_email)
    private TextView mTVACivilQuery_Email;
    @ViewInject(R.id.fragment_my_reservation_detail_of_civilquery_case_num)
    private TextView mTVACivilQuery_CaseNum;//案件编号
    @ViewInject(R.id.fragment_my_reservation_detail_of_civilquery_brief)
    private TextView mTVACivilQuery_brief;//案情简介

    //回复
    @ViewInject(R.id.fragment_my_reservation_detail_response_content_LL)
    private LinearLayout mLLResponse;
    @ViewInject(R.id.fragment_my_reservation_detail_response_content)
    private TextView mTVResponseContent;

    /**
     * The only view this fragment registers itself on as click listener in the code here, so
     * onClick is reached through it.
     */
    @ViewInject(R.id.fragment_my_reservation_evaluation)
    private Button mBTEvaluation;//评价

    /**
     * Business type as a Chinese string, compared by exact equality in loadingLayout and in the
     * onResume callback, and forwarded unchanged to Evaluation_Activity.
     */
    private String appointmentType;
    /**
     * Summary row from the list: it supplies the reserId used for loading and evaluation, and the
     * status that decides whether the reply is shown.
     */
    private MySubscribe mySubscribe;
    /**
     * The last full record loaded for this fragment's type; since appointmentType is set only in
     * onCreate, the callback assigns only one of these four fields.
     */
    private CaseApply caseApply;
    private AccuseReservation accuseReservation;
    private CivilReservation civilReservation;
    private ForceChange forceChange;

    /**
     * The keys "appointmentType" and "MySubscribe" must match the reads in onCreate; keeping the
     * values in the arguments Bundle lets them come back when the framework recreates the
     * fragment.
     */
    public static My_Reservation_Detail_Fragment newInstance(String appointmentType, MySubscribe mySubscribe) {
        Bundle args = new Bundle();
        args.putString("appointmentType", appointmentType);
        args.putSerializable("MySubscribe", mySubscribe);
        My_Reservation_Detail_Fragment mrdFra = new My_Reservation_Detail_Fragment();
        mrdFra.setArguments(args);
        return mrdFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when arguments were set, as newInstance does; a fragment
        // built with the bare constructor would fail on these reads.
        appointmentType = getArguments().getString("appointmentType");
        mySubscribe = (MySubscribe) getArguments().getSerializable("MySubscribe");
        MyLogUtil.i(My_Reservation_Detail_Fragment.class, "---->传递过来的数据：" + mySubscribe.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must exist before inject, because injection resolves each annotated id inside
        // this view.
        View view = loadingLayout(inflater, container);
        ViewUtils.inject(this, view);
        // Adds the host activity to PublicWay's shared static activity list each time the view is
        // created.
        PublicWay.app_activityList.add(getActivity());
        // Runs after injection so the title and click setup work on bound views.
        init();
        return view;
    }

    //根据预约业务类型确定加载的视图
    private View loadingLayout(LayoutInflater inflater, ViewGroup container) {
        View view = null;
        MyLogUtil.i(My_Check_Question_List_Fragment.class, "loadingLayout -----> appointmentType:" + appointmentType);
        // "案件查询" gets the case-query layout, the two visit-reservation types get their own
        // layouts, and any other string, including null, falls through to the other-lawyer layout.
        if ("案件查询".equals(appointmentType)) {
            view = inflater.inflate(R.layout.fragment_my_reservation_detail_of_querycase, container, false);
        } else if ("控申预约接访".equals(appointmentType)) {
            view = inflater.inflate(R.layout.fragment_my_reservation_detail_of_accusequery, container, false);
        } else if ("民行预约接访".equals(appointmentType)) {
            view = inflater.inflate(R.layout.fragment_my_reservation_detail_of_civilquery, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_my_reservation_detail_of_other_lawyer_reservation, container, false);
        }
        return view;
    }

    /**
     * Title first, then data, then the click listener, all against views bound in onCreateView;
     * the record data itself arrives later through onResume.
     */
    private void init() {
        initTitle();
        writeDataToWidget();
        initClick();
    }

    private void initTitle() {
        mTitle.setTitle("预约内容");
        // The left arrow finishes the whole host activity rather than popping this fragment.
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reservation-content text is hidden on every resume before the record is loaded.
        mTVReservationContent.setVisibility(View.GONE);
        MyLogUtil.i(My_Reservation_Detail_Fragment.class, "需要加载的数据：预约类型---》" + appointmentType + ",reserId------>" + mySubscribe.getReserId());
        // This runs on every resume, not only the first. Returning from Evaluation_Activity
        // therefore loads the record again and rewrites the views. The id is narrowed to int for
        // GetDataByType, and when the callback fires is decided by GetDataByType.
        new GetDataByType(appointmentType, (int) mySubscribe.getReserId(), getActivity(), new GetDataByType.DealWithData() {
            @Override
            public void customDealWithData(Object object) {
                // Civil and accuse records go to their own overloads. The two coercive-measure
                // types are ForceChange records. Everything else, including "案件查询", is cast to
                // CaseApply. If the object GetDataByType returns is not the class chosen here, the
                // cast throws ClassCastException.
                if ("民行预约接访".equals(appointmentType)) {
                    //民行预约接访
                    civilReservation = (CivilReservation) object;
                    MyLogUtil.i(My_Reservation_Detail_Fragment.class, "显示的预约：" + civilReservation.toString());
                    writeDataToWidget(civilReservation);

                } else if ("控申预约接访".equals(appointmentType)) {
                    //控申预约接访
                    accuseReservation = (AccuseReservation) object;
                    MyLogUtil.i(My_Reservation_Detail_Fragment.class, "显示的预约：" + accuseReservation.toString());
                    writeDataToWidget(accuseReservation);

                } else if ("申请变更强制措施".equals(appointmentType) || "要求解除强制措施".equals(appointmentType)) {
                    //申请变更强制措施
                    forceChange = (ForceChange) object;
                    MyLogUtil.i(My_Reservation_Detail_Fragment.class, "显示的预约：" + forceChange.toString());
                    writeDataToWidget(forceChange);

                } else {
                    //其他业务
                    caseApply = (CaseApply) object;
                    MyLogUtil.i(My_Reservation_Detail_Fragment.class, "显示的预约：" + caseApply.toString());
                    writeDataToWidget(caseApply);
                }
            }
        });

    }

    private void writeDataToWidget() {

    }

    /**
     * Only the evaluation button gets this fragment as its listener here.
     */
    private void initClick() {
        mBTEvaluation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id: the confirm id finishes the host activity, and the
        // evaluation id opens the evaluation screen.
        switch (v.getId()) {
            case R.id.fragment_my_reservation_detail_sure://确定
                getActivity().finish();
                break;

            case R.id.fragment_my_reservation_evaluation://评价
                // Evaluation_Activity receives the same reserId and appointmentType pair that
                // identifies this reservation.
                Intent intent = new Intent(getActivity(), Evaluation_Activity.class);
                intent.putExtra("reserId", mySubscribe.getReserId());
                intent.putExtra("appointmentType", appointmentType);
                startActivity(intent);
                break;
        }
    }

    /**
     * Chooses between the case-query fields and the other-lawyer fields by the record's own
     * applyType, not by appointmentType. The procuratorate and the reply are written in both
     * cases.
     */
    private void writeDataToWidget(CaseApply caseApply) {
        mTVProcuratorate.setText(caseApply.getProcuratorate());
        if ("案件查询".equals(caseApply.getApplyType())) {
            //案件查询
            mTVQueryCase_LawyerName.setText(caseApply.getLawyerName());
            mTVQueryCase_LawyerNum.setText(caseApply.getLawyerId());
            mTVQueryCase_LawyerType.setText(caseApply.getLawyerType());
            mTVQueryCase_Phone.setText(caseApply.getPhone());
            mTVQueryCase_SuspectName.setText(caseApply.getSuspect());
            mTVQueryCase_NatureOfCase.setText(caseApply.getNature());
        } else {
            //刑事与辩护申请
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Today and the creation time go through the same pattern, so their first 10
            // characters (yyyy-MM-dd) can be compared as plain strings.
            String todayDate = sdf.format(new Date());
            todayDate = todayDate.substring(0, 10);
            MyLogUtil.i(My_Reservation_Detail_Fragment.class, "今天是：" + todayDate);
            String createDate = sdf.format(caseApply.getCreateDate());
            // The pattern yyyy-MM-dd HH:mm yields 16 characters: substring(0, 10) is the date, and
            // substring(11, 16) skips the space to take HH:mm. A record created today at 09:30
            // shows "09:30", while one from an earlier day shows all 16 characters. Both sides use
            // the device's default time zone.
            if (todayDate.equals(createDate.substring(0, 10))) {
                mTVOtherLawyerReservation_ReceptionTime.setText(createDate.substring(11, 16));
            } else {
                mTVOtherLawyerReservation_ReceptionTime.setText(createDate);
            }
            mTVOtherLawyerReservation_LawyerName.setText(caseApply.getLawyerName());
            mTVOtherLawyerReservation_Phone.setText(caseApply.getPhone());
            mTVOtherLawyerReservation_SuspectName.setText(caseApply.getSuspect());
            mTVOtherLawyerReservation_CaseName.setText(caseApply.getCaseName());
            mTVOtherLawyerReservation_ReceptionType.setText(caseApply.getReceiver());//接待类型
            mTVOtherLawyerReservation_ItemsOFApplication.setText(caseApply.getItems());//申请事项
            mTVOtherLawyerReservation_CertificateNum.setText(caseApply.getLawyerId());//执业证号
            mTVOtherLawyerReservation_LawyerAgency.setText(caseApply.getLawyerType());//律所名称
            mTVOtherLawyerReservation_IDcardNum.setText(caseApply.getIdentity());//身份证
        }

        writeResponseDataTowidget(caseApply.getMsgContent());
    }

    /**
     * Fills the same other-lawyer layout as the non-query CaseApply branch, with identical
     * reception-time shortening, because both coercive-measure types fall through to that layout
     * in loadingLayout.
     */
    private void writeDataToWidget(ForceChange forceChange) {
        //申请变更强制措施
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Same 10-character date comparison as in the CaseApply overload: the time of day alone is
        // shown for a record created today.
        String todayDate = sdf.format(new Date());
        todayDate = todayDate.substring(0, 10);
        MyLogUtil.i(My_Reservation_Detail_Fragment.class, "今天是：" + todayDate);
        String createDate = sdf.format(forceChange.getCreateDate());
        if (todayDate.equals(createDate.substring(0, 10))) {
            mTVOtherLawyerReservation_ReceptionTime.setText(createDate.substring(11, 16));
        } else {
            mTVOtherLawyerReservation_ReceptionTime.setText(createDate);
        }
        mTVProcuratorate.setText(forceChange.getProcuratorate());
        mTVOtherLawyerReservation_LawyerName.setText(forceChange.getLawyerName());
        mTVOtherLawyerReservation_Phone.setText(forceChange.getPhone());
        mTVOtherLawyerReservation_SuspectName.setText(forceChange.getSuspect());
        mTVOtherLawyerReservation_CaseName.setText(forceChange.getCaseName());
        mTVOtherLawyerReservation_ReceptionType.setText(forceChange.getReceiver());//接待类型
        mTVOtherLawyerReservation_ItemsOFApplication.setText(forceChange.getItems());//申请事项
        mTVOtherLawyerReservation_CertificateNum.setText(forceChange.getLawyerId());//执业证号
        mTVOtherLawyerReservation_LawyerAgency.setText(forceChange.getLawyerType());//律所名称
        mTVOtherLawyerReservation_IDcardNum.setText(forceChange.getIdentity());//身份证

        // As in every overload, the reply goes through writeResponseDataTowidget, so its
        // visibility depends on the list summary's status, not on this record.
        writeResponseDataTowidget(forceChange.getMsgContent());
    }

    /**
     * Writes the accuse fields. The optional ID card and address rows are set either way rather
     * than only hidden, so a reload that brings values shows them again. TextUtils.isEmpty treats
     * null and "" alike.
     */
    private void writeDataToWidget(AccuseReservation accuseReservation) {
        mTVProcuratorate.setText(accuseReservation.getProcuratorate());
        mTVAccuseQuery_Name.setText(accuseReservation.getReservationName());
        mTVAccuseQuery_QQ.setText(accuseReservation.getReservationQQ());
        mTVAccuseQuery_PhoneNum.setText(accuseReservation.getReservationMobile());
        mTVAccuseQuery_Email.setText(accuseReservation.getReservationEmail());
        mTVAccuseQuery_Brief.setText(accuseReservation.getProfileContent());

        if (TextUtils.isEmpty(accuseReservation.getIdentityCard())) {
            mLLAccusequeryIdcard.setVisibility(View.GONE);
        } else {
            mLLAccusequeryIdcard.setVisibility(View.VISIBLE);
            mTVAccusequeryIdcard.setText(accuseReservation.getIdentityCard());

        }

        if (TextUtils.isEmpty(accuseReservation.getAddress())) {
            mLLAccuseQueryAddress.setVisibility(View.GONE);
        } else {
            mLLAccuseQueryAddress.setVisibility(View.VISIBLE);
            mTVAccuseQueryAddress.setText(accuseReservation.getAddress());
        }

        writeResponseDataTowidget(accuseReservation.getMsgContent());
    }

    /**
     * The civil record has no optional rows, so every field is written without checks before the
     * reply is handled.
     */
    private void writeDataToWidget(CivilReservation civilReservation) {
        mTVProcuratorate.setText(civilReservation.getProcuratorate());
        mTVACivilQuery_Name.setText(civilReservation.getReservationName());
        mTVACivilQuery_QQ.setText(civilReservation.getReservationQQ());
        mTVACivilQuery_PhoneNum.setText(civilReservation.getReservationMobile());
        mTVACivilQuery_Email.setText(civilReservation.getReservationEmail());
        mTVACivilQuery_CaseNum.setText(civilReservation.getCaseNumber());
        mTVACivilQuery_brief.setText(civilReservation.getProfileContent());

        writeResponseDataTowidget(civilReservation.getMsgContent());
    }

    /**
     * With status 1 the reply row is made visible and filled. Any other status leaves the row's
     * visibility and text as the layout or an earlier call left them.
     */
    private void writeResponseDataTowidget(String response) {
        //状态为1时显示回复内容
        if (1 == mySubscribe.getStatus()) {
            mLLResponse.setVisibility(View.VISIBLE);
            mTVResponseContent.setText(response);
        }
    }

}
