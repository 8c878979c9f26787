/*
 * Displays a paged list of TwoMsg items that are kept in a local database and filled from the
 * server. LoadDataToListView reads pages of 20 rows from the database. When a read returns nothing
 * and the network is up, loadDataFromServer asks the server for up to 100 rows starting at begin,
 * stores them through the dao, and starts another database read. Pull-down resets begin and offset
 * and replaces the stored rows, pull-up reads the next database page, and onResume also starts a
 * read. The adapter is built once on partTwoList, so later pages are added to that list and shown
 * through notifyDataSetChanged.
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

import com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity.Part_Two_News_Detail_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity.Part_Two_Opinion_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.part_two.PartTwoNewsAdapter;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.my_jianwu.TwoMsgDao;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoMsg;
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

public class Part_Two_News_List_Fragment extends Fragment implements View.OnClickListener{

	@ViewInject(R.id.fragment_part_two_news_list_listview) 
	private PullToRefreshListView mRefreshListView;
	/**
	 * The ListView inside mRefreshListView. It is assigned in initListView and gets the adapter
	 * and item click listener on the first non-empty database read.
	 */
	private ListView mLVNewsList;
	
	@ViewInject(R.id.fragment_part_two_news_list_title)
	private SimpleTitleView mTitle;
	
	@ViewInject(R.id.fragment_part_two_news_list_advise)
	private Button mBtnAdvise;
	
	private PartTwoNewsAdapter mAdapter;
	/**
	 * Rows shown so far. The adapter is built on this same list, so once the adapter exists the
	 * list must be cleared and appended to rather than replaced.
	 */
	private List<TwoMsg> partTwoList;
	
	private Intent intent;
	
	/**
	 * Static holder for the batch passed to the server callback; it is emptied and set to null
	 * once the rows are stored.
	 */
	private static List<TwoMsg> list;
	private GetListViewData mGetListViewData;
	/**
	 * Server-side start row: it grows by 100 after each stored batch and is set to the database
	 * row count after each non-empty database read.
	 */
	private int begin = 0;			// 筛选条件-开始位置
	/**
	 * Read in the server callback: true deletes the stored rows before adding the batch, false
	 * appends it. Every non-empty database read sets it back to false.
	 */
	private boolean mIsStart = true;	// 上拉加载还是下来刷新
	/**
	 * Created lazily in LoadDataToListView.doInBackground, so the server callback relies on a
	 * database read, such as the one onResume starts, having run first.
	 */
	private TwoMsgDao dao;
	private static int positionInList = 0;		// 用来记录在listview中被点击的那个item
	/**
	 * Static, so it is shared by every instance. It is cleared once the server returns fewer than
	 * 100 rows or an empty batch, which stops further server requests until init sets it again.
	 */
	private static boolean IsHavaMoreInserver = true;
	
	/**
	 * Database offset of the next page. It grows by the rows displayed, e.g. 0 → 20 → 40, and only
	 * pull-down resets it to 0.
	 */
	private int offset = 0;
	/**
	 * Page size for database reads; a full page of 20 also tells the list view that more rows may
	 * follow.
	 */
	private static final int maxNumber = 20;
	// 时间显示格式
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	public static Part_Two_News_List_Fragment newInstance(){
		Bundle args = new Bundle();
		Part_Two_News_List_Fragment ptnlFra = new Part_Two_News_List_Fragment();
		ptnlFra.setArguments(args);
		return ptnlFra;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_part_two_news_list, container, false);
		ViewUtils.inject(this,view);
		
		init();
		
		return view;
	}

	private void init(){
		// Reset on each view creation because the flag is static and an earlier instance may have
		// cleared it.
		IsHavaMoreInserver = true;
		initTitle();
		initListView();
	}
	
	private void initTitle(){
		mTitle.setTitle("两员模块");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftClick(View view) {
				if(partTwoList != null){
					partTwoList = null;
				}
				getActivity().finish();
			}
		}, null);
		
		mBtnAdvise.setOnClickListener(this);
	}
	
	private void initListView(){
		// Pull-up loading is on and scroll loading is off, so more pages come only from an
		// explicit pull-up.
		mRefreshListView.setPullLoadEnabled(true);
		mRefreshListView.setScrollLoadEnabled(false);
		mLVNewsList = mRefreshListView.getRefreshableView();
		
		mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down starts over. begin 0 asks the server for its first rows, mIsStart
				// makes the callback delete the stored rows, and offset 0 makes the next read
				// replace the displayed list.
				mIsStart = true;
				begin = 0;
				offset = 0;
				loadDataFromServer();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIsStart = false;
				// Pull-up reads the next database page at offset; the task turns to the server
				// only if that page is empty.
				new LoadDataToListView().execute();
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fragment_part_two_news_list_advise:
			Intent intent = new Intent(getActivity(), Part_Two_Opinion_List_Activity.class);
			startActivity(intent);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// offset is not reset here, so after the first load a resume reads the page after the rows
		// already shown.
		new LoadDataToListView().execute();
	}
	
	private void loadDataFromServer(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", String.valueOf(Common.USER_ID));
		map.put("begin", String.valueOf(begin));
		// Server batches are 100 rows, larger than the 20-row display page, so one batch can feed
		// several pull-ups from the database.
		map.put("max", String.valueOf(100));
		MyLogUtil.i(Part_Two_News_List_Fragment.class, "上拉刷新的开始位置：" + begin);
		
		mGetListViewData = new GetListViewData(getActivity(), map, 
										Constant.TWO_PART_NEWS_URL, 
										new TypeToken<List<TwoMsg>>(){}, 
										Constant.COMPLETE_URL, 
										new GetListViewData.DealWithData() {
			
			@SuppressWarnings("unchecked")
			public void customDealWithData(Object object) {
				list = (List<TwoMsg>) object;
				if(list != null && list.size() > 0){
					for (int i = 0; i < list.size(); i++) {
						MyLogUtil.i(Part_Two_News_List_Fragment.class, "第" + i + "条数据：" + list.get(i).toString());
					}
					// A short batch, e.g. 37 rows, means the server has no rows after it. A batch
					// of exactly 100 keeps the flag set for another request.
					if(list.size() < 100){
						IsHavaMoreInserver = false;
					}else{
						IsHavaMoreInserver = true;
					}
					// 存刷新的数据到数据库中
					if(mIsStart){
						// 如果是下拉刷新操作，那么应该把数据库里的老的信息删除
						dao.delete();
						dao.addList(list);
					}else{
						dao.addList(list);
					}
					// Grows by the requested maximum, not the batch size; the next non-empty
					// database read overwrites begin with the stored row count.
					begin += 100;
					
					list.clear();
					list = null;
					
					// Shows the newly stored rows. After pull-down offset is 0, so the displayed
					// list is replaced; after pull-up the read continues at offset.
					new LoadDataToListView().execute();
				}else{
					// 结束刷新并设置是否还有更多数据
					mRefreshListView.onPullDownRefreshComplete();
					mRefreshListView.onPullUpRefreshComplete();
					IsHavaMoreInserver = false;
					MyLogUtil.i(Part_Two_News_List_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
					mRefreshListView.setHasMoreData(IsHavaMoreInserver);
				}
			}
		});
	}
	
	/**
	 * 设置最后更新时间
	 */
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mRefreshListView.setLastUpdatedLabel(text);
	}
	
	/**
	 * 格式化时间
	 */
	private String formatDateTime(long time) {
		// A zero time gives an empty label instead of a formatted time.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	
	/**
	 * 从数据库中分页读取数据并显示到列表中
	 */
	class LoadDataToListView extends AsyncTask<Void, Void, List<TwoMsg>>{
		// 保存数据库中数据的条数
		private int sum; 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected List<TwoMsg> doInBackground(Void... arg0) {
			if(dao == null){
				dao = new TwoMsgDao();
			}
			// Stored row count, used below as the server start position.
			sum = TwoMsgDao.sumOfSub();
			// Starts as an empty list, so a query that throws still returns an empty result, which
			// onPostExecute treats as no data.
			List<TwoMsg> list = new ArrayList<>();
			try {
				list = dao.findSubjectsOrderByTime(offset, maxNumber);
				if (list != null && list.size() > 0) {
					MyLogUtil.i(Part_Two_News_List_Fragment.class, "从数据库中获取数据");
					for (int i = 0; i < list.size(); i++) {
						MyLogUtil.i(Part_Two_News_List_Fragment.class, "第" + i + "条数据：" + list.get(i).toString());
					}
				} else {
					MyLogUtil.i(Part_Two_News_List_Fragment.class, "数据库中没有数据");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
		
		@Override
		protected void onPostExecute(List<TwoMsg> subjectsList) {
			super.onPostExecute(subjectsList);
			if(subjectsList != null && subjectsList.size() > 0){
				// The first non-empty read creates the list. A later read at offset 0, after
				// pull-down, clears it so the first page replaces the old rows.
				if(partTwoList == null){
					partTwoList = new ArrayList<>();
				} else if(offset == 0){
					partTwoList.clear();// 从第一条重新加载时替换已显示的数据
				}
				partTwoList.addAll(subjectsList);
				offset = offset + subjectsList.size();
				// The next server request starts after the rows already stored; e.g. 100 stored
				// rows give begin 100.
				begin = sum;
				// Later server batches are appended to the stored rows instead of replacing them,
				// until the next pull-down.
				mIsStart = false;
				MyLogUtil.i(Part_Two_News_List_Fragment.class, "上拉刷新的开始位置：" + begin);
				
				// The adapter and the click listener are set up once. Later pages reach the adapter
				// through partTwoList, the list it was built on.
				if(mAdapter == null){
					mAdapter = new PartTwoNewsAdapter(partTwoList);
					mLVNewsList.setAdapter(mAdapter);

					mLVNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						private Intent intent = null;

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							ShowToast.ShowToastConent("位置为：" + position + "的内容被点击了！", getActivity());

							intent = new Intent(getActivity() ,Part_Two_News_Detail_Activity.class);
							// 传递被点击的位置
							intent.putExtra("position", position);
							// 传递数据
							Bundle bundle = new Bundle();
							// Looks up the clicked row in partTwoList and sends it as a
							// Serializable extra along with its position.
							bundle.putSerializable("TwoMsg", partTwoList.get(position));  // 传递对象数据
							intent.putExtras(bundle);
							// 启动Activity
							startActivity(intent);
							// 将position保存起来
							positionInList = position;
						}
					});
				}else{
					MyLogUtil.i(Part_Two_News_List_Fragment.class, "将要刷新界面");
					mAdapter.notifyDataSetChanged();
				}

				// 结束刷新并设置是否还有更多数据
				mRefreshListView.onPullDownRefreshComplete();
				mRefreshListView.onPullUpRefreshComplete();
				MyLogUtil.i(Part_Two_News_List_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
				// More data counts as available when the server may have more or the page was
				// full: 20 rows give true, and 7 rows with the server flag cleared give false.
				mRefreshListView.setHasMoreData(IsHavaMoreInserver || subjectsList.size() >= maxNumber);

				setLastUpdateTime();
			}else{
				// An empty page turns to the server only when the network is available and no
				// batch has ended the data; otherwise the refresh states are just ended.
				if(NetWorkUtil.IsAvailableNetWork(getActivity())){
					if(IsHavaMoreInserver){
						loadDataFromServer();
					}else{
						// 结束刷新并设置是否还有更多数据
						mRefreshListView.onPullDownRefreshComplete();
						mRefreshListView.onPullUpRefreshComplete();
						MyLogUtil.i(Part_Two_News_List_Fragment.class, "是否还有更多数据：" + IsHavaMoreInserver);
						mRefreshListView.setHasMoreData(IsHavaMoreInserver);
						setLastUpdateTime();
					}
				}else{
					mRefreshListView.onPullDownRefreshComplete();
					mRefreshListView.onPullUpRefreshComplete();
				}
			}
		}
	}
	
}
