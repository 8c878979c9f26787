/*
 * Collects the applicant's name, QQ, phone, email and brief for an appointment with the prosecutor
 * at a given position in ProsecutorListFragment's static procuratorList, then checks them and
 * posts an AccuseReservation to the create endpoint through SendBean. Both click paths first copy
 * the trimmed EditText values into member strings. isNotEmptyOFVariable then checks those strings
 * in order and fills the request object, which is created once and reused. On a status 1 reply a
 * dialog offers the materials screen, or else clears the tracked screens and opens the reservation
 * list. The confirm button's clickable state blocks repeat submissions while a request runs.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.AccuseReservation;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Online_Complaints_Material_Information_In_Advance_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils.SendBean;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 第二步：填写信息Fragment
 */
public class Fill_In_The_Information_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag used by MyLogUtil once validation passes.
     */
    private static final String TAG = "gzprocuratorate-Fill_In_The_Information_Fragment";

    /** 第二步：填写信息Fragment的内容 */
    @ViewInject(R.id.fragment_fill_in_the_information_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_fill_in_the_information_name)
    private EditText mName;
    @ViewInject(R.id.fragment_fill_in_the_information_QQ)
    private EditText mQQ;
    @ViewInject(R.id.fragment_fill_in_the_information_phone_num)
    private EditText mPhoneNum;
    @ViewInject(R.id.fragment_fill_in_the_information_email)
    private EditText mEmail;
    @ViewInject(R.id.fragment_fill_in_the_information_brief)
    private EditText mBrief;
    @ViewInject(R.id.fragment_fill_in_the_information_advance_the_appeal_materials)
    private Button mAdavanceTheAppealMaterials;
    @ViewInject(R.id.fragment_fill_in_the_information_sure)
    private Button mSure;

    /** 所选检察官在检察官列表中的位置 */
    private int position;

    /** 控申预约接访申请 */
    private AccuseReservation accuseReservation;

    /**
     * Values from the latest toObtainFromWidget call; the dialog callbacks read name and phoneNum
     * from here, so they hold what was on screen when the request was sent.
     */
    private String name;
    private String QQ;
    private String phoneNum;
    private String email;
    private String brief;

    /**
     * position is an index into ProsecutorListFragment.procuratorList, not an id, and is passed
     * unchanged to the materials screen.
     */
    public static Fill_In_The_Information_Fragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        Fill_In_The_Information_Fragment fitiFrm = new Fill_In_The_Information_Fragment();
        fitiFrm.setArguments(args);
        return fitiFrm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation via newInstance; otherwise getArguments() is null and this throws.
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_in_the_information, container, false);
        // Injection must come before init(), which sets the title and listeners on these fields.
        ViewUtils.inject(this, view);

        /** 添加入任务栈中 */
        PublicWay.app_activityList.add(getActivity());
        init();
        return view;
    }

    private void init() {
        /** 加载标题 */
        initTitle();
        /** 加载温馨提示 */
        initRemind();
        /** 加载点击事件 */
        initClick();
    }

    private void initTitle() {
        mTitle.setTitle("控申预约接访");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // The back arrow only finishes the host activity and leaves the tracked screen
                // list as it is.
                getActivity().finish();
            }
        }, null);
    }

    private void initRemind() {
    }

    private void initClick() {
        mAdavanceTheAppealMaterials.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /** 预先申述材料 */
            case R.id.fragment_fill_in_the_information_advance_the_appeal_materials: {
                // No checks run on this path, so name and phone may be empty strings in the
                // extras.
                toObtainFromWidget();
                Intent intent = new Intent(getActivity(), Online_Complaints_Material_Information_In_Advance_Remind_Activity.class);
                // name and phoneNum are read from the fields just before the materials screen
                // opens.
                intent.putExtra("position", position);
                intent.putExtra("name", name);
                intent.putExtra("phone", phoneNum);
                startActivity(intent);
                break;
            }
            /** 确定 */
            case R.id.fragment_fill_in_the_information_sure:
                /** 读取EditText的数据并检查是否为空 */
                toObtainFromWidget();
                // Returns false after a toast for the first failing check; the button stays
                // clickable then, since it is disabled only inside this branch.
                if (isNotEmptyOFVariable()) {
                    // Disabled while the request is in flight to block duplicate submissions. It
                    // is re-enabled on failure, on a reply with a status other than 1, and in
                    // onResume.
                    mSure.setClickable(false);
                    /** 发送到服务器数据 */
                    new SendBean(getActivity(), Constant.ACCUSE_CREATE_URL, accuseReservation, new SendBean.DealWithData() {
                        @Override
                        public void customDealWithData(Object object) {
                            ResponstResult rs = (ResponstResult) object;
                            // Only status 1 reaches here. SendBean shows any other status's message
                            // and calls the failure callback below.
                            if (rs.getStatus() == 1) {
                                /** 温馨提示 */
                                MyDialog myDialog = new MyDialog(getActivity());
                                // The server message is shown with a question appended; the
                                // positive button opens the materials screen with the same three
                                // extras as the other button.
                                myDialog.showAlertDialog("温馨提示：", rs.getMessage() + "，还需要预收材料吗？", new MyDialog.DoneInAlertDialogPoritiveButton() {
                                    @Override
                                    public void done() {
                                        Intent intent = new Intent(getActivity(), Online_Complaints_Material_Information_In_Advance_Remind_Activity.class);
                                        intent.putExtra("position", position);
                                        intent.putExtra("name", name);
                                        intent.putExtra("phone", phoneNum);
                                        startActivity(intent);
                                    }
                                }, new MyDialog.DoneInAlertDialogNegativeButton() {
                                    @Override
                                    public void done() {
                                        /** 销毁存储在栈中的界面，跳转到我的预约列表界面 */
                                        PublicWay.destroyAppAct();
                                        // Emptying PublicWay's list after destroyAppAct means
                                        // screens added later start from an empty list.
                                        PublicWay.app_activityList.clear();
                                        // Sets the shared Common.HAVE_NEW_SUBJECT flag to 1 before
                                        // the reservation list screen starts.
                                        Common.HAVE_NEW_SUBJECT = 1;
                                        Intent intent = new Intent(getActivity(), My_Reservation_List_Activity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }, new SendBean.DealWithFialData() {
                        @Override
                        public void customDealWithFialData(Object object) {
                            /** 当请求失败时，就让“确定”按钮可以继续点击，以便再次尝试连接 */
                            mSure.setClickable(true);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Re-enables submit each time the fragment returns to the foreground, for example after
        // the materials screen is closed, so a later tap can send again.
        mSure.setClickable(true);
        super.onResume();
    }

    @Override
    public void onPause() {
        /** 将这个退出的Activity压入栈中，完成自己管理Activity */
        App.getManagerUtil().pushOneActivity(getActivity());
        super.onPause();
    }

    /**
     * 将EditText的数据保存为String
     */
    private void toObtainFromWidget() {
        // trim() makes whitespace-only input count as empty in the checks that follow.
        name = mName.getText().toString().trim();
        QQ = mQQ.getText().toString().trim();
        phoneNum = mPhoneNum.getText().toString().trim();
        email = mEmail.getText().toString().trim();
        brief = mBrief.getText().toString().trim();
    }
    /**
     * 判断收集到的数据是否为空，格式是否正确
     * @return 是否可以提交
     */
    private boolean isNotEmptyOFVariable(){
        /** 是否可以提交 */
        boolean isCanSubmit = false;
        /** 检查姓名 */
        if(TextUtils.isEmpty(name)){
            // Checks run in the order name, phone present, phone format, brief, and only the first
            // failure is reported; QQ and email are never checked and may be empty.
            Toast.makeText(App.getContext(), "您的姓名不能为空！", Toast.LENGTH_SHORT).show();
            return isCanSubmit;
        }
        /** 检查手机电话 */
        else if(TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(App.getContext(), "联系电话不能为空！", Toast.LENGTH_SHORT).show();
            return isCanSubmit;
        }
        else{
            /** 判断手机格式 */
            CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
            // Format is judged by isMoblieNum; a filled name with a blank phone never gets here,
            // because the previous branch already stopped it with the empty-phone toast.
            if(!mCheckPhoneNumUtil.isMoblieNum(phoneNum)){
                Toast.makeText(App.getContext(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                return isCanSubmit;
            }
            else{
                // An empty brief shows its toast and falls through to the final return with
                // isCanSubmit still false.
                if(TextUtils.isEmpty(brief)){
                    Toast.makeText(App.getContext(), "简要情况不能为空！", Toast.LENGTH_SHORT).show();
                }
                else{
                    /** 所有信息收集完毕 */
                    /** 对象实例化 */
                    if(accuseReservation == null){
                        // Created on the first passing check only; later passes overwrite each
                        // field set below on the same object.
                        accuseReservation = new AccuseReservation();
                    }
                    // Reads the selected prosecutor from the static list, so position must be a
                    // valid index there when the check runs or get() throws; the id is cast to int
                    // for setLeaderID.
                    accuseReservation.setLeaderID((int)ProsecutorListFragment.procuratorList.get(position).getId());
                    accuseReservation.setProcuratorate(ProsecutorListFragment.procuratorList.get(position).getProcuratorate());
                    accuseReservation.setReservationName(name);
                    accuseReservation.setReservationQQ(QQ);
                    accuseReservation.setReservationMobile(phoneNum);
                    accuseReservation.setReservationEmail(email);
                    accuseReservation.setProfileContent(brief);
                    // The shared Common.USER_ID value is stored as the creator of the reservation.
                    accuseReservation.setCreateId(Common.USER_ID);
                    MyLogUtil.i(TAG,"第二步已经执行完，必须填写的数据不为空，且格式正确！");

                    isCanSubmit = true;
                }
            }
        }
        return isCanSubmit;
    }

}
