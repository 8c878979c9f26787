/*
 * Lists the prosecutors of one procuratorate and opens a detail screen for a tapped row. On
 * resume, initListView asks for the data through GetListViewData. Its callback stores the received
 * prosecutors through ProcuratorDao, then LoadDataToListView reads them back from the database off
 * the UI thread and copies them into the static procuratorList. That static list is shared with
 * ProsecutorInformationFragment, which reads it by the row index passed in the click intent. When
 * the database read comes back empty and the network is available, the load path is tried again.
 */
package com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.charge_complain_appointment_reception_adapter.ProsecutorInformationAdapter;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.information_service.civil.ProcuratorDao;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.Procurator;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Online_Complaints_Material_Information_In_Advance_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.ProsecutorInformationActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetListViewData;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.MyDialog;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProsecutorListFragment extends Fragment implements View.OnClickListener {

    /**
     * Last reply from the callback; it is only read inside the callback, and the screen shows
     * procuratorList instead.
     */
    private List<Procurator> list;

    /**
     * Offset sent as the begin parameter; the shown code never changes it, so every request sends
     * begin=0 with max=20.
     */
    private static int begin = 0;

    private GetListViewData mGetListViewData;

    private ProsecutorInformationAdapter mAdapter;

    /**
     * Public and static so the detail fragment can read it; the loader clears and refills this
     * same instance, and the adapter is built on it, so both see each refresh.
     */
    public static List<Procurator> procuratorList;

    private ProcuratorDao dao;

    @ViewInject(R.id.fragment_prosecutor_list_title)
    private SimpleTitleView mTitle;

    @ViewInject(R.id.fragment_prosecutor_list_btn)
    private Button mBtnAdvance;

    @ViewInject(R.id.fragment_prosecutor_list_prosecutor_of_caajf_jiefang_unit)
    private Spinner mJieFangUnit;

    @ViewInject(R.id.fragment_prosecutor_list_prosecutor_list)
    private ListView mProsecutorList;

    private String[] mSpnData;

    private ArrayAdapter mSpnAdapter;

    /**
     * Set by initSpn and used as the filter for both database queries and as an extra for the
     * detail screen.
     */
    private String procuratorateName;

    public static ProsecutorListFragment newInstance() {

        Bundle arguments = new Bundle();

        ProsecutorListFragment plFrm = new ProsecutorListFragment();

        plFrm.setArguments(arguments);

        return plFrm;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_prosecutor_list,container,false);

        ViewUtils.inject(this,view);

        PublicWay.app_activityList.add(getActivity());

        init();

        return view;
    }

    private void init() {

        initTitle();

        initRemind();

        initSpn();
    }

    private void initTitle() {
        mTitle.setTitle("检察官");

        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                getActivity().finish();
            }
        },null);

        mBtnAdvance.setOnClickListener(this);


    }

    private void initSpn() {

        // Set here from onCreateView, before onResume starts any load, so the database queries
        // always use this procuratorate.
        procuratorateName = "广州市人民检察院";

    }

    private void initRemind() {

    }


    @Override
    public void onResume() {

        super.onResume();

        // This runs on every resume. Only the first call builds the request; after that,
        // initListView returns without doing anything, unless that reply brought no prosecutors.
        initListView();
    }

    @Override
    public void onPause() {

        // Each pause hands the host activity to the app's manager, as the detail fragment also
        // does.
        App.getManagerUtil().pushOneActivity(getActivity());

        super.onPause();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.fragment_prosecutor_list_btn:
                Intent intent_advance = new Intent(getActivity(),Online_Complaints_Material_Information_In_Advance_Remind_Activity.class);
                // The reminder activity always receives position 0, whichever row is selected.
                intent_advance.putExtra("position",0);
                startActivity(intent_advance);
                break;
        }
    }

    private void initListView() {

        if (mGetListViewData == null) {

            Map<String,String> params = new HashMap<>();
            params.put("userId", "3");
            params.put("begin", String.valueOf(begin));
            params.put("max", "20");


            // The TypeToken names the List<Procurator> type that the callback casts its result to;
            // the two Constant URLs are handed to GetListViewData unchanged.
            mGetListViewData = new GetListViewData(getActivity(),
                    params,
                    Constant.ACCUSE_PROCURATOR_URL,
                    new TypeToken<List<Procurator>>(){},
                    Constant.COMPLETE_URL,
                    new GetListViewData.DealWithData() {
                        @Override
                        public void customDealWithData(Object object) {

                            // A null or empty response writes nothing and reloads nothing, and
                            // the list on screen stays as it was; the next call asks again.
                            list = (List<Procurator>) object;

                            if (list != null && list.size() > 0) {

                                for (int i = 0;i < list.size();i++){
                                    MyLogUtil.i(ProsecutorListFragment.class,"第"+i+"条数据："+list.get(i).toString());
                                }

                                // 将从中拿到的数据储存起来
                                if (dao == null) {
                                    dao = new ProcuratorDao();
                                }
                                // The reply is saved before the loader runs because the list shown
                                // is always read back from the database, never taken from the
                                // reply directly.
                                dao.addList(list);

                                // A fresh task is created for each reply, because an AsyncTask
                                // instance can run only once.
                                new LoadDataToListView().execute();

                            } else {
                                mGetListViewData = null;
                            }

                        }
                    });

        }

    }

    /**
     * 从数据库中拿数据，显示到ListView上
     */
    class LoadDataToListView extends AsyncTask<Void,Void,List<Procurator>> {

        private MyDialog myDialog;

        private int sum;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            MyLogUtil.i(ProsecutorListFragment.class,"从数据库中获取数据时的准备操作");

            // Each task has its own dialog, so it is shown once per load and hidden in
            // onPostExecute.
            if (myDialog == null) {
                myDialog = new MyDialog(getActivity());

                myDialog.showProgressDialog(null,"正在加载数据，请稍后......");
            }

        }

        @Override
        protected List<Procurator> doInBackground(Void... params) {

            // Created here as well in case the task runs before any reply has set dao.
            if (dao == null) {
                dao = new ProcuratorDao();
            }

            sum = dao.sumOfSub(procuratorateName,2);

            List<Procurator> procuratorList = new ArrayList<>();

            // A failing query is logged and leaves the empty list, which onPostExecute treats like
            // an empty database.
            try {
                procuratorList = dao.findAllOrderByFenyuan(procuratorateName, 2);
            }catch (Exception e){
                e.printStackTrace();
            }

            return procuratorList;
        }

        @Override
        protected void onPostExecute(List<Procurator> subjectsList) {

            super.onPostExecute(subjectsList);

            if (myDialog != null) {
                myDialog.hideProgressDialog();
                myDialog = null;
            }

            if (subjectsList != null && subjectsList.size() > 0) {

                MyLogUtil.i(ProsecutorListFragment.class,"从数据中获取了："+subjectsList.size());

                // Created on the first load only; later loads reuse the instance, so the adapter
                // and the detail fragment keep the same reference.
                if (procuratorList == null) {
                    procuratorList = new ArrayList<>();
                }

                procuratorList.clear();

                procuratorList.addAll(subjectsList);

                for (int i = 0;i < subjectsList.size();i++){
                    MyLogUtil.i(ProsecutorListFragment.class,"第"+i+"条数据："+subjectsList.get(i).toString());
                }

                // The first non-empty load builds the adapter and the click listener; later loads
                // only push the refreshed list and notify.
                if (mAdapter == null) {
                    mAdapter = new ProsecutorInformationAdapter(getActivity(),procuratorList);

                    mProsecutorList.setAdapter(mAdapter);

                    mProsecutorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (procuratorList != null && procuratorList.size() > 0) {
                                // position is the row index; the adapter was given procuratorList,
                                // and the detail fragment reads the same index from it, e.g.
                                // tapping the third row sends 2 and the detail screen shows
                                // procuratorList.get(2).
                                Procurator mProcurator = procuratorList.get(position);

                                Intent intent_details = new Intent(getActivity(),ProsecutorInformationActivity.class);
                                intent_details.putExtra("position",position);
                                intent_details.putExtra("procuratorateName",procuratorateName);
                                intent_details.putExtra("prosecutorName",mProcurator.getName());
                                intent_details.putExtra("prosecutorPosition",mProcurator.getPost());
                                startActivity(intent_details);

                            }else {
                                ShowToast.ShowToastConent("当前没有检察官，无法进行预约！", getActivity());
                            }
                        }
                    });
                }else {
                    MyLogUtil.i(ProsecutorListFragment.class,"将要刷新界面");

                    MyLogUtil.i(ProsecutorListFragment.class,"将要显示的数据的个数："+procuratorList.size());

                    mAdapter.setProcuratorList(procuratorList);

                    mAdapter.notifyDataSetChanged();
                }

            }else {

                // An empty or failed load hands that result to an existing adapter; procuratorList
                // itself is left as it was.
                if (mAdapter != null) {
                    mAdapter.setProcuratorList(subjectsList);

                    mAdapter.notifyDataSetChanged();
                }

                MyLogUtil.i(ProsecutorListFragment.class,"数据库中没有数据");

                // 从网络中拿数据
                if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
                    // This makes a new request only when an empty reply has cleared
                    // mGetListViewData; otherwise initListView returns at once.
                    initListView();
                }

            }
        }
    }


}
