/*
 * Shows the reminder step of the appointment-reception flow: a title from string resources, an
 * HTML page from the app's assets in a WebView, and a confirm button that opens the prosecutor
 * list. The entry flag given to newInstance is stored in onCreate and read only by the back arrow.
 * The back arrow clears the tracked screens and opens either the home or the information-service
 * screen. The host activity is added to PublicWay's list when the view is built and pushed to the
 * App manager on each pause.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.ProsecutorListActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 作用：控申预约接访温馨提示Fragment
 */
public class Charge_Complain_Appointment_Reception_Remind_Fragment extends Fragment implements View.OnClickListener{
    /** 控申预约接访温馨提示Fragment的内容 */
    @ViewInject(R.id.fragment_to_apply_appointment_remind_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_remind_title)
    private TextView mRemindTitle;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_explain)
    private WebView mRemindTxt;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_sure)
    private Button mDisAgree;

    /** 控申预约接访界面的进入来源标志位（-1 时返回信息服务界面，否则返回首页） */
    private int comeFrom;
    /** 控申预约接访温馨提示的标题 */
    private String remindTitle;
    /** 控申预约接访温馨提示的内容 */
    private String remindContent;

    /** 通过传来的参数决定返回时跳转到哪个界面 */
    public static Charge_Complain_Appointment_Reception_Remind_Fragment newInstance(int comeFrom) {
        Bundle args = new Bundle();
        args.putInt("comeFrom", comeFrom);
        Charge_Complain_Appointment_Reception_Remind_Fragment ccarrFrm = new Charge_Complain_Appointment_Reception_Remind_Fragment();
        ccarrFrm.setArguments(args);
        return ccarrFrm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments getArguments() returns null and
        // this throws, and a missing key would read as 0, which the back arrow treats as a non -1
        // value.
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remind2, container, false);
        ViewUtils.inject(this, view);

        /** 添加入任务栈中 */
        PublicWay.app_activityList.add(getActivity());
        // Must run after injection above, since every init step touches the injected views and
        // would hit null fields if called earlier.
        init();
        return view;
    }

    private void init(){
        /** 加载标题 */
        initTitle();
        /** 加载温馨提示 */
        initRemind();
        /** 加载点击事件 */
        initClick();
    }

    private void initTitle() {
        mTitle.setTitle("控申预约接访");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // For example newInstance(-1) leads back to InformationServiceActivity, while 0 or
                // any other value leads to HomeActivity; both branches clear the tracked screens
                // before starting the new one.
                if(comeFrom != -1){
                    /** 销毁存储在栈中的界面 */
                    PublicWay.destroyAppAct();
                    /** 跳转到首页界面 */
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                }
                else{
                    /** 销毁存储在栈中的界面 */
                    PublicWay.destroyAppAct();
                    /** 跳转到信息服务界面 */
                    Intent intent = new Intent(getActivity(), InformationServiceActivity.class);
                    startActivity(intent);
                }
            }
        }, null);
    }

    private void initRemind() {
        remindTitle = getResources().getString(R.string.charge_complain_appointment_reception_remind_title);
        remindContent = getResources().getString(R.string.charge_complain_appointment_reception_remind_content);

        /** 显示温馨提示的内容 */
        mRemindTitle.setVisibility(View.VISIBLE);
        mRemindTxt.setVisibility(View.VISIBLE);

        // An empty title leaves whatever text the layout holds in the now visible TextView.
        if(!TextUtils.isEmpty(remindTitle)){
            mRemindTitle.setText(remindTitle);
        }
        // The content string only decides whether the page loads; the WebView shows the bundled
        // asset HTML, not remindContent itself, and alpha 0 makes its background transparent.
        if(!TextUtils.isEmpty(remindContent)){
            /** 设置WebView要显示的网页 */
            mRemindTxt.loadUrl("file:///android_asset/" + "charge_complain_appoint_recepption_remind.html");
            /** 设置WebView的背景颜色 */
            mRemindTxt.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

    private void initClick() {
        mDisAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered, so this single case covers every click; mDisAgree
        // is that same button.
        switch (v.getId()){
            /** 进入检察官列表界面 */
            case R.id.fragment_to_apply_appointment_remind_sure:
                Intent intent = new Intent(getActivity(), ProsecutorListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        /** 将这个退出的Activity压入栈中，完成自己管理Activity */
        App.getManagerUtil().pushOneActivity(getActivity());
        super.onPause();
    }
}
