/*
 * Shows the notice screen that comes before an application to change compulsory measures.
 * onCreateView inflates the layout, xUtils injects the four annotated views, and init fills the
 * title bar, loads a bundled HTML explanation into a WebView and wires the confirm button. The
 * confirm button opens Apply_for_measures_listActivity on top of the current activity. The back
 * arrow starts LawyerReceptionActivity, then calls PublicWay.destroyAppAct and clears
 * PublicWay.app_activityList, the static list this fragment adds its host activity to when its
 * view is created.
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
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.Apply_for_measures_listActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 申请变更强制措施的警告页
 */
public class Apply_for_measures_Remind_Fragment extends Fragment implements View.OnClickListener {

    @ViewInject(R.id.fragment_to_apply_appointment_remind_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_explain)
    private WebView mExplain;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_remind_title)
    private TextView mRemindTitle;
    @ViewInject(R.id.fragment_to_apply_appointment_remind_sure)
    private Button mSure;

    /**
     * The argument bundle stays empty, so nothing later reads from getArguments().
     */
    public static Apply_for_measures_Remind_Fragment newInstance() {
        Bundle b = new Bundle();
        Apply_for_measures_Remind_Fragment afmr = new Apply_for_measures_Remind_Fragment();
        afmr.setArguments(b);
        return afmr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_remind2, container, false);
        // Injection must run before init(), because every init step dereferences an injected view
        // and would throw NullPointerException if the fields were still null.
        ViewUtils.inject(this, v);
        // Registers the host activity in the shared static list that the back arrow works with
        // later; each creation of the view adds one more entry.
        PublicWay.app_activityList.add(getActivity());
        init();
        return v;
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
        mTitle.setTitle("申请变更强制措施");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
                Intent intent = new Intent(getActivity(), LawyerReceptionActivity.class);
                startActivity(intent);
                // The next activity is started first, then destroyAppAct runs and the list is
                // emptied, so earlier entries are not carried into later screens.
                PublicWay.destroyAppAct();
                PublicWay.app_activityList.clear();
            }
        }, null);
        mRemindTitle.setText(R.string.apply_for_measures_remind_title);
    }

    /*
    初始化内容
     */
    private void initExplain() {
        mExplain.loadUrl("file:///android_asset/apply_for_measures.html");
        // Zero is a fully transparent color, so the layout's own background shows behind the HTML.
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
            case R.id.fragment_to_apply_appointment_remind_sure:
                Intent intent = new Intent(getActivity(), Apply_for_measures_listActivity.class);
                startActivity(intent);
                break;
        }
    }
}
