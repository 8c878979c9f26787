/*
 * Hosts NoAnswer_Net_AskToCheckFragment inside a container of this fragment's layout. When its
 * view is created, it selects index 0, which hides the known instance and then either shows that
 * instance or adds a new one, all in a single committed transaction. Index 0 is the only case with
 * an effect.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.Net_AskToCheckActivity;

/**
 * 网上问检的fragment
 */
public class NetAskToCheckFragment extends Fragment implements View.OnClickListener {

    /*******************
     * 全局变量
     *************************/

    // 下面那个显示的布局
    private NoAnswer_Net_AskToCheckFragment naqlFrm;

    // 作为fragment管理器
    private FragmentManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_net_ask_to_check, container, false);
        init(view);
        return view;
    }

    /**
     * 初始化方法
     */
    private void init(View view) {
        initView(view);
    }

    /**
     * 初始化组件
     */
    private void initView(View view) {
        // 显示第一个fragment
        selectFragment(0);
    }

    @Override
    public void onClick(View v) {
        Net_AskToCheckActivity activity = (Net_AskToCheckActivity) getActivity();
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * 显示指定位置的fragment
     */
    private void selectFragment(int i) {
        // This is the host activity's fragment manager, not a child manager, so the inner fragment
        // is registered with the activity.
        manager = getFragmentManager();
        if (naqlFrm == null) {
            // Looking up the container first picks up an instance restored after recreation, so a
            // second copy is not added on top of it.
            naqlFrm = (NoAnswer_Net_AskToCheckFragment) manager.findFragmentById(R.id.fragment_net_ask_to_check_answer_content);
        }
        FragmentTransaction transaction = manager.beginTransaction();

        // For an existing instance, hide and show run in the same transaction, and the result is
        // that it stays visible.
        hideAllFragment(transaction);

        switch (i) {
            case 0:
                // 显示未回答的界面
                if (naqlFrm == null) {
                    naqlFrm = new NoAnswer_Net_AskToCheckFragment();
                    transaction.add(R.id.fragment_net_ask_to_check_answer_content, naqlFrm);
                } else {
                    transaction.show(naqlFrm);
                }
                break;

            default:
                break;
        }
        // commit() schedules the transaction rather than running it immediately.
        transaction.commit();
    }

    /**
     * 隐藏已添加的fragment
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (naqlFrm != null) {
            transaction.hide(naqlFrm);
        }
    }
}
