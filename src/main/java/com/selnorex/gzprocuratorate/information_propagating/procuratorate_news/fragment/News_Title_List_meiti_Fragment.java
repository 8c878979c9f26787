/*
 * Shows the media news category (type id 6) as a paged pull-to-refresh list. Pages of ten come
 * from the local news database, and batches of up to 100 come from the server only when the local
 * rows run out. onResume and a pull-up start LoadDataToListView, which appends the next local page
 * to the static newsList and advances mCurIndex. An empty page with a network calls
 * loadDataFromServer, whose callback stores the batch through NewsDao and starts another local
 * read. Pulling down asks the server from offset zero and, on a non-empty reply, replaces this
 * category's stored rows and rebuilds the list from index 0; tapping a row opens or downloads that
 * news item's PDF.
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

public class News_Title_List_meiti_Fragment extends Fragment {

    private String mTitleName;
    @ViewInject(R.id.fragment_news_title_list_title)
    private SimpleTitleView mTitle;

    private ListView mListView;
    private PullToRefreshListView mPullListView;

    private static final int mLoadDataCount = 10;//每次从数据库读取新闻的数量

    private GetNewsListData mGetNewsListData;

    private boolean ISStart = true;
    View view = null;

    private int offset = 0;
    private static final int maxNumber = 20;
    private static final int voiceLoadDataCount = 20;
    private boolean voiceIsStart = true;
    private int voiceCurIndex = 0;

    private static final String TAG = "News_Title_List_Fragment";


    /**
     * Rows shown by the adapter. Being static, it is set to null on create, on a new view, on
     * leaving by the title bar and on a pull-down reload; the next local read then starts a fresh
     * list.
     */
    public static List<News> newsList;
    private MyAdaper mAdapter;

    /**
     * True only between a pull-down and the handling of its server reply, where it chooses whether
     * the reply replaces or appends the stored rows.
     */
    private boolean mIsStart = false;
    /**
     * Position in the local table of the next row to read; it equals the size of newsList because
     * each page adds its own size.
     */
    private int mCurIndex = 0;


    /**
     * The title goes into the arguments bundle rather than a field, so it survives the framework
     * recreating the fragment and is read back in onCreate.
     */
    public static News_Title_List_meiti_Fragment newInstance(String titleName) {
        final Bundle args = new Bundle();
        args.putString("titleName", titleName);
        final News_Title_List_meiti_Fragment ntlFra = new News_Title_List_meiti_Fragment();
        ntlFra.setArguments(args);
        return ntlFra;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String name = getArguments().getString("titleName");
        if (mTitleName != null) {
            if (!mTitleName.equals(name)) {
                offset = 0;
            }
        }
        mTitleName = name;
        newsList = null;// a new list restarts with mCurIndex at 0
        // begin and IsHavaMoreInserver are static and would otherwise keep the previous instance's
        // server offset and end-of-data flag.
        begin = 0;
        IsHavaMoreInserver = true;

        MyLogUtil.i(TAG, "新闻类型是：" + mTitleName + ", offest : " + offset);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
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
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
                new SimpleTitleView.OnLeftButtonClickListener() {
                    @Override
                    public void onLeftClick(View button) {
                    	newsList = null;
                        getActivity().finish();
                    }
                }, null);
    }

    private void initView() {
        mPullListView = (PullToRefreshListView) view.findViewById(R.id.act_my_listView_demo_pulltorefresh);
        mListView = mPullListView.getRefreshableView();
        // A new list view needs its adapter again, so the rows are read back from the start.
        mAdapter = null;
        mCurIndex = 0;
        newsList = null;
        mPullListView.setPullLoadEnabled(false);
        mPullListView.setScrollLoadEnabled(true);

        // Set a listener to be invoked when the list should be refreshed.
        // 监听加载更多数据
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
            	// Pull-down always asks the server from offset zero; the reply handler then uses
            	// mIsStart to replace rather than append the stored rows.
            	mIsStart = true;
                begin = 0;
                loadDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
            	// Pull-up reads the next local page; the server is asked only when that page comes
            	// back empty.
            	mIsStart = false;
                new LoadDataToListView().execute();
            }
        });
    }

    /**
     * 设置刷新的时间
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullListView.setLastUpdatedLabel(text);
    }

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private String formatDateTime(final long time) {
        // Zero is treated as no time and gives an empty label.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    @Override
    public void onResume() {
        super.onResume();


        // Reads from the current mCurIndex, so a resume with rows already shown appends the next
        // page instead of rereading the list.
        new LoadDataToListView().execute();//从数据库加载新闻列表
    }

    private ProcuratorateNews procuratorateNews = null;
    
    private static String MEITI_NAME = "媒体新闻";
    private static String MEITI_ID = "6";
    private NewsDao dao;
    private Date date;
    /**
     * Server offset for the next request: 0 on pull-down, advanced by 100 after a stored batch,
     * then reset by each local read to the number of rows read.
     */
    private static int begin = 0;
    public static List<News> list;
    
    /**
     * Whether the server may hold more rows; false once a reply has fewer than 100 items or none.
     */
    private static boolean IsHavaMoreInserver = true;
    /*
     * 从网络获取新闻的json字符串
     */
	private void loadDataFromServer() {
		 // 提交json
        Map<String, String> map = new HashMap<>();
        map.put("typeId", MEITI_ID);//新闻类型
        map.put("begin", begin + ""); // 从数据库某个地址开始读取
        // The batch size 100 matches the size test and the begin += 100 step below, so all three
        // change together.
        map.put("max", "100"); // 读多少条数据
        
        MyLogUtil.i(News_Title_List_meiti_Fragment.class, "上拉刷新的开始位置：" + begin);
        mGetNewsListData = new GetNewsListData(getActivity(), Constant.NEWS_URL, map, new TypeToken<List<News>>() {

        }, new GetNewsListData.DealWithData() {
			@Override
			public void customDealWithData(Object object) {
				// The reply arrives already parsed into a List<News> through the TypeToken given
				// above.
				list = (List<News>) object;
                if (list != null && list.size() > 0) {

                	for (int i = 0; i < list.size(); i++) {
                		MyLogUtil.i(News_Title_List_meiti_Fragment.class, "第" + i + "条数据：" + list.get(i).toString());
					}
                	
                	
                	// A short batch means the server's end was reached: a full 100 items keeps the
                	// flag true, 37 items sets it false.
                	if (list.size() < 100) {
                		IsHavaMoreInserver = false;
					}else {
						IsHavaMoreInserver = true;
					}
                	// Pull-down empties this category's stored rows before storing the new rows. Any other
                	// load appends to it.
                	if (mIsStart) {
                		if (dao == null) {
                            dao = new NewsDao();
                        }
                		dao.deleteAll(Integer.valueOf(MEITI_ID));
                		dao.addMore(list);
                		// Restarting at index 0 with no list makes the following local read
                		// rebuild the list from the new rows; it also makes any read still running
                		// discard its page.
                		mCurIndex = 0;
                		newsList = null;
                		if (mAdapter != null) {
                		    mAdapter.notifyDataSetChanged();
                		}
                		mIsStart = false;
					}else {
						dao.addMore(list);
					}

                    // Example: begin 0 becomes 100 here, but the local read started below sets it
                    // back to mCurIndex, such as 10 after its first page.
                    begin += 100;
                    list.clear();
                    list = null;
                    
                    // The stored rows are shown by reading them back from the database, not from
                    // the reply.
                    new LoadDataToListView().execute();
                } else {
                	// An empty reply stops both indicators and marks the end, leaving the stored
                	// rows and newsList as they were, so a pull-down with an empty reply keeps the
                	// old rows.
                	mPullListView.onPullDownRefreshComplete();
                    mPullListView.onPullUpRefreshComplete();
                    IsHavaMoreInserver = false;
                    MyLogUtil.i(News_Title_List_meiti_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                    mPullListView.setHasMoreData(IsHavaMoreInserver);
                }

                
		}  
        });
	}
    
    /**
     * Holds a row's child views, found once at inflation and kept as the row's tag.
     */
    class ViewHolder {
        ImageView img;
        TextView tital, time, message;
    }

    /**
     * Binds newsList rows to the item layout; getItem and getItemId carry no data, so the click
     * listener reads newsList by position.
     */
    class MyAdaper extends BaseAdapter {


        @Override
        public int getCount() {
            // Zero rows while newsList is null, the state after any reset.
            return newsList == null ? 0 : newsList.size();
        }

        @Override
        public Object getItem(final int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        private SimpleDateFormat format;

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            View view = null;

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Recycled rows reuse the holder stored as their tag; new rows are inflated and their
            // views looked up once.
            if (convertView != null) {

                viewHolder = (ViewHolder) (view = convertView).getTag();
            } else {

                view = inflater.inflate(R.layout.procuratoraten_news_item_item, null);

                viewHolder.img = (ImageView) view.findViewById(R.id.newsImg);
                viewHolder.tital = (TextView) view.findViewById(R.id.newsTitle);
                viewHolder.time = (TextView) view.findViewById(R.id.newsTime);
                viewHolder.message = (TextView) view.findViewById(R.id.newsMessage);

                view.setTag(viewHolder);
            }

            News news = newsList.get(position);
            viewHolder.tital.setText(news.getNewsTitle());

            // Created on first use and reused for every later row.
            if (format == null) format = new SimpleDateFormat("yyyy年MM月dd日");
            String day = format.format(news.getCreateDate());
            viewHolder.time.setText(day);
            // Two full-width spaces indent the summary's first line.
            viewHolder.message.setText("　　" + news.getNewsSummary());

            return view;
        }
    }

    /**
     * Reads one page of up to mLoadDataCount rows for this category off the main thread and merges
     * it into the list on the main thread.
     */
    class LoadDataToListView extends AsyncTask<Void, Void, List<News>> {
        private int mStartIndex;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<News> doInBackground(Void... arg0) {

            if (dao == null) {
                dao = new NewsDao();
            }
            // 从数据库中读取新闻
            mStartIndex = mCurIndex;
            List<News> subjectsList = new ArrayList<>();
            try {
                // A failed query is logged and yields an empty list, which onPostExecute treats
                // like the end of the local rows and so falls back to the server.
                subjectsList = dao.findTheMessageOrderByTime(mCurIndex, mLoadDataCount, Integer.valueOf(MEITI_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return subjectsList;
        }

        @Override
        protected void onPostExecute(List<News> subjectsList) {
            super.onPostExecute(subjectsList);
            // A pull-down reload can set mCurIndex to 0 while this read runs; the page would then
            // belong to the replaced rows, so it is discarded.
            if (mStartIndex != mCurIndex) {
                return;
            }
            if (subjectsList != null && subjectsList.size() > 0) {
                if (newsList == null) {
                    newsList = new ArrayList<>();
                }
                newsList.addAll(subjectsList);
                // 下次从数据库读取的起始位置
                mCurIndex += subjectsList.size();
                // Resets the server offset to the number of this category's rows held locally
                // (all are read before the server is asked). This replaces the +100 step.
                begin = mCurIndex;
                MyLogUtil.i(News_Title_List_meiti_Fragment.class, "上拉刷新的开始位置：" + begin);
                // The adapter and click listener are set up on the first non-empty page only;
                // later pages just notify the adapter.
                if (mAdapter == null) {
                    mAdapter = new MyAdaper();
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                            if (newsList != null && newsList.size() > position) {
                                News sjNews = newsList.get(position);

                                String newsPath = sjNews.getNewsContentPath();
                                // The file name is the last path segment, e.g. a content path
                                // ending in /x/y.pdf gives y.pdf.
                                String[] strings = newsPath.split("/");
                                String newsName = strings[strings.length - 1];
                                //在这里做，如果存在缓存文件，则调转新闻文件界面
                                String path = Environment.getExternalStorageDirectory() + "/gzsj/news/" + MEITI_ID + "/" + newsName;
                                MyLogUtil.i(News_Title_List_meiti_Fragment.class, "文件名——————》" + newsName + "，该新闻的路径为-----》" + path);
                                File file = new File(path);
                                // A cached copy is opened in the PDF viewer; otherwise the file is
                                // downloaded from NEWS_HOST to this same path, where a later tap
                                // finds it once saved.
                                if (file.exists()) {
                                    Uri uri = Uri.parse(path);
                                    Intent intent = new Intent(getActivity(), MuPDFActivity.class);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } else {
                                    //不存在，则执行下载该文件任务
                                    SaveNewsFile saveNewsFile = new SaveNewsFile(getActivity());
                                    saveNewsFile.startDownLoad(Constant.NEWS_HOST + newsName, path, newsName);
                                }
                            }
                        }
                    });
                } else {
                    MyLogUtil.i(News_Title_List_meiti_Fragment.class, "将要刷新界面");
                    mAdapter.notifyDataSetChanged();
                }

                mPullListView.onPullDownRefreshComplete();
                mPullListView.onPullUpRefreshComplete();
                MyLogUtil.i(News_Title_List_meiti_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
                // More is offered if the server may have more or this page was full: a 10-row page
                // keeps loading on, while a 4-row page with the server flag false ends it.
                mPullListView.setHasMoreData(IsHavaMoreInserver || subjectsList.size() >= mLoadDataCount);

                setLastUpdateTime();
            } else {
                // An empty local page falls back to the server, but only with a network and while
                // the server may still hold more. Otherwise the refresh indicators are stopped, and
                // the "no more data" state is shown when the server holds no more.
                if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
                	// The server is asked from begin, which the last local read set to the number
                	// of rows read.
                	if (IsHavaMoreInserver) {
						loadDataFromServer();
					}else {
						mPullListView.onPullDownRefreshComplete();
                        mPullListView.onPullUpRefreshComplete();
                        MyLogUtil.i(News_Title_List_meiti_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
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

}
