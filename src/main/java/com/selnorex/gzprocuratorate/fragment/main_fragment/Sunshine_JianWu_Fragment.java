/*
 * Builds the "阳光检务" screen: a title bar with a back arrow, and a list of navigation rows whose
 * labels come from the sunshine_jianwu string array and whose icons are added in code.
 * onCreateView injects the annotated views, registers the host activity in
 * PublicWay.app_activityList, then runs init. init sets the title, fills the two parallel lists
 * and attaches the adapter, in that order, because the adapter needs the filled lists. Tapping a
 * row opens one of three remind activities when Common.USER_ID is not -1, and the login screen
 * otherwise.
 */
package com.selnorex.gzprocuratorate.fragment.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.OneNavigationsListAdapter;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.base.BaseFragment;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity.Bribery_Crime_File_Query_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Civil_Administrative_Appointment_JieFang_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Charge_Complain_Appointment_Reception_Remind_Activity;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/*
    阳光检务主界面的fragment类
 */


public class Sunshine_JianWu_Fragment extends BaseFragment {
    @ViewInject(R.id.fragment_information_service_title)
    private SimpleTitleView mTitle;

    /* navigation list  */
    @ViewInject(R.id.fragment_information_service_navigation)
    private ListView mNavigationList;
    /**
     * Created only when both navigation lists hold at least one entry.
     */
    private OneNavigationsListAdapter mAdapter;
    private String[] dataForNavigation;
    /**
     * The two lists are read in parallel by row position: labels from the string array, and icons
     * appended in a fixed order that matches the three cases of jumpToItemActivity.
     */
    private List<String> txtForNavigationList;
    private List<Integer> imgIdForNavigationList;
    /*  ---  end  ---  */

    public static Sunshine_JianWu_Fragment newInstance() {
        // The fragment gets an empty arguments Bundle; this class never reads anything back from
        // it.
        Bundle args = new Bundle();
        Sunshine_JianWu_Fragment sjFra = new Sunshine_JianWu_Fragment();
        sjFra.setArguments(args);
        return sjFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        return;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_information_service, container, false);
        // Must run before init, because initTitle and initAdapterOfNavigationList use the injected
        // mTitle and mNavigationList.
        ViewUtils.inject(this, view);

        // The host activity is added each time this view is created, so recreating the view adds
        // it again; this is the list the back arrow later clears.
        PublicWay.app_activityList.add(getActivity());

        init();

        return view;
    }


    /**
     * 初始化
     */
    private void init() {
        // 初始化顶栏title
        initTitle();
        // 初始化数据navigation list的数据
        initDataOfNavigationList();
        // 初始化适配器
        initAdapterOfNavigationList();
    }


    /**
     * 初始化顶栏title
     */
    private void initTitle() {
        mTitle.setTitle("阳光检务");
        // Only the left button gets a listener here; the third argument is null.
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // 由fragment跳转到activity
                Intent intent = new Intent(getActivity(), InformationServiceActivity.class);
                startActivity(intent);

                // 销毁PublicWay.app_activityList集合中除主界面外的所有界面
                PublicWay.destroyAppAct();
            }
        }, null);
    }


    /**
     * 初始化数据navigation list的数据
     */
    private void initDataOfNavigationList() {
        // Each call rebuilds the labels from the resource array, so repeated calls leave one copy
        // of each label, not duplicates.
        dataForNavigation = getResources().getStringArray(R.array.sunshine_jianwu);
        if (dataForNavigation != null) {
            {
                // The lists are created only on the first call. Later calls clear and refill the
                // same lists.
                if (txtForNavigationList == null && imgIdForNavigationList == null) {
                    txtForNavigationList = new ArrayList<String>();
                    imgIdForNavigationList = new ArrayList<Integer>();
                }
                txtForNavigationList.clear();
                imgIdForNavigationList.clear();
                for (int i = 0; i < dataForNavigation.length; i++) {
                    txtForNavigationList.add(dataForNavigation[i]);
                }
            }
        }

        // The icons are appended after the lists are cleared, so each call leaves three icons at
        // indexes 0, 1 and 2, matching the row positions handled in jumpToItemActivity.
        imgIdForNavigationList.add(R.mipmap.kongshen_icon);
        imgIdForNavigationList.add(R.mipmap.mingxin_icon);
        imgIdForNavigationList.add(R.mipmap.chaxun_icon);
    }


    /**
     * 初始化适配器
     */
    private void initAdapterOfNavigationList() {
        // Both lists must be non-empty; with an empty string array, neither the adapter nor the
        // click listener is set and the list stays blank.
        if (txtForNavigationList.size() > 0 && imgIdForNavigationList.size() > 0) {
            mAdapter = new OneNavigationsListAdapter(App.getContext(), txtForNavigationList, imgIdForNavigationList);
            if (mAdapter != null) {
                mNavigationList.setAdapter(mAdapter);

                mNavigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row index goes straight into the switch; for example, tapping
                        // the third row gives 2 and opens Bribery_Crime_File_Query_Remind_Activity
                        // for a logged-in user.
                        jumpToItemActivity(position);
                    }
                });
            }
        }
    }


    /**
     * 通过判断用户的登录状态, 跳转至相对应的activity
     */
    private void jumpToItemActivity(int position) {
        // All three cases follow the same pattern: a user id other than -1 reaches the row's
        // remind activity with the extra "comeFrom" set to 1, and a user id of -1 gets a toast and
        // the login screen. Any position outside 0 to 2 does nothing.
        switch (position) {
            case 0:
                if (Common.USER_ID != -1) {
                    Intent intent = new Intent(getActivity(), Charge_Complain_Appointment_Reception_Remind_Activity.class);
                    intent.putExtra("comeFrom", 1);
                    startActivity(intent);
                } else {
                    // 用户没有登录,那么跳转至登录界面
                    ShowToast.ShowToastConent("请先登录！", getActivity());
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 1:
                if (Common.USER_ID != -1) {
                    Intent intent = new Intent(getActivity(), Civil_Administrative_Appointment_JieFang_Remind_Activity.class);
                    intent.putExtra("comeFrom", 1);
                    startActivity(intent);
                } else {
                    // 用户没有登录,那么跳转至登录界面
                    ShowToast.ShowToastConent("请先登录！", getActivity());
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 2:
                if (Common.USER_ID != -1) {
                    Intent intent = new Intent(getActivity(), Bribery_Crime_File_Query_Remind_Activity.class);
                    intent.putExtra("comeFrom", 1);
                    startActivity(intent);
                } else {
                    // 用户没有登录,那么跳转至登录界面
                    ShowToast.ShowToastConent("请先登录！", getActivity());
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
