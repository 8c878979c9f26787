/*
 * Shows a pull-to-refresh list of news stored under type id "4", reading pages of ten rows from
 * the local NewsDao and going to the server only when the stored rows run out or the user pulls
 * down. onResume and pull-up start LoadDataToListView, which appends a local page to the static
 * newsList and advances mCurIndex. An empty local page calls loadDataFromServer, which stores up
 * to 100 fetched rows and then starts LoadDataToListView again. A pull-down instead deletes this
 * type's stored rows, stores the first server page and restarts the list from index zero. The
 * static fields begin, IsHavaMoreInserver and newsList carry the paging state and are reset in
 * onCreate.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment;

import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdf.MuPDFActivity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.information_propagating.NewsDao;
import com.selnorex.gzprocuratorate.entity.ProcuratorateNews;
import com.selnorex.gzprocuratorate.entity.information_propagating.news.News;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.utils.GetNewsListData;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.utils.SaveNewsFile;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class News_Title_List_zhengfa_Fragment extends Fragment{
    private static final String TAG = "News_Title_List_Fragment";
    private static String ZHENGFA_NAME = "政法新闻";
    /** 政法新闻在新闻数据库中的类型标识 */
    private static String ZHENGFA_ID = "4";
    /**
     * Holds the page last returned by the server; it is stored through the DAO, then cleared and
     * set to null before the local reload.
     */
    public static List<News> list;
    /**
     * Row offset sent to the server as "begin"; set to 0 on pull-down, advanced by 100 after each
     * stored server page and moved to mCurIndex after each local page.
     */
    private static int begin=0;
    /**
     * Becomes false once the server returns fewer than 100 rows or none; while false, an empty
     * local page no longer triggers a server request.
     */
    private static boolean IsHavaMoreInserver=true;
    /**
     * Rows shown by the adapter, filled page by page from the database; being static and public,
     * it outlives this instance, so onCreate and the back button set it to null.
     */
    public static List<News> newsList;

    @ViewInject(R.id.fragment_news_title_list_title)
    private SimpleTitleView mTitle;
    private String mTitleName;
    private PullToRefreshListView mPullListView;//新闻拉刷新显示
    private ListView mListView;
    private MyAdaper mAdapter;
    private NewsDao dao;
    /**
     * Rows read from the database per local page; a full page keeps "more data" signalled on the
     * list.
     */
    private static final int mLoadDataCount = 10;
    private GetNewsListData mGetNewsListData;
    private static final int maxNumber = 20;
    private boolean ISStart = true;
    private Date date;
    private static final int voiceLoadDataCount = 20;
    private boolean voiceIsStart = true;
    private int voiceCurIndex = 0;
    private ProcuratorateNews procuratorateNews = null;

    /**
     * Passes the title through the arguments bundle so onCreate can read it under "titleName",
     * including after the fragment is recreated.
     */
    public static News_Title_List_zhengfa_Fragment newInstance( String title ){
        Bundle bundle = new Bundle();
        bundle.putString("titleName", title);
        News_Title_List_zhengfa_Fragment ntlFra = new News_Title_List_zhengfa_Fragment();
        ntlFra.setArguments( bundle );
        return ntlFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been created through newInstance, so that the arguments
        // hold the title.
        String name = getArguments().getString("titleName");
        if ( mTitleName != null && !mTitleName.equals( name ) ){
            // offset is reset only when this instance already had a different title; apart from
            // that it is only written to the log below.
            offset = 0;
        }
        mTitleName = name;
        newsList = null;// a new list restarts with mCurIndex at 0
        begin = 0;
        IsHavaMoreInserver = true;
        MyLogUtil.i(TAG, "新闻类型是：" + mTitleName + ", offest : " + offset);
    }

    View view = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_title_list, container, false);
        ViewUtils.inject( this, view );
        init();
        return view;
    }

    private void init() {
        initTitle();
        initView();
    }

    private void initTitle(){
        mTitle.setTitle(mTitleName);
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View button) {
                // Clears the shared list before finishing so the next instance does not start with
                // these rows.
                newsList = null;

                getActivity().finish();
            }
        },null);
    }

    /** 加载显示数据的偏移量 */
    private int offset = 0;
    /** 是否为下拉刷新 */
    private boolean mIsStart = false;
    /** 当前listview索引值 */
    private int mCurIndex = 0;

    private void initView(){
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.act_my_listView_demo_pulltorefresh);
        mListView = mPullListView.getRefreshableView();
        // 设置不允许上滑刷新
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);
        // 设置上拉、下拉事件监听
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mIsStart makes the server callback replace the stored rows instead of appending;
                // begin 0 asks for the first server page.
                mIsStart = true;
                begin = 0;
                loadDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reads the next local page from mCurIndex; the server is asked only if
                // that page comes back empty.
                mIsStart = false;
                // 加载更多
                new LoadDataToListView().execute();
            }
        });
    }

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /** 更新最后刷新时间 */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 yields an empty label.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reads another local page from mCurIndex, so returning to the fragment
        // appends rows after those already shown instead of reloading them.
        new LoadDataToListView().execute();
    }

    /** 从服务器加载数据 */
    private void loadDataFromServer(){
        // Requests up to 100 rows of type 4 starting at begin; the callback decides whether the
        // server has more, stores the rows and starts a local read that shows them.
        Map<String, String> map = new HashMap<>();
        map.put("typeId", ZHENGFA_ID);
        map.put("begin", String.valueOf(begin));
        map.put("max", "100");
        MyLogUtil.i(News_Title_List_zhengfa_Fragment.class, "上拉刷新的开始位置：" + begin);
        mGetNewsListData = new GetNewsListData(getActivity(), Constant.NEWS_URL, map, new TypeToken<List<News>>() {
        }, new GetNewsListData.DealWithData() {
            @Override
            public void customDealWithData(Object object) {
                list = (List<News>) object;
                if (list != null && list.size() > 0) {
                    for(int i=0;i<list.size();i++){
                        MyLogUtil.i(News_Title_List_zhengfa_Fragment.class, "第"+i+"条数据："+list.get(i).toString());
                    }
                    // A page of exactly 100 rows keeps IsHavaMoreInserver true, so the next empty
                    // local page asks the server again; a page of 99 rows sets it to false.
                    if(list.size()<100){
                        IsHavaMoreInserver =false;
                    }else{
                        IsHavaMoreInserver =true;
                    }
                    // A pull-down replaces this category's stored rows with the first server page; any
                    // other fetch appends the page to what is stored.
                    if (mIsStart) {
                        if(dao==null){
                            dao=new NewsDao();
                        }
                        // After the rows are replaced, mCurIndex and newsList are reset so the
                        // following local read starts from row 0. Any LoadDataToListView started
                        // before this reset is dropped by its mStartIndex check.
                        dao.deleteAll(Integer.valueOf(ZHENGFA_ID));
                        dao.addMore(list);
                        mCurIndex = 0;
                        newsList = null;
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        mIsStart = false;
                    } else {
                        dao.addMore(list);
                    }
                    // Example: with begin 0 and 100 rows stored, begin becomes 100, though the
                    // local read that follows sets it to mCurIndex, such as 10 after its first
                    // page.
                    begin+=100;
                    list.clear();
                    list=null;
                    // Newly stored rows reach the screen only through this local read.
                    new LoadDataToListView().execute();
                } else {
                    // An empty or null response ends both refresh indicators and marks the list as
                    // having no more data.
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                    IsHavaMoreInserver =false;
                    MyLogUtil.i(News_Title_List_zhengfa_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                    mPullListView.setHasMoreData(IsHavaMoreInserver);
                }
            }
        });
    }

    /**容器对象*/
    class ViewHolder{
        ImageView img ;
        TextView tital ;
        TextView time  ;
        TextView message ;
    }
    /**
     * Reads rows straight from the static newsList; getItem returns null and getItemId 0, so the
     * click listener looks rows up in newsList by position.
     */
    class MyAdaper extends BaseAdapter{
        private SimpleDateFormat format;
        @Override
        public int getCount() {
            return (newsList == null ? 0 : newsList.size());
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder() ;
            LayoutInflater inflater = LayoutInflater.from(getActivity()) ;
            View view ;
            // A recycled row already carries its ViewHolder as its tag, so only new rows are
            // inflated and have their views looked up; the holder created above is then replaced.
            if(convertView!=null){
                view = convertView ;
                viewHolder = (ViewHolder) view.getTag() ;
            }else {
                view = inflater.inflate(R.layout.procuratoraten_news_item_item,null) ;
                viewHolder.img = (ImageView) view.findViewById(R.id.newsImg) ;
                viewHolder.tital = (TextView) view.findViewById(R.id.newsTitle) ;
                viewHolder.time = (TextView) view.findViewById(R.id.newsTime) ;
                viewHolder.message = (TextView) view.findViewById(R.id.newsMessage) ;
                view.setTag(viewHolder);
            }
            News news = newsList.get(position) ;
            viewHolder.tital.setText(news.getNewsTitle());
            // The date format is built once per adapter and reused for every row.
            if (format == null)
                format = new SimpleDateFormat("yyyy年MM月dd日");
            String day = format.format(news.getCreateDate());
            viewHolder.time.setText(day);
            // Two full-width spaces indent the first line of the summary.
            viewHolder.message.setText("　　"+news.getNewsSummary());
            return view;
        }
    }

    /**从本地数据库加载新闻到列表*/
    class LoadDataToListView extends AsyncTask<Void,Void,List<News>>{
        /**
         * Records mCurIndex at the start of the read so onPostExecute can tell whether a pull-down
         * reset the index meanwhile.
         */
        private int mStartIndex;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<News> doInBackground(Void... params) {
            if(dao==null){
                dao=new NewsDao();
            }
            mStartIndex = mCurIndex;
            List<News> subjectsList=new ArrayList<>();
            try {
                // A failing query leaves the empty list, which onPostExecute treats like running
                // out of stored rows and may turn into a server request.
                subjectsList=dao.findTheMessageOrderByTime(mCurIndex,mLoadDataCount,Integer.valueOf(ZHENGFA_ID));
            }catch (Exception e){
                e.printStackTrace();
            }
            return subjectsList;
        }

        @Override
        protected void onPostExecute(final List<News> subjectsList1) {
            super.onPostExecute(subjectsList1);
            // Example: a read started at index 20 finishes after a pull-down set mCurIndex to 0;
            // its rows belong to the old list and are dropped.
            if (mStartIndex != mCurIndex) {
                return;
            }
            if (subjectsList1!= null && subjectsList1.size()>0){
                // newsList is null after onCreate, the back button or a pull-down, so a new list
                // is started here.
                if(newsList == null){
                    newsList =new ArrayList<>();
                }
                // 加载数据
                newsList.addAll(subjectsList1);
                // Example: with 20 rows shown and a page of 10 read, mCurIndex and begin become
                // 30, so a later server request starts after the 30 stored rows already read.
                mCurIndex += subjectsList1.size();
                // Aligns the server offset with this category's stored rows, all read before the
                // server is asked, instead of a fixed step.
                begin=mCurIndex;
                MyLogUtil.i(News_Title_List_zhengfa_Fragment.class, "上拉刷新的开始位置："+begin);
                // The adapter and click listener are set up on the first non-empty page; later
                // pages only notify the adapter.
                if(mAdapter == null){
                    mAdapter =new MyAdaper();
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                            if (newsList!=null && newsList.size() > position) {
                                News sjNews = newsList.get(position);
                                // The local file name is the last "/" segment of the content path,
                                // e.g. "a/b/n1.pdf" gives "n1.pdf".
                                String[] paths = sjNews.getNewsContentPath().split("/");

                                String newsName = paths[paths.length - 1];
                                // Each file is kept under the external storage directory in a
                                // folder named after the type id.
                                String path = Environment.getExternalStorageDirectory() + "/gzsj/news/" + ZHENGFA_ID + "/" + newsName;
                                MyLogUtil.i(News_Title_List_zhengfa_Fragment.class, "文件名———————》" + newsName + "，该新闻的路径为-----》" + path);
                                File file = new File(path);
                                // An existing file opens in MuPDFActivity with its path as the
                                // intent data; otherwise it is downloaded from NEWS_HOST plus the
                                // same name to this path.
                                if (file.exists()) {
                                    Uri uri = Uri.parse(path);
                                    Intent intent = new Intent(getActivity(), MuPDFActivity.class);
                                    intent.setAction(android.content.Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } else {
                                    SaveNewsFile saveNewsFile = new SaveNewsFile(getActivity());
                                    saveNewsFile.startDownLoad(Constant.NEWS_HOST+newsName,path,newsName);
                                }
                            }
                        }
                    });
                }else{
                    // 刷新界面
                    MyLogUtil.i(News_Title_List_zhengfa_Fragment.class, "将要刷新界面");
                    mAdapter.notifyDataSetChanged();
                }
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                MyLogUtil.i(News_Title_List_zhengfa_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                // More data stays signalled while the server may have rows or the page was full;
                // e.g. a page of 7 rows with IsHavaMoreInserver false signals no more.
                mPullListView.setHasMoreData(IsHavaMoreInserver || subjectsList1.size() >= mLoadDataCount);
                setLastUpdateTime();
            }else{
                // An empty local page goes to the server only when a network is present and the
                // server may still have rows. With no network, the refresh indicators are
                // completed.
                if (NetWorkUtil.IsAvailableNetWork(getActivity())){
                   if (IsHavaMoreInserver){
                       loadDataFromServer();
                   }else{
                       // With nothing left locally or on the server, only the indicators and the
                       // update time change.
                       mPullListView.onPullDownRefreshComplete();
                       mPullListView.onPullUpRefreshComplete();
                       MyLogUtil.i(News_Title_List_zhengfa_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                       mPullListView.setHasMoreData(IsHavaMoreInserver);
                       setLastUpdateTime();
                   }
                }else{
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                }
            }

        }
    }

}
