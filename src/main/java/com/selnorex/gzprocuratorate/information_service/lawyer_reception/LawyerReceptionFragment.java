/*
 * Shows the lawyer-reception menu: a title bar with a back arrow, and a list that pairs each
 * string of the txt_navigationList_Of_lawyer_reception array with an icon by index. newInstance
 * stores comeFrom in the arguments, onCreate reads it back, and the back arrow uses it to choose
 * between the home screen and the information-service screen. onCreateView injects the views
 * before init runs. A tapped row's position picks which activity to start.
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
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.Apply_for_measures_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MarkingAppointmentActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MaterialsSubmittedActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MattersNeedAttetionActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MeetWithApplicationRemindActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.QueryCaseActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.SuggestionFeedbackActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.ToApplyForAppointmentRemindActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师接待-导航列表页
 */
public class LawyerReceptionFragment extends Fragment {


    /**
     * Both annotated views stay null until ViewUtils.inject in onCreateView fills them from the
     * layout ids.
     */
    @ViewInject(R.id.fragment_lawyer_reception_title)
    private SimpleTitleView mTitle;

    @ViewInject(R.id.fragment_lawyer_reception_list)
    private ListView mNavigationList;

    private NavigationListAdapter mAdapter;

    /**
     * The text list and the icon list are built to be read side by side by index, so the string at
     * i and the icon added i-th form row i.
     */
    private String[] dataForNavigation;
    private List<String> txtForNavigationList;
    private List<Integer> imgIdForNavigationList;

    //声明来自哪个页面
    private int comeFrom;


    /**
     * 创建带参数的实例
     */
    public static LawyerReceptionFragment newInstance(int comeFrom) {

        // The value goes into the arguments Bundle under the key "comeFrom". The Bundle survives
        // the framework re-creating the fragment, which a constructor parameter would not.
        Bundle args = new Bundle();
        args.putInt("comeFrom", comeFrom);
        LawyerReceptionFragment lrFra = new LawyerReceptionFragment();

        lrFra.setArguments(args);
        return lrFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is only non-null when the fragment was built through newInstance. The key
        // must match the one written there.
        comeFrom = getArguments().getInt("comeFrom");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_lawyer_reception, container, false);
        ViewUtils.inject(this, view);
        // Registers the host activity in PublicWay.app_activityList, the shared list that
        // PublicWay.destroyAppAct works over when the back arrow is pressed.
        PublicWay.app_activityList.add(getActivity());



        // Must come after ViewUtils.inject, because each init step writes to the injected views.
        init();

        return view;
    }

    /**
     * 初始化,调用初始化数据页面的函数
     */
    private void init() {
        initTitle();
        initDataOfNavigationList();
        // Runs after initDataOfNavigationList, because the adapter is only built when both lists
        // already hold items.
        initAdapterOfNavigationList();
    }


    /**
     * 初始化页面标题
     */
    private void initTitle() {

        mTitle.setTitle("律师接待");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {

                    // -1 marks entry from the information-service screen. For example,
                    // newInstance(0) takes the home branch and newInstance(-1) takes the else
                    // branch.
                    if (comeFrom!=-1){

                        //清空其他activity页面，返回首页
                        PublicWay.destroyAppAct();
                        Intent intent=new Intent(getActivity(),HomeActivity.class);
                        startActivity(intent);
                    }else{
                        //返回到信息服务页面
                        Intent intent=new Intent(getActivity(),InformationServiceActivity.class);
                        startActivity(intent);
                        PublicWay.destroyAppAct();
                        PublicWay.app_activityList.clear();
                    }
            }
        }, null);
    }

    /**
     * 初始化数据
     */
    private void initDataOfNavigationList() {
        // Eight icons are appended below in a fixed order. The array's entries must follow that
        // same order, which is also the order of the cases in jumpToItemActivity.
        dataForNavigation = getResources().getStringArray(R.array.txt_navigationList_Of_lawyer_reception);
        if (dataForNavigation != null) {

            //初始化存储数据的容器
            if (txtForNavigationList == null && imgIdForNavigationList == null) {
                txtForNavigationList = new ArrayList<String>();
                imgIdForNavigationList = new ArrayList<Integer>();
            }

            //将适配数据添加到容器内
            for (int i = 0; i < dataForNavigation.length; i++) {
                txtForNavigationList.add(dataForNavigation[i]);
            }
        }
        imgIdForNavigationList.add(R.mipmap.file_search_icon);
        imgIdForNavigationList.add(R.mipmap.read_icon);
        imgIdForNavigationList.add(R.mipmap.phone_icon);
        imgIdForNavigationList.add(R.mipmap.poeple_icon);
        imgIdForNavigationList.add(R.mipmap.measures);
        imgIdForNavigationList.add(R.mipmap.dijiao_icon);
        imgIdForNavigationList.add(R.mipmap.file_icon);
        imgIdForNavigationList.add(R.mipmap.yijian);

    }

    /**
     * 初始化适配器
     */
    private void initAdapterOfNavigationList() {
        // With an empty string array, no adapter and no click listener are set, so the list stays
        // blank.
        if (txtForNavigationList.size() > 0 && imgIdForNavigationList.size() > 0) {
            mAdapter = new NavigationListAdapter(App.getContext(), txtForNavigationList, imgIdForNavigationList);
            if (mAdapter != null) {
                mNavigationList.setAdapter(mAdapter);
                mNavigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        jumpToItemActivity(position);
                    }
                });
            }
        }
    }

    /**
     * 跳转事件调度
     */
    private void jumpToItemActivity(int position) {
        // None of these intents carries extras. A target that reads "comeFrom" with default -1
        // therefore sees -1. Positions outside 0 to 7 match no case and do nothing.
        switch (position) {
            case 0://案件查询

                // This one intent variable is reused by the later cases, because the whole switch
                // body shares a single scope.
                Intent intent = new Intent(getActivity(), QueryCaseActivity.class);
                startActivity(intent);


                break;

            case 1://预约综合信息
                intent = new Intent(getActivity(), MarkingAppointmentActivity.class);
                startActivity(intent);


                break;

            case 2:// 申请约见提醒
                intent = new Intent(getActivity(), ToApplyForAppointmentRemindActivity.class);
                startActivity(intent);

                break;
            case 3://约见申请提醒
                intent = new Intent(getActivity(), MeetWithApplicationRemindActivity.class);
                startActivity(intent);


                break;
            case 4://申请措施提醒
                intent = new Intent(getActivity(), Apply_for_measures_Remind_Activity.class);
                startActivity(intent);


                break;
            case 5://提交材料
                intent = new Intent(getActivity(), MaterialsSubmittedActivity.class);
                startActivity(intent);


                break;
            case 6://注意事项
                intent = new Intent(getActivity(), MattersNeedAttetionActivity.class);
                startActivity(intent);

                break;
            case 7://意见反馈
                intent = new Intent(getActivity(), SuggestionFeedbackActivity.class);
                startActivity(intent);


                break;
        }


    }

}
