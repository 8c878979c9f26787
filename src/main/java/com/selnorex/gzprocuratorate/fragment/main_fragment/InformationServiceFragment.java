/*
 * Shows the information-service menu: a list of appointment and query features, each opening its
 * own activity. initDataForListView pairs the names from a string array with five fixed icons.
 * init builds the adapter only when both lists have entries and then wires the row taps. Every row
 * first requires a login, checked through Common.USER_ID. The lawyer-reception row also requires
 * the user to have a role named 律师, looked up through GzsjUserDao and RoleDao. The host activity
 * is added to PublicWay.app_activityList so the title's back button can destroy it and return to
 * HomeActivity.
 */
package com.selnorex.gzprocuratorate.fragment.main_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.OneNavigationsListAdapter;
import com.selnorex.gzprocuratorate.base.BaseFragment;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.db.dao.user.RoleDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.entity.user.Role;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity.Bribery_Crime_File_Query_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Civil_Administrative_Appointment_JieFang_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Charge_Complain_Appointment_Reception_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.LawyerReceptionActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.InternetCheckRemindActivity;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InformationServiceFragment extends BaseFragment {
    @ViewInject(R.id.fragment_information_service_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_information_service_navigation)
    private ListView mNavigation;


    /**
     * Row labels, in the same order as the string array; index i matches index i of
     * imgIdForNavigationList.
     */
    private List<String> txtForNavigationList;
    private List<Integer> imgIdForNavigationList;
    private String[] navigations = null;
    private int[] navigationsImgs = null;
    /**
     * Built on the first init with data and reused when the view is created again.
     */
    private OneNavigationsListAdapter mAdapter;
    private Context mContext;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        InformationServiceFragment lrFra = new InformationServiceFragment();
        lrFra.setArguments(args);
        return lrFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_service, container, false);
        ViewUtils.inject(this, view);
        // Tracks the host activity so the title's back button can destroy it along with the
        // others.
        PublicWay.app_activityList.add(getActivity());
        mContext = getActivity();
        init();
        return view;
    }

    private void init() {
        initMenu();
        initTitle();
        initDataForListView();
        // 适配ListView
        if (txtForNavigationList.size() > 0 && imgIdForNavigationList.size() > 0 && mAdapter == null) {
            mAdapter = new OneNavigationsListAdapter(mContext, txtForNavigationList, imgIdForNavigationList);
        }


        if (mAdapter != null) {
            mNavigation.setAdapter(mAdapter);
            mNavigation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    jumpToChooseActivity(position);
                }

            });
        }
    }

    /**
     * The first call creates the lists and later calls clear them, so creating the view again does
     * not duplicate rows.
     */
    private void initDataForListView() {

        // 获取从资源文件中读取导航名字
        navigations = getResources().getStringArray(R.array.information_service_navigation);
        if (navigations != null) {
            if (txtForNavigationList == null && imgIdForNavigationList == null) {
                txtForNavigationList = new ArrayList<String>();
                imgIdForNavigationList = new ArrayList<Integer>();
            } else {
                txtForNavigationList.clear();
                imgIdForNavigationList.clear();
            }
            for (int i = 0; i < navigations.length; i++) {
                txtForNavigationList.add(navigations[i]);
            }
        }

        // Icon order matches the row positions in jumpToChooseActivity: lawyer, net inquiry,
        // complaint, civil-administrative, bribery query.
        imgIdForNavigationList.add(R.mipmap.lvshijiedai_icon_undefined);
        imgIdForNavigationList.add(R.mipmap.wenhao_icon);
        imgIdForNavigationList.add(R.mipmap.kongshen_icon);
        imgIdForNavigationList.add(R.mipmap.mingxin_icon);
        imgIdForNavigationList.add(R.mipmap.chaxun_icon);

    }

    private void initMenu() {

    }

    private void initTitle() {
        mTitle.setTitle("信息服务");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                //销毁全部Activity，回到首页
                PublicWay.destroyAppAct();
                // Emptied after destroyAppAct so the list no longer refers to the destroyed
                // activities.
                PublicWay.app_activityList.clear();
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
            }
        }, null);
    }

    /**
     * Each case runs the same login check (USER_ID of -1 means logged out); logged-out users get a
     * toast and LoginActivity. Positions above 4 do nothing.
     */
    private void jumpToChooseActivity(int position) {
        switch (position) {
            case 0:
                // 辩方律师接待预约
                if (Common.USER_ID != -1L) {
                    Intent inent = new Intent(getActivity(), LawyerReceptionActivity.class);
                    jumpToLawyer(inent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", getActivity());
                    Intent inent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(inent);
                }
                break;
            case 1:
                // 网络求助、网络质询预约
                if (Common.USER_ID != -1L) {
                    Intent inent = new Intent(getActivity(), InternetCheckRemindActivity.class);
                    startActivity(inent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", getActivity());
                    Intent inent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(inent);
                }
                break;
            case 2:
                // 控告申诉接待预约
                if (Common.USER_ID != -1L) {
                    Intent inent = new Intent(getActivity(), Charge_Complain_Appointment_Reception_Remind_Activity.class);
                    startActivity(inent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", getActivity());
                    Intent inent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(inent);
                }
                break;
            case 3:
                // 民行案件预约接访
                if (Common.USER_ID != -1L) {
                    Intent inent = new Intent(getActivity(), Civil_Administrative_Appointment_JieFang_Remind_Activity.class);
                    startActivity(inent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", getActivity());
                    Intent inent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(inent);
                }
                break;
            case 4:
                // 贿赂犯罪档案查询
                if (Common.USER_ID != -1L) {
                    // 贿赂犯罪档案查询
                    Intent inent= new Intent(getActivity(), Bribery_Crime_File_Query_Remind_Activity.class);
                    startActivity(inent);
                } else {
                    ShowToast.ShowToastConent("请先登录！", getActivity());
                    Intent inent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(inent);
                }
                break;

        }

    }

    /**
     * 判断该用户是否是律师身份
     *
     * @param inent
     */
    private void jumpToLawyer(Intent inent) {
        // Loads the current user by Common.USER_ID, then that user's roles by the user's id. It
        // opens the screen only if any role is named 律师. For example, roles [普通用户, 律师] open the
        // screen, while an empty role list shows the refusal toast.
        GzsjUserDao userDao = new GzsjUserDao();
        GzsjUser_2 gzsjUser = userDao.queryUser(Common.USER_ID);
        MyLogUtil.i(HomeActivity.class, "当前用户：" + gzsjUser.toString());

        // 查询当前用户的角色
        RoleDao roleDao = new RoleDao();
        List<Role> roles = roleDao.queryRole(gzsjUser.getId());
        MyLogUtil.i(HomeActivity.class, "当前用户的角色：" + roles.toString());
        boolean isLawyer = false;
        // The loop does not stop at the first match; a later non-lawyer role cannot reset
        // isLawyer, so the order of roles does not matter.
        if (roles != null && roles.size() > 0) {
            for (int x = 0; x < roles.size(); x++) {
                if ("律师".equals(roles.get(x).getRoleName())) {
                    isLawyer = true;
                }
            }

        }
        if (isLawyer) {
            startActivity(inent);
        } else {
            // 出提示，您不是律师，不能进入该功能
            ShowToast.ShowToastConent("对不起，您当前的身份不是律师，不能进入该功能！", getActivity());
        }

    }

}
