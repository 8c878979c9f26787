/*
 * Shows answered questions in a pull-to-refresh list that is read page by page from the local
 * SubjectsDao store and refilled from the server when the store runs dry. LoadDataToListView reads
 * up to 20 rows from offset mCurIndex in the background. It appends them to subjectsList, advances
 * mCurIndex and updates the adapter. When the store returns nothing, the network is up and
 * IsHavaMoreInserver is set, loadDataFromServer fetches page begin, saves it with
 * SubjectsDao.addList, advances begin and runs the local load again. Pull-down resets both cursors
 * and goes straight to the server, while scrolling to the bottom continues the local read.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.question_Adapter.QuestionListAdapter;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.information_service.subject.SubjectsDao;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.QuestionDetailActivty;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetListViewData;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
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

public class HaveAnswer_Net_AskToCheckFragment extends Fragment {
    private static final String TAG = "HaveAnswer_Net_AskToCheckFragment";

    /**
     * Set to true only by a full server page (20 rows) and by onCreateView, and to false by a
     * short or empty page. Being static, it is shared by every instance of this fragment.
     */
    private static boolean IsHavaMoreInserver=true;
    private GetListViewData mGetListViewData;

    /**
     * Local page size. The short-page test in loadDataFromServer compares against it, and the
     * literal "20" sent as pageSize matches it.
     */
    private static final int mLoadDataCount = 20;

    public QuestionListAdapter mAdapter;

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private static final int FRESH_COMPLETE = 0;

    private static final int FRAM_FALG = 1;

    // 是否是刚进入该类
    private boolean mIsStart = true;

    /**
     * Offset of the next local read, equal to the number of rows collected since the last reset;
     * for example, it is 40 after two full pages.
     */
    private int mCurIndex = 0;

    private ListView mListView;

    // 下拉控件
    @ViewInject(R.id.fragment_have_answer_ask_to_check_pulltorefresh)
    private PullToRefreshListView mPullListView;

    private int amount;


    private List<Subjects> subjectsList;
    /**
     * Holds the server response only inside the callback, which clears it and sets it to null
     * after saving.
     */
    private static List<Subjects> list;
    /**
     * Next server page number. It starts at 2 and pull-down resets it to 2, so the first server
     * request of a view asks for page 2.
     */
    private int begin = 2;
    private SubjectsDao dao = new SubjectsDao();

    private boolean hasMoreData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtil.i(NoAnswer_Net_AskToCheckFragment.class, "onCreateView");
        // Because the flag is static, an earlier instance that reached the end would otherwise
        // stop this new view from ever asking the server.
        IsHavaMoreInserver = true;

        View view = inflater.inflate(R.layout.fragment_have_answer_net_ask_to_check, container, false);
        ViewUtils.inject(this, view);
        init(view);
        return view;

    }

    private void init(View view) {

        initView(view);

        // The first display comes from the local store; the server is only contacted if that read
        // is empty.
        new LoadDataToListView().execute();
    }


    private void initView(View view) {

        mListView = mPullListView.getRefreshableView();
        // The pull-up gesture is off; reaching the bottom of the list triggers onPullUpToRefresh
        // through scroll loading instead.
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);

        // 执行下拉刷新的监听方法
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 是否为第一次
                mIsStart = true;
                // Pull-down resets both cursors so paging starts over. With mCurIndex 0 the next
                // batch replaces the collected rows; the adapter is kept and given the new list.
                begin = 2;
                mCurIndex = 0;

                // Pull-down skips the local read. The server callback stores the page and reruns
                // the local load, which now starts at offset 0.
                loadDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIsStart = false;

                // Continues the local read from mCurIndex; the server is only asked once that read
                // comes back empty.
                new LoadDataToListView().execute();
            }
        });
    }

    /**
     * 设置最后刷新时间
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    /**
     * 格式化当前时间
     *
     * @param time
     * @return
     */
    private String formatDateTime(long time) {
        // A zero time yields an empty label, but the only caller passes the current clock.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "onResume被执行");


    }


    /**
     * 加载数据，并加载到列表上
     */
    class LoadDataToListView extends AsyncTask<Void, Void, List<Subjects>> {

        private int sum;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "从数据库中获取数据时的准备操作");
        }

        @Override
        protected List<Subjects> doInBackground(Void... params) {

            if (dao == null) {
                dao = new SubjectsDao();
            }

            sum = SubjectsDao.sumOfSub('Y');
            List<Subjects> subList = new ArrayList<>();


            try {

                MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "开始位置：" + mCurIndex + ",最多返回条数：" + mLoadDataCount);
                // The third argument selects which stored rows are read. An exception is only
                // printed, which leaves subList as the empty list created above, so the fallback
                // query below still runs.
                subList = SubjectsDao.findSubjectsOrderByTime(mCurIndex, mLoadDataCount, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fallback query's result is returned as is; onPostExecute treats null and empty
            // the same way, as no local data.
            if (subList == null || subList.isEmpty()) {
                // 若没有数据则加载默认数据
                subList = SubjectsDao.findSubjectsOrderByTime(mCurIndex, mLoadDataCount, 'Y');

            }
            return subList;
        }

        @Override
        protected void onPostExecute(List<Subjects> subList) {
            super.onPostExecute(subList);

            if (subList != null && subList.size() > 0) {
                MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "从数据中获取了：" + subList.size());
                // 把每次从数据拿到的数据放到客户集合中
                if (subjectsList == null || mCurIndex == 0) {
                    // A new list is started on the first load and after pull-down. Otherwise each
                    // page is appended, so it holds every row shown so far.
                    subjectsList = new ArrayList<>();
                }
                // 在 list集合的末尾追加subList
                subjectsList.addAll(subList);
                MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "subjectsList.size:" + subjectsList.size());
                // For example, an offset of 20 plus a page of 13 rows gives 33, so the next read
                // starts after every row already shown.
                mCurIndex = mCurIndex + subList.size();
                for (int i = 0; i < subList.size(); i++) {
                    MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "第" + i + "条数据：" + subList.get(i).toString());

                }

                MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "当前的位置：" + mCurIndex);
                // The adapter is built once, from the first page (which then equals subjectsList).
                // Later loads hand it the whole accumulated subjectsList instead.
                if (mAdapter == null) {
                    mAdapter = new QuestionListAdapter(subList);
                    mListView.setAdapter(mAdapter);

                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                            // The click reads from subjectsList, so positions past its end are
                            // ignored rather than indexing out of range.
                            if (subjectsList != null && subjectsList.size() > position) {
                                Intent intent = new Intent(getActivity(), QuestionDetailActivty.class);
                                Bundle bundle = new Bundle();
                                // The cast requires Subjects to implement Serializable, or a
                                // ClassCastException is thrown. The row is passed under the key
                                // "subjects".
                                bundle.putSerializable("subjects", (Serializable) subjectsList.get(position));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });

                } else {
                    MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "将要刷新界面");
                    mAdapter.setQuestions(subjectsList);
                    mAdapter.notifyDataSetChanged();
                }

                // Both completion calls are made because either gesture may have started this
                // load. The footer then shows whatever the server flag last recorded.
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                mPullListView.setHasMoreData(IsHavaMoreInserver);

                setLastUpdateTime();
            } else {
                MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "数据库中没有数据");
                // With no local rows, the server is asked only when the network is up and the last
                // server page was full. Otherwise the spinners are stopped; without a network, the
                // more-data footer is left unchanged.
                if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
                    if (IsHavaMoreInserver) {
                        loadDataFromServer();
                    } else {
                        mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                        MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                        mPullListView.setHasMoreData(IsHavaMoreInserver);

                        setLastUpdateTime();
                    }
                } else {
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                }
            }

        }

    }

    private void loadDataFromServer() {
        new GzsjUserDao();
        // Logged out (no stored user for Common.USER_ID) the list is asked for without a phone.
        GzsjUser_2 gzsjUser = GzsjUserDao.queryUser(Common.USER_ID);
        Map<String, String> params = new HashMap<>();
        // page carries the current begin value. phone may be null when no stored user matches
        // Common.USER_ID.
        params.put("page", String.valueOf(begin));
        params.put("pageSize", "20");
        params.put("phone", gzsjUser == null ? null : gzsjUser.getPhone());
        MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "上拉刷新的开始位置：" + begin);
        // The callback receives a plain Object and casts it to List<Subjects>, the type described
        // by the TypeToken passed here.
        mGetListViewData = new GetListViewData(getActivity(), params, Constant.SUBJECT_HAVA_ANSWER_URL,
                new TypeToken<List<Subjects>>() {
                }, Constant.COMPLETE_URL, new GetListViewData.DealWithData() {

            @Override
            public void customDealWithData(Object object) {
                list = (List<Subjects>) object;
                if (list != null && list.size() > 0) {
                    // begin advances only on a non-empty page, so an empty reply leaves the same
                    // page number for the next request.
                    begin = begin + 1;
                    for (int i = 0; i < list.size(); i++) {
                        MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "第" + i + "条数据：" + list.get(i).toString());
                    }
                    // For example, 13 rows marks the server as exhausted, while exactly 20 keeps
                    // it open.
                    if(list.size()<mLoadDataCount){
                        IsHavaMoreInserver=false;
                    }else{
                        IsHavaMoreInserver=true;
                    }

                    if (dao == null) {
                        dao = new SubjectsDao();
                    }

                    // The page reaches the list only through the store: it is saved here and then
                    // read back by the local load below, starting from mCurIndex.
                    SubjectsDao.addList(list);

                    list.clear();
                    list = null;

                    new LoadDataToListView().execute();
                } else {
                    // An empty server page ends both spinners and clears the flag, so later empty
                    // local reads stop calling the server.
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                    IsHavaMoreInserver=false;
                    MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "是否还有更多数据：" + IsHavaMoreInserver);

                    mPullListView.setHasMoreData(IsHavaMoreInserver);

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "onDestroyView");

    }
}
