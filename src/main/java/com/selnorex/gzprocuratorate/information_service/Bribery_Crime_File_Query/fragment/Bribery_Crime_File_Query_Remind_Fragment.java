/*
 * Shows the notice page for the bribery-crime file query and lets the user go back, press the
 * application-form download button, or open the online appointment form. newInstance packs the
 * caller marker into the arguments, and onCreate reads it back together with the activity manager
 * from App. onCreateView then injects the annotated views with xUtils before init sets up the
 * title, the notice content and the button listeners, in that order. The marker picks the back
 * target the same way as the hosting activity's back key: -1 returns to
 * InformationServiceActivity, any other value to HomeActivity.
 */
package com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity.Online_Make_Appointment_To_Apply_Activity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.ActivityManagerUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 行贿犯罪档案查询的须知界面Fragment
 */
public class Bribery_Crime_File_Query_Remind_Fragment extends Fragment implements View.OnClickListener{
    /**
     * Copied from the arguments in onCreate; -1 selects InformationServiceActivity as the back
     * target, any other value HomeActivity.
     */
    private int comeFrom;
    /**
     * 标题
     */
    @ViewInject(R.id.fragment_remind_two_button_title)
    private SimpleTitleView mTitle;

    /**
     * 行贿犯罪档案查询须知的内容标题
     */
    @ViewInject(R.id.fragment_remind_remindTitle)
    private TextView mRemindTitle;
    /**
     * 行贿犯罪档案查询须知的内容
     */
    @ViewInject(R.id.fragment_remind_two_button_remind_explain)
    private WebView mRemindContent;
    /**
     * 申请书下载的按钮
     */
    @ViewInject(R.id.fragment_remind_two_button_remind_download)
    private Button mApplicationDownLoad;
    /**
     * 预约申请
     */
    @ViewInject(R.id.fragment_remind_two_button_remind_sure)
    private Button mAppointmentApply;

    /**活动管理的工具类*/
    private ActivityManagerUtil mActivityManager;

    /**
     * Passing the marker through arguments rather than a constructor lets the system recreate the
     * fragment with the same value.
     */
    public static Bribery_Crime_File_Query_Remind_Fragment newInstance(int comeFrom){
        Bundle args = new Bundle();
        args.putInt("comeFrom",comeFrom);
        Bribery_Crime_File_Query_Remind_Fragment bcfqrFrm = new Bribery_Crime_File_Query_Remind_Fragment();
        bcfqrFrm.setArguments(args);
        return bcfqrFrm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityManager = App.getManagerUtil();
        // getArguments is non-null when the fragment comes from newInstance; if the key were
        // absent, Bundle.getInt would return 0, which routes back to HomeActivity.
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remind_two_button,container,false);
        // Injection must run before init, since every @ViewInject field stays null until this
        // call.
        ViewUtils.inject(this,view);
        // The host activity is added each time the view is created, so a recreated view adds it to
        // the list again.
        PublicWay.app_activityList.add(getActivity());
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init(){
        initTitle();
        initRemind();
        initClick();
    }

    /**
     * 初始化Title
     */
    private void initTitle(){
        mTitle.setTitle("行贿犯罪档案查询");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // The branches differ in order: the home path calls destroyAppAct before starting
                // HomeActivity, while the other path starts InformationServiceActivity first, then
                // calls destroyAppAct and empties app_activityList.
                if (comeFrom != -1){
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(getActivity(),HomeActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(),InformationServiceActivity.class);
                    startActivity(intent);
                    PublicWay.destroyAppAct();
                    PublicWay.app_activityList.clear();
                }

            }
        },null);
    }

    /**
     * 初始化行贿犯罪档案查询须知
     */
    private void initRemind(){
        String  oneTitle = getResources().getString(R.string.bribery_crime_file_query_remind_one_title);
        String  oneContent = getResources().getString(R.string.bribery_crime_file_query_remind_one_content);
        String  twoTitle = getResources().getString(R.string.bribery_crime_file_query_remind_two_title);
        String  twoContent_one = getResources().getString(R.string.bribery_crime_file_query_remind_two_content_one);
        String  twoContent_two = getResources().getString(R.string.bribery_crime_file_query_remind_two_content_two);
        String  twoContent_three = getResources().getString(R.string.bribery_crime_file_query_remind_two_content_three);
        String  threeTitle = getResources().getString(R.string.bribery_crime_file_query_remind_three_title);
        String  threeContent = getResources().getString(R.string.bribery_crime_file_query_remind_three_content);
        String  fourTitle = getResources().getString(R.string.bribery_crime_file_query_remind_four_title);
        String  fourContent = getResources().getString(R.string.bribery_crime_file_query_remind_four_content);
        String  fiveTitle = getResources().getString(R.string.bribery_crime_file_query_remind_five_title);
        String  fiveContent = getResources().getString(R.string.bribery_crime_file_query_remind_five_content);
        String remindSloganContent = oneTitle+"　　"+oneContent+
                                     twoTitle+"　　"+twoContent_one+"　　"+twoContent_two+"　　"+twoContent_three+
                                     threeTitle+"　　"+threeContent+
                                     fourTitle+"　　"+fourContent+
                                     fiveTitle+"　　"+fiveContent;
        // The visible notice text comes from the bundled HTML asset; a background color of 0 is
        // fully transparent ARGB, so the layout behind the WebView shows through.
        mRemindContent.loadUrl("file:///android_asset/bribery_crime_file_query.html");
        mRemindContent.setBackgroundColor(0);
    }

    /**
     * 初始化事件
     */
    private void initClick(){
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        mApplicationDownLoad.setOnClickListener(this);
        mAppointmentApply.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_remind_two_button_remind_download:
                // The download button only shows a short toast through the application context;
                // nothing is fetched here.
                Toast.makeText(App.getContext(),"申请书下载",Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_remind_two_button_remind_sure:
                // The current activity is pushed onto the ActivityManagerUtil stack before the
                // appointment activity starts.
                mActivityManager.pushOneActivity(getActivity());
                Intent intent = new Intent(getActivity(), Online_Make_Appointment_To_Apply_Activity.class);
                startActivity(intent);
                break;
        }
    }
}
