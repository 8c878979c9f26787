/*
 * Shows the material-submission reminder. comeFrom is passed through the arguments into a field in
 * onCreate. The view is inflated from the meet-with-application layout and its ids, and init sets
 * the title bar, the confirm button and an HTML reminder loaded from the app's assets. The back
 * arrow calls PublicWay.destroyAppAct and then starts HomeActivity, or LawyerReceptionActivity
 * when comeFrom is -1. The confirm button only finishes the host activity and opens nothing new.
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
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 材料递交提醒
 */
public class MaterialsSubmittedFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "gzprocuratorate-" + MaterialsSubmittedFragment.class.getSimpleName();

    /**
     * -1 selects LawyerReceptionActivity on back; any other value, including the 0 that a missing
     * key yields, selects HomeActivity.
     */
    private int comeFrom;

    @ViewInject(R.id.fragment_meet_with_application_remind_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_meet_with_application_remind_explain)
    private WebView mRemind;
    @ViewInject(R.id.fragment_meet_with_application_remind_remind_title)
    private TextView mRemindTitle;
    @ViewInject(R.id.fragment_meet_with_application_remind_sure)
    private Button mSure;

    public static MaterialsSubmittedFragment newInstance(int comeFrom) {
        Bundle b = new Bundle();
        b.putInt("comeFrom", comeFrom);
        MaterialsSubmittedFragment materialsSubmittedFragment = new MaterialsSubmittedFragment();
        materialsSubmittedFragment.setArguments(b);
        return materialsSubmittedFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtil.i(TAG, "onCreateView方法被执行,");
        View v = inflater.inflate(R.layout.fragment_meet_with_application_remind, container, false);
        ViewUtils.inject(this, v);
        // Registers the host activity in the shared static list; each creation of the view appends
        // another entry.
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
    }

    /*
    初始化标题栏
     */
    private void initTitleAndBt() {
        mTitle.setTitle("材料递交");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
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
        mRemindTitle.setText(R.string.materials_submintted_remind_title);
        // The layout is the same one the meet-with-application reminder inflates, so the button's
        // text is set here to read as a plain confirmation.
        mSure.setText("确认");
        // The listener is attached here because init has no separate click step in this class;
        // onClick matches this button's id.
        mSure.setOnClickListener(this);
    }

    /*
    初始化提醒内容
     */
    private void initRemindTxt() {
        mRemind.loadUrl("file:///android_asset/materials_submintted.html");
        // Zero is fully transparent, so the page sits on the layout's background.
        mRemind.setBackgroundColor(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_meet_with_application_remind_sure:
                // Finishing returns the user to whatever activity lies below on the back stack; no
                // result is passed back.
                getActivity().finish();
                break;
        }
    }
}
