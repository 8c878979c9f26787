/*
 * Shows a list of information-publicity sections and opens the chosen one. initDataForListView
 * reads the section names from a string array and pairs them by index with five fixed icons.
 * initAdapter wraps both lists in a OneNavigationsListAdapter and maps a tapped position to one of
 * five activities. Each view creation adds the host activity to PublicWay.app_activityList. The
 * title's back button destroys those activities, empties the list and returns to HomeActivity.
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
import com.selnorex.gzprocuratorate.information_propagating.JianWu_Inspector.JianWu_Inspector_Activity;
import com.selnorex.gzprocuratorate.information_propagating.Procuratorate_News_Navigation_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorial_audio.CheckAudioActivity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorial_court_news.Procuratorial_Court_News_Activity;
import com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.Report_Charge_Complain_Navigation_Activity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InformationPropagatingFragment extends BaseFragment {
    @ViewInject(R.id.fragment_information_service_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_information_service_navigation)
    private ListView mNavigation;


    /**
     * Section names, in the same order as the string array; index i pairs with index i of
     * imgIdForNavigationList.
     */
    private List<String> txtForNavigationList;
    private List<Integer> imgIdForNavigationList;
    /**
     * Stays null until initDataForListView loads the string array.
     */
    private String[] navigations = null;
    /**
     * Created only once; if the view is created again, the existing adapter is attached to the new
     * ListView.
     */
    private OneNavigationsListAdapter mAdapter;
    private Context mContext;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        InformationPropagatingFragment lrFra = new InformationPropagatingFragment();
        lrFra.setArguments(args);
        return lrFra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_service, container, false);
        ViewUtils.inject(this, view);
        // Registers the host activity so the title's back button can later destroy it together
        // with the other tracked activities.
        PublicWay.app_activityList.add(getActivity());
        mContext = getActivity();
        init();
        return view;
    }

    /**
     * Data must be loaded before initAdapter, because the adapter is only built when navigations
     * is non-empty.
     */
    private void init() {
        initMenu();
        initTitle();
        initDataForListView();
        initAdapter();
    }


    private void initMenu() {
    }

    /**
     * If the string array is empty, no adapter is made and no item listener is set, so the list
     * stays blank and tapping does nothing.
     */
    private void initAdapter() {
        // 适配ListView
        if (navigations != null && navigations.length > 0 && mAdapter == null) {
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
     * The first call creates both lists, and later calls clear them before refilling, so creating
     * the view again does not double the entries.
     */
    private void initDataForListView() {

        // 获取从资源文件中读取导航名字
        navigations = getResources().getStringArray(R.array.information_propagating_navigation);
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

        // Icons are appended in the order of the menu positions handled in jumpToChooseActivity
        // (news, audio, court news, complaints, inspection), so five names pair with five icons.
        imgIdForNavigationList.add(R.mipmap.gznews_icon);
        imgIdForNavigationList.add(R.mipmap.fm_icon);
        imgIdForNavigationList.add(R.mipmap.benyuan_icon);
        imgIdForNavigationList.add(R.mipmap.phone_icon);
        imgIdForNavigationList.add(R.mipmap.ducha_icon);
    }

    private void initTitle() {
        mTitle.setTitle("信息宣传");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                //销毁全部Activity，回到首页
                PublicWay.destroyAppAct();
                // The list is emptied after destroyAppAct so it no longer holds the activities
                // that were just torn down.
                PublicWay.app_activityList.clear();
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
            }
        }, null);
    }

    /**
     * Position is the row index and must follow the string-array order; any position above 4 falls
     * through and opens nothing.
     */
    private void jumpToChooseActivity(int position) {
        switch (position) {
            case 0:
                // 检察新闻
                Intent intent = new Intent(getActivity(), Procuratorate_News_Navigation_Activity.class);
                startActivity(intent);
                break;
            case 1:
                // 检察之音
                intent = new Intent(getActivity(), CheckAudioActivity.class);
                startActivity(intent);
                break;
            case 2:
                // 本院动态
                intent = new Intent(getActivity(), Procuratorial_Court_News_Activity.class);
                startActivity(intent);
                break;
            case 3:
                // 信访曝光
                intent = new Intent(getActivity(), Report_Charge_Complain_Navigation_Activity.class);
                startActivity(intent);
                break;
            case 4:
                // 督查信息
                intent = new Intent(getActivity(), JianWu_Inspector_Activity.class);
                startActivity(intent);
                break;
        }

    }
}
