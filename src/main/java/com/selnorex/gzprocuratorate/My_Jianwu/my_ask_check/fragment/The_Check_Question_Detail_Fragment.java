/*
 * Shows one check question passed in through the fragment arguments: its content, whether it is
 * public or hidden, and the reply when one exists. On each resume, LoadSubjectType looks up the
 * department name in the local database by the question's type id. If no row is found, GetSpnData
 * is asked once for "type/list.do", and its callback starts a second lookup marked refetched so
 * that a second miss stops there. One button opens Evaluation_Activity with the question id, and
 * the other closes the activity.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity.Evaluation_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.db.dao.information_service.subject.SubjectsTypeDao;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.SubjectType;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetSpnData;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 显示检察问题详情
 */
public class The_Check_Question_Detail_Fragment extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.fragment_the_check_question_detail_title)
    private SimpleTitleView mTitle;//标题
    @ViewInject(R.id.fragment_the_check_question_detail_question_title)
    private TextView mTVQuestionTitle;//问题内容
    @ViewInject(R.id.fragment_the_check_question_detail_department)
    private TextView mTVDepartment;//问检的部门
    @ViewInject(R.id.fragment_the_check_question_detail_public)
    private RadioButton mRBPublic;
    @ViewInject(R.id.fragment_the_check_question_detail_hidden)
    private RadioButton mRBHidden;
    @ViewInject(R.id.fragment_the_check_question_response)
    private LinearLayout mLLResponse;//回复布局部分
    @ViewInject(R.id.fragment_the_check_question_detail_replier)
    private TextView mTVReplier;//答复者
    @ViewInject(R.id.fragment_the_check_question_detail_respone_content)
    private TextView mTVResponseContent;
    @ViewInject(R.id.fragment_the_check_question_detail_sure)
    private Button mBTSure;

    private ProgressDialog mProgressDialog;//加载页面
    private Subjects subjects;//检察问题
    /**
     * This is read from the arguments, but the evaluation button sends subjects.getId() instead.
     */
    private int id;
    @ViewInject(R.id.fragment_prosecutor_list_btn)
    private Button mBtListBtn;

    /**
     * Both values go into the arguments Bundle, so Android restores them when it recreates the
     * fragment.
     */
    public static The_Check_Question_Detail_Fragment newInstance(int id,Subjects subjects) {
        Bundle args = new Bundle();
        args.putInt("id",id);
        args.putSerializable("Subjects",subjects);

        The_Check_Question_Detail_Fragment tcqdFra = new The_Check_Question_Detail_Fragment();
        tcqdFra.setArguments(args);
        return tcqdFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; otherwise getArguments returns null and
        // this throws.
        id = getArguments().getInt("id");
        // May be null; initChckQuestion and onResume skip their work in that case.
        subjects = (Subjects) getArguments().getSerializable("Subjects");
        MyLogUtil.i(The_Check_Question_Detail_Fragment.class,"选择显示的问题的：" + subjects);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_the_check_question_detail,container,false);
        ViewUtils.inject(this,view);
        init();
        return view;
    }

    private void init() {
        initTitle();
        initClick();
        // Runs after ViewUtils.inject, because it writes to the injected views.
        initChckQuestion();
    }

    private void initClick(){
        // 添加事件
        mBTSure.setOnClickListener(this);
        mBtListBtn.setOnClickListener(this);
    }

    //初始化标题栏
    private void initTitle() {
        mTitle.setTitle("我的问检");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        // The same listener handles both buttons, told apart by their view ids.
        switch (v.getId()){
            case R.id.fragment_prosecutor_list_btn:
                Intent intent = new Intent(getActivity(),Evaluation_Activity.class);
                // Needs subjects to be non-null, or this call throws.
                intent.putExtra("id",subjects.getId());
                startActivity(intent);
                break;
            case R.id.fragment_the_check_question_detail_sure:
                getActivity().finish();
                break;
        }
    }

    private void initChckQuestion() {
        if(subjects != null){//如果有内容，就显示
            MyLogUtil.i(The_Check_Question_Detail_Fragment.class,"需要显示的内容是：" + subjects.toString());
            mTVQuestionTitle.setText(subjects.getSubjectContent());
            // Compared to the character '1', which the ask form sends for public (1为公开，0为隐藏).
            if(subjects.getIsPublish() == '1')
                mRBPublic.setChecked(true);
            else
                mRBHidden.setChecked(true);

            // Status 1 shows the reply and 2 hides it; any other value leaves the layout as it was
            // inflated.
            if(subjects.getReplyStatus() == 1){//已经回复
                mLLResponse.setVisibility(View.VISIBLE);//显示出来
                mTVResponseContent.setText(subjects.getMsgContent());
            } else if(subjects.getReplyStatus() == 2){//未回复
                mLLResponse.setVisibility(View.GONE);//隐藏
            }
        }
    }

    /**
     * 当页面切换到这个页面来的时候，才去查部门的名字，而不是在之前的列表加载的时候。
     */
    @Override
    public void onResume() {
        super.onResume();
        // Running on each resume means the department is read again after returning from another
        // screen.
        if(subjects != null)//读本地数据库显示要显示的问题类型
            new LoadSubjectType().execute();
    }

    /**
     * 这个异步任务的目的是从数据库中获取问题的部门，并显示在详情上
     */
    class LoadSubjectType extends AsyncTask<Void,Void,SubjectType>{
        /**
         * False for the first lookup; the retry task sets it so that a second miss does not
         * trigger another fetch.
         */
        private boolean refetched;//是否已经重新装载过一次

        @Override
        protected SubjectType doInBackground(Void... voids) {
            //到数据库中通过问题的类型id获取该问题的类型
            SubjectsTypeDao dao = new SubjectsTypeDao();
            // Returns null when the local table has no row for this type id, which leads to the
            // one-time fetch.
            SubjectType subjectType = dao.findById(subjects.getTypeID());
            return subjectType;
        }

        @Override
        protected void onPostExecute(SubjectType subjectType) {
            super.onPostExecute(subjectType);
            if(subjectType != null) {//如果数据中有查到该条数据，就显示
                mTVDepartment.setText(subjectType.getTypeName());
            } else if(!refetched) {//如果没有该条数据，那就重新装载数据（只装载一次）
            //加载检察室问题所要提交的部门码及显示的部门名称
                new GetSpnData(getActivity(),"type/list.do",new GetSpnData.DealWithData(){
                    @Override
                    public void initSpn(ArrayAdapter<String> mSpnTypeAdapter, List<String> types, List<Integer> type_ids) {
                        // The adapter and lists from the callback are ignored; the callback only
                        // serves as the signal to repeat the lookup.
                        LoadSubjectType task = new LoadSubjectType();
                        // Set before execute so the retry's onPostExecute sees it and does not
                        // fetch again.
                        task.refetched = true;
                        task.execute();//重新读数据库，把数据显示出来
                    }
                });
            }
        }
    }
}
