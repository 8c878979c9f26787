/*
 * Lets the user submit a new question: a title, content, a department picked from a spinner, and a
 * public or hidden choice. Each onResume resets the choice to not public and loads the department
 * list through GetSpnData. That call returns an adapter plus parallel name and id lists, and
 * selecting an item copies the matching name and id into fields. Submitting checks the network,
 * reads and validates the inputs, and builds a Subjects carrying the author name from the local
 * user table. It then shows a progress dialog and sends the object with LogicJSONData. Its
 * ILogicJSONData callbacks hide the dialog and re-enable the button. Status 1 shows the server
 * message, and confirming it sets Common.HAVE_NEW_CHECK to 1 and finishes the activity.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetSpnData;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.ILogicJSONData;
import com.selnorex.gzprocuratorate.utils.httpUtils.json.LogicJSONData;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class WeHaveAskCheckFragment extends Fragment implements View.OnClickListener, ILogicJSONData {

    private ArrayAdapter mSpnAdapter;
    private String[] mSpnData;
    private static final int FINISH_GETSPN_DATA = 0;

    @ViewInject(R.id.fragment_we_have_answer_check_isornot_public)
    private RadioGroup mRGISORNOTPublic;
    @ViewInject(R.id.fragment_we_have_answer_check_is_public)
    private RadioButton mRBIsPublic;
    @ViewInject(R.id.fragment_we_have_answer_check_not_public)
    private RadioButton mRBNotPublic;
    @ViewInject(R.id.fragment_we_have_answer_check_deparment_spn)
    private Spinner subjectTypeSpn;//问检部门
    @ViewInject(R.id.fragment_we_have_answer_check_subjectTitle)
    private EditText mETSubjectTitle;
    @ViewInject(R.id.fragment_we_have_answer_check_subjectContent)
    private EditText mETSubjectContent;
    @ViewInject(R.id.fragment_we_have_answer_check_jiefang_unit)
    private Spinner mJieFangUnit;
    private String procuratorateName;//检察部门名称
    private MyDialog myDialog;
    @ViewInject(R.id.fragment_to_ask_check_sure)
    private Button sureBtn;
    /**
     * Holds '1' for public or '0' for hidden, set only by the radio group listener; it is the char
     * zero until a button is checked.
     */
    private char isPublic;//问题是否需要公开
    /**
     * Stays 0 until the spinner reports a selection.
     */
    private int subjectType_ID;//问检部门ID
    private String subjectTitle;//问题题目
    private String subjectType;//问检部门
    private String subjectContent;//问题内容
    /**
     * subjectList and itemId are parallel lists: the name at index i belongs to the id at index i.
     */
    private List<String> subjectList;
    private List<Integer> itemId;
    @ViewInject(R.id.fragment_to_ask_check_title)
    private SimpleTitleView mTitle;
    /**
     * The bundle is empty; this fragment reads no arguments.
     */
    public static WeHaveAskCheckFragment newInstance() {
        Bundle args = new Bundle();
        WeHaveAskCheckFragment tacFm = new WeHaveAskCheckFragment();
        tacFm.setArguments(args);
        return tacFm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_we_have_ask_check, container, false);
        ViewUtils.inject(this,view);
        init(view);
        return view;
    }

    /**
     * No data is loaded here; the department spinner is filled in onResume.
     */
    private void init(View view) {
        initTitle();
        initClick(view);
    }

    private void initTitle() {
        mTitle.setTitle("我的问检");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    private void initClick(View view) {
        sureBtn.setOnClickListener(this);
        mRGISORNOTPublic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.fragment_we_have_answer_check_is_public://需要公开
                        isPublic = '1';
                        break;
                    case R.id.fragment_we_have_answer_check_not_public://不需要公开
                        isPublic = '0';
                        break;
                }
                MyLogUtil.i(WeHaveAskCheckFragment.class,"当前选中的是否公开的状态为( 1为公开，0为隐藏):"+isPublic);
            }
        });
    }
    //初始化问检部门spinner
    private void initCheckDepartmentSpn(ArrayAdapter<String> adapter) {
        if (adapter != null && subjectTypeSpn != null){
            subjectTypeSpn.setAdapter(adapter);
            // Touching the spinner hides the soft keyboard if some view has focus. Returning false
            // lets the spinner still handle the touch and open its list.
            subjectTypeSpn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (getActivity().getCurrentFocus() != null){
                        ((InputMethodManager)(getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE ))).
                        hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return false;
                }
            });
            subjectTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The same position indexes both lists, keeping the chosen name and its id in
                    // step.
                    if (subjectList != null && subjectList.size()>= position){
                        subjectType = subjectList.get(position);//存储问检部门中文字符串
                    }
                    if (itemId != null && itemId.size()>= position){
                        subjectType_ID = itemId.get(position);//存储问检部门ID
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_to_ask_check_sure://点击提交按钮
                pushQuestToServer();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Checking the button fires the group listener registered in onCreateView, so isPublic
        // becomes '0'. Any earlier choice is overwritten each time the fragment resumes.
        mRBNotPublic.setChecked(true);
        // The department list is fetched again on every resume, and the adapter and both lists are
        // replaced.
        new GetSpnData(getActivity(), "type/list.do", new GetSpnData.DealWithData() {
            @Override
            public void initSpn(ArrayAdapter<String> adapter, List<String> list, List<Integer> itemId) {
                initCheckDepartmentSpn(adapter);
                subjectList = list;
                WeHaveAskCheckFragment.this.itemId = itemId;
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    private void pushQuestToServer() {
        // Without a network nothing happens and no message is shown.
        if (NetWorkUtil.IsAvailableNetWork(getActivity())){
            //  网络可用
            toObtainFromWidget();
            // 判断是否存在空值
            if (isNotEmptyOFVariable()){
                // The button stays disabled until oncallBackData or oncallBackFial re-enables it,
                // which blocks repeated submissions while a request is pending.
                sureBtn.setClickable(false);
                Subjects sub = setDataToSubjects();
                if (myDialog == null){
                    myDialog = new MyDialog(getActivity());
                }
                myDialog.showProgressDialog(null,"正在提交信息，请您耐心等待...");
                GzsjUserDao gUserDao = new GzsjUserDao();
                // The author name comes from the first row of the local user table.
                List<GzsjUser_2> gUserList = gUserDao.queryUser();
                String authorName = gUserList.get(0).getUsername();
                MyLogUtil.i(WeHaveAskCheckFragment.class,"用户名："+authorName);
                sub.setAuthorName(authorName);
                // The server response is delivered to this fragment through oncallBackData on
                // success or oncallBackFial on failure.
                new LogicJSONData(this,getActivity()).sendBean("create.do",sub,2,0);
            }
        }
    }
    //从控件中获取所有的值
    private void toObtainFromWidget() {
        subjectTitle = mETSubjectTitle.getText().toString().trim();//问检问题的题目
        subjectContent = mETSubjectContent.getText().toString().trim();//问检问题的内容
    }
    //判断是否存在空值
    private boolean isNotEmptyOFVariable() {
        // The checks run in order, so only the first missing field gets a toast. For example, an
        // empty title and empty content produce only "请输入问检问题！".
        boolean falg = false;
        if (TextUtils.isEmpty(subjectTitle)){
            Toast.makeText(App.getContext(),"请输入问检问题！",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(subjectType)){
            Toast.makeText(App.getContext(),"请选择问检部门！",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(subjectContent)){
            Toast.makeText(App.getContext(),"请输入内容！",Toast.LENGTH_SHORT).show();
        }else {
            MyLogUtil.i(WeHaveAskCheckFragment.class,"第二步已经执行完，全部数据不为空，且格式正确！");
            falg = true;
        }
        return falg;
    }
    /* 将数据转换成对象 */
    private Subjects setDataToSubjects() {
        Subjects s = new Subjects();
        s.setTitle(subjectTitle);
        s.setIsPublish(isPublic);
        s.setTypeID(subjectType_ID);
        s.setSubjectContent(subjectContent);
        s.setProcuratorate(procuratorateName);
        // Common.USER_ID is narrowed to int with a cast.
        s.setAuthorID((int)Common.USER_ID);
        MyLogUtil.i(WeHaveAskCheckFragment.class,"第四步已经执行完，已成功赋值，当前的mMarkingAppointment为："+s.toString());
        return s;
    }
    /* 接受反馈数据 */
    @Override
    public void oncallBackData(boolean statusfalg, Object object) {
        if (myDialog != null){
            myDialog.hideProgressDialog();
        }
        sureBtn.setClickable(true);
        ResponstResult responstResult = (ResponstResult) object;
        // Status 1 is success. Status 401 shows the message with no follow-up action, and any
        // other status only re-enables the button.
        if (1 == responstResult.getStatus()){
            myDialog.showAlertDialog("温馨提示：",responstResult.getMessage(), new MyDialog.DoneInAlertDialogPoritiveButton() {
                @Override
                public void done() {
                    // The flag is set before the activity closes, so it is already 1 once finish
                    // is called.
                    Common.HAVE_NEW_CHECK = 1;
                    getActivity().finish();
                }
            });
        }else if (401 == responstResult.getStatus()){
            myDialog.showAlertDialog("温馨提示：",responstResult.getMessage(), null);
        }
    }
    /* 请求失败 */
    @Override
    public void oncallBackFial(Object object) {
        // A failed request hides the dialog and re-enables the button but shows no message.
        if (myDialog != null){
            myDialog.hideProgressDialog();
        }
        sureBtn.setClickable(true);
    }

    @Override
    public void oncalllogin(boolean falg) {

    }
}
