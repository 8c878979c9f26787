/*
 * Shows the reading-appointment notice. The factory stores a comeFrom int in the arguments,
 * onCreate copies it into a field, and onCreateView inflates the layout, injects the annotated
 * views and runs init to set the title, load a bundled HTML notice and wire the confirm button.
 * comeFrom matters only to the back arrow, which calls PublicWay.destroyAppAct and then chooses
 * between HomeActivity and LawyerReceptionActivity. Confirming opens
 * MarkingAppointmentInformationActivity and finishes the host activity, so the notice is no longer
 * on the back stack. Lifecycle callbacks log through MyLogUtil under TAG.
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
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MarkingAppointmentInformationActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 预约须知
 */
public class MarkingAppointmentRemindFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "gzprocuratorate-" + MarkingAppointmentRemindFragment.class.getSimpleName();

    /**
     * Origin marker taken from the arguments: -1 means the back arrow returns to
     * LawyerReceptionActivity, and any other value returns to HomeActivity.
     */
    private int comeFrom;

    @ViewInject(R.id.fragment_appointment_remind_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_appointment_remind_explain)
    private WebView mExplain;
    @ViewInject(R.id.remind_title)
    private TextView mRedmindTitle;
    @ViewInject(R.id.fragment_appointment_remind_sure)
    private Button mSure;

    public static MarkingAppointmentRemindFragment newInstance(int comeFrom) {
        Bundle b = new Bundle();
        b.putInt("comeFrom", comeFrom);
        MarkingAppointmentRemindFragment marFra = new MarkingAppointmentRemindFragment();
        marFra.setArguments(b);
        return marFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before any view or listener exists, so the field is set before the back arrow
        // can be tapped. If the key were missing, getInt would return 0, which routes back to
        // HomeActivity.
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtil.i(TAG, "onCreateView方法被执行");
        View v = inflater.inflate(R.layout.fragment_appointment_remind, container, false);
        ViewUtils.inject(this, v);
        // Adds the host activity to the shared static PublicWay.app_activityList; one entry is
        // added each time the view is created.
        PublicWay.app_activityList.add(getActivity());
        init();
        return v;
    }

    @Override
    public void onDestroyView() {
        MyLogUtil.i(TAG, "onDestroyView方法被执行");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        MyLogUtil.i(TAG, "onDestroy方法被执行");
        super.onDestroy();
    }

    /*
    初始化
     */
    private void init() {
        initTitle();
        initExplain();
        initClick();
    }

    /*
    初始化标题栏
     */
    private void initTitle() {
        mTitle.setTitle("阅卷预约");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Example: newInstance(0) leads here to HomeActivity, and newInstance(-1) takes
                // the else branch. destroyAppAct runs before the new activity starts, and this
                // class does not clear the list.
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
        mRedmindTitle.setText(R.string.marking_appointment_remind_title);
    }

    /*
    初始化内容
     */
    private void initExplain() {
        mExplain.loadUrl("file:///android_asset/marking_appoint_remind.html");
        // Zero is a transparent color, so the layout background shows through the page.
        mExplain.setBackgroundColor(0);
    }

    /*
    初始化点击事件
     */
    private void initClick() {
        mSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_appointment_remind_sure:
                Intent intent = new Intent(getActivity(), MarkingAppointmentInformationActivity.class);
                startActivity(intent);
                //点确定按钮时销毁说明页
                getActivity().finish();
                break;
        }
    }
}
