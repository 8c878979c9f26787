/*
 * Shows the meeting-application reminder. comeFrom travels from newInstance through the arguments
 * into a field in onCreate. onCreateView inflates the layout, injects the views and registers the
 * host activity in PublicWay.app_activityList, and init sets the title, loads a bundled HTML
 * reminder and wires the button. The button opens MeetWithAttentionActivity and finishes the host.
 * The back arrow calls PublicWay.destroyAppAct and then starts HomeActivity, or
 * LawyerReceptionActivity when comeFrom is -1.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception.fragment;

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
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MeetWithAttentionActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 申请会见提醒
 */
public class MeetWithApplicationRemindFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "gzprocuratorate-" + MeetWithApplicationRemindFragment.class.getSimpleName();

    /**
     * -1 routes the back arrow to LawyerReceptionActivity; any other value, or the 0 that a
     * missing key yields, routes it to HomeActivity.
     */
    private int comeFrom;

    @ViewInject(R.id.fragment_meet_with_application_remind_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_meet_with_application_remind_explain)
    private WebView mRemind;
    @ViewInject(R.id.fragment_meet_with_application_remind_remind_title)
    private TextView mRemindTitle;
    /**
     * Bound to the layout's confirm button, the same id that onClick matches.
     */
    @ViewInject(R.id.fragment_meet_with_application_remind_sure)
    private Button mDownLoadTable;

    public static MeetWithApplicationRemindFragment newInstance(int comeFrom) {
        Bundle b = new Bundle();
        b.putInt("comeFrom", comeFrom);
        MeetWithApplicationRemindFragment meetWithApplicationFragment = new MeetWithApplicationRemindFragment();
        meetWithApplicationFragment.setArguments(b);
        return meetWithApplicationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meet_with_application_remind, container, false);
        ViewUtils.inject(this, v);
        // Each view creation appends the host activity to the shared static list, so a recreated
        // view adds it again.
        PublicWay.app_activityList.add(getActivity());
        init();
        return v;
    }

    /*
    初始化
     */
    private void init() {
        initTitleAndBt();
        initRemindTxt();
        // Set only after the views are injected in onCreateView; onClick identifies this button by
        // its id.
        mDownLoadTable.setOnClickListener(this);
    }

    /*
    初始化标题栏
     */
    private void initTitleAndBt() {
        mTitle.setTitle("申请会见");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Example: newInstance(1) leads to HomeActivity, and newInstance(-1) leads to
                // LawyerReceptionActivity.
                if (comeFrom != -1) {
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                } else {
                    PublicWay.destroyAppAct();
                    Intent intent = new Intent(getActivity(), LawyerReceptionActivity.class);
                    startActivity(intent);
                }
            }
        }, null);
        mRemindTitle.setText(R.string.meet_with_application_remind_title);
    }

    /*
    初始化提醒内容
     */
    private void initRemindTxt() {
        mRemind.loadUrl("file:///android_asset/meetwithapplication.html");
        // Zero is a transparent color, so the layout's background stays visible behind the page.
        mRemind.setBackgroundColor(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_meet_with_application_remind_sure:
                Intent intent = new Intent(getActivity(), MeetWithAttentionActivity.class);
                startActivity(intent);
                // Finishing after startActivity takes the reminder off the back stack, so going
                // back from the next screen skips it.
                getActivity().finish();
                break;
        }
    }
}
