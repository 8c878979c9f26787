/*
 * Shows a two-entry navigation list whose texts come from a string array resource and whose icons
 * are fixed, and opens the matching request screen on tap. onCreateView injects the annotated
 * views, registers the host activity in PublicWay.app_activityList, then builds title, data and
 * adapter in that order, since each step needs the one before. The title's left button goes to the
 * lawyer reception screen and closes every registered activity.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.NavigationListAdapter;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.Apply_for_change_measuresActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.Apply_for_remove_measuresActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 辩护人申请变更强制措施-列表界面
 */

public class Apply_for_measures_listFragment extends Fragment {
    @ViewInject(R.id.fragment_lawyer_reception_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_lawyer_reception_list)
    private ListView mNavigationList;

    // navigation列表项展示的字符
    private String[] dataForNavigation;

    // navigation列表需要展示的数据
    private List<String> txtForNavigationList;
    // navigation专属的adapter
    private NavigationListAdapter mAdapter;
    // navigation item之前图片的资源id
    private List<Integer> imgIdForNavigationList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments bundle is empty; the fragment reads no input.
     */
    public static Apply_for_measures_listFragment newInstance() {
        Bundle args = new Bundle();
        Apply_for_measures_listFragment lrFra = new Apply_for_measures_listFragment();
        lrFra.setArguments(args);
        return lrFra;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lawyer_reception, container, false);
        // Injection must come before init, which uses mTitle and mNavigationList; without it they
        // are null.
        ViewUtils.inject(this, view);
        // Registering here lets PublicWay.destroyAppAct close the host activity when the back
        // handlers in this package run.
        PublicWay.app_activityList.add(getActivity());//加入关闭列表
        init();
        return view;
    }

    private void init() {
        // 1.初始化Title
        initTitle();

        // 2.初始化List的数据
        initDataOfNavigationList();

        // 3.初始化mNavigationList
        initAdapterOfNavigationList();
    }

    // 初始化title
    private void initTitle() {
        mTitle.setTitle("申请变更强制措施");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // Starts the reception screen before destroying the registered activities, the
                // same order as the host activity's back key.
                Intent intent = new Intent(getActivity(), LawyerReceptionActivity.class);
                startActivity(intent);
                PublicWay.destroyAppAct();//关闭页面
                PublicWay.app_activityList.clear();//清除页面数组
            }
        }, null);

    }

    // 初始化navigation list的数据，从strings.xml的array进行解析
    private void initDataOfNavigationList() {

        dataForNavigation = getResources().getStringArray(R.array.txt_navigationList_Of_apply_for_measures_listFragment);

        if (dataForNavigation != null) {
            // The lists are created only when both are null; if this fragment instance builds its
            // view again, the existing lists are kept and appended to.
            if (txtForNavigationList == null && imgIdForNavigationList == null) {
                txtForNavigationList = new ArrayList<String>();
                imgIdForNavigationList = new ArrayList<Integer>();
            }
            for (int i = 0; i < dataForNavigation.length; i++) {
                txtForNavigationList.add(dataForNavigation[i]);

            }
        }
        // Icons are added in the order jumpToItemActivity uses: position 0 opens the change screen
        // and position 1 the remove screen, so the string array entries pair with them by index.
        imgIdForNavigationList.add(R.mipmap.measures_change);
        imgIdForNavigationList.add(R.mipmap.measures_remove);
    }

    //给list设置adapter
    private void initAdapterOfNavigationList() {

        // If either list is missing or empty, no adapter or click listener is set and the list
        // shows nothing.
        if (txtForNavigationList == null || imgIdForNavigationList == null
                || txtForNavigationList.size() <= 0 || imgIdForNavigationList.size() <= 0) {

        } else {
            // The adapter gets the application context from App, not the activity.
            mAdapter = new NavigationListAdapter(App.getContext(), txtForNavigationList, imgIdForNavigationList);
            if (mAdapter != null) {
                mNavigationList.setAdapter(mAdapter);
                mNavigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    // 注册listview的点击事件
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        jumpToItemActivity(position);
                    }
                });
            }
        }
    }

    //进入相对应的activity
    private void jumpToItemActivity(int position) {
        // Positions other than 0 and 1 do nothing.
        switch (position) {
            case 0:
                Intent intent = new Intent(getActivity(), Apply_for_change_measuresActivity.class);
                startActivity(intent);
                break;
            case 1:
                Intent inten = new Intent(getActivity(), Apply_for_remove_measuresActivity.class);
                startActivity(inten);
                break;
        }
    }

}
