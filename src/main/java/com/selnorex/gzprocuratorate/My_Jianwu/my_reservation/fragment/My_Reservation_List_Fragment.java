/*
 * Shows the signed-in user's reservations as a pull-to-refresh list that is filled from a local
 * database and topped up from the server. Server pages of up to 100 rows are requested from index
 * begin, stored through MySubscribeDao, and then shown by LoadDataToListView, which reads 20 rows
 * at a time starting at offset. The fragment's fields begin, offset and myReservationList, plus
 * the static flags IsHavaMoreInserver and IsHavaMoreInDB, carry paging state between the server
 * callback, the background task and the refresh listeners. A pull-down, or a resume while
 * Common.HAVE_NEW_SUBJECT is at least 0, resets that state and starts again from the server.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_Detail_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.my_reservation.MyReservationListAdapter;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.my_jianwu.MySubscribeDao;
import com.selnorex.gzprocuratorate.entity.my_jianwu.my_reservation.MySubscribe;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetListViewData;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.main.MyJianWuActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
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
 * 我的预约列表
 */
public class My_Reservation_List_Fragment extends Fragment {
	
	/* view Object */
	@ViewInject(R.id.fragment_my_reservation_title) private SimpleTitleView mTitle;
	@ViewInject(R.id.fragment_my_reservation_list) private PullToRefreshListView mRefreshListView;
	private ListView mLVMyReservationList;
	
	/* Object */
	private List<MySubscribe> myReservationList;
	private MyReservationListAdapter mAdapter;
	
	/**
	 * Holds a parsed server page only between parsing and storing it in the database, after which
	 * it is cleared and set to null; being static, it is shared by all instances.
	 */
	private static List<MySubscribe> list;
	
	/**
	 * Server start index sent as "begin": reset to 0 on refresh, raised by 100 after a page is
	 * stored, then overwritten with the user's local row count after each database read.
	 */
	private int begin = 0;
	private boolean mIsStart = true;
	/**
	 * Count of database rows already appended to the list, used as the start position of the next
	 * 20-row database read.
	 */
	private int offset = 0;
	/**
	 * Both flags are static, so they outlive one fragment instance; init sets them back to true.
	 */
	private static boolean IsHavaMoreInserver = true;	//服务器是否有更多数据
	private static boolean IsHavaMoreInDB = true;		//数据库是否有更多数据
	/**
	 * Page size for database reads; a read that returns fewer rows than this marks the database as
	 * exhausted.
	 */
	private static final int maxNumber = 20;			//每页最多的数量为20
	
	private GetListViewData mGetListViewData;
	
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	private MySubscribeDao dao;
	
	private Intent intent;
	
	public My_Reservation_List_Fragment() {
	}
	
	public static My_Reservation_List_Fragment newInstance(){
		Bundle args = new Bundle();
		My_Reservation_List_Fragment mrlFra = new My_Reservation_List_Fragment();
		mrlFra.setArguments(args);
		return mrlFra;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_reservation_list, container, false);
		// Injection must run before init, because init uses mTitle and mRefreshListView.
		ViewUtils.inject(this, view);
		init();
		// Registers the host activity so that PublicWay.destroyAppAct, called from the title's
		// left button, can finish it.
		PublicWay.app_activityList.add(getActivity());
		return view;
	}

	private void init() {
		IsHavaMoreInserver = true;
		IsHavaMoreInDB = true;
		initTitle();
		initListView();
		// When Common.HAVE_NEW_SUBJECT is -1, stored rows are shown straight away; any value of 0
		// or more is left to onResume, which reloads from the server instead.
		if(Common.HAVE_NEW_SUBJECT == -1){
			//加载到主列表中
			new LoadDataToListView().execute();
		}
	}

	private void initTitle() {
		mTitle.setTitle("我的预约");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftClick(View button) {
				// Drops the list and finishes the registered activities before opening
				// MyJianWuActivity.
				myReservationList = null;
				//注销所有的Activity
				PublicWay.destroyAppAct();
				Intent intent = new Intent(getActivity(), MyJianWuActivity.class);
				startActivity(intent);
			}
		}, null);
	}

	private void initListView() {
		// More rows load only on an explicit pull-up, not automatically on scrolling.
		mRefreshListView.setPullLoadEnabled(true);
		mRefreshListView.setScrollLoadEnabled(false);
		mLVMyReservationList = mRefreshListView.getRefreshableView();
		mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIsStart = true;
		        // Zeroing both positions and nulling the list makes the database read after the
		        // server fetch start a fresh list at row 0.
		        begin = 0;
		        offset = 0;
		        myReservationList = null;
		        //重新加载列表
                loadDataFromServer();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIsStart = false;
				// Pull-up shows the remaining local rows first. Only when they run out does it
				// fetch the next server page after the rows stored locally.
				if(IsHavaMoreInDB){
					//如果数据库中还有数据没有加载，则先加载数据库的数据
					new LoadDataToListView().execute();
				} else {
					//如果数据库中没有更多的数据，则加载服务器上的数据
					mIsStart = true;
			        //重新加载列表
		            loadDataFromServer();
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clears the shown rows and notifies the adapter so old entries vanish before the reload;
		// resetting the flag to -1 afterwards stops later resumes from reloading again.
		if(Common.HAVE_NEW_SUBJECT >= 0){
			mIsStart = true;
	        begin = 0;
	        offset = 0;
	        if(myReservationList != null){
		        myReservationList.clear();
		        if(mAdapter != null){
			        mAdapter.notifyDataSetChanged();
		        }
	        }
	        myReservationList = null;
	        //重新加载列表
            loadDataFromServer();
            Common.HAVE_NEW_SUBJECT = -1;//标记为改变之前的状态
		}
	}
	
	private void loadDataFromServer() {
		//请求参数
		Map<String, String> map = new HashMap<>();
		map.put("userId", String.valueOf(Common.USER_ID));
		map.put("begin", String.valueOf(begin));
		// Server pages hold up to 100 rows, while database reads take 20; a server page shorter
		// than 100 marks the server as exhausted.
		map.put("max", "100");
		
		MyLogUtil.i(My_Reservation_List_Fragment.class, "上拉刷新的开始位置："+ begin);
		// GetListViewData turns the JSON reply into a List<MySubscribe> through the TypeToken and
		// passes it to customDealWithData.
		mGetListViewData = new GetListViewData(getActivity(), map, Constant.CASEAPPLY_MINE_URL,
				new TypeToken<List<MySubscribe>>(){}, Constant.COMPLETE_URL, 
				
				//解析完json之后执行的代码
				new GetListViewData.DealWithData(){

					@Override
					public void customDealWithData(Object object) {
						list = (List<MySubscribe>) object;
						if(list != null && list.size() > 0){
							for(int i = 0 ; i < list.size() ; i++){
								MyLogUtil.i(My_Reservation_List_Fragment.class, "第"+ i +"条数据："+ list.get(i).toString());
							}
							//判断服务器是否还有更多的数据
							if(list.size()<100){
								IsHavaMoreInserver = false;
							} else {
								IsHavaMoreInserver = true;
							}
							//存储list到数据库
							if(dao == null){
								dao = new MySubscribeDao();
							}
							// Rows are shown only through the database read started below, so the
							// list follows the database's time ordering rather than the server's
							// order.
							dao.addList(list);
							
							//如果服务器有数据返回，则将数据加载到数据库上，由待会的数据库操作去加载到listView上
							begin += 100;
							
							//清理资源
							list.clear();
							list = null;
							
							new LoadDataToListView().execute();
						} else {
							//刷新完成界面
							mRefreshListView.onPullDownRefreshComplete();
							mRefreshListView.onPullUpRefreshComplete();
							//如果服务器无法返回数据，则标志服务器上没有更多的数据了
							IsHavaMoreInserver = false;
							MyLogUtil.i(My_Reservation_List_Fragment.class, "是否还有更多数据："+ IsHavaMoreInserver );
							mRefreshListView.setHasMoreData(IsHavaMoreInserver);
						}
					}
		});
	}
	
	class LoadDataToListView extends AsyncTask<Void, Void, List<MySubscribe>>{

		/**
		 * Number of this user's stored rows, counted on the background thread and copied into
		 * begin in onPostExecute.
		 */
		private int sum;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected List<MySubscribe> doInBackground(Void... params) {
			//得到数据
			if(dao == null){
				dao = new MySubscribeDao();
			}
			sum = dao.sumOfSubWithId((int) Common.USER_ID);
			MyLogUtil.i(My_Reservation_List_Fragment.class, "用户ID为"+ Common.USER_ID +"的用户有"+ sum + "条预约数据");
			List<MySubscribe> subjects = new ArrayList<>();
			// If the query throws, the empty list is returned, and onPostExecute treats it as no
			// local data.
			try {
				subjects = dao.findSubjectsOrderByTimeWithUserID(offset, maxNumber, (int) Common.USER_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return subjects;
		}
		
		@Override
		protected void onPostExecute(List<MySubscribe> subjectsList) {
			super.onPostExecute(subjectsList);
			if(subjectsList != null && subjectsList.size() > 0){
				//myReservationList初始化判断
				if(myReservationList == null){
					myReservationList = new ArrayList<>();
				}
				myReservationList.addAll(subjectsList);
				
				// Example: 20 rows returned means the database may hold more; 7 rows sets the flag
				// to false, so the next pull-up fetches from the server.
				if(subjectsList.size() >= maxNumber){
					IsHavaMoreInDB = true;
				} else {
					IsHavaMoreInDB = false;
				}
				offset +=  subjectsList.size();
				for(int i = 0 ; i < subjectsList.size() ; i++){
					MyLogUtil.i(My_Reservation_List_Fragment.class, "第"+ i +"条数据："+ subjectsList.get(i).toString());
				}
				MyLogUtil.i(My_Reservation_List_Fragment.class, "当前的位置："+ offset);
				// The next server request starts after the rows already stored; with 137 stored
				// rows, begin becomes 137.
				begin = sum;
				MyLogUtil.i(My_Reservation_List_Fragment.class, "上拉刷新的开始位置："+ begin);
				// The adapter is created once, and the item listener is attached with it. Later
				// reads hand over the current list, because a refresh can replace
				// myReservationList with a new object.
				if(mAdapter == null){
					MyLogUtil.i(My_Reservation_List_Fragment.class, "myReservationList.size-------------->"+ myReservationList.size());
					mAdapter = new MyReservationListAdapter(myReservationList);
					mLVMyReservationList.setAdapter(mAdapter);
					mLVMyReservationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view,
								int position, long id) {
							if(myReservationList == null){
								return;
							}
							// The list position selects the entry, whose apply type and serialized
							// object are passed to the detail screen.
							Intent intent = new Intent(getActivity(), My_Reservation_Detail_Activity.class);
							intent.putExtra("position", position);
							intent.putExtra("appointmentType", myReservationList.get(position).getApplyType());
							Bundle bundle = new Bundle();
							bundle.putSerializable("MySubscribe", myReservationList.get(position));
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				} else {
					MyLogUtil.i(My_Reservation_List_Fragment.class, "将要刷新界面,myReservationList.size()---->"+ myReservationList.size());
					for(MySubscribe mySubscribe : myReservationList){
						MyLogUtil.i(My_Reservation_List_Fragment.class, "当前的数据为---->"+ mySubscribe.toString());
					}
					mAdapter.setMy_reservations(myReservationList);
					mAdapter.notifyDataSetChanged();
				}
				//刷新完成界面
				mRefreshListView.onPullDownRefreshComplete();
				mRefreshListView.onPullUpRefreshComplete();
				MyLogUtil.i(My_Reservation_List_Fragment.class, "是否还有更多数据："+ IsHavaMoreInserver );
				// The footer keeps offering more while either the database or the server may still
				// have rows.
				mRefreshListView.setHasMoreData(IsHavaMoreInserver || IsHavaMoreInDB);
				setLastUpdateTime();
			} else {
				// An empty database read with a network and more rows on the server fetches from
				// the server; that fetch stores the rows and starts this task again.
				if(NetWorkUtil.IsAvailableNetWork(getActivity())){
					//如果有网络的话，加载服务器的数据
					if(IsHavaMoreInserver){
						//有更多数据的话，加载更多数据
						loadDataFromServer();
					} else {
						//刷新完成界面
						mRefreshListView.onPullDownRefreshComplete();
						mRefreshListView.onPullUpRefreshComplete();
						MyLogUtil.i(My_Reservation_List_Fragment.class, "是否还有更多数据："+ IsHavaMoreInserver );
						mRefreshListView.setHasMoreData(IsHavaMoreInserver);
						setLastUpdateTime();
					}
				} else {
					//刷新完成界面
					mRefreshListView.onPullDownRefreshComplete();
					mRefreshListView.onPullUpRefreshComplete();
				}
				
			}
		}
		
	}
	
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		// 设置最近更新的事件
		mRefreshListView.setLastUpdatedLabel(text);
	}
	
	private String formatDateTime(long time) {
		// A time of 0 gives an empty label; setLastUpdateTime always passes the current time.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	

	/* 销毁视图 */
	@Override
	public void onDestroyView()  
    {
		// Only logs; the paging fields and static flags are not reset here.
		super.onDestroyView();
        MyLogUtil.i(My_Reservation_List_Fragment.class, "onDestroyView()被执行了");
    }


}
