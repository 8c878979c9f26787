/*
 * Third step of a multi-page feedback form: it collects five three-level satisfaction ratings and
 * passes one Feedback object forward or back. onCreate reads the Feedback from the fragment
 * arguments. onCreateView injects the views and gives each radio group a listener that stores the
 * checked button as 0, 1 or 2 in a field, then pre-checks buttons from the received values so
 * those fields get filled. The next button requires every rating, copies them into the Feedback
 * and replaces this page with page four. The previous button copies them without checking and
 * replaces this page with page two, and both moves go on the back stack.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.Feedback;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 第三页
 */
public class SuggestionFeedbackFragment_3 extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.fragment_suggestion_feedback_title)
    private SimpleTitleView mTitle;

    @ViewInject(R.id.fragment_suggestion_feedback_table_next)
    private Button mBTNext;

    @ViewInject(R.id.fragment_suggestion_feedback_table_last_step)
    private Button mBTLastStep;

    /**
     * Each rating group has three buttons, which the listeners below map in order to 0, 1 and 2.
     */
    @ViewInject(R.id.fragment_suggestion_feedback_3_work)
    private RadioGroup mRGTWork;

    @ViewInject(R.id.fragment_suggestion_feedback_3_fuwu)
    private RadioGroup mRGFuwu;

    @ViewInject(R.id.fragment_suggestion_feedback_3_liucheng)
    private RadioGroup mRGLiucheng;

    @ViewInject(R.id.fragment_suggestion_feedback_3_huanjing)
    private RadioGroup mRGHuanjing;

    @ViewInject(R.id.fragment_suggestion_feedback_3_peizhi)
    private RadioGroup mRGPeizhi;


    /*各项满意度的选择，-1 表示未选择*/
    private int mWork = -1;
    /**
     * These fields are written only by the radio-group listeners and read by isNotEmptyOFVariable
     * and initNewFeedBack.
     */
    private int mFuWu = -1;
    private int mLiuCheng = -1;
    private int mHuanJing = -1;
    private int mPeizhi = -1;

    //从第二个界面传递过来的对象
    private Feedback oldfeedback;

    /*最终要上传服务器的对象*/
    private Feedback newFeedBack;

    /**
     * The Feedback is stored as a Serializable under the "feedback" key, and onCreate reads it
     * back under the same key, so the two must match. Passing it as arguments keeps it available
     * when the system recreates the fragment.
     */
    public static SuggestionFeedbackFragment_3 newInstance(Feedback feedback) {
        Bundle args = new Bundle();
        args.putSerializable("feedback", feedback);
        SuggestionFeedbackFragment_3 sfFra = new SuggestionFeedbackFragment_3();
        sfFra.setArguments(args);
        return sfFra;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reads the Feedback that newInstance stored, once per fragment instance.
        oldfeedback = (Feedback) getArguments().getSerializable("feedback");
        MyLogUtil.i(SuggestionFeedbackFragment_3.class, "从第二页传递过来的数据：---------》" + oldfeedback.toString());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion_feedback_3, container, false);
        // Injection must run before init, because init and its helpers use the injected fields.
        ViewUtils.inject(this, view);
        init(view);
        return view;
    }

    private void init(View view) {
        initTitle();
        initRG_Work();
        initRG_Fuu();
        initRG_LiuCheng();
        initRG_HuanJing();
        initRG_PeiZhi();
        initClick();

        // The listeners are registered before this call on purpose. Calling setChecked on a button
        // inside a RadioGroup fires the group's OnCheckedChangeListener, so pre-checking also sets
        // mWork and the other rating fields. In the reverse order the buttons would look checked
        // while the fields stayed -1 and validation would fail.
        writeDataToWidget(oldfeedback, view);
    }

    /**
     * Maps each stored rating back to a button: 0, 1 and 2 select the matching option, and any
     * other value, such as -1 for an unrated field, falls to the default and checks the first
     * option. For example, if getMagService() returns 2, the fuwu no-satisfaction button is
     * checked and its listener sets mFuWu to 2.
     */
    private void writeDataToWidget(Feedback oldfeedback, View view) {
        // Without a Feedback nothing is checked and every rating stays -1, so the next button
        // prompts for the work rating first.
        if (oldfeedback != null) {
            switch (oldfeedback.getMagWorked()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_work_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_work_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_work_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_work_satisfaction)).setChecked(true);
                    break;
            }
            switch (oldfeedback.getMagService()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_fuwu_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_fuwu_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_fuwu_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_fuwu_satisfaction)).setChecked(true);
                    break;
            }
            switch (oldfeedback.getMagReceive()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_liucheng_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_liucheng_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_liucheng_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_liucheng_satisfaction)).setChecked(true);
                    break;
            }
            switch (oldfeedback.getMagEnviroment()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_huanjing_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_huanjing_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_huanjing_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_huanjing_satisfaction)).setChecked(true);
                    break;
            }
            switch (oldfeedback.getMagDevice()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_peizhi_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_peizhi_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_peizhi_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_3_peizhi_satisfaction)).setChecked(true);
                    break;
            }
        }

    }

    private void initClick() {
        mBTLastStep.setOnClickListener(this);
        mBTNext.setOnClickListener(this);
    }

    private void initTitle() {
        mTitle.setTitle("意见反馈");
        // The back arrow ends the whole hosting activity, not just this page.
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    private void initRG_Work() {
        mRGTWork.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // checkedId is -1 when the group is cleared; no case matches then, so mWork keeps
                // its previous value.
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_3_work_satisfaction:
                        mWork = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_3_work_basic_satisfaction:
                        mWork = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_3_work_no_satisfaction:
                        mWork = 2;
                        break;
                }

            }
        });
    }

    /**
     * Same pattern as initRG_Work, for the service group writing mFuWu.
     */
    private void initRG_Fuu() {
        mRGFuwu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_3_fuwu_satisfaction:
                        mFuWu = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_3_fuwu_basic_satisfaction:
                        mFuWu = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_3_fuwu_no_satisfaction:
                        mFuWu = 2;
                        break;
                }

            }
        });
    }

    /**
     * Same pattern, for the process group writing mLiuCheng.
     */
    private void initRG_LiuCheng() {
        mRGLiucheng.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_3_liucheng_satisfaction:
                        mLiuCheng = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_3_liucheng_basic_satisfaction:
                        mLiuCheng = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_3_liucheng_no_satisfaction:
                        mLiuCheng = 2;
                        break;
                }

            }
        });
    }

    /**
     * Same pattern, for the environment group writing mHuanJing.
     */
    private void initRG_HuanJing() {
        mRGHuanjing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_3_huanjing_satisfaction:
                        mHuanJing = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_3_huanjing_basic_satisfaction:
                        mHuanJing = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_3_huanjing_no_satisfaction:
                        mHuanJing = 2;
                        break;
                }

            }
        });
    }

    /**
     * Same pattern, for the equipment group writing mPeizhi.
     */
    private void initRG_PeiZhi() {
        mRGPeizhi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_3_peizhi_satisfaction:
                        mPeizhi = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_3_peizhi_basic_satisfaction:
                        mPeizhi = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_3_peizhi_no_satisfaction:
                        mPeizhi = 2;
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_suggestion_feedback_table_next:
                // Validation also fills newFeedBack through initNewFeedBack, so it is non-null
                // when page four is created.
                if (isNotEmptyOFVariable()) {
                    // replace with addToBackStack lets the system back key return to this page.
                    // Page four receives the same Feedback object, now carrying the five ratings.
                    getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, SuggestionFeedbackFragment_4.newInstance(newFeedBack)).commit();
                }
                break;
            case R.id.fragment_suggestion_feedback_table_last_step:
                // Going back skips validation, so any rating still unset is written as -1 before
                // page two receives the Feedback. Each press pushes a new page-two instance onto
                // the back stack instead of popping this page.
                initNewFeedBack();
                getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, SuggestionFeedbackFragment_2.newInstance(newFeedBack)).commit();
                break;
            default:
                break;
        }
    }

    private void toObtainFromWidget() {

    }

    /**
     * Checks the ratings in screen order and reports only the first missing one per press. For
     * example, with work set and service at -1, it shows the service toast and returns false
     * without touching newFeedBack.
     */
    private boolean isNotEmptyOFVariable() {
        boolean isValid = false;

        if (mWork == -1) {
            Toast.makeText(App.getContext(), "请选择工作态度！", Toast.LENGTH_SHORT).show();
        } else if (mFuWu == -1) {
            Toast.makeText(App.getContext(), "请选择服务质量！", Toast.LENGTH_SHORT).show();
        } else if (mLiuCheng == -1) {
            Toast.makeText(App.getContext(), "请选择接待流程！", Toast.LENGTH_SHORT).show();
        } else if (mHuanJing == -1) {
            Toast.makeText(App.getContext(), "请选择接待环境！", Toast.LENGTH_SHORT).show();
        } else if (mPeizhi == -1) {
            Toast.makeText(App.getContext(), "请选择设备配置！", Toast.LENGTH_SHORT).show();
        } else {
            initNewFeedBack();
            isValid = true;
        }

        return isValid;
    }

    /**
     * newFeedBack is created once and later calls overwrite its five ratings. When a Feedback
     * arrived from page two, that same object is reused, so values set on earlier pages are
     * carried forward.
     */
    private void initNewFeedBack() {
        if (newFeedBack == null) {
            if (oldfeedback == null) {
                newFeedBack = new Feedback();
            } else {
                newFeedBack = oldfeedback;
            }
        }
        newFeedBack.setMagWorked(mWork);
        newFeedBack.setMagService(mFuWu);
        newFeedBack.setMagReceive(mLiuCheng);
        newFeedBack.setMagEnviroment(mHuanJing);
        newFeedBack.setMagDevice(mPeizhi);
        MyLogUtil.i(SuggestionFeedbackFragment_3.class, "第二个界面拿到的意见反馈的数据：------》" + newFeedBack.toString());
    }
}
