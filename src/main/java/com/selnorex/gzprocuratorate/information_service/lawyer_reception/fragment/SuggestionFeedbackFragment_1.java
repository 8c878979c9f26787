/*
 * First page of a two-step feedback form: it gathers name, phone, party, case nature, business
 * type and business area, checks them, and hands a Feedback object to
 * SuggestionFeedbackFragment_2. newInstance stores a Feedback in the arguments, onCreate reads it
 * back into oldfeedback, and onCreateView injects the views and runs init, which wires the
 * listeners, presets the radio choices and then refills the widgets from oldfeedback. The radio
 * choices reach mApplyType and mRoom only through the group listeners, so those listeners must be
 * attached before any button is checked. Pressing Next copies the text fields, validates every
 * value in a fixed order, fills newFeedBack and replaces this page with the second one.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.Feedback;
import com.selnorex.gzprocuratorate.utils.CheckPhoneNumUtil;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 意见反馈的第一页
 */
public class SuggestionFeedbackFragment_1 extends Fragment implements View.OnClickListener {
    /**
     * Filled by ViewUtils.inject in onCreateView, so this and the other injected widgets are null
     * until that call.
     */
    @ViewInject(R.id.fragment_suggestion_feedback_title)
    private SimpleTitleView mTitle;

    @ViewInject(R.id.fragment_suggestion_feedback_table_name)//姓名
    private EditText mETName;
    @ViewInject(R.id.fragment_suggestion_feedback_table_phone)//联系方式
    private EditText mETPhone ;
    @ViewInject(R.id.fragment_suggestion_feedback_table_party)//涉案当事人
    private EditText mETParty ;
    @ViewInject(R.id.fragment_suggestion_feedback_table_nature)//案件性质
    private EditText mETNature;
    @ViewInject(R.id.fragment_suggestion_feedback_table_applyType)//办理业务类型
    private RadioGroup mRGApplyType;
    @ViewInject(R.id.fragment_suggestion_feedback_table_room)//办理业务区域
    private RadioGroup mRGRoom;
    @ViewInject(R.id.fragment_suggestion_feedback_table_next)//下一步
    private Button mBTNext;



    /**
     * These four text values are refreshed from the EditTexts only when Next is pressed, in
     * toObtainFromWidget.
     */
    private String mName ;//姓名
    private String mPhoneNum ;//联系方式
    private String mParty;//涉案当事人
    private String mNature;//案件性质
    /**
     * Set only by the mRGApplyType listener, never read from the widget directly.
     */
    private String mApplyType;//办理业务类型
    /**
     * Set only by the mRGRoom listener.
     */
    private String mRoom;//办理业务区域

    /**
     * Null until the first successful validation, then kept and reused on every later Next press.
     */
    private Feedback newFeedBack;//本页面新创建的对象
    /**
     * Null when newInstance was given null, which is how a blank form is told apart from a
     * refilled one.
     */
    private Feedback oldfeedback;//用来存放从第二个Fragment返回后的数据

    /**
     * 通过静态方法 创建本类的Fragment
     */
    public static SuggestionFeedbackFragment_1 newInstance(Feedback feedback ) {
        // The key "feedback" must match the key read back in onCreate.
        Bundle args = new Bundle();
        args.putSerializable("feedback", feedback);

        SuggestionFeedbackFragment_1 sfFra = new SuggestionFeedbackFragment_1();
        sfFra.setArguments(args);
        return sfFra;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接受本Fragment的创建的数据：有可能是从第二个Fragment返回的数据
        oldfeedback = (Feedback) getArguments().getSerializable("feedback");
        // A null argument is allowed and simply leaves the form blank.
        if (oldfeedback != null) {
            MyLogUtil.i(SuggestionFeedbackFragment_1.class, "从第二个页面返回的数据：" + oldfeedback.toString());
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion_feedback_1, container, false);
        // Injection must run before init, because every init step touches the injected fields.
        ViewUtils.inject(this, view);

        init(view);
        return view;
    }

    private void init(View view) {
        initTitle();

        initClick();

        // Listeners come first so that the default checks in initRG_Choose and the restored checks
        // in writeDataToWidget both update mApplyType and mRoom; writeDataToWidget runs last so
        // restored choices override the defaults.
        initRG_ApplyType();
        initRG_Room();
        initRG_Choose(view);
        //将从第二个Fragment返回的数据填写到本界面
        writeDataToWidget(oldfeedback,view);
    }



    /**
     * 从第二个Fragment返回的数据填写到本界面
     */
    private void writeDataToWidget(Feedback oldfeedback,View view) {
        // With no prior data nothing is restored and the defaults from initRG_Choose stay.
        if (oldfeedback !=null){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            mETName.setText(oldfeedback.getName());
            mETPhone.setText(oldfeedback.getPhone());
            mETParty.setText(oldfeedback.getParty());
            mETNature.setText(oldfeedback.getNature());
            // Checking a button fires the group listener, which sets mApplyType again. A type
            // string matching none of the six branches leaves the default first button checked.
            if ("阅卷".equals(oldfeedback.getApplyType())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_yuejuan)).setChecked(true);
            }else if ("听取意见".equals(oldfeedback.getApplyType())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_tiquyijian)).setChecked(true);
            }else if ("查询".equals(oldfeedback.getApplyType())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_chaxun)).setChecked(true);
            }else if ("递交材料".equals(oldfeedback.getApplyType())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_dijiaocailiao)).setChecked(true);
            }else if ("申请会见".equals(oldfeedback.getApplyType())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_shenqinghuijian)).setChecked(true);
            }else if ("其他".equals(oldfeedback.getApplyType())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_other)).setChecked(true);
            }
            // Same as above for the area; an unknown room keeps the default reception-hall button.
            if ("接待厅".equals(oldfeedback.getRoom())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_jiedaiting)).setChecked(true);
            }else if ("阅卷室".equals(oldfeedback.getRoom())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_yuejuanshi)).setChecked(true);
            }else if ("听取意见室".equals(oldfeedback.getRoom())){
                ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_tingquyijianshi)).setChecked(true);
            }

        }
    }

    private void initTitle() {
        mTitle.setTitle("意见反馈");
        // The back arrow finishes the whole activity rather than popping the fragment back stack.
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    private void initClick() {
        mBTNext.setOnClickListener(this);
    }

    private void initRG_ApplyType() {
        mRGApplyType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id outside these six cases leaves mApplyType at its previous value, which is
                // still logged.
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_table_yuejuan:
                        mApplyType = "阅卷";
                        break;
                    case R.id.fragment_suggestion_feedback_table_tiquyijian:
                        mApplyType = "听取意见";
                        break;
                    case R.id.fragment_suggestion_feedback_table_chaxun:
                        mApplyType = "查询";
                        break;
                    case R.id.fragment_suggestion_feedback_table_dijiaocailiao:
                        mApplyType = "递交材料";
                        break;
                    case R.id.fragment_suggestion_feedback_table_shenqinghuijian:
                        mApplyType = "申请会见";
                        break;
                    case R.id.fragment_suggestion_feedback_table_other:
                        mApplyType = "其他";
                        break;
                }
                MyLogUtil.i(SuggestionFeedbackFragment_1.class, "办理业务类型:---->" + mApplyType);
            }
        });
    }

    private void initRG_Room() {
        mRGRoom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An unmatched id leaves mRoom unchanged.
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_table_jiedaiting:
                        mRoom = "接待厅";
                        break;
                    case R.id.fragment_suggestion_feedback_table_yuejuanshi:
                        mRoom = "阅卷室";
                        break;
                    case R.id.fragment_suggestion_feedback_table_tingquyijianshi:
                        mRoom = "听取意见室";
                        break;
                }
                MyLogUtil.i(SuggestionFeedbackFragment_1.class, "办理业务区域:---->" + mRoom);
            }
        });
    }

    /**
     * Checking one button in each group at startup makes the listeners set mApplyType and mRoom,
     * so those two values are never empty when Next is pressed on a normally built form.
     */
    private void initRG_Choose(View view) {
        ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_yuejuan)).setChecked(true);
        ((RadioButton)view.findViewById(R.id.fragment_suggestion_feedback_table_jiedaiting)).setChecked(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // toObtainFromWidget must run before validation, or the checks would see values from
            // an earlier press.
            case R.id.fragment_suggestion_feedback_table_next://下一步
                toObtainFromWidget();
                // On failure the check has already shown a toast, and the user stays on this page.
                if (isNotEmptyOFVariable()){
                    // Adding to the back stack lets the back key return to this page instead of
                    // leaving the activity.
                    getFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.fragment_container,SuggestionFeedbackFragment_2.newInstance(newFeedBack))
                            .commit();
                }
                break;
        }
    }

    private void chooseTime(final TextView textView) {
        Calendar c = Calendar.getInstance();//本年本月本日
          // The dialog opens on today's date taken from the Calendar above.
          new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; month 0 is shown as 1. Day
                // and month are not zero-padded, so a single-digit month prints as one digit.
                textView.setText(year + "-" + (month + 1) + "-" + day);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 将控件上的数据提取出来，赋给单独的变量数据
     */
    private void toObtainFromWidget() {
        // Trimming makes input of only spaces count as empty in the checks that follow.
        mName = mETName.getText().toString().trim();
        mPhoneNum = mETPhone.getText().toString().trim();
        mParty = mETParty.getText().toString().trim();
        mNature = mETNature.getText().toString().trim();
    }
    /**
     * 各个数据不为空的验证
     */
    private boolean isNotEmptyOFVariable() {
        // Stays false unless every check passes. The checks run in a fixed order and stop at the
        // first failure, so only one toast shows at a time: for example, an empty name hides any
        // phone error.
        boolean valid = false;
        if (TextUtils.isEmpty(mName)) {
            Toast.makeText( App.getContext(),"姓名不能为空！",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(mPhoneNum)) {
            Toast.makeText( App.getContext(),"联系方式不能为空！",Toast.LENGTH_SHORT).show();
        }else{
            //检验手机号码的格式
            CheckPhoneNumUtil mCheckPhoneNumUtil = new CheckPhoneNumUtil();
            // The phone is checked for emptiness first and only then for format, so a blank number
            // gets the empty message rather than the format message.
            if (!mCheckPhoneNumUtil.isMoblieNum(mPhoneNum)) {
                Toast.makeText( App.getContext(),"请输入正确的手机号码！",Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(mParty)) {
                Toast.makeText( App.getContext(),"涉案当事人不能为空！",Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(mNature)) {
                Toast.makeText( App.getContext(),"案件性质不能为空！",Toast.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(mApplyType)){
                Toast.makeText( App.getContext(),"办理业务类型不能为空！",Toast.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(mRoom)) {
                Toast.makeText( App.getContext(),"办理业务区域不能为空！",Toast.LENGTH_SHORT).show();
            } else {
                MyLogUtil.i(SuggestionFeedbackFragment_1.class, "第二步已经执行完，全部数据不为空，且格式正确！");
                //第一次创建时新建一个Feedback对象，否则沿用从第二个Fragment返回的对象
                if (newFeedBack ==null){
                    if (oldfeedback ==null){
                        newFeedBack = new Feedback();
                        MyLogUtil.i(SuggestionFeedbackFragment_1.class,"新new 一个FeedBack对象！");
                    }else {
                        newFeedBack = oldfeedback;
                        MyLogUtil.i(SuggestionFeedbackFragment_1.class,"将旧的FeedBack对象 赋值就newFeedBack！");
                    }
                }
                //将本界面上的数据给新属性
                newFeedBack.setName(mName);
                newFeedBack.setPhone(mPhoneNum);
                newFeedBack.setParty(mParty);
                newFeedBack.setNature(mNature);
                newFeedBack.setApplyType(mApplyType);
                newFeedBack.setRoom(mRoom);
                MyLogUtil.i(SuggestionFeedbackFragment_1.class,"第一个界面拿到的意见反馈的数据：------》"+newFeedBack.toString());
                valid = true;
            }
        }
        // Also returns false when the phone format check fails, even if every other field is
        // filled.
        return valid;
    }


}
