/*
 * Shows one submitted question, passed in as a serialized Subjects argument. newInstance stores it
 * under "subjects", onCreate reads it back, and onCreateView inflates the layout, binds the views
 * and fills them in. The author, formatted creation time, title and content are shown, and an
 * empty content hides the question block. When the reply status is 1 the reply is fetched by
 * subject id through GetReplyData and the reply block is revealed from its callbacks; any other
 * status hides that block. Both the title bar's back button and the confirm button finish the
 * hosting activity.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.SubjectReply;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetReplyData;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class QuestionDetailFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "QuestionDetailFragment";
    @ViewInject(R.id.fragment_question_detail_title)
    private SimpleTitleView mTitle;

    private TextView respondenter;//回复人
    private TextView respondentContent;//回复内容
    private ImageButton back;
    private TextView publisher;//发布人
    private TextView publisherTime;//发布时间
    private TextView publishContent;//问检内容
    private int fram_falg;
    private int position;
    @ViewInject(R.id.fragment_to_ask_check_sure)
    private Button mBTSure;
    private MyDialog myDialog;
    /**
     * Set once in onCreate from the arguments, then read by setDataToTextView for display and by
     * getResponFromServer for the id.
     */
    private Subjects subjects = null;//接受传递过来的数据
    @ViewInject(R.id.fragment_question_detail_question_ll)
    private LinearLayout QuestionLL;//发布问检问题的LinearLayout
    @ViewInject(R.id.fragment_question_detail_respon_LL)
    private LinearLayout ReplyLL;//回复问检问题的LinearLayout
    @ViewInject(R.id.fragment_we_have_answer_check_subjectTitle)
    private TextView mTVSubjectTitle;

    /**
     * onCreate reads the same "subjects" key, so the fragment must be built through this factory
     * to have an argument to read.
     */
    public static QuestionDetailFragment newInstance(Subjects subjects) {
        Bundle args = new Bundle();
        args.putSerializable("subjects",subjects);
        QuestionDetailFragment qdFm = new QuestionDetailFragment();
        qdFm.setArguments(args);
        return qdFm;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subjects = (Subjects) getArguments().getSerializable("subjects");
        MyLogUtil.i(QuestionDetailFragment.class,"需要显示的问检问题-----》："+subjects.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_detail,container,false);
        // Injection has to run before init, because initTitle and initClick use the @ViewInject
        // fields mTitle and mBTSure.
        ViewUtils.inject(this,view);
        init(view);
        return view;
    }

    private void init(View view) {
        initTitle();
        // initView must run before setDataToTextView, which writes into the TextViews found here.
        initView(view);
        initClick();
        if (subjects != null){
            setDataToTextView(subjects);
        }
    }

    private void initClick() {
        mBTSure.setOnClickListener(this);
    }

    private void initTitle() {
        mTitle.setTitle("我的问检");
        // The back arrow closes the whole activity rather than popping this fragment.
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    private void initView(View view) {
        publisher = (TextView) view.findViewById(R.id.fragment_question_etail_name);
        publisherTime = (TextView) view.findViewById(R.id.fragment_question_detail_time);
        publishContent = (TextView) view.findViewById(R.id.fragment_question_detail_question_content);
        respondenter = (TextView) view.findViewById(R.id.fragment_question_detail_respondenter);
        respondentContent = (TextView) view.findViewById(R.id.fragment_question_detail_respondent_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The confirm button does not submit anything; it only closes the activity.
            case R.id.fragment_to_ask_check_sure:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    //接受传递过来的对象并对应设置数据到TextView上
    private void setDataToTextView(Subjects question) {
        if (question != null){
            publisher.setText(question.getAuthorName());
            //设置时间显示格式
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            publisherTime.setText(format.format(question.getCreateDate()));
            mTVSubjectTitle.setText(question.getTitle());
            // A null or empty content hides the whole question block instead of showing an empty
            // text.
            if (TextUtils.isEmpty(question.getSubjectContent())){//如果不存在发布内容
                QuestionLL.setVisibility(View.GONE);
            }else{
                publishContent.setText(question.getSubjectContent());
            }
            MyLogUtil.i(QuestionDetailFragment.class,"当前状态："+question.getReplyStatus());
            // Only status 1 starts a network request. In that case the reply block keeps its
            // layout visibility until one of the callbacks sets it to VISIBLE.
            if (question.getReplyStatus() == 1){//已回复
                getResponFromServer();
            }else{
                ReplyLL.setVisibility(View.GONE);
            }
        }
    }
    //从服务器中获取回复的内容
    private void getResponFromServer() {
        // The request sends only subjectId. The reply views are filled only when the callback gets
        // a non-null result. A failed request shows an error message in the reply block.
        if (subjects != null){
            Map<String,String> map = new HashMap<String,String>();
            // The id is sent as its decimal string form, for example 42 becomes "42".
            map.put("subjectId",String.valueOf(subjects.getId()));
            // Constructing GetReplyData starts the request, passing the reply URL, the parameter
            // map, the base URL constant, and separate success and failure handlers.
            new GetReplyData(getActivity(), Constant.SUBJECT_GET_RESPONE_URL, map, Constant.COMPLETE_URL, new GetReplyData.DealWithData() {
                @Override
                public void customDealWithData(Object object) {
                    final SubjectReply subjectReply = (SubjectReply) object;
                    if (subjectReply != null){
                        MyLogUtil.i(QuestionDetailFragment.class,"回复内容："+subjectReply);
                        ReplyLL.setVisibility(View.VISIBLE);
                        // The responder label is the fixed text "管理员" and is not taken from the
                        // reply object.
                        respondenter.setText("管理员");
                        respondentContent.setText(subjectReply.getReplyContent());
                    }
                }
            }, new GetReplyData.FialDealWithData() {
                @Override
                public void customFialDealWithData(Object object) {
                    MyLogUtil.i(QuestionDetailFragment.class,"获取回复失败："+object);
                    // On failure the block is shown with an error text in place of the reply
                    // content, and the responder label is left as the layout defines it.
                    ReplyLL.setVisibility(View.VISIBLE);
                    respondentContent.setText("获取回复内容失败");
                }
            });
        }
    }
}
