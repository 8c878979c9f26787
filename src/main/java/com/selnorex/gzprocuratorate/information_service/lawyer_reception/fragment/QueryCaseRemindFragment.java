/*
 * Shows the notes for the case query, loaded from a bundled HTML asset, before the query form
 * opens. Its confirm button swaps QueryCaseFragment into the shared fragment_container and adds
 * the swap to the back stack, so pressing back returns here. The title's back button calls
 * PublicWay.destroyAppAct and then opens HomeActivity, or opens LawyerReceptionActivity when the
 * comeFrom argument is -1.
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

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Function: 案件信息查询提醒
 */
public class QueryCaseRemindFragment extends Fragment implements View.OnClickListener {

    @ViewInject(R.id.fragment_query_case_remind_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_query_case_remind_explain)
    private WebView mExplain;
    @ViewInject(R.id.fragment_query_case_remind_sure)
    private Button mBtnSure;
    /**
     * 判断是来自哪个模块
     */
    private int comeFrom;

    public static QueryCaseRemindFragment newInstance(int comeFrom) {
        Bundle args = new Bundle();
        args.putInt("comeFrom", comeFrom);
        QueryCaseRemindFragment qcFra = new QueryCaseRemindFragment();
        qcFra.setArguments(args);
        return qcFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_query_case_remind, container, false);
        ViewUtils.inject(this, view);
        // The host activity is added to the shared PublicWay list, which the title handler passes
        // to destroyAppAct.
        PublicWay.app_activityList.add(getActivity());
        init();
        return view;
    }

    private void init() {
        initTitle();
        initExplain();
        initClick();
    }

    private void initExplain() {
        mExplain.loadUrl("file:///android_asset/query_case.html");
        // A color value of 0 is fully transparent, so the layout behind the WebView shows through
        // the page.
        mExplain.setBackgroundColor(0);
    }

    private void initTitle() {
        //设置：标题
        mTitle.setTitle("案件信息查询");
        //设置左侧按钮图标和点击事件。
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // Only the exact value -1 leads back to LawyerReceptionActivity. Any other
                // comeFrom value opens HomeActivity.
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
    }

    private void initClick() {
        mBtnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_query_case_remind_sure:
                getFragmentManager().beginTransaction()
                        .addToBackStack(null).
                        replace(R.id.fragment_container, QueryCaseFragment.newInstance(getActivity())).commit();
                break;
            default:
                break;
        }
    }

    /**
     * 检查是否已经登录
     */
    private boolean checkISLogin() {
        // A USER_ID of -1 counts as not logged in, and any other value as logged in.
        if (Common.USER_ID == -1) {
            //未登录
            return false;
        } else {
            //已登录
            return true;
        }
    }
}
