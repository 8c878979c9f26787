/*
 * Shows a paged list of news for category "5", read from the local news database and refilled from
 * the server when the stored rows run out. LoadDataToListView reads pages of 10 rows from the
 * database on a worker thread and appends them to the static newsList shown by MyAdaper. When a
 * read comes back empty and the network is up, loadDataFromServer fetches up to 100 items starting
 * at begin and stores them. It then starts another database read, so the server is only reached
 * through an empty database page. The fields mCurIndex, begin, IsHavaMoreInserver and newsList tie
 * the two paths together, and a pull-down wipes the category's stored rows before refilling them.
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

/**
 * Each instance gets its title through newInstance; the category id, database filter and download
 * folder are fixed by JIANWU_ID.
 */
public class News_Title_List_jianwu_Fragment extends Fragment {

    private static final String TAG = "News_Title_List_Fragment";

    /**
     * Filled by ViewUtils.inject in onCreateView, so it is null until the view exists.
     */
    @ViewInject(R.id.fragment_news_title_list_title)
    private SimpleTitleView mTitle;

    private String mTitleName;
    private ListView mListView;
    private PullToRefreshListView mPullListView;

    private GetNewsListData mGetNewsListData;
    /**
     * Holds the latest server batch only between its arrival and its storage in the database; it
     * is cleared and nulled afterwards.
     */
    public static List<News> list;
    /** 列表中显示的新闻 */
    public static List<News> newsList;

    /**
     * Page size of each database read; a full page of 10 also makes the list report that more rows
     * may follow.
     */
    private static final int mLoadDataCount = 10;

    private NewsDao dao;
    View view = null;
    private MyAdaper mAdapter;
    private static String JIANWU_NAME = "检务公开";
    /**
     * Used as the server typeId, the database category filter and the name of the local download
     * folder.
     */
    private static String JIANWU_ID = "5";
    private static final int voiceLoadDataCount = 20;
    private static final int maxNumber = 20;

    /** 上拉刷新开始位置 */
    private static int begin = 0;
    /**
     * Set from the size of the last server batch: a batch of fewer than 100 items, or an empty
     * one, means the server has nothing after it.
     */
    private static boolean IsHavaMoreInserver = true;
    /**
     * Only reset and logged in this code.
     */
    private int offset = 0;

    /**
     * 判断是否是第一次下拉刷新,也就是说要不要清空数据库 true为第一次
     */
    private boolean mIsStart = false;

    /** 从数据库读取新闻的游标 */
    private int mCurIndex = 0;
    /**
     * Formats the last-update label, e.g. 1 March at 14:05 gives "03-01 14:05".
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private Date date;

    private boolean voiceIsStart = true;
    private int voiceCurIndex = 0;
    private ProcuratorateNews procuratorateNews = null;
    private boolean ISStart = true;

    /**
     * 新建Fragment，标题通过参数传入
     *
     * @param titleName
     * @return
     */
    public static News_Title_List_jianwu_Fragment newInstance(String titleName) {
        // onCreate reads the title back from the "titleName" key.
        Bundle args = new Bundle();
        args.putString("titleName", titleName);
        News_Title_List_jianwu_Fragment ntlFra = new News_Title_List_jianwu_Fragment();
        ntlFra.setArguments(args);
        return ntlFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 接收参数
        String name = getArguments().getString("titleName");
        // offset is reset only when this instance already held a different title.
        if (mTitleName != null && !mTitleName.equals(name)) {
            offset = 0;
        }
        mTitleName = name;
        newsList = null;// a new list restarts with mCurIndex at 0
        // The static paging state is shared by every instance, so each new fragment resets it to
        // read from the first server item and assume the server has more.
        begin = 0;
        IsHavaMoreInserver = true;
        MyLogUtil.i(TAG, "新闻类型是：" + mTitleName + ", offest : " + offset);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_title_list, container, false);
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init() {
        initTitle();
        initView();
    }

    private void initTitle() {
        mTitle.setTitle(mTitleName);
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {

            @Override
            public void onLeftClick(View button) {
                // Clears the static list before leaving so a later screen does not start with
                // these items.
                newsList = null;
                getActivity().finish();

            }
        }, null);
    }

    private void initView() {

        mPullListView = (PullToRefreshListView) view.findViewById(R.id.act_my_listView_demo_pulltorefresh);
        mListView = mPullListView.getRefreshableView();// 绑定Listview

        // Loading more is driven by scrolling to the end of the list, not by pulling it up.
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);// 允许加载更多

        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mIsStart makes the server callback replace this category's stored rows instead
                // of appending to them, and begin = 0 asks the server for its first items.
                mIsStart = true;
                begin = 0;
                loadDataFromServer();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reads the next stored page; the server is only asked if that page comes back
                // empty.
                mIsStart = false;
                new LoadDataToListView().execute();
            }
        });

    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty label instead of the 1970 epoch date.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reads the page after mCurIndex. The first one fills the list, and a later
        // one, e.g. after returning from the viewer, appends the next stored page.
        new LoadDataToListView().execute();// 从数据库中自动加载

    }

    /**
     * 从服务器上加载数据
     */
    private void loadDataFromServer() {
        // Requests at most 100 items of this category, starting at item number begin on the
        // server.
        Map<String, String> map = new HashMap<String, String>();
        map.put("typeId", JIANWU_ID);
        map.put("begin", String.valueOf(begin));
        map.put("max", "100");
        MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "上拉刷新的开始位置：" + begin);
        mGetNewsListData = new GetNewsListData(getActivity(), Constant.NEWS_URL, map, new TypeToken<List<News>>() {
        }, new GetNewsListData.DealWithData() {

            @Override
            public void customDealWithData(Object object) {

                list = (List<News>) object;

                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "第" + i + "条数据：" + list.get(i).toString());
                    }
                    // With a size of exactly 100 more may exist, e.g. 37 items means the server is
                    // exhausted and later empty database reads stop asking it.
                    if (list.size() < 100) {
                        IsHavaMoreInserver = false;
                    } else {
                        IsHavaMoreInserver = true;
                    }
                    // mIsStart is true only after a pull-down, which wipes this category's rows before
                    // inserting so a refresh replaces the stored news instead of adding
                    // duplicates. Pull-up and automatic loads append.
                    if (mIsStart) {
                        if (dao == null) {
                            dao = new NewsDao();
                        }
                        dao.deleteAll(Integer.valueOf(JIANWU_ID));// 先删去该类的所有，再添加
                        dao.addMore(list);
                        // mCurIndex and newsList are reset only after the new rows are stored, so
                        // the reload below starts at row 0 of the fresh data. notifyDataSetChanged
                        // then shows an empty list until that reload arrives.
                        mCurIndex = 0;
                        newsList = null;
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        mIsStart = false;
                    } else {// 不是第一次
                        // 添加

                        dao.addMore(list);

                    }

                    // This step is replaced by begin = mCurIndex as soon as the reload reads rows.
                    begin += 100;
                    list.clear();
                    list = null;

                    // The new rows reach the screen only through this database read, which appends
                    // them at mCurIndex.
                    new LoadDataToListView().execute();// 从数据库中自动加载
                } else// 从服务器取出的为空，表明服务器中已经没有数据
                {

                    // Both indicators are stopped because this callback can follow either a
                    // pull-down or a scroll load.
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                    IsHavaMoreInserver = false;// 设置服务器中已经没有更多的数据
                    MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                    mPullListView.setHasMoreData(IsHavaMoreInserver);

                }
            }
        });
    }

    /**
     * 列表项的控件缓存
     */
    class ViewHolder {

        ImageView img; // 图片

        TextView message;// 摘要

        TextView tital;// 标题

        TextView time;// 时间
    }

    /**
     * 自定义适配器
     */
    class MyAdaper extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the shared static list, so a null list shows as empty.
            return (newsList == null) ? 0 : newsList.size();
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
            /**
             * 使用 ViewHolder，不用每次调用布局文件时都要反复的findViewByid，
             * 这样就提高了运行效率
             */
            ViewHolder viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View v = null;
            // A recycled row keeps its holder in its tag, so the lookups below run only for newly
            // inflated rows.
            if (convertView != null) {

                v = convertView;
                viewHolder = (ViewHolder) v.getTag();
            } else {
                // 实例化Item布局文件
                v = layoutInflater.inflate(R.layout.procuratoraten_news_item_item, null);
                // 实例化ViewHolder对象
                viewHolder.img = (ImageView) v.findViewById(R.id.newsImg);
                viewHolder.tital = (TextView) v.findViewById(R.id.newsTitle);
                viewHolder.time = (TextView) v.findViewById(R.id.newsTime);
                viewHolder.message = (TextView) v.findViewById(R.id.newsMessage);
                v.setTag(viewHolder);
            }
            // Title, date and summary are always rewritten because a recycled row still shows its
            // previous item.
            News news = newsList.get(position);
            viewHolder.tital.setText(news.getNewsTitle());
            // The date pattern is created on first use and then reused by every row of this
            // adapter.
            SimpleDateFormat sd=(format==null)?(format=new SimpleDateFormat("yyyy年MM月dd日")):format;
            String string = sd.format(news.getCreateDate());
            viewHolder.time.setText(string);
            // Two full-width spaces indent the summary like the first line of a paragraph.
            viewHolder.message.setText("　　" + news.getNewsSummary());
            return v;
        }


        private SimpleDateFormat format;
    }

    /**
     * 加载数据
     */
    class LoadDataToListView extends AsyncTask<Void, Void, List<News>> {

        /**
         * Records mCurIndex at the start of the read so onPostExecute can tell whether the read is
         * stale.
         */
        private int mStartIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<News> doInBackground(Void... params) {

            // The DAO is created lazily here; on the first run this happens before any server
            // callback, which also stores through it.
            if (dao == null) {
                dao = new NewsDao();
            }

            mStartIndex = mCurIndex;
            List<News> list1 = new ArrayList<News>();
            // Any DAO failure is printed and leaves the empty list, which onPostExecute treats
            // like an exhausted database.
            try {
                list1 = dao.findTheMessageOrderByTime(mCurIndex, mLoadDataCount, Integer.valueOf(JIANWU_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "第" + i + "条数据：" + list1.get(i).toString());
                }
            }

            return list1;
        }

        @Override
        protected void onPostExecute(List<News> subjectsList1) {
            super.onPostExecute(subjectsList1);
            // If a pull-down reset mCurIndex or another read advanced it while this one ran, the
            // rows belong to an old position and are dropped.
            if (mStartIndex != mCurIndex) {
                return;
            }

            if (subjectsList1 != null && subjectsList1.size() > 0)// 如果从数据库中取出的不为空
            {
                if (newsList == null) {
                    newsList = new ArrayList<News>();
                }
                newsList.addAll(subjectsList1);
                // The example of 100 stored rows takes ten reads of 10, leaving mCurIndex and
                // begin at 100. The eleventh, empty read then asks the server from item 100.
                mCurIndex += subjectsList1.size();
                // The next server request starts after this category's stored rows, overriding
                // the begin += 100 step. The server is asked only once they have all been read,
                // so mCurIndex counts them.
                begin = mCurIndex;
                MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "上拉刷新的开始位置：" + begin);
                // The adapter and click handler are set up once, on the first non-empty page;
                // later pages only refresh the list.
                if (mAdapter == null) {
                    mAdapter = new MyAdaper();
                    mListView.setAdapter(mAdapter);

                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                            // The click is ignored if the list was replaced or cleared after the
                            // row was drawn.
                            if (newsList != null && newsList.size() > position) {

                                News sjNews = newsList.get(position);

                                // Only the last path segment is kept, e.g. "a/b/c.pdf" gives
                                // "c.pdf", which names both the local file and the download.
                                String[] newsPaths = sjNews.getNewsContentPath().split("/");
                                String newsName = newsPaths[newsPaths.length - 1];
                                String localPath = Environment.getExternalStorageDirectory() + "/gzsj/news/" + JIANWU_ID + "/" + newsName;
                                MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "文件名——————》" + newsName + "，该新闻的路径为-----》" + localPath);

                                File file = new File(localPath);
                                // A file already downloaded opens in MuPDFActivity. Otherwise it
                                // is fetched from NEWS_HOST to the same local path, so the next
                                // click finds and opens it.
                                if (file.exists()) {
                                    Uri uri = Uri.parse(localPath);
                                    Intent intent = new Intent(getActivity(), MuPDFActivity.class);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } else {
                                    SaveNewsFile saveNewsFile = new SaveNewsFile(getActivity());
                                    saveNewsFile.startDownLoad(Constant.NEWS_HOST + newsName, localPath, newsName);
                                }

                            }

                        }
                    });
                } else {
                    MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "将要刷新界面");
                    mAdapter.notifyDataSetChanged();
                }
                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                // More is reported if the server may have more or this page was full, since a full
                // page of 10 may have stored rows after it.
                mPullListView.setHasMoreData(IsHavaMoreInserver || subjectsList1.size() >= mLoadDataCount);
                setLastUpdateTime();

            } else {// 如果从数据库中取出的为空
                // An empty database page is where the server gets asked, and only if the network
                // is up and the last batch did not end the server's data.
                if (NetWorkUtil.IsAvailableNetWork(getActivity()))// 设置的有网络
                {
                    if (IsHavaMoreInserver) {
                        loadDataFromServer();

                    } else {
                        mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                        MyLogUtil.i(News_Title_List_jianwu_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                        mPullListView.setHasMoreData(IsHavaMoreInserver);
                        setLastUpdateTime();
                    }
                } else {
                    // Without a network only the indicators are stopped, and the has-more state
                    // keeps its last value.
                    mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                }

            }
        }

    }
}
