/*
 * Fourth and final step of the feedback form: it collects free-text advice and submits the
 * accumulated Feedback to the server. onCreate reads the Feedback from the arguments. The next
 * button needs a network connection and non-blank text; it stores the text on the Feedback,
 * disables itself and sends the Feedback to Constant.FEEDBACK_URL through SendBean. On success a
 * dialog shows the server's message and confirming it closes the activity, while on failure the
 * button is enabled again. The previous button stores the current text without checking and
 * replaces this page with page three, passing the same Feedback.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.base.entity.ResponstResult;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.Feedback;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.utils.SendBean;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 第四页
 */
public class SuggestionFeedbackFragment_4 extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.fragment_suggestion_feedback_title)
    private SimpleTitleView mTitle;

    @ViewInject(R.id.fragment_suggestion_feedback_table_next)
    private Button mBTNext;

    @ViewInject(R.id.fragment_suggestion_feedback_table_last_step)
    private Button mBTLastStep;

    @ViewInject(R.id.fragment_suggestion_feedback_4_advise)
    private EditText mETAdvise;

    /*输入的意见、建议*/
    private String mAdvise;

    /*从第三个界面传递过来的对象*/
    private Feedback oldfeedback;

    /*最终要上传服务器的对象*/
    private Feedback newFeedBack;

    /**
     * Uses the same "feedback" key that onCreate reads.
     */
    public static SuggestionFeedbackFragment_4 newInstance(Feedback feedback) {
        Bundle args = new Bundle();
        args.putSerializable("feedback", feedback);
        SuggestionFeedbackFragment_4 sfFra = new SuggestionFeedbackFragment_4();
        sfFra.setArguments(args);
        return sfFra;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This reads the Feedback that page three passed in, once per fragment instance.
        oldfeedback = (Feedback) getArguments().getSerializable("feedback");
        MyLogUtil.i(SuggestionFeedbackFragment_4.class, "从第三页传递过来的数据：---------》" + oldfeedback.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion_feedback_4, container, false);
        ViewUtils.inject(this, view);
        init(view);
        return view;
    }

    private void init(View view) {
        initTitle();
        initClick();
    }

    private void initClick() {
        mBTLastStep.setOnClickListener(this);
        mBTNext.setOnClickListener(this);
    }

    private void initTitle() {
        mTitle.setTitle("意见反馈");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_suggestion_feedback_table_next:
                // When the network check fails, this press does nothing further here.
                if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
                    toObtainFromWidget();
                    if (isNotEmptyOFVariable()) {
                        // The button is disabled before sending so a second tap cannot submit
                        // twice while the request is pending; only the failure callback enables it
                        // again.
                        mBTNext.setClickable(false);
                        submitFeedBack();
                    }
                }
                break;
            case R.id.fragment_suggestion_feedback_table_last_step:
                // The text is stored on the Feedback even when it is empty, before the Feedback is
                // handed to page three.
                toObtainFromWidget();
                initNewFeedBack();
                getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, SuggestionFeedbackFragment_3.newInstance(newFeedBack)).commit();
                break;
            default:
                break;
        }
    }

    private void toObtainFromWidget() {
        // Trimming means input made only of spaces counts as empty in isNotEmptyOFVariable.
        mAdvise = mETAdvise.getText().toString().trim();
    }

    private boolean isNotEmptyOFVariable() {
        boolean isValid = false;

        if (TextUtils.isEmpty(mAdvise)) {
            ShowToast.ShowToastConent("请输入您的意见、建议！", getActivity());
        } else {
            initNewFeedBack();
            isValid = true;
        }

        return isValid;
    }

    /**
     * newFeedBack is created once, reusing the Feedback from page three when there is one, so the
     * ratings set there travel with the advice.
     */
    private void initNewFeedBack() {
        if (newFeedBack == null) {
            if (oldfeedback == null) {
                newFeedBack = new Feedback();
            } else {
                newFeedBack = oldfeedback;
            }
        }

        newFeedBack.setMsgContent(mAdvise);
        MyLogUtil.i(SuggestionFeedbackFragment_4.class, "第二个界面拿到的意见反馈的数据：------》" + newFeedBack.toString());
    }

    private void submitFeedBack() {
        new SendBean(getActivity(), Constant.FEEDBACK_URL, newFeedBack, new SendBean.DealWithData() {
            @Override
            public void customDealWithData(Object object) {
                // After a successful send the button stays disabled. The result is cast to
                // ResponstResult and its message is shown, and the activity finishes only when the
                // dialog's positive button is pressed.
                mBTNext.setClickable(false);
                ResponstResult rs = (ResponstResult) object;
                MyDialog myDialog = new MyDialog(SuggestionFeedbackFragment_4.this.getActivity());
                myDialog.showAlertDialog("温馨提示：", rs.getMessage(), new MyDialog.DoneInAlertDialogPoritiveButton() {
                    @Override
                    public void done() {
                        getActivity().finish();
                    }
                });
            }
        }, new SendBean.DealWithFialData() {
            @Override
            public void customDealWithFialData(Object object) {
                // 提交失败后允许再次提交
                mBTNext.setClickable(true);
            }
        });
    }
}
