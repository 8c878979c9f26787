/*
 * Shows the user's suggestions in a pull-to-refresh list. Rows are paged out of a local
 * TwoSuggestDao cache, and the cache is refilled from the server when it runs dry.
 * LoadDataToListView reads the next maxNumber cached rows at offset and appends them to
 * part_two_opinionList, which backs the adapter. When a page comes back empty and the network is
 * up, loadDataFromServer fetches 100 rows starting at begin, stores them and runs
 * LoadDataToListView again. Pull-down, and onResume with a pending new-advice flag, restart at
 * zero and replace the cache; pull-up and a normal onResume read the next cached page.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity.Part_Two_Opinion_Detail_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity.Part_Two_To_Advise_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.part_two.PartTwoOpinionAdapter;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.my_jianwu.TwoSuggestDao;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoSuggest;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetListViewData;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第二部分意见列表fragment
 */
public class Part_Two_Opinion_List_Fragment extends Fragment implements View.OnClickListener {

    private Intent intent;

    /**
     * Rows currently shown; the adapter is built on this same list object, so adding to it and
     * calling notifyDataSetChanged updates the screen.
     */
    private List<TwoSuggest> part_two_opinionList;
    /**
     * Static holder for the latest server response; it is cleared and nulled once its rows are
     * written to the DAO.
     */
    private static List<TwoSuggest> list;
    private TwoSuggestDao dao;

    /*************** 上拉刷新 ***************/
    private static boolean IsHavaMoreInserver = true;/** 服务器中是否还有更多数据 */
    /**
     * Page size for reads from the local cache, separate from the 100-row server page.
     */
    private static final int maxNumber = 20;/** 每页显示的数据 */
    /**
     * Start index sent to the server; reset to 0 on a full refresh and otherwise set to the cached
     * row count after each displayed page.
     */
    private int begin = 0;
    /**
     * When true, the next server result replaces the whole cache instead of being appended to it.
     */
    private boolean mIsStart = true;/*** 是否是第一次进入，刷新 ***/
    /**
     * Number of cached rows already shown, used as the start of the next cache read; 0 means the
     * displayed list is rebuilt from the first row.
     */
    private int offset = 0;/*** 刷新的初始位置 ***/

    // 上拉刷新
    private GetListViewData mGetListViewData;
    private PartTwoOpinionAdapter mAdapter;
    private ListView mListView;
    /**
     * Format for the "last updated" label, e.g. month-day hour:minute such as 03-07 14:05.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /*************** 上拉刷新 ***************/

    @ViewInject(R.id.fragment_part_two_opinion_list_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_part_two_opinion_list_advise)
    private Button mAdvise;
    @ViewInject(R.id.fragment_part_two_opinion_list_listview)
    private PullToRefreshListView mRefreshListView;

    /**
     * 创建新的Fragment实例
     * @return 新的Fragment
     */
    public static Part_Two_Opinion_List_Fragment newInstance() {
        Bundle args = new Bundle();
        Part_Two_Opinion_List_Fragment ptolFra = new Part_Two_Opinion_List_Fragment();
        ptolFra.setArguments(args);
        return ptolFra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_two_opinion_list, container, false);
        ViewUtils.inject(this, view);
        init();/** 初始化 **/
        return view;
    }
    //-----------------------------------初始化---------------------------------------//

    /**
     * 属性的初始化
     */
    private void init() {
        // Reset here because the static flag may still be false from an earlier instance that
        // reached the end of the server data.
        IsHavaMoreInserver = true;
        initTitle();
        initListView();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        mTitle.setTitle("意见列表");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // Drops the displayed rows before the host activity closes.
                part_two_opinionList = null;
                getActivity().finish();
            }
        }, null);
        mAdvise.setOnClickListener(this);
    }

    /************** 上拉刷新加载更多 ***************/
    private void initListView() {
        // 设置上拉加载可用
        mRefreshListView.setPullLoadEnabled(true);
        // 设置没有滚动加载，必须手动上拉
        mRefreshListView.setScrollLoadEnabled(false);
        // The inner ListView receives the adapter and the item click listener once the first page
        // arrives.
        mListView = mRefreshListView.getRefreshableView();
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts both counters at zero, so the server result wipes the cache
                // and the shown list is replaced rather than extended.
                mIsStart = true;
                begin = 0;
                offset = 0;
                loadDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up only reads the next cached page; the server is contacted only if that
                // page is empty.
                mIsStart = false;
                new LoadDataToListView().execute();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_part_two_opinion_list_advise:// 提意见
                Intent intent = new Intent(getActivity(), Part_Two_To_Advise_Activity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The advise fragment sets this flag to 1 after a submit, so returning here triggers a
        // full server reload; the flag is then set back to -1 so later resumes only read the
        // cache.
        if (Common.HAVE_NEW_TOW_ADVISE != -1) {
            mIsStart = true;
            begin = 0;
            offset = 0;
            loadDataFromServer();
            Common.HAVE_NEW_TOW_ADVISE = -1;
        } else {
            // Reads the cached page at the current offset and appends it to what is already shown.
            new LoadDataToListView().execute();
        }
    }

    /**
     * 下载数据
     */
    private void loadDataFromServer() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(Common.USER_ID));
        map.put("begin", String.valueOf(begin));
        // The server page size is fixed at 100 whatever maxNumber is, so one fetch fills five
        // cache pages of 20.
        map.put("max", "100");
        MyLogUtil.i(Part_Two_News_List_Fragment.class, "上拉刷新的开始位置：" + begin);
        mGetListViewData = new GetListViewData(getActivity(), map, Constant.TWO_PART_SUGGEST_URL, new TypeToken<List<TwoSuggest>>() {
        }, Constant.COMPLETE_URL, new GetListViewData.DealWithData() {
            @Override
            public void customDealWithData(Object object) {
                list = (List<TwoSuggest>) object;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        MyLogUtil.i(Part_Two_News_List_Fragment.class, "第" + i + "条数据：" + list.get(i).toString());
                    }
                    // A short page means the server is exhausted; e.g. 37 rows sets the flag to
                    // false, so later empty cache pages stop calling the server.
                    if (list.size() < 100) {
                        IsHavaMoreInserver = false;
                    } else {
                        IsHavaMoreInserver = true;
                    }
                    if (mIsStart) {
                        // On a fresh start the old cache is deleted first, so rows from before the
                        // refresh do not remain after it.
                        TwoSuggestDao.delete();
                        TwoSuggestDao.addList(list);
                    } else {
                        TwoSuggestDao.addList(list);
                    }
                    // begin moves past this batch, but LoadDataToListView overwrites it with the
                    // cached row count once a page is shown.
                    begin += 100;
                    list.clear();
                    list = null;
                    // The new rows are shown by reading them back from the cache, not taken
                    // straight from the response.
                    new LoadDataToListView().execute();
                } else {
                    // An empty or missing response leaves cache and list untouched, stops both
                    // spinners and marks the footer as having no more data.
                    mRefreshListView.onPullDownRefreshComplete();/*** 停止刷新 ***/
                    mRefreshListView.onPullUpRefreshComplete();/*** 停止刷新 ***/
                    IsHavaMoreInserver = false;
                    MyLogUtil.i(Part_Two_News_List_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                    mRefreshListView.setHasMoreData(IsHavaMoreInserver);// 设置脚布局状态
                }
            }
        });
    }

    class LoadDataToListView extends AsyncTask<Void, Void, List<TwoSuggest>> {
        /**
         * Count of cached rows, taken on the background thread and applied to begin on the UI
         * thread.
         */
        private int sum;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<TwoSuggest> doInBackground(Void... params) {
            if (dao == null) {
                dao = new TwoSuggestDao();
            }
            sum = TwoSuggestDao.sumOfSub();
            List<TwoSuggest> list = new ArrayList<>();
            try {
                // Reads maxNumber rows starting at offset. If this call throws, the empty list
                // created above is returned, so onPostExecute takes the network branch.
                list = dao.findSubjectsOrderByTime(offset, maxNumber);
                if (list != null && list.size() > 0) {
                    MyLogUtil.i(Part_Two_Opinion_List_Fragment.class, "从数据库中获取数据");
                    for (int i = 0; i < list.size(); i++) {
                        MyLogUtil.i(Part_Two_Opinion_List_Fragment.class, "第" + i + "条数据：" + list.get(i).toString());
                    }
                } else {
                    MyLogUtil.i(Part_Two_Opinion_List_Fragment.class, "数据库中没有数据");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<TwoSuggest> subjectsList) {
            super.onPostExecute(subjectsList);
            if (subjectsList != null && subjectsList.size() > 0) {
                // The first non-empty page creates the list. A later page with offset 0 follows a
                // full reload, so the old rows are cleared before the new first page is added.
                if (part_two_opinionList == null) {
                    part_two_opinionList = new ArrayList<>();
                } else if (offset == 0) {
                    part_two_opinionList.clear();// 从第一条重新加载时替换已显示的数据
                }
                part_two_opinionList.addAll(subjectsList);
                // E.g. with 45 cached rows, offset goes 0 → 20 → 40 → 45 over three pull-ups, and
                // the fourth read comes back empty.
                offset += subjectsList.size();
                // The next server fetch starts after every row already cached; in the example
                // above begin becomes 45.
                begin = sum;
                // Later server results are appended to the cache instead of replacing it.
                mIsStart = false;
                MyLogUtil.i(Part_Two_Opinion_List_Fragment.class, "上拉刷新的开始位置：" + begin);
                // The adapter and click listener are created once, on the first non-empty page.
                // Later pages reach it through part_two_opinionList, the list it was built on.
                if (mAdapter == null) {
                    mAdapter = new PartTwoOpinionAdapter(part_two_opinionList);
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (part_two_opinionList != null && part_two_opinionList.size() > 0) {
                                Intent intent = new Intent(getActivity(), Part_Two_Opinion_Detail_Activity.class);
                                intent.putExtra("position", position);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("TwoSuggest", (Serializable) part_two_opinionList.get(position));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    MyLogUtil.i(Part_Two_News_List_Fragment.class, "将要刷新界面");
                    mAdapter.notifyDataSetChanged();
                }
                mRefreshListView.onPullDownRefreshComplete();/** 停止刷新 **/
                mRefreshListView.onPullUpRefreshComplete();/** 停止刷新 **/
                MyLogUtil.i(Part_Two_News_List_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                // The footer keeps offering more while the server may have rows, or while this
                // cache page was full, since the cache may still hold rows not yet shown.
                mRefreshListView.setHasMoreData(IsHavaMoreInserver || subjectsList.size() >= maxNumber);// 设置脚布局状态
                setLastUpdateTime();
            } else {
                /** 从网络加载数据 **/
                if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
                    if (IsHavaMoreInserver) {
                        loadDataFromServer();
                    } else {
                        mRefreshListView.onPullDownRefreshComplete();/** 停止刷新 **/
                        mRefreshListView.onPullUpRefreshComplete();/** 停止刷新 **/
                        MyLogUtil.i(Part_Two_News_List_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                        mRefreshListView.setHasMoreData(IsHavaMoreInserver);// 设置脚布局状态
                        setLastUpdateTime();
                    }
                } else {
                    // Offline, the spinners stop and the footer state stays as it was.
                    mRefreshListView.onPullDownRefreshComplete();/** 停止刷新 **/
                    mRefreshListView.onPullUpRefreshComplete();/** 停止刷新 **/
                }
            }
        }
    }

    /**
     * 设置最后更新时间
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mRefreshListView.setLastUpdatedLabel(text);
    }

    /**
     * A time of 0 gives an empty label instead of a formatted date.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }
    /************** 上拉刷新加载更多 ***************/
}
