/*
 * Shows a paged news list for one category, chosen by the title passed to newInstance, which maps
 * to a numeric typeId. Pages of 10 are read from the local database through NewsDao in
 * LoadDataToListView. When a read returns nothing, the network is up and the server may have more,
 * loadDataFromServer fetches up to 100 items, stores them in the database, and starts the local
 * read again. Pulling down wipes this category's rows and replaces them with the server's first
 * batch, while loading more reads the next local page. The static newsList, begin and
 * IsHavaMoreInserver are shared with other instances; newsList is also read by
 * News_Detail_Fragment by position.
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

/**新闻列表fragment*/
public class News_Title_List_Fragment extends Fragment {
	private static final String TAG = "News_Title_List_Fragment";
	@ViewInject(R.id.fragment_news_title_list_title)
	private SimpleTitleView mTitle;
	private ListView mListView;
	private PullToRefreshListView mPullListView;
	/**新闻列表*/
	public static List<News> newsList;//显示的新闻列表
	/**类别id*/
	private static String SHIYUAN_NAME = "市院动态";
	/**
	 * Each name is matched against mTitleName to pick the typeId. A title that matches none sends
	 * no typeId to the server, and the database read returns an empty list.
	 */
	private static String SHIYUAN_ID = "1";
	private static String JIANWU_NAME = "检务公开";
	private static String JIANWU_ID = "5";
	private static String JIANCHAGUAN_NAME = "检察官札记";
	private static String JIANCHAGUAN_ID = "8";
	private static String ZHENGFA_NAME = "政法新闻";
	private static String ZHENGFA_ID = "4";
	private static String MEITI_NAME = "媒体新闻";
	private static String MEITI_ID = "6";
	private String mTitleName;//标题的名字
	/**第一次加载新闻的时候mIsStart*/
	private boolean ISStart = true;
	/**
	 * Root view from onCreateView; initView looks up the pull-to-refresh widget in it, so it must
	 * be set before init() runs.
	 */
	View view = null;
	/**新闻偏移量*/
	private int offset = 0;
	/**服务器开始截取新闻的点*/
	private static int begin = 0;
	/**服务器最大数量*/
	private static final int maxNumber = 20;
	private NewsDao dao;//数据库操作类
	/**是不是第一次加载数据*/
	private boolean mIsStart = false;
	/**
	 * Number of this category's rows already appended from the database, used as the offset of the
	 * next page query. Together with the static newsList it describes what is on screen.
	 */
	private int mCurIndex = 0;//本地数据库读取的起始位置
	/**简单时间格式解析*/
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**服务器返回的新闻列表*/
	public static List<News> list;
	private GetNewsListData mGetNewsListData;//读取新闻的工具类
	private MyAdaper mAdapter;//listview适配器
	/** 每次加载的数据条数 */
	private static final int mLoadDataCount = 10;
	/**每次语音加载数目*/
	private static final int voiceLoadDataCount = 20;
	private boolean voiceIsStart = true;//语音界面第一次读取
	private int voiceCurIndex = 0;//展示的索引
	/**服务器端是否还有更多新闻*/
	private static boolean IsHavaMoreInserver = true;
	
	private ProcuratorateNews procuratorateNews=null;
	
	/**创建新的fragment实例*/
	public static News_Title_List_Fragment newInstance( String titleName){
		Bundle args = new Bundle();
		args.putString("titleName", titleName);
		News_Title_List_Fragment ntlFra = new News_Title_List_Fragment();
		ntlFra.setArguments(args);
		return ntlFra;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getArguments().getString("titleName");
		// offset is reset only when this instance already held a different title; on a new
		// instance mTitleName is null and offset keeps its initial 0.
		if(mTitleName != null && !mTitleName.equals(name)){
			offset = 0;
		}
		mTitleName = name;
		newsList = null;// a new list restarts with mCurIndex at 0
		// begin and IsHavaMoreInserver are static, so they are reset here; otherwise paging from
		// an earlier category would carry into this one.
		begin = 0;
		IsHavaMoreInserver = true;
		MyLogUtil.i(TAG, "新闻类型是："+mTitleName+", offest : " + offset);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_news_title_list, container, false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	private void init() {
		initTitle();
		initView();
	}
	
	/**titleview的相关设置*/
	private void initTitle() {
		mTitle.setTitle(mTitleName);
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftClick(View button) {
				// The shared list is cleared before leaving, so it does not keep this category's
				// items after the screen closes.
				News_Title_List_Fragment.newsList = null;
				getActivity().finish();
			}
		}, null);
	}
	
	/**ListView设置*/
	private void initView() {
		mPullListView = ((PullToRefreshListView) view.findViewById(R.id.act_my_listView_demo_pulltorefresh));
		mListView = mPullListView.getRefreshableView();
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Marks a full refresh: the server callback then deletes and replaces this
				// category's stored rows, and begin 0 requests from the first item.
				mIsStart = true;
				begin = 0;
				loadDataFromServer();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIsStart = false;
				// Loading more reads the next database page first; the server is contacted only
				// when that page comes back empty.
				new LoadDataToListView().execute();
			}
		});
	}
	
	/**设置最后更新的时间*/
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}
	
	/**格式化时间*/
	private String formatDateTime(long time) {
		// A zero timestamp gives an empty label instead of a 1970 date.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; with mCurIndex at 0 it fills the list from the database, or falls
		// through to the server when nothing is stored.
		new LoadDataToListView().execute();//执行异步加载本地新闻分页数据
	}
	
	/**从服务器加载数据*/
	private void loadDataFromServer(){
		Map<String, String> map = new HashMap<String, String>();
		//传递请求新闻的类型
		if (SHIYUAN_NAME.equals(mTitleName)) {
			map.put("typeId", SHIYUAN_ID);
		}else if(JIANWU_NAME.equals(mTitleName)){
			map.put("typeId", JIANWU_ID);
		}else if(JIANCHAGUAN_NAME.equals(mTitleName)){
			map.put("typeId", JIANCHAGUAN_ID);
		}else if(ZHENGFA_NAME.equals(mTitleName)){
			map.put("typeId", ZHENGFA_ID);
		}else if(MEITI_NAME.equals(mTitleName)){
			map.put("typeId", MEITI_ID);
		}
		//截取开始的位置
		map.put("begin", String.valueOf(begin));
		//截取数量的最大值
		map.put("max", "100");
		MyLogUtil.i(News_Title_List_Fragment.class, "上拉刷新的开始位置："+News_Title_List_Fragment.begin);
		// GetNewsListData receives the URL, the parameters (typeId, begin and max of 100) and the
		// TypeToken describing List<News>, and hands the result to customDealWithData.
		mGetNewsListData = new GetNewsListData(getActivity(), 
				Constant.NEWS_URL, 
				map, 
				new TypeToken<List<News>>() {
				}, 
				new GetNewsListData.DealWithData() {
					
					@SuppressWarnings("unchecked")
					@Override
					public void customDealWithData(Object object) {
						list = (List<News>) object;
						if(list != null && list.size()>0){
							for (int i = 0; i < list.size(); i++) {
								MyLogUtil.i(News_Title_List_Fragment.class, "第"+i+"条数据："+list.get(i).toString());
							}
							// A batch smaller than the requested 100 means the server has nothing
							// after it. For example, 37 items set the flag to false, and exactly
							// 100 keep it true.
							if(list.size() <100){
								IsHavaMoreInserver = false;
							}else {
								IsHavaMoreInserver = true;
							}
							//刷新新闻，则删除数据库中该类的所有新闻，添加新的，彻底刷新
							if(mIsStart){
								if (dao == null) {
									dao = new NewsDao();
								}
								// The typeId is read back from the captured map. Deleting all rows
								// of the category before inserting makes the refresh replace data
								// instead of duplicating it.
								dao.deleteAll(Integer.valueOf(map.get("typeId")));
								dao.addMore(list);
								// Resetting mCurIndex and newsList makes the local read that
								// follows rebuild the list from row 0; the notify shows the
								// emptied list meanwhile.
								mCurIndex = 0;
								newsList = null;
								if (mAdapter != null) {
									mAdapter.notifyDataSetChanged();
								}
								// Cleared so later server batches are appended, not treated as
								// another full refresh.
								mIsStart = false;
							}else{//换入数据库,加载更多的新闻
								dao.addMore(list);
							}
							// begin moves past the requested batch, e.g. 0 to 100; the local read
							// started below overwrites it with mCurIndex when it returns rows.
							begin += 100;
							// The rows now live in the database, so the static server list is
							// emptied and dropped.
							list.clear();
							list = null;
							new LoadDataToListView().execute();
						}else {
							// A null or empty response ends both refresh indicators and marks that
							// no more data exists.
							mPullListView.onPullDownRefreshComplete();
    						mPullListView.onPullUpRefreshComplete();
    						IsHavaMoreInserver = false;
    						MyLogUtil.i(News_Title_List_Fragment.class, "是否还有更多数据："+IsHavaMoreInserver);
    						mPullListView.setHasMoreData(IsHavaMoreInserver);
						}
						
					}
				});
	}
	
	/**新闻listview的item适配器*/
	class MyAdaper extends BaseAdapter {
		private SimpleDateFormat format;
		@Override
		public int getCount() {
			// Reports zero rows while nothing has been loaded, so the list can be attached before
			// newsList exists.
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
			// A recycled convertView reuses the holder stored in its tag; a new row stores its
			// holder with setTag for later reuse.
			ViewHolder viewHolder = new ViewHolder();
			View view ;
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			if(convertView!=null){
				view=convertView;
				viewHolder=(ViewHolder) view.getTag();
			}else{
				view=inflater.inflate(R.layout.procuratoraten_news_item_item, null);
				viewHolder.img = (ImageView) view.findViewById(R.id.newsImg);
				viewHolder.tital = (TextView) view.findViewById(R.id.newsTitle);
				viewHolder.time = (TextView) view.findViewById(R.id.newsTime);
				viewHolder.message = (TextView) view.findViewById(R.id.newsMessage);
				view.setTag(viewHolder);
			}

			News news = newsList.get(position);

			viewHolder.tital.setText(news.getNewsTitle());
			// The date formatter is created on first use and then reused for every row.
			if(format == null){
				format = new SimpleDateFormat("yyyy年MM月dd日");
			}
			String day = format.format(news.getCreateDate());
			viewHolder.time.setText(day);
			String str= news.getNewsSummary();
			// Summary paragraphs are split on "\r\n" and each gets a two-space ideographic indent,
			// like the detail page.
			str = str.replace("\r\n","\r\n"+"　　" );
			viewHolder.message.setText("　　"+str);
			
			return view;
		}

	}
	
	/**新闻listview的item的句柄容器*/
	class ViewHolder {
		ImageView img;
		TextView tital;
		TextView time;
		TextView message;
	}
	
	/**加载指定的分页数据*/
	class LoadDataToListView extends AsyncTask<Void, Void, List<News>>{
		private int mStartIndex;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected List<News> doInBackground(Void... params) {
			if(dao == null){
				dao = new NewsDao();
			}
			// Snapshot of the offset this task reads from. For example, if two tasks both start at
			// 0 and the first appends 10 rows (mCurIndex becomes 10), the second sees 0 != 10 in
			// onPostExecute and discards its duplicate page.
			mStartIndex = mCurIndex;
			List<News> subjectsList = new ArrayList<News>();

			try {
				if (SHIYUAN_NAME.equals(mTitleName)) {
					subjectsList = dao.findTheMessageOrderByTime(
							mCurIndex, mLoadDataCount,Integer.valueOf(SHIYUAN_ID));
				}else if(JIANWU_NAME.equals(mTitleName)){
					subjectsList = dao.findTheMessageOrderByTime(
							mCurIndex, mLoadDataCount,Integer.valueOf(JIANWU_ID));
				}else if(JIANCHAGUAN_NAME.equals(mTitleName)){
					subjectsList = dao.findTheMessageOrderByTime(
							mCurIndex, mLoadDataCount,Integer.valueOf(JIANCHAGUAN_ID));
				}else if(ZHENGFA_NAME.equals(mTitleName)){
					subjectsList = dao.findTheMessageOrderByTime(
							mCurIndex, mLoadDataCount,Integer.valueOf(ZHENGFA_ID));
				}else if(MEITI_NAME.equals(mTitleName)){
					subjectsList = dao.findTheMessageOrderByTime(
							mCurIndex, mLoadDataCount,Integer.valueOf(MEITI_ID));
				}
			} catch (Exception e) {
				// A failed query falls back to the empty list, which leads onPostExecute into the
				// network branch.
				e.printStackTrace();
			}
			return subjectsList;
		}
		@Override
		protected void onPostExecute(List<News> subjectsList) {
			super.onPostExecute(subjectsList);
			if (mStartIndex != mCurIndex) {
				return;
			}
			if(subjectsList != null && subjectsList.size()>0){//当数据库中查询到新闻，则加载数据刷新界面并且优先使用数据库
				if (newsList == null) {
					newsList = new ArrayList<News>();
				}
				newsList.addAll(subjectsList);
				mCurIndex += subjectsList.size();
				// The next server request starts after this category's rows already stored locally;
				// the server is asked only once they have all been read, so mCurIndex counts them.
				begin = mCurIndex;
				MyLogUtil.i(News_Title_List_Fragment.class, "上拉刷新的开始位置："+News_Title_List_Fragment.begin);
				if (mAdapter == null) {
					mAdapter = new MyAdaper();
					mListView.setAdapter(mAdapter);
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							if(newsList == null || newsList.size() <= position){
								return;
							}
							News sjNews = newsList.get(position);
							// The file name is the last segment of the content path, stored under
							// external storage in gzsj/news/ plus SHIYUAN_ID. For example,
							// "a/b/x.pdf" becomes ".../gzsj/news/1/x.pdf".
							String[] newsPaths = sjNews.getNewsContentPath().split("/");
							String newsName = newsPaths[newsPaths.length-1];
							String localPath = Environment.getExternalStorageDirectory() + "/gzsj/news/" + SHIYUAN_ID + "/" + newsName;
							MyLogUtil.i(News_Title_List_Fragment.class, "文件名——————》"+newsName+"，该新闻的路径为-----》"+localPath);
							File file = new File(localPath);
							//本地文件存在则直接打开否则从网络下载打开
							if(file.exists()){
								// The local path is given as the intent data with ACTION_VIEW, and
								// MuPDFActivity opens it.
								Uri uri = Uri.parse(localPath);
								Intent intent = new Intent(getActivity(), MuPDFActivity.class);  
								intent.setAction(Intent.ACTION_VIEW);  
								intent.setData(uri);  
								startActivity(intent);  
							}else{
								SaveNewsFile saveNewsFile = new SaveNewsFile(getActivity());
								// The download URL is NEWS_HOST followed by the same file name,
								// saved to the same local path.
								saveNewsFile.startDownLoad(Constant.NEWS_HOST+newsName, localPath, newsName);
							}
						}

					});
				}else {
					
					MyLogUtil.i(News_Title_List_Fragment.class, "将要刷新界面");
					mAdapter.notifyDataSetChanged();
				}
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				MyLogUtil.i(News_Title_List_Fragment.class, "是否还有更多数据："+IsHavaMoreInserver);
				// More data is shown when the server may have more or the page was full. For
				// example, 10 rows with the server exhausted still show more, but 7 rows do not.
				mPullListView.setHasMoreData(IsHavaMoreInserver || subjectsList.size() >= mLoadDataCount);
				setLastUpdateTime();
			}else if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
				//从服务器上取加载数据
				if (IsHavaMoreInserver) {//是否还有更多数据添加
					// The database has nothing at this offset, so a server batch is fetched; its
					// callback stores the rows and starts this task again.
					loadDataFromServer();
				}else{
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
					MyLogUtil.i(News_Title_List_Fragment.class, "是否还有更多数据："+IsHavaMoreInserver);
					mPullListView.setHasMoreData(IsHavaMoreInserver);
					setLastUpdateTime();
				}
			}else{
				// Without a network only the indicators stop; the more-data state is left as it
				// was.
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
			}
		
		}

	}
}
