/*
 * Lists the prosecutors of the unit chosen in a spinner, reading them from a local table through
 * ProcuratorDao and, when that table has nothing for the unit, building a network request whose
 * reply is stored and then read back. Choosing a spinner item sets procuratorateName and runs
 * LoadDataToListView, whose onPostExecute refills the static procuratorList that the detail
 * fragment indexes by the tapped position. When a load finds no rows and a network is available,
 * it calls initListView; that method's callback passes the reply to dao.addList and starts another
 * load. onResume also calls initListView.
 */
package com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.charge_complain_appointment_reception_adapter.ProsecutorInformationAdapter;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.information_service.civil.ProcuratorDao;
import com.selnorex.gzprocuratorate.entity.Charge_Complain_appointment_Reception.ProsecutorInformation;
import com.selnorex.gzprocuratorate.entity.information_service.charge_compalin.Procurator;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Prosecutor_Of_CAAJF_Activity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetListViewData;
import com.selnorex.gzprocuratorate.utils.ActivityManagerUtil;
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

public class ProsecutorList_Of_CAAJF_Fragment extends Fragment {
    @ViewInject(R.id.fragment_prosecutor_list_of_caajf_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_prosecutor_list_of_caajf_jiefang_unit)
    private Spinner mJieFangUnit;
    @ViewInject(R.id.fragment_prosecutor_list_of_caajf_prosecutorlist)
    private ListView mProsecutorList;

    private ActivityManagerUtil mActivityManager;
    // 获取数据源
    public static List<ProsecutorInformation> mPIOFCAAJFList;
    /**
     * Static so that Prosecutor_Of_CAAJF_Fragment can read the same entries by position. It is
     * refilled in place on each non-empty load and cleared on an empty one.
     */
    public static List<Procurator> procuratorList;
    // 当前数据源对应的司法机关
    private String procuratorateName;

    // 当前分院
    private ArrayAdapter mSpnAdapter;
    private String[] mSpnData;
    private ProsecutorInformationAdapter mPLOCAAJFAdapter;
    private ProcuratorDao dao;
    /**
     * Never changed in the shown code, so every request asks from offset 0.
     */
    private int begin = 0;
    // 网络获取数据
    private GetListViewData mGetListViewData;
    /**
     * Holds the last network reply, assigned inside the request callback.
     */
    private List<Procurator> list;

    public static ProsecutorList_Of_CAAJF_Fragment newInstance() {
        Bundle args = new Bundle();
        ProsecutorList_Of_CAAJF_Fragment pocaajfFrm = new ProsecutorList_Of_CAAJF_Fragment();
        pocaajfFrm.setArguments(args);
        return pocaajfFrm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityManager = App.getManagerUtil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prosecutor_list_of_caajf, container, false);
        ViewUtils.inject(this, view);
        PublicWay.app_activityList.add(getActivity());
        init();
        return view;
    }

    private void init() {
        initTitle();
        initSpn();
    }

    private void initTitle() {
        mTitle.setTitle("检察官");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                mActivityManager.finishAllActivity();
                getActivity().finish();
            }
        }, null);
    }

    private void initSpn() {
        // Loaded once per fragment instance from the string array resource; spinner positions
        // index straight into this array.
        if (mSpnData == null) {
            mSpnData = getResources().getStringArray(R.array.civil_administrative_appointment_jiefang_unit);
        }
        if (mSpnAdapter == null) {
            mSpnAdapter = new ArrayAdapter<String>(App.getContext(), R.layout.spinner_item, mSpnData);
            mSpnAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            mJieFangUnit.setAdapter(mSpnAdapter);
            // The spinner also reports its initial selection, so the first unit (position 0) is
            // loaded without any user action.
            mJieFangUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    procuratorateName = mSpnData[position];
                    // Each selection runs a fresh task, which reads procuratorateName when its
                    // background step runs.
                    new LoadDataToListView().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initListView();
    }

    /**
     * Builds the request only once per fragment instance, until a reply brings no prosecutors.
     * Later calls, including the retry from onPostExecute, then ask again.
     */
    private void initListView() {
        if (mGetListViewData == null) {
            Map<String, String> map = new HashMap<>();
            // With begin at 0 and max at 100, the request covers at most the first 100 records.
            map.put("begin", String.valueOf(begin));
            map.put("max", "100");

            mGetListViewData = new GetListViewData(
                    getActivity(),
                    map,
                    Constant.ACCUSE_PROCURATOR_URL,
                    new TypeToken<List<Procurator>>() {
                    },
                    Constant.COMPLETE_URL,
                    new GetListViewData.DealWithData() {
                        @Override
                        public void customDealWithData(Object object) {
                            list = (List<Procurator>) object;
                            // An empty or null response leaves the current list unchanged, and
                            // the next call asks again.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    MyLogUtil.i(ProsecutorList_Of_CAAJF_Fragment.class, "第" + i + "条数据：" + list.get(i).toString());
                                }
                                if (dao == null) {
                                    dao = new ProcuratorDao();
                                }
                                // The reply is stored before reloading, so the new task reads it
                                // back filtered by the currently selected unit.
                                dao.addList(list);
                                new LoadDataToListView().execute();
                            } else {
                                mGetListViewData = null;
                            }
                        }
                    }
            );
        }
    }

    /**
     * Reads the current unit's prosecutors off the UI thread and shows them. When none come back,
     * it empties the list and, if online, falls back to initListView.
     */
    class LoadDataToListView extends AsyncTask<Void, Void, List<Procurator>> {
        /**
         * 数据集中的数据总数
         */
        private int sum;
        /**
         * 显示正在加载数据的对话框
         */
        private MyDialog myDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MyLogUtil.i(ProsecutorList_Of_CAAJF_Fragment.class, "从数据库中获取数据时的准备操作");
            // myDialog is null on every new task, so each execution shows its own progress dialog.
            if (myDialog == null) {
                myDialog = new MyDialog(getActivity());
                myDialog.showProgressDialog(null, "正在加载数据，请稍后......");
            }
        }

        @Override
        protected List<Procurator> doInBackground(Void... params) {
            // The DAO may not exist yet if the network callback has never stored anything.
            if (dao == null) {
                dao = new ProcuratorDao();
            }
            // 首先获取当前的数据总数
            sum = dao.sumOfSub(procuratorateName, 1);
            // Starts empty so that a query exception returns an empty list, which onPostExecute
            // handles like a unit with no data.
            List<Procurator> subjectsList = new ArrayList<>();
            try {
                subjectsList = dao.findAllOrderByFenyuan(
                        procuratorateName,
                        1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return subjectsList;
        }

        @Override
        protected void onPostExecute(List<Procurator> subjectsList1) {
            super.onPostExecute(subjectsList1);
            // Dismissed first, so the dialog closes on both the data path and the no-data path.
            if (myDialog != null) {
                myDialog.hideProgressDialog();
                myDialog = null;
            }
            if (subjectsList1 != null && subjectsList1.size() > 0) {
                MyLogUtil.i(ProsecutorList_Of_CAAJF_Fragment.class, "从数据中获取了：" + subjectsList1.size());
                if (procuratorList == null) {
                    procuratorList = new ArrayList<Procurator>();
                }
                // The list keeps the same object and is refilled rather than replaced, because the
                // detail fragment reads this static field by index.
                procuratorList.clear();
                procuratorList.addAll(subjectsList1);
                for (int i = 0; i < subjectsList1.size(); i++) {
                    MyLogUtil.i(ProsecutorList_Of_CAAJF_Fragment.class, "第" + i + "条数据：" + subjectsList1.get(i).toString());
                }
                // The adapter and click listener are created only on the first non-empty load.
                // Later loads hand the list to setProcuratorList and notify.
                if (mPLOCAAJFAdapter == null) {
                    mPLOCAAJFAdapter = new ProsecutorInformationAdapter(getActivity(), procuratorList);
                    mProsecutorList.setAdapter(mPLOCAAJFAdapter);
                    mProsecutorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (procuratorList != null && procuratorList.size() > 0) {
                                Procurator procurator = procuratorList.get(i);
                                Intent intent = new Intent(getActivity(), Prosecutor_Of_CAAJF_Activity.class);
                                // Only the index and the unit name are passed on, so the detail
                                // screen depends on procuratorList still holding the same entries
                                // when it opens.
                                intent.putExtra("position", i);
                                intent.putExtra("procuratorateName", procuratorateName);
                                startActivity(intent);
                            } else {
                                ShowToast.ShowToastConent("当前没有检察官，无法进行预约！", getActivity());
                            }
                        }
                    });
                } else {
                    MyLogUtil.i(ProsecutorList_Of_CAAJF_Fragment.class, "将要刷新界面");
                    MyLogUtil.i(ProsecutorList_Of_CAAJF_Fragment.class, "将要显示的数据的个数：" + procuratorList.size());
                    mPLOCAAJFAdapter.setProcuratorList(procuratorList);
                    mPLOCAAJFAdapter.notifyDataSetChanged();
                }
            } else {
                MyLogUtil.i(ProsecutorList_Of_CAAJF_Fragment.class, "数据库中没有数据");
                // The previous unit's prosecutors must not stay listed (and bookable) under this unit.
                if (mPLOCAAJFAdapter != null) {
                    // procuratorList cannot be null here, because the adapter is only created
                    // after the list has been filled.
                    procuratorList.clear();
                    mPLOCAAJFAdapter.notifyDataSetChanged();
                }
                // When offline, the list just stays empty. When online, initListView builds a new
                // request only if an earlier empty reply reset mGetListViewData.
                if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
                    initListView();
                }
            }

        }
    }
}
