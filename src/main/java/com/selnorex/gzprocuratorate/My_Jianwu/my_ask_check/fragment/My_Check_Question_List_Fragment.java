/*
 * Shows the current user's submitted check questions in a pull-to-refresh list. The list is paged
 * from the local database 20 rows at a time, and the server is asked for rows in batches of 100
 * when the database has nothing more to show. A pull-down, or a pending new-question flag on
 * resume, resets both offsets and asks the server first; its callback stores the batch and starts
 * a LoadDataToListView task. A pull-up, or a resume without the flag, starts that task directly.
 * The task appends the page found at `offset` to check_questionList. When the page is empty, it
 * calls the server again if more may exist there and the network is up. Tapping a row opens the
 * detail activity with that row's Subjects.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity.The_Check_Question_Detail_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.question_Adapter.CheckQuestionAdapter;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.information_service.subject.SubjectsDao;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetListViewData;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示检察问题列表
 */
public class My_Check_Question_List_Fragment extends Fragment {
    @ViewInject(R.id.fragment_the_check_question_list_title)
    private SimpleTitleView mTitle;//标题
    @ViewInject(R.id.fragment_the_check_question_list_question_list)
    private PullToRefreshListView mRefreshListView;//问检问题列表
    private ListView mLVQuestionList;
    private CheckQuestionAdapter mAdapter;
    private ProgressDialog mProgressDialog;//加载页面
    private Intent intent;//意图，详情页
    private GetListViewData mGetListViewData;
    private List<Subjects> check_questionList;
    private boolean mIsStart = true;
    /**
     * Static, so it is shared by every instance of this fragment; it holds one server batch only
     * until that batch is written to the database.
     */
    private static List<Subjects> list;
    /**
     * Static, so its value outlives the fragment; init sets it back to true each time a view is
     * created.
     */
    private static boolean IsHavaMoreInserver = true;//是否有更多数据在服务器上
    private int offset = 0;//偏移量，决定从哪开始读数据库
    /**
     * After each successful page read, this is overwritten with the user's row count in the
     * database (see onPostExecute), so the next server request starts after the rows already
     * stored.
     */
    private int begin = 0;//偏移量，决定去服务器下载哪个记录段
    /**
     * Page size for database reads; it also decides whether a full page keeps pull-up enabled.
     */
    private static final int maxNumber = 20;
    private SubjectsDao dao = new SubjectsDao();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");//用于下拉刷新后提示刷新时间

    /**
     * The arguments Bundle is empty; the fragment takes no parameters.
     */
    public static My_Check_Question_List_Fragment newInstance() {
        Bundle args = new Bundle();

        My_Check_Question_List_Fragment tcqlFra = new My_Check_Question_List_Fragment();
        tcqlFra.setArguments(args);
        return tcqlFra;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_the_check_question_list,container,false);
        ViewUtils.inject(this,view);
        init();
        return view;
    }

    private void init() {
        // Reset here because the static flag may still be false from an earlier instance that
        // reached the end of the server data.
        IsHavaMoreInserver = true;
        initTitle();
        initPullToRefreshView();
        initData();
        initListView();
    }

    //初始化标题栏
    private void initTitle() {
        mTitle.setTitle("我的问检");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                check_questionList = null;
                getActivity().finish();
            }
        }, null);
    }

    //初始化列表刷新视图
    private void initPullToRefreshView() {
        //设置是否可以上拉加载
        mRefreshListView.setPullLoadEnabled(true);
        //设置滑动到底是否自动加载
        mRefreshListView.setScrollLoadEnabled(false);
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新的时候触发的方法,在此方法中实现数据请求
                mIsStart = true;
                begin = 0;//读服务器时的偏移量设为0
                offset = 0;//读手机存储的偏移量设为0
                check_questionList = null;//清空内部列表
                // Nulling check_questionList makes the next task build a fresh list instead of
                // appending, and the click handler ignores taps until it is rebuilt. The server is
                // called before the database read so that new rows are stored first.
                loadDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉刷新的时候触发的方法，在此方法中实现数据请求
                mIsStart = false;
                // Reads the next 20 rows after offset from the database; the server is contacted
                // only if that read comes back empty.
                new LoadDataToListView().execute();
            }
        });
    }

    /**
     * 加载页面显示的时候是否检查刷新列表
     */
    @Override
    public void onResume() {
        super.onResume();
        //如果有新的问检,那么就更新列表,并且置为初始页面
        if(Common.HAVE_NEW_CHECK >= 0){
            mIsStart = true;
            begin = 0;//读服务器时的偏移量设为0
            offset = 0;//读手机存储的偏移量设为0
            check_questionList = null;//清空内部列表
            loadDataFromServer();
            Common.HAVE_NEW_CHECK = -1;//完成后将更新标志关了
        } else {
            // Offset is not reset on this path, so each plain resume appends the next page. For
            // example, after the first 20 rows are shown, returning from the detail screen loads
            // rows 20 to 39.
            new LoadDataToListView().execute();
        }
    }

    private void initData() {
        
    }

    /**
     * 初始化列表视图，设置监听，传参数
     */
    private void initListView() {
        // One Intent is reused for every click; putExtra replaces the previous values under the
        // same keys.
        intent = new Intent(getActivity(),The_Check_Question_Detail_Activity.class);
        //设置单击事件
        mLVQuestionList = mRefreshListView.getRefreshableView();
        mLVQuestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(check_questionList == null) return;//列表正在重新加载
                // The click position is used directly as the index into check_questionList, so the
                // adapter order must match that list.
                intent.putExtra("position",position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Subjects",check_questionList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 从服务器装载数据并在当前页面显示
     */
    private void loadDataFromServer(){
        // Request parameters: the user id, the start index begin, and a fixed batch size of 100.
        Map<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(Common.USER_ID));
        map.put("begin",String.valueOf(begin));
        map.put("max","100");
        MyLogUtil.i(My_Check_Question_List_Fragment.class,"上拉刷新的开始位置：" + begin);
        mGetListViewData = new GetListViewData(getActivity(),map,Constant.SUBJECTS_MINE_URL,
                new TypeToken<List<Subjects>>(){},Constant.COMPLETE_URL,new GetListViewData.DealWithData(){
            @Override
            public void customDealWithData(Object object) {
                list = (List<Subjects>)object;
                if(list != null && list.size() > 0){
                    for(int i = 0;i<list.size();i++){
                        MyLogUtil.i(My_Check_Question_List_Fragment.class,"第" + i + "条数据：" + list.get(i).toString());
                    }//打印数据
                    //判断是否还有更多数据在服务器上
                    if(list.size() < 100){//不够一页数据
                        // A batch shorter than 100 means the server has nothing after it. For
                        // example, 37 rows sets the flag to false, and exactly 100 keeps it true.
                        IsHavaMoreInserver = false;
                    } else {
                        IsHavaMoreInserver = true;
                    }
                    //存入数据库
                    if(dao == null){
                        dao = new SubjectsDao();
                    }
                    SubjectsDao.addList(list);
                    // This advance is later replaced by the database count when the task that
                    // follows loads rows.
                    begin += 100;//开始量加100
                    list.clear();
                    list = null;//释放资源
                    // The task reads from the current offset, which is 0 after a pull-down, so the
                    // list is rebuilt from the newest row.
                    new LoadDataToListView().execute();//重新绑定数据
                } else {//没有数据了，就提示没有了
                    // An empty or null response ends both refresh indicators and disables loading
                    // more.
                    mRefreshListView.onPullDownRefreshComplete();
                    mRefreshListView.onPullUpRefreshComplete();
                    IsHavaMoreInserver = false;
                    MyLogUtil.i(My_Check_Question_List_Fragment.class,"是否还有更多数据：" + IsHavaMoreInserver);
                    mRefreshListView.setHasMoreData(IsHavaMoreInserver);
                    // The flag was set to false just above, so the toast appears every time this
                    // branch runs.
                    if(!IsHavaMoreInserver) {
                        ShowToast.ShowToastConent("没有更多数据了！", getActivity());
                    }
                }

            }
        });
    }

    private void setLastUpdateTime() {
        // The label uses the MM-dd HH:mm pattern with the current time.
        String text = formatDateTime(System.currentTimeMillis());
        mRefreshListView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 yields an empty label instead of a formatted epoch date.
        if(0 == time) return "";
        return mDateFormat.format(new Date(time));
    }

    /**
     * 这个异步任务的目的在于将数据库中存起来的数据显示到列表上。
     */
    class LoadDataToListView extends AsyncTask<Void,Void,List<Subjects>>{
        /**
         * Total rows stored for the current user, counted in the background.
         */
        private int sum;
        private int start;//本次读取数据库的偏移量
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Snapshots offset on the UI thread. onPostExecute compares it again, so a result from
            // a task started before the offset moved is dropped.
            start = offset;
        }

        @Override
        protected List<Subjects> doInBackground(Void... params) {
            if(dao == null){
                dao = new SubjectsDao();
            }
            MyLogUtil.i(My_Check_Question_List_Fragment.class,"用户ID:" + Common.USER_ID);
            // This count becomes the next server start index when a page is shown.
            sum = SubjectsDao.sumOfSub((int)Common.USER_ID);
            MyLogUtil.i(My_Check_Question_List_Fragment.class,"有" + sum + "条问题");
            MyLogUtil.i(My_Check_Question_List_Fragment.class,"数据库中总共有" + SubjectsDao.sumOfSub() + "条问题");
            List<Subjects> list1 = new ArrayList<>();
            try {
                // On a query exception the empty list is returned, which sends the result down the
                // server-or-stop branch.
                list1 = dao.findSubjectsOrderByTime1(start, maxNumber, (int)Common.USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list1;
        }

        @Override
        protected void onPostExecute(List<Subjects> subjectsList) {
            super.onPostExecute(subjectsList);
            if(start != offset) return;//偏移量已被其他任务改变，丢弃本次结果
            if(subjectsList != null && subjectsList.size() > 0){
                if(check_questionList == null){
                    check_questionList = new ArrayList<>();
                }
                check_questionList.addAll(subjectsList);
                // Offset grows by the rows actually received, for example 0 to 20 to 35.
                offset += subjectsList.size();
                for(int i = 0;i<subjectsList.size();i++){
                    MyLogUtil.i(My_Check_Question_List_Fragment.class,"第" + i + "条数据：" + subjectsList.get(i).toString());
                }
                MyLogUtil.i(My_Check_Question_List_Fragment.class,"当前的位置：" + offset);
                begin = sum;//设置为数据库中该用户问题的总数,作为下一次读服务器的位置
                MyLogUtil.i(My_Check_Question_List_Fragment.class,"上拉刷新的开始位置：" + begin);
                // The first page creates the adapter; later pages pass the same accumulated list
                // again and notify it.
                if(mAdapter == null){
                    mAdapter = new CheckQuestionAdapter(check_questionList);
                    mLVQuestionList.setAdapter(mAdapter);
                } else {
                    MyLogUtil.i(My_Check_Question_List_Fragment.class,"将要刷新界面");
                    mAdapter.setCheck_questionList(check_questionList);
                    mAdapter.notifyDataSetChanged();
                }
                //告诉控件刷新完毕
                mRefreshListView.onPullDownRefreshComplete();
                mRefreshListView.onPullUpRefreshComplete();

                MyLogUtil.i(My_Check_Question_List_Fragment.class,"是否还有更多数据：" + IsHavaMoreInserver);
                // Pull-up stays enabled if the server may have more or this page was full. For
                // example, 20 rows with the server exhausted keeps it on, while 12 rows turns it
                // off.
                mRefreshListView.setHasMoreData(IsHavaMoreInserver || subjectsList.size() >= maxNumber);
                setLastUpdateTime();
            } else if(NetWorkUtil.IsAvailableNetWork(getActivity())){
                if(IsHavaMoreInserver){
                    // The server callback stores the new rows and starts a new task at the same
                    // offset, which then finds them.
                    loadDataFromServer();
                } else {
                    mRefreshListView.onPullDownRefreshComplete();
                    mRefreshListView.onPullUpRefreshComplete();
                    MyLogUtil.i(My_Check_Question_List_Fragment.class,"是否还有更多数据：" + IsHavaMoreInserver);
                    mRefreshListView.setHasMoreData(IsHavaMoreInserver);
                    setLastUpdateTime();
                }
            } else {
                // With no network, only the indicators are stopped; the has-more state is left
                // unchanged.
                mRefreshListView.onPullDownRefreshComplete();
                mRefreshListView.onPullUpRefreshComplete();
            }

        }
    }
}
