/*
 * Collects a lawyer's case query request in a form and sends it to the server as a CaseApply bean.
 * When the view is built, init wires the title, buttons and unit spinner, then pre-fills the
 * lawyer fields from the locally stored user record for Common.USER_ID. On commit,
 * sendQueryCaseDatoToServer checks the network, copies trimmed widget text into fields, validates
 * them and posts the bean through LogicJSONData. The result comes back through the ILogicJSONData
 * callbacks, which close the progress dialog, make the commit button clickable again and show the
 * server message.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Function: 案件信息查询
 */
public class QueryCaseFragment extends Fragment implements View.OnClickListener, ILogicJSONData {

    private static final String TAG = "gzprocuratorate-QueryCaseFragment";

    @ViewInject(R.id.fragment_query_case_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_query_case_needing_attention)
    private TextView mNeedingAttention;
    @ViewInject(R.id.fragment_query_case_lawyer_jiefang_unit)
    private Spinner mJieFangUnit;
    @ViewInject(R.id.fragemnt_query_case_lawyer_Type)
    private EditText mLawFirms;
    @ViewInject(R.id.fragment_query_case_lawyer_name)
    private EditText mLawyerName;
    @ViewInject(R.id.fragemnt_query_case_lawyer_card_num)
    private EditText mLawCardNum;
    @ViewInject(R.id.fragment_query_case_phone)
    private EditText mPhone;
    @ViewInject(R.id.fragment_query_case_suspect_name)
    private EditText mSuspectName;
    @ViewInject(R.id.fragment_query_case_nature_of_case)
    private EditText mNatureOfCase;
    @ViewInject(R.id.fragment_query_case_back)
    private Button mBack;
    @ViewInject(R.id.fragment_query_case_commit)
    private Button mCommit;
    /**
     * Both this adapter and mSpnData are built once and cached, so a recreated view reuses them
     * instead of reloading the string array.
     */
    private ArrayAdapter mSpnAdapter;
    /**
     * Holds the unit names in spinner order, so a selected position indexes straight into it.
     */
    private String[] mSpnData;
    /**
     * 检察院名称
     */
    private String procuratorateName;
    /**
     * 律师名称
     */
    private String lawyerName = null;
    /**
     * 律师执照号
     */
    private String lawyerCarNum = null;
    /**
     * 律师事务所名称
     */
    private String lawFirms = null;

    /**
     * Holds the stored lawyer type; writeAccountInformation writes it into the law-firm field.
     */
    private String mLawyerNum;

    private String mLawyeerPosition;
    /**
     * 手机号
     */
    private String phone = null;
    /**
     * 犯罪嫌疑人名称
     */
    private String suspectName = null;
    /**
     * 案件性质
     */
    private List<String> natures;

    private String nature;

    private static final int NOTCOMMIT_SHOWREMIND = 0;

    private static final int FINISH = 1;

    /**
     * 对话框
     */
    MyDialog myDialog;

    /**
     * 仅供提交案件信息数据
     */
    private CaseApply mQueryCase;

    /**
     * Written by newInstance and not read anywhere in this class.
     */
    private static Context mContext;

    private String mAccountName;
    private String mAccountPhoneNum;

    /**
     * Only the application context goes into a static field. The network check, the dialog and
     * LogicJSONData use the host activity. The arguments Bundle stays empty.
     */
    public static QueryCaseFragment newInstance(Context context) {
        mContext = context.getApplicationContext();
        Bundle args = new Bundle();
        QueryCaseFragment qcFra = new QueryCaseFragment();
        qcFra.setArguments(args);
        return qcFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_query_case, container, false);
        // Injection has to run before init, because every init step reads the annotated view
        // fields that it fills in.
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init() {
        initTitle();
        initClick();
        initText();
        initSpn();

        // The law-firm EditText is passed as the fourth, position argument, so it receives the
        // stored lawyer type. The same text is later sent as the bean's lawyer type.
        writeAccountInformation(mLawyerName, mLawCardNum, mPhone, mLawFirms);
    }

    private void initTitle() {
        //设置：标题
        mTitle.setTitle("案件信息查询");
        //设置左侧按钮图标和点击事件。
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    private void initClick() {
        mCommit.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    private void initText() {
        mNeedingAttention.setText(getResources().getString(R.string.query_case_needing_attention));
    }

    private void initSpn() {
        if (mSpnData == null) {
            mSpnData = getResources().getStringArray(R.array.civil_administrative_appointment_jiefang_unit);
        }
        if (mSpnAdapter == null) {
            // The adapter is built with the application context from App rather than the host
            // activity.
            mSpnAdapter = new ArrayAdapter(App.getContext(), R.layout.spinner_item, mSpnData);
            mSpnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        }
        mJieFangUnit.setAdapter(mSpnAdapter);
        mJieFangUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // procuratorateName is set only here, so the request carries whichever unit the
                // spinner last reported as selected.
                procuratorateName = mSpnData[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fragment_query_case_commit:

                //校验数据的格式是否正确
                sendQueryCaseDatoToServer();
                break;

            case R.id.fragment_query_case_back:
                //返回按钮
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    /**
     * 查询案件的时候才发送数据给服务器
     */
    private void sendQueryCaseDatoToServer() {
        // Without a network the form is not read or validated; only a toast and a log line appear.
        if (Common.IsAvailableNetWork(getActivity())) {
            //先把数据都从控件中取出来
            toObtainFromWidget();
            //判断是否为空
            if (isNotEmptyOFVariable()) {
                //设置按钮不可点击
                mCommit.setClickable(false);
                // The dialog is created once and reused by later submissions and by both
                // callbacks.
                if (myDialog == null) {
                    //第一步：创建对话框
                    myDialog = new MyDialog(getActivity());
                }
                //第二步：显示对话框
                myDialog.showProgressDialog(null, "正在提交信息，请您耐心等待...");
                //第三步：设置数据
                CaseApply caseApply = setDataToQueryCase();
                //第四步：传递数据
                new LogicJSONData(this, getActivity()).sendBean("query/create.do", caseApply, 1, NOTCOMMIT_SHOWREMIND);
            }
        } else {
            ShowToast.ShowToastConent("当前网路不正常，请先检查网络！", getActivity());
            MyLogUtil.i(QueryCaseFragment.class, "当前网路不正常，请先检查网络！");
        }
    }

    @Override
    public void oncallBackData(boolean statusfalg, Object object) {

        if (myDialog != null) {
            myDialog.hideProgressDialog();
        }

        // Commit was disabled while the request was pending, and both callbacks enable it again.
        mCommit.setClickable(true);
        //对数据的处理
        ResponstResult rs = (ResponstResult) object;
        // Only statuses 1, 401 and 402 show a dialog. For any other status the progress dialog is
        // just hidden.
        if (1 == rs.getStatus()) {
            //请求成功
            myDialog.showAlertDialog("温馨提示：", rs.getMessage(), new MyDialog.DoneInAlertDialogPoritiveButton() {
                @Override
                public void done() {
                    QueryCaseFragment.this.getActivity().finish();
                    //所有提交完成，则更改标志位
                    Common.HAVE_NEW_SUBJECT = 1;

                }
            });
            //所有提交完成，则更改标志位
            Common.HAVE_NEW_SUBJECT = 1;
        } else if (401 == rs.getStatus()) {
            //未登录.
            myDialog.showAlertDialog("温馨提示：", rs.getMessage(), null);
        } else if (402 == rs.getStatus()) {
            //申请失败
            myDialog.showAlertDialog("温馨提示：", rs.getMessage(), null);
        }

    }

    @Override
    public void oncallBackFial(Object object) {
        if (myDialog != null) {
            myDialog.hideProgressDialog();
        }

        mCommit.setClickable(true);
        // A failed request only logs the object's text. The user gets no dialog or toast.
        MyLogUtil.i(QueryCaseFragment.class, object.toString());
    }

    @Override
    public void oncalllogin(boolean falg) {

    }


    /**
     * 功    能：先把数据都从控件中取出来.
     */
    private void toObtainFromWidget() {
        // Every value is trimmed, so a field holding only spaces counts as empty in the validation
        // that follows.
        lawyerName = mLawyerName.getText().toString().trim();
        lawyerCarNum = mLawCardNum.getText().toString().trim();
        lawFirms = mLawFirms.getText().toString().trim();
        phone = mPhone.getText().toString().trim();
        suspectName = mSuspectName.getText().toString().trim();
        nature = mNatureOfCase.getText().toString().trim();
    }

    /**
     * 功    能：先判断信息是否为空.
     * 返    回：boolean
     */
    private boolean isNotEmptyOFVariable() {
        // The checks stop at the first failure, show one toast and return false. For example, a
        // filled name with an empty card number shows only the card-number toast.
        boolean isValid = false;

        if (TextUtils.isEmpty(lawyerName)) {
            Toast.makeText(App.getContext(), "律师姓名不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(lawyerCarNum)) {
            Toast.makeText(App.getContext(), "律师证号不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(lawFirms)) {
            Toast.makeText(App.getContext(), "工作单位（律所）不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(App.getContext(), "电话号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // The mobile-number format is checked only after the phone field is known to be
            // non-empty. A wrong format blocks the suspect and case-name checks that come after
            // it.
            CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
            if (!mCheckPhoneNumUtil.isMoblieNum(phone)) {
                Toast.makeText(App.getContext(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(suspectName)) {
                Toast.makeText(App.getContext(), "犯罪嫌疑人姓名不能为空！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(nature)) {
                Toast.makeText(App.getContext(), "案件名称不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                //否则，全部数据不为空
                MyLogUtil.i(TAG, "第二步已经执行完，全部数据不为空，且格式正确！");
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 功    能：数据赋值.
     * 返    回：CaseApply
     */
    private CaseApply setDataToQueryCase() {
        if (mQueryCase != null) {
            mQueryCase = null;
        }
        // A fresh bean is built on every submission, so nothing from an earlier attempt carries
        // over.
        mQueryCase = new CaseApply();
        //将接触数据赋值给申请实体类
        mQueryCase.setProcuratorate(procuratorateName);
        mQueryCase.setLawyerName(lawyerName);
        mQueryCase.setLawyerId(lawyerCarNum);
        mQueryCase.setLawyerType(lawFirms);
        mQueryCase.setPhone(phone);
        mQueryCase.setSuspect(suspectName);
        mQueryCase.setNature(nature);
        // The creator id comes from the global Common.USER_ID, the same id used to look up the
        // pre-filled user.
        mQueryCase.setCreateId(Common.USER_ID);
        // The apply type is a fixed label for every request sent from this form.
        mQueryCase.setApplyType("案件查询");
        MyLogUtil.i(TAG, "第四步已经执行完，已成功赋值，当前的mQueryCase为：" + mQueryCase.toString());
        return mQueryCase;

    }

    /**
     * 功    能：从数据库中取出当前用户的信息
     * 参    数：lawyerNameET 律师姓名的控件 lawyerNumberET 律师证号的控件
     * lawyerPhoneET 律师手机号控件 lawyerPositionET 律师职位控件
     */
    protected void writeAccountInformation(EditText lawyerNameET, EditText lawyerNumberET,
                                           EditText lawyerPhoneET, EditText lawyerPositionET) {

        // The user row is read from the local database for the current Common.USER_ID. Its name,
        // phone, lawyer id and lawyer type are cached in fields.
        GzsjUserDao gzsjUserDao = new GzsjUserDao();
        GzsjUser_2 user = gzsjUserDao.queryUser(Common.USER_ID);
        mAccountName = user.getUsername();
        mAccountPhoneNum = user.getPhone();

        mLawyerNum = user.getLawyerId();
        mLawyeerPosition = user.getLawyerType();

        // A field is overwritten only when the stored value is non-empty, so blank stored values
        // leave the widget's current text in place.
        if (!TextUtils.isEmpty(mAccountName) && lawyerNameET != null) {
            lawyerNameET.setText(mAccountName);
        }
        if (!TextUtils.isEmpty(mAccountPhoneNum) && lawyerNameET != null) {
            lawyerPhoneET.setText(mAccountPhoneNum);
        }
        if (!TextUtils.isEmpty(mLawyerNum) && lawyerNameET != null) {
            lawyerNumberET.setText(mLawyerNum);
        }
        if (!TextUtils.isEmpty(mLawyeerPosition) && lawyerPositionET != null) {
            lawyerPositionET.setText(mLawyeerPosition);
        }
    }
}
