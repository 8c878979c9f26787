/*
 * Shows the introduction page for online questions: a bundled HTML explanation in a WebView, a
 * title bar and a confirm button. newInstance stores comeFrom in the arguments and onCreate reads
 * it back. The back arrow uses comeFrom to choose between the home screen and the
 * information-service screen, after calling PublicWay.destroyAppAct(). The confirm button opens
 * Net_AskToCheckActivity.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.Net_AskToCheckActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 网上问检-提示页面的fragment
 */
public class Net_Ask_CheckRemindFragment extends Fragment implements View.OnClickListener {

    // 来自
    private int comeFrom;

    // title
    @ViewInject(R.id.fragment_new_ask_to_check_title)
    private SimpleTitleView mTitle;

    // 网页说明
    @ViewInject(R.id.fragment_net_ask_to_check_remind_explain)
    private WebView mExplain;

    // sure
    @ViewInject(R.id.fragment_net_ask_to_check_sure)
    private Button sure;

    /**
     * Arguments survive fragment recreation, so comeFrom is restored in onCreate. A fragment built
     * with the plain constructor has null arguments and would throw NullPointerException there.
     */
    public static Net_Ask_CheckRemindFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("comeFrom", i);
        Net_Ask_CheckRemindFragment nacFm = new Net_Ask_CheckRemindFragment();
        nacFm.setArguments(bundle);
        return nacFm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_net_ask_to_check_main_act, container, false);

        ViewUtils.inject(this, view);

        // Adds the host activity to PublicWay's shared list each time the view is created, so a
        // recreated view adds it again.
        PublicWay.app_activityList.add(getActivity());

        init();
        return view;
    }

    private void init() {
        initTitle();
        initClick();
        initExplain();
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        sure.setOnClickListener(this);
    }

    /**
     * 初始化页面说明
     */
    private void initExplain() {
        // Loads a file bundled in the app's assets folder rather than a network page.
        mExplain.loadUrl("file:///android_asset/net_ask_check.html");
        // The colour 0 is fully transparent ARGB, so the layout behind shows through the page.
        mExplain.setBackgroundColor(0); // 设置背景色
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        mTitle.setTitle("网络问检");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // Only -1 leads to InformationServiceActivity; any other value, including 0, leads
                // to HomeActivity. For example, newInstance(-1) goes back to the
                // information-service screen, while newInstance(3) goes home.
                if (comeFrom != -1) {
                    // Both branches call destroyAppAct() before starting the next screen; this
                    // fragment does not finish its own activity here.
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                } else {
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(getActivity(), InformationServiceActivity.class);
                    startActivity(intent);
                }

            }
        }, null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_net_ask_to_check_sure:
                // Opens the question screen on top without finishing the current activity.
                Intent intent = new Intent(getActivity(), Net_AskToCheckActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
