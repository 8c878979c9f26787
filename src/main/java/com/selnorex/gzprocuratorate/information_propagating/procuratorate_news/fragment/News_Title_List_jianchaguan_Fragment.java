/*
 * Shows a paged list of news from one fixed category (typeId "8"), reading pages of ten rows from
 * a local database and asking the server only when the database has run out. onResume and pull-up
 * both start LoadDataToListView, which reads from mCurIndex and appends to newsList. When it finds
 * nothing, the network is up and IsHavaMoreInserver is set, loadDataFromServer fetches up to 100
 * items from offset begin, stores them through NewsDao and starts another LoadDataToListView. A
 * pull-down sets mIsStart so that the server result replaces the stored category. The fields
 * begin, IsHavaMoreInserver, list and newsList are static and shared by every instance; onCreate
 * resets all of them except list.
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

public class News_Title_List_jianchaguan_Fragment extends Fragment {
	private static final String TAG = "News_Title_List_Fragment";
	private static String JIANCHAGUAN_NAME = "检察官札记";
	private static String JIANCHAGUAN_ID = "8";
	/**
	 * Server offset for the next request; it grows by 100 after each stored batch and is also set
	 * to mCurIndex after each local page.
	 */
	private static int begin = 0;
	private static final int maxNumber = 20;
	/**
	 * Cleared when the server returns fewer than 100 items or none; once it is false and the
	 * database is exhausted, the list stops asking for more.
	 */
	private static boolean IsHavaMoreInserver = true;
	@ViewInject(R.id.fragment_news_title_list_title)
	private SimpleTitleView mTitle;
	private String mTitleName;
	private boolean ISStart =true;

	private PullToRefreshListView mPullListView; // 上下拉刷新的listview
	private ListView mListView;    // listView
	private GetNewsListData mGetNewsListData; // 获取网络数据的类
	private MyAdaper mAdapter;
	private NewsDao dao;
	View view = null;
	private Date date;
	public static List<News> list;

	/**
	 * Because this is static, the back button, onCreate and a pull-down refresh all set it to null
	 * so a later list starts empty; the adapter counts null as zero rows.
	 */
	public static List<News> newsList;// 最终的数据列表

	private int offset = 0;
	private static final int mLoadDataCount = 10; //每次listView显示的数据条数------>加载的数据条数
	private static final int voiceLoadDataCount = 20; //每次加载新增的数据条数
	private boolean mIsStart = false;// 是否处在刷新的状态
	/**
	 * Row offset into the local database for the next page; LoadDataToListView also uses it to
	 * tell whether its result is stale.
	 */
	private int mCurIndex = 0;// 当前最大可查的列表数据条目
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	private boolean voiceIsStart = true;// 是否第一次加载数据
	private int voiceCurIndex = 0;// 当前最大可查的第一次加载列表数据条目
	private ProcuratorateNews  procuratorateNews = null;

	public static News_Title_List_jianchaguan_Fragment newInstance(String titleName) {
		Bundle args = new Bundle();
		args.putString("titleName", titleName);
		News_Title_List_jianchaguan_Fragment ntlFra = new News_Title_List_jianchaguan_Fragment();
		ntlFra.setArguments(args);
		return ntlFra;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 拿到此时的栏目名
		String name = getArguments().getString("titleName");
		if (mTitleName != null && !mTitleName.equals(name)) {
			offset = 0;
		}
		mTitleName = name;
		newsList = null;// a new list restarts with mCurIndex at 0
		// Server paging is static, so a new fragment must restart it or it would continue from
		// where an earlier instance stopped.
		begin = 0;
		IsHavaMoreInserver = true;
		MyLogUtil.i(TAG, "新闻类型是：" + mTitleName + ", offest : " + offset);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_news_title_list, container, false);

		// 注解初始化
		ViewUtils.inject(this, view);

		init();
		return view;
	}

	private void init() {
		initTitle();
		initView();
	}

	/**
	 * 初始化title栏
	 */
	private void initTitle() {
		mTitle.setTitle(mTitleName);
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				// Clears the shared static list so the next opening of this screen does not show
				// the old rows first.
				newsList = null;
				getActivity().finish();
			}
		}, null);
	}

	/**
	 * 初始化显示列表的控件
	 */
	private void initView() {
		mPullListView = (PullToRefreshListView) view.findViewById(R.id.act_my_listView_demo_pulltorefresh);
		mListView = mPullListView.getRefreshableView();

		// 不支持下拉刷新
		mPullListView.setPullLoadEnabled(false);
		// 支持上拉刷新
		mPullListView.setScrollLoadEnabled(true);

		// Pull-down resets begin and goes straight to the server, while pull-up reads the local
		// database first and only reaches the server through LoadDataToListView's empty-page
		// branch.
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIsStart = true;
				begin = 0; //从头重新向服务器请求
				loadDataFromServer();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIsStart = false;
				// 先从数据库取数据，若不够，则再向服务器发起请求
				new LoadDataToListView().execute();
			}
		});
	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A zero time gives an empty label instead of a 1970 date.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	// 每次回到界面时先从本地数据库加载，不够时再向服务器请求
	@Override
	public void onResume() {
		super.onResume();
		new LoadDataToListView().execute();
	}

	/**
	 * 从服务器获取数据
	 */
	private void loadDataFromServer(){
		Map<String, String> map = new HashMap<>();
		map.put("typeId", JIANCHAGUAN_ID);   //检察官札记的typeId为8
		map.put("begin",String.valueOf(begin));
		// The page size of 100 must match the size test below and the step added to begin after
		// storing a batch.
		map.put("max", "100");
		MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"上拉刷新的开始位置："+begin);
		mGetNewsListData = new GetNewsListData(getActivity(), Constant.NEWS_URL, map, new TypeToken<List<News>>() {
		}, new GetNewsListData.DealWithData() {
			@Override
			public void customDealWithData(Object object) {
				list = (List<News>) object;
				if (list!=null && list.size()>0){
					for (int i=0;i<list.size();i++){
						MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"第"+i+"条数据："+list.get(i).toString());
					}

					// For example, a reply of 100 items means more may exist at begin+100, while
					// 37 items means the server is exhausted.
					if(list.size() < 100){
						IsHavaMoreInserver = false;
					}else{
						IsHavaMoreInserver = true;
					}
					// A pull-down refresh replaces the stored news of this category with the fresh first page,
					// while a pull-up only appends to the database.
					if (mIsStart){
						if (dao == null){
							dao = new NewsDao();
						}
						dao.deleteAll(Integer.valueOf(JIANCHAGUAN_ID));
						dao.addMore(list);
						// Restarting the local read at row 0 with an empty list makes the
						// following LoadDataToListView rebuild the list from the new data instead
						// of appending duplicates.
						mCurIndex = 0;
						newsList = null;
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
						mIsStart = false;
					}else{
						dao.addMore(list);
					}

					//下次请求从后面的100条数据开始
					begin = begin+100;

					// The items are already in the database, so the static list is emptied and
					// dropped; the list view is filled only from database reads.
					list.clear();
					list = null;
					//每完成对服务器上数据读取一次，就执行一次个线程
					new LoadDataToListView().execute();
				}else {
					// A null or empty reply ends both refresh indicators and marks the server as
					// having no more data.
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
					IsHavaMoreInserver = false;
					MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"是否还有更多数据："+ IsHavaMoreInserver);
					mPullListView.setHasMoreData(IsHavaMoreInserver);
				}
			}
		});
	}

	class ViewHolder {
		ImageView img;
		TextView tital, time, message;
	}

	class MyAdaper extends BaseAdapter {

		@Override
		public int getCount() {
				return newsList == null ? 0 : newsList.size();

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
			View v;
			// This new holder is only used for a freshly inflated row; a recycled row uses the
			// holder kept in its tag.
			ViewHolder viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			if (convertView != null) {
				v = convertView;
				viewHolder = (ViewHolder) v.getTag();
			} else {
				v = inflater.inflate(R.layout.procuratoraten_news_item_item, null);
				viewHolder.img = (ImageView) v.findViewById(R.id.newsImg);
				viewHolder.tital = (TextView) v.findViewById(R.id.newsTitle);
				viewHolder.time = (TextView) v.findViewById(R.id.newsTime);
				viewHolder.message = (TextView) v.findViewById(R.id.newsMessage);
				v.setTag(viewHolder);
			}

				News news = newsList.get(position);
				viewHolder.tital.setText(news.getNewsTitle());
				//日期格式化为：2013年05月31日的格式，并显示在时间栏
				if (format == null) {
					// Created once per adapter and reused for every row.
					format = new SimpleDateFormat("yyyy年MM月dd日");
				}
				String day = format.format(news.getCreateDate());
				viewHolder.time.setText(day);
				// Two full-width spaces indent the summary like the first line of a paragraph.
				viewHolder.message.setText("　　" + news.getNewsSummary());

			return v;
		}

		private SimpleDateFormat format;


	}

	/**
	 * Reads the next page of up to mLoadDataCount rows off the UI thread, then appends it on the
	 * UI thread, or falls back to the server when the page is empty.
	 */
	class LoadDataToListView extends AsyncTask<Void,Void,List<News>> {
		private int mStartIndex;

        @Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<News>  doInBackground(Void... params) {
			if (null == dao){
				dao = new NewsDao();
			}
			// Snapshot of the offset this read starts from; onPostExecute drops the result if
			// mCurIndex moved in between, so two overlapping tasks (for example onResume and a
			// pull-up both reading row 0) cannot append the same page twice.
			mStartIndex = mCurIndex;
			List<News> subjectsList1 = new ArrayList<News>();
			// An exception leaves the empty list, which leads to the server fallback in
			// onPostExecute.
			try {
				subjectsList1 = dao.findTheMessageOrderByTime(mCurIndex, mLoadDataCount,Integer.valueOf(JIANCHAGUAN_ID));
                //mCurIndex从0开始，往上增加的；mLoadDataCount一次性取了10条数据
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(subjectsList1 != null && subjectsList1.size()>0){
				for (int i=0;i<subjectsList1.size();i++){
					MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"第"+i+"条数据："+subjectsList1.get(i).toString());
				}
			}

			//此时subjectList1是读取本地数据库的数据集合
			return subjectsList1;
		}

		@Override
		protected void onPostExecute(List<News> subjectsList1) {
			super.onPostExecute(subjectsList1);
			if (mStartIndex != mCurIndex) {
				return;
			}
			if (subjectsList1!= null && subjectsList1.size()>0){
				if (newsList == null){
					newsList = new ArrayList<News>();
				}
				newsList.addAll(subjectsList1);
				// For example, after three full pages mCurIndex is 30, so the next read starts at
				// row 30 and begin becomes 30.
				mCurIndex += subjectsList1.size();
				begin=mCurIndex;// 服务器只在本栏目的数据读完后才请求，此时mCurIndex即本栏目已存的条数
				MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"上拉刷新的开始位置："+begin);
				// The adapter and the click listener are installed only with the first non-empty
				// page; later pages just notify the adapter.
				if (mAdapter == null){
					mAdapter = new MyAdaper();
					mListView.setAdapter(mAdapter);
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
							if (newsList != null && newsList.size() > position) {
								News sjNews = newsList.get(position);
								String newsPaths = sjNews.getNewsContentPath();
								// The file name is the last path segment, so a path ending in
								// "x/y/n.pdf" gives "n.pdf", which is looked up under the
								// category's own folder.
								String[] newsPath = newsPaths.split("/");
								String newsName=newsPath[newsPath.length-1];
//								读取本地保存的文件，没有再去下载
								String filePath = Environment.getExternalStorageDirectory() + "/gzsj/news/"+JIANCHAGUAN_ID+"/"+newsName;//按typeId分目录保存，避免不同栏目的新闻互相覆盖
								MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"文件名——————》"+newsName+"，该新闻的路径为-----》"+filePath);
								File file = new File(filePath);
								// A file already on external storage opens in MuPDFActivity;
								// otherwise it is only downloaded to that path, and opening it is
								// left to SaveNewsFile.
								if(file.exists()){
									Uri uri = Uri.parse(filePath);
									Intent intent = new Intent(getActivity(),MuPDFActivity.class);
									intent.setAction(Intent.ACTION_VIEW);
									intent.setData(uri);
									startActivity(intent);
								}else{
									SaveNewsFile saveNewsFile = new SaveNewsFile(getActivity());
									saveNewsFile.startDownLoad(Constant.NEWS_HOST + newsName,
											filePath,newsName);
								}
							}
						}
					});
				}else{
					MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"将要刷新界面");
					mAdapter.notifyDataSetChanged();
				}

				// 刷新完毕
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"是否还有更多数据："+ IsHavaMoreInserver);
				//判断是否还有更多的数据
				mPullListView.setHasMoreData(IsHavaMoreInserver || subjectsList1.size() >= mLoadDataCount);

				setLastUpdateTime();

			}else{
				// An empty page with the network up triggers a server fetch whose callback starts
				// another LoadDataToListView, so the read chain continues until the server runs
				// dry.
				if (NetWorkUtil.IsAvailableNetWork(getActivity())){
					if (IsHavaMoreInserver){
						loadDataFromServer();
					}else {
						mPullListView.onPullDownRefreshComplete();
						mPullListView.onPullUpRefreshComplete();
						MyLogUtil.i(News_Title_List_jianchaguan_Fragment.class,"是否还有更多数据："+ IsHavaMoreInserver);
						mPullListView.setHasMoreData(IsHavaMoreInserver);
						setLastUpdateTime();
					}
				}else{
					// Offline, only the indicators stop, and the has-more state is left as it was.
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
				}
			}
		}
	}

}
