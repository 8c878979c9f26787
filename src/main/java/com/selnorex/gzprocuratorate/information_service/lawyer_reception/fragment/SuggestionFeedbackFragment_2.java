/*
 * Second page of a multi-step feedback form, where the user rates five items, each with one of
 * three radio buttons. Each RadioGroup listener turns its checked button into 0, 1 or 2 in an int
 * field, and -1 means no choice yet. A Feedback passed in through the arguments fills in the
 * buttons. "Next" checks that all five items are answered, copies the scores into a Feedback and
 * swaps in page three. "Last step" copies the scores without any check and swaps back to page one.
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

public class SuggestionFeedbackFragment_2 extends Fragment implements View.OnClickListener {

    /**
     * View fields marked with ViewInject are filled by ViewUtils.inject in onCreateView, so they
     * are null before that call and after a new view is made they point at the new views.
     */
    @ViewInject(R.id.fragment_suggestion_feedback_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_suggestion_feedback_table_last_step)
    private Button mBTLastStep;
    @ViewInject(R.id.fragment_suggestion_feedback_table_next)
    private Button mBTNext;
    @ViewInject(R.id.fragment_suggestion_feedback_2_taidu)
    private RadioGroup mRGTaidu;
    /**
     * Score for the taidu group: -1 until one of its buttons is checked, then 0, 1 or 2 for the
     * satisfaction, basic_satisfaction and no_satisfaction buttons. mYongYu, mNaiXing, mLianJie
     * and mShuoFa follow the same rule for their own groups.
     */
    private int mTaiDu = -1;
    @ViewInject(R.id.fragment_suggestion_feedback_2_yongyu)
    private RadioGroup mRGYongyu;
    private int mYongYu = -1;
    @ViewInject(R.id.fragment_suggestion_feedback_2_naixing)
    private RadioGroup mRGNaixing;
    private int mNaiXing = -1;
    @ViewInject(R.id.fragment_suggestion_feedback_2_lianjie)
    private RadioGroup mRGLianjie;
    private int mLianJie = -1;
    @ViewInject(R.id.fragment_suggestion_feedback_2_shuofa)
    private RadioGroup mRGShuofa;
    private int mShuoFa = -1;

    /**
     * Feedback this page hands to the next or previous page. It is made on the first
     * initNewFeedBack call and reused after that.
     */
    private Feedback newFeedBack;

    /**
     * Feedback read from the arguments in onCreate. It may be null, which leaves all five groups
     * unchecked.
     */
    private Feedback oldfeedback;

    /**
     * Stores the feedback under the "feedback" key, which onCreate reads back. Creating the
     * fragment any other way leaves getArguments null and makes onCreate throw.
     */
    public static SuggestionFeedbackFragment_2 newInstance(Feedback feedback) {
        Bundle args = new Bundle();
        args.putSerializable("feedback", feedback);
        SuggestionFeedbackFragment_2 fragment = new SuggestionFeedbackFragment_2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The cast expects a Feedback or null under this key.
        oldfeedback = (Feedback) bundle.getSerializable("feedback");
        MyLogUtil.i(SuggestionFeedbackFragment_2.class, "从第一页传递过来的数据：---------》" + oldfeedback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion_feedback_2, container, false);
        // Injection must come before init, because every init step reads the injected fields.
        ViewUtils.inject(this, view);
        init(view);
        return view;
    }

    private void init(View view) {
        initTitle();
        initRG_TaiDu();
        initRG_YongYu();
        initRG_NaiXing();
        initRG_LianJie();
        initRG_ShuoFa();
        initClick();
        // Runs last on purpose: the listeners are already attached, so each setChecked call here
        // also sets the matching score field. If this ran before the init calls, the buttons would
        // look checked while the scores stayed -1 and "Next" would reject the page.
        writeDataToWidget(oldfeedback, view);
    }

    private void writeDataToWidget(Feedback oldfeedback, View view) {
        // With no incoming feedback, nothing is checked and all five scores stay -1 until the user
        // picks.
        if (oldfeedback != null) {
            //态度RG
            switch (oldfeedback.getPctListened()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_taidu_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_taidu_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_taidu_no_satisfaction)).setChecked(true);
                    break;
                // Any stored value other than 0, 1 or 2 checks the first button. For example, a -1
                // written when the page was left by "Last step" with this item unanswered comes
                // back as 0. So when the feedback is non-null, every group starts with a choice
                // and "Next" passes without any input.
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_taidu_satisfaction)).setChecked(true);
                    break;
            }
            //用语组
            switch (oldfeedback.getPctCulture()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_yongyu_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_yongyu_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_yongyu_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_yongyu_satisfaction)).setChecked(true);
                    break;
            }
            //耐心组
            switch (oldfeedback.getPctCareful()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_naixing_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_naixing_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_naixing_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_naixing_satisfaction)).setChecked(true);
                    break;
            }
            //廉洁组
            switch (oldfeedback.getPctHonest()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_lianjie_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_lianjie_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_lianjie_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_lianjie_satisfaction)).setChecked(true);
                    break;
            }
            //说法组
            switch (oldfeedback.getPctStatement()) {
                case 0:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_shuofa_satisfaction)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_shuofa_basic_satisfaction)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_shuofa_no_satisfaction)).setChecked(true);
                    break;
                default:
                    ((RadioButton) view.findViewById(R.id.fragment_suggestion_feedback_2_shuofa_satisfaction)).setChecked(true);
                    break;
            }

        }
    }

    /**
     * Both buttons go to onClick on this fragment, which tells them apart by view id.
     */
    private void initClick() {
        mBTLastStep.setOnClickListener(this);
        mBTNext.setOnClickListener(this);
    }

    private void initTitle() {
        mTitle.setTitle("意见反馈");
        // The left title button closes the whole activity, not just this page, so the form is left
        // without saving.
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
                getActivity().finish();
            }
        }, null);
    }

    private void initRG_TaiDu() {
        mRGTaidu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The ids below are the three buttons of this group. Any other id leaves mTaiDu as
                // it was.
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_2_taidu_satisfaction:
                        mTaiDu = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_2_taidu_basic_satisfaction:
                        mTaiDu = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_2_taidu_no_satisfaction:
                        mTaiDu = 2;
                        break;
                }
            }
        });
    }

    private void initRG_YongYu() {
        mRGYongyu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_2_yongyu_satisfaction:
                        mYongYu = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_2_yongyu_basic_satisfaction:
                        mYongYu = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_2_yongyu_no_satisfaction:
                        mYongYu = 2;
                        break;
                }
            }
        });
    }

    private void initRG_NaiXing() {
        mRGNaixing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_2_naixing_satisfaction:
                        mNaiXing = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_2_naixing_basic_satisfaction:
                        mNaiXing = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_2_naixing_no_satisfaction:
                        mNaiXing = 2;
                        break;
                }
            }
        });
    }

    private void initRG_LianJie() {
        mRGLianjie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_2_lianjie_satisfaction:
                        mLianJie = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_2_lianjie_basic_satisfaction:
                        mLianJie = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_2_lianjie_no_satisfaction:
                        mLianJie = 2;
                        break;
                }
            }
        });
    }

    private void initRG_ShuoFa() {
        mRGShuofa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_suggestion_feedback_2_shuofa_satisfaction:
                        mShuoFa = 0;
                        break;
                    case R.id.fragment_suggestion_feedback_2_shuofa_basic_satisfaction:
                        mShuoFa = 1;
                        break;
                    case R.id.fragment_suggestion_feedback_2_shuofa_no_satisfaction:
                        mShuoFa = 2;
                        break;
                }
            }
        });
    }

    /**
     * Both branches replace the fragment in fragment_container and add the change to the back
     * stack, so the system back key can bring this page back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_suggestion_feedback_table_next:
                // Go to next
                if (isNotEmptyOFVariable()) {
                    getFragmentManager().beginTransaction().addToBackStack(null).
                            replace(R.id.fragment_container, SuggestionFeedbackFragment_3.newInstance(newFeedBack)).commit();
                }
                break;
            case R.id.fragment_suggestion_feedback_table_last_step:
                // Go to last step
                initNewFeedBack();
                getFragmentManager().beginTransaction().addToBackStack(null).
                        replace(R.id.fragment_container, SuggestionFeedbackFragment_1.newInstance(newFeedBack)).commit();
                break;
        }
    }

    private void toObtainFromWidget() {
    }

    /**
     * 这里进行数据的检测，防止未填选项
     */
    private boolean isNotEmptyOFVariable() {
        // Items are checked in the order taidu, yongyu, naixing, lianjie, shuofa. Only the first
        // unanswered one gets a toast per click. For example, if yongyu and shuofa are both -1,
        // only the yongyu message shows.
        if (mTaiDu == -1) {
            // The toast uses the application context, so it does not depend on this fragment still
            // being attached.
            Toast.makeText(App.getContext(), "请选择听取态度！", Toast.LENGTH_SHORT).show();
        } else if (mYongYu == -1) {
            Toast.makeText(App.getContext(), "请选择用语文明！", Toast.LENGTH_SHORT).show();
        } else if (mNaiXing == -1) {
            Toast.makeText(App.getContext(), "请选择耐心细致！", Toast.LENGTH_SHORT).show();
        } else if (mLianJie == -1) {
            Toast.makeText(App.getContext(), "请选择清正廉洁！", Toast.LENGTH_SHORT).show();
        } else if (mShuoFa == -1) {
            Toast.makeText(App.getContext(), "请选择释理说法！", Toast.LENGTH_SHORT).show();
        } else {
            //所有数据均不为空时，才进行这步
            initNewFeedBack();
            return true;
        }
        return false;
    }

    private void initNewFeedBack() {
        // The choice between a new object and the incoming one is made only once. Later calls keep
        // the same object and just overwrite its five scores.
        if (newFeedBack == null) {
            //当前页仍然为第一次进入
            if (oldfeedback == null) {
                // TODO: 直接进入当前界面是应该提示
                //此处直接将其实例化，不提示
                newFeedBack = new Feedback();
            } else {
                //不是第一次进入，可能会有数据
                newFeedBack = oldfeedback;
            }
        }
        // When newFeedBack came from oldfeedback they are the same object. The setters below
        // therefore also change the feedback this fragment read from its arguments.
        newFeedBack.setPctListened(mTaiDu);
        newFeedBack.setPctCulture(mYongYu);
        newFeedBack.setPctCareful(mNaiXing);
        newFeedBack.setPctHonest(mLianJie);
        newFeedBack.setPctStatement(mShuoFa);
        // Logs the whole feedback after the five scores are set, so the log shows exactly what is
        // passed to the next fragment.
        MyLogUtil.i(SuggestionFeedbackFragment_2.class, "第二个界面拿到的意见反馈的数据：------》" + newFeedBack.toString());
    }
}
