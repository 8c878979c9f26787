/*
 * Shows the booking rules page and lets the visitor agree and move on to the prosecutor list. The
 * title comes from a string resource and the body from an HTML asset loaded in a WebView. The back
 * button clears the activities tracked in PublicWay and opens a screen chosen by the comeFrom
 * argument. Agreeing registers the host activity with the shared activity manager first, so a
 * later bulk finish can close it, and then starts the prosecutor list.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.ProsecutorList_Of_CAAJF_Activity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.ActivityManagerUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Civil_Administrative_Appointment_JieFang_Remind_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Only -1 is treated specially; it sends back to the information service screen, and any other
     * value goes to the home screen.
     */
    private int comeFrom;

    @ViewInject(R.id.fragment_to_apply_appointment_remind_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_remind_title)
    private TextView mRemindTitle;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_explain)
    private WebView mRemindContent;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_sure)
    private Button mAgree;

    private ActivityManagerUtil mActivityManager;

    public static Civil_Administrative_Appointment_JieFang_Remind_Fragment newInstance(int comeFrom){
        Bundle args = new Bundle();
        args.putInt("comeFrom",comeFrom);
        Civil_Administrative_Appointment_JieFang_Remind_Fragment caajfrFrm = new Civil_Administrative_Appointment_JieFang_Remind_Fragment();
        caajfrFrm.setArguments(args);
        return caajfrFrm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mActivityManager = App.getManagerUtil();
        // This needs the arguments bundle from newInstance; a fragment built any other way gets
        // null here.
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_remind2, container, false);
        ViewUtils.inject(this, view);
        // This records the host in PublicWay's list so the back button's destroyAppAct call can
        // act on it.
        PublicWay.app_activityList.add(getActivity());
        init();
        return view;
    }

    private void init(){
        initTitle();
        initRemind();
        initClick();
    }

    private void initTitle(){
        mTitle.setTitle("民行预约接访");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // For example, comeFrom 0 or 5 leads to HomeActivity, while -1 leads to
                // InformationServiceActivity. Both branches clear the list before starting the
                // next screen.
                if(comeFrom!=-1) {
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                }else{
                    PublicWay.destroyAppAct();
                    Intent intent2 = new Intent(getActivity(), InformationServiceActivity.class);
                    startActivity(intent2);
                }
            }
        },null);
    }

    private void initRemind(){
        mRemindTitle.setVisibility(View.VISIBLE);
        mRemindTitle.setText(getResources().getString(R.string.civil_administrative_appointment_jiefang_remind_title));
        // The page is read from the APK's assets folder, so no network access is involved.
        mRemindContent.loadUrl("file:///android_asset/civil_administrative_appointment_jiefang.html");
        // A color value of 0 is fully transparent, so the layout's own background shows behind the
        // page.
        mRemindContent.setBackgroundColor(0);
    }

    private void initClick(){
        mAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.fragment_to_apply_appointment_remind_sure:
                // Pushing before the new screen starts puts this activity under the manager whose
                // finishAllActivity the appointment form's cancel button later calls.
                mActivityManager.pushOneActivity(getActivity());
                Intent intent = new Intent(getActivity(), ProsecutorList_Of_CAAJF_Activity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
