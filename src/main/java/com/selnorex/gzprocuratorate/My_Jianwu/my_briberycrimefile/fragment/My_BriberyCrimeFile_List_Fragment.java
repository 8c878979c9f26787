/*
 * Shows the current user's bribery records in a pull-to-refresh list, reading pages from the local
 * BriberyDao store and refilling that store from the server. Pull-down, and onResume when
 * Common.HAVE_NEW_BRIBERY is at least 0, reset the counters and call loadDataFromServer. Its
 * callback stores each non-empty server batch with BriberyDao.addList and starts
 * LoadDataToListView. That task reads the next 20 local rows from offset, appends them to
 * briberyList, and binds or refreshes the adapter. Pull-up reads the database while IsHavaMoreInDB
 * holds and otherwise the server.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.activity.My_Bribery_Detail_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.adapter.MyBriberyCrimeListAdapter;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.my_jianwu.BriberyDao;
import com.selnorex.gzprocuratorate.entity.information_service.bribery.Bribery;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 查询行贿档案列表Fragment
 */
public class My_BriberyCrimeFile_List_Fragment extends Fragment {
    
    /**
     * This field and mRefreshListView are filled by ViewUtils.inject in onCreateView, not by
     * findViewById.
     */
    @ViewInject(R.id.fragment_my_reservation_title)
    private SimpleTitleView mTitle;
    // 行贿档案列表
    private List<Bribery> briberyList;
    // 服务器返回的数据
    private static List<Bribery> list;
    
    // 网络数据回调工具
    private GetListViewData mGetListViewData;
    
    @ViewInject(R.id.fragment_my_reservation_list)
    private PullToRefreshListView mRefreshListView;
    // 列表控件
    private ListView mLVMyReservationList;
    // 列表适配器
    private MyBriberyCrimeListAdapter mAdapter;
    
    /**
     * The argument bundle is empty; the fragment takes no parameters.
     */
    public static My_BriberyCrimeFile_List_Fragment newInstance() {
        Bundle args = new Bundle();
        My_BriberyCrimeFile_List_Fragment mrlFra = new My_BriberyCrimeFile_List_Fragment();
        mrlFra.setArguments(args);
        return mrlFra;
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_reservation_list, container,
                false);
        // inject must run before init, because initTitle and initListView both use the injected
        // views.
        ViewUtils.inject(this, view);

        init();
        
        // The host activity is added to PublicWay.app_activityList every time this view is
        // created.
        PublicWay.app_activityList.add(getActivity());
        return view;
    }

    /** 初始化方法
     */
    private void init() {
        // Both flags start as true, so the first load may come from either source.
        IsHavaMoreInserver = true;
        IsHavaMoreInDB = true;
        initTitle();
        initListView();
        
        // At -1 the list starts from the database. Any other value loads nothing here; onResume
        // then fetches from the server and sets the flag back to -1.
        if(Common.HAVE_NEW_BRIBERY == -1){
        	// 第一次进入界面，从数据库加载数据
            new LoadDataToListView().execute(new Void[0]);
        }
        
    }
    
    
    /** 初始化标题
     */
    private void initTitle() {
    	mTitle.setTitle("行贿档案查询");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, 
                new SimpleTitleView.OnLeftButtonClickListener() {

                    @Override
                    public void onLeftClick(View button) {
                        // Clearing briberyList first makes any item click that still arrives
                        // return early in onItemClick.
                        briberyList = null;
                        PublicWay.destroyAppAct();
                        Intent intent = new Intent(getActivity(), MyJianWuActivity.class);
                        startActivity(intent);
                    }
                }, null);
    }
    
    
    /** 初始化Listview
     */
    private void initListView() {
        // Loading on pull-up is enabled but loading on scroll is off, so older rows load only on
        // an explicit pull-up.
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setScrollLoadEnabled(false);
        mLVMyReservationList = mRefreshListView.getRefreshableView();
        // 设置刷新监听器
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            /**
             * 下拉刷新时触发的行为
             */
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新 --- 刷新最新的数据
                mIsStart = true;
                // Resetting begin, offset and briberyList restarts both server and local paging
                // from zero, so the next LoadDataToListView builds a new list instead of
                // appending.
                begin = 0;
                offset = 0;
                briberyList = null;
                loadDataFromServer();
            }

            /**
             * 上拉刷新时触发的行为
             */
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // A full last database page means there may be more local rows. Otherwise this
                // fetches the next server page after the rows stored locally.
                mIsStart = false;
                // 上拉刷新，加载老的数据 - 数据库中的数据
                if (IsHavaMoreInDB) {
                    new LoadDataToListView().execute(new Void[0]);
                } else {
                    // 上拉刷新，加载的老的数据 - 来自服务器的数据
                    mIsStart = true;
                    loadDataFromServer();
                }
            }
        });
        
    }

    
    private int begin = 0;
    private boolean mIsStart = true;
    private int offset = 0;
    /**
     * Used only for the last-updated label; the adapter formats row times with its own pattern.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	// 同时是否有更多标志在服务器与数据库中
    private static boolean IsHavaMoreInserver = true;
    /**
     * These flags are static, so every instance of this fragment shares them; init sets both back
     * to true for each new screen.
     */
    private static boolean IsHavaMoreInDB = true;
    /**
     * Page size for database reads; a shorter page clears IsHavaMoreInDB. Server pages use 100
     * instead.
     */
    private static final int maxNumber = 20;    
    
    private BriberyDao dao;    
    private Intent intent ;
    
    
    
    @Override
    public void onResume() {
        super.onResume();
		// A value of 0 or more marks a pending server reload. Putting it back to -1 stops later
		// resumes from fetching again until something sets it.
		if (Common.HAVE_NEW_BRIBERY >= 0) {
			mIsStart = true;
			begin = 0;
			offset = 0;
			briberyList = null;
			loadDataFromServer();
			Common.HAVE_NEW_BRIBERY = -1;
		}
    }
    
    /**
     * 从服务器加载数据
     */
    private void loadDataFromServer() {
        Map<String, String> map = new HashMap<>();

        // Common.USER_ID is sent as text; the database queries below cast the same id to int.
        map.put("userId", String.valueOf(Common.USER_ID));
        /**
         *  指定开始数目 ，最多展示数目
         */
        map.put("begin", String.valueOf(begin));
        // 注意此处每次从服务器获取的最多数目为100
        map.put("max", "100");
        
        MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "上拉刷新的开始位置："+begin);
        // The Gson TypeToken makes the helper parse the response as List<Bribery>, which arrives
        // as the Object in customDealWithData.
        mGetListViewData = new GetListViewData(getActivity(), map
				, Constant.MINE_BRIBERY_URL	// 设置行贿档案列表 URL
                ,new TypeToken<List<Bribery>>() {
        }
				, Constant.COMPLETE_URL
                , new GetListViewData.DealWithData() {

                    
                    @Override
                    public void customDealWithData(Object object) {
                        list = (List<Bribery>) object;
                        // 获取到最新数据
                        if (list != null && list.size() > 0) {
                        	for (int i = 0; i < list.size(); i++) {
   								MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "第"+i+"条数据："+list.get(i).toString());
   							}
                        	
                            // For example, a batch of 37 rows clears IsHavaMoreInserver, while a
                            // batch of exactly 100 sets it because another page may follow.
                            if (list.size() < 100) {
                                // 不够，服务器没更多数据
                                IsHavaMoreInserver = false;
                            } else {
                                // 足够，服务器可能有更多数据
                                IsHavaMoreInserver = true;
                            }
                            
                            // 新数据插入数据库
                            if(dao == null){
                            	dao = new BriberyDao();
                            }
                            // The batch is written to the database rather than shown directly;
                            // rows reach the screen only when LoadDataToListView reads them back.
                            BriberyDao.addList(list);
                            
                            /**
                             *  由于新数据的插入，数据库中的数据可能增多，该位置的值应该相对于增长，所以begin值得更新
                             *  意义为只能操作更新之后的数据
                             */
                            begin += 100;
                            // 清空刷新数据得到的list
                            list.clear();
                            // list is static and shared between instances, so it is emptied and
                            // dropped once stored.
                            list = null;

                            // 下拉刷新完毕之后，本质上已经相当于上拉刷新
                            // 紧接着调用上拉刷新的方法
                            new LoadDataToListView().execute(new Void[0]);
                            
                        } else {
                            // 没有获取到最新数据
                            // 关闭上拉刷新控件
                            mRefreshListView.onPullDownRefreshComplete();
                            // An empty or null response closes both indicators and clears
                            // IsHavaMoreInserver. A LoadDataToListView that then finds no local
                            // rows stops instead of calling the server again.
                            mRefreshListView.onPullUpRefreshComplete();
                            
                            IsHavaMoreInserver = false;
                            MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "是否还有更多数据："+ IsHavaMoreInserver);
                            
                            // 设置上拉刷新控件是否有更多数据
                            mRefreshListView
                                    .setHasMoreData(IsHavaMoreInserver);
                            
                            // 重新从数据库加载已有数据
                            new LoadDataToListView().execute(new Void[0]);
                            
                        }
                    }
                });
    }
    
    /** 设置刷新标签
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mRefreshListView.setLastUpdatedLabel(text);
      }

    /** 刷新时间标签显示封装
     * 
     * @param timeMillis
     * @return
     */
    private String formatDateTime(long timeMillis) {
        // A timeMillis of 0 gives an empty label; any other value gives MM-dd HH:mm.
        return (0L == timeMillis) ? "" : mDateFormat.format(new Date(timeMillis));
      }

    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "onDestroyView()被执行了");
    }
    
    
    // ---------下面为具体的UI数据处理-----------
    
    /**
     * 从数据库中获得数据，并将此更新进ListView中的适配器
     * 使用异步任务
     */
    class LoadDataToListView extends AsyncTask<Void, Void, List<Bribery>> {
        // 从数据库查出的数据总数
        private int sum;
    
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    
        @Override
        protected List<Bribery> doInBackground(Void... params) {
            // dao is created lazily, here or in the server callback, whichever runs first.
            if(dao == null){
            	dao = new BriberyDao();
            }
            // sum, logged as the user's row count in the database, later becomes begin, so the
            // next server request starts after the rows already stored.
            sum = BriberyDao.sumOfSubWithId((int)Common.USER_ID);
            MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "用户ID为" + Common.USER_ID + "的用户有"+ sum +"条预约数据");
            List<Bribery> subjectsList = new ArrayList<Bribery>();
            // A failed query is only printed. The empty list returned is handled in onPostExecute
            // like an exhausted database.
            try {
                // 需要设定某一用户的预约数据查找
                subjectsList = dao.findSubjectsOrderByTimeWithUserID(offset, maxNumber, (int)Common.USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
    
            return subjectsList;
        }
    
        @Override
        protected void onPostExecute(List<Bribery> subjectsList1) {
            super.onPostExecute(subjectsList1);
            if (subjectsList1 != null && subjectsList1.size() > 0) {
    
                if (briberyList == null) {
                    briberyList = new ArrayList<Bribery>();
                }
                briberyList.addAll(subjectsList1);
                // A full page of 20 keeps IsHavaMoreInDB true. A page of 7 clears it, so the next
                // pull-up goes to the server.
                if (subjectsList1.size() >= maxNumber) {
                    IsHavaMoreInDB = true;
                } else {
                    IsHavaMoreInDB = false;
                }
                
                // 更新偏移量offset
                offset += subjectsList1.size();
                
                // 打印每一条信息
                for (int i = 0; i < subjectsList1.size(); i++) {
					MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "第"+i+"条数据："+subjectsList1.get(i).toString());
				}
                
                // begin is then overwritten with sum, replacing the +100 step from the server
                // callback. A server batch of 37 gives 100 there, but sum 37 here, so the next
                // request starts at 37.
                MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "当前的位置："+offset);
                // 更新begin值
                begin = sum;
                MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "上拉刷新的开始位置："+begin);
                
                // The adapter and the click listener are created only once. Later loads hand
                // briberyList back to the same adapter and call notifyDataSetChanged.
                if (mAdapter == null) {
                	MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "briberyList.size" + briberyList .size());
                    mAdapter = new MyBriberyCrimeListAdapter(briberyList);
                    mLVMyReservationList.setAdapter(mAdapter);
                    mLVMyReservationList
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
    
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                        View view, int position, long id) {
                                    // briberyList is null after a pull-down reset or the title
                                    // back button, so a tap in that gap does nothing.
                                    if (briberyList == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity() ,
                                            My_Bribery_Detail_Activity.class);
                                    
                                    intent.putExtra("position", position);
                                    Bundle data = new Bundle();
                                    // The record travels as a Serializable under the key
                                    // "Bribery", which My_Bribery_Detail_Activity reads back.
                                    data.putSerializable("Bribery",
                                            (Serializable) briberyList.get(position));
                                    intent.putExtras(data);
                                    startActivity(intent);
                                }
                            });
                    
				} else {
					MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "将要刷新界面");
					mAdapter.setMy_reservations(briberyList);
					mAdapter.notifyDataSetChanged();
				}
    
                // 关闭下拉刷新控件
                mRefreshListView.onPullDownRefreshComplete();
                mRefreshListView.onPullUpRefreshComplete();
                
                // Loading more stays on while the server or the local database may hold more rows.
                MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "是否还有更多数据："+ IsHavaMoreInserver);
                // 设置上拉刷新控件是否有更多数据
                mRefreshListView.setHasMoreData(IsHavaMoreInserver || IsHavaMoreInDB);
                
                setLastUpdateTime();
    
            } else {
                // 数据库中无数据
                if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
                	// 有网络时
                	if(IsHavaMoreInserver){
                		// No local rows but a network and a possible server page: the fetch's
                		// callback comes back here through another LoadDataToListView.
                		loadDataFromServer();
                	} else {
                		// The server is known to be exhausted, so loading stops, and
                		// setHasMoreData(false) turns off further pull-up loading.
                		mRefreshListView.onPullDownRefreshComplete();
                        mRefreshListView.onPullUpRefreshComplete();
                        
                        MyLogUtil.i(My_BriberyCrimeFile_List_Fragment.class, "是否还有更多数据："+ IsHavaMoreInserver);
                        // 设置上拉刷新控件是否有更多数据
                        mRefreshListView.setHasMoreData(IsHavaMoreInserver);
                        
                        setLastUpdateTime();
                	}
                 } else {
                    // Without a network only the indicators are closed; the has-more state and the
                    // update label keep their previous values.
                    mRefreshListView.onPullDownRefreshComplete();
                    mRefreshListView.onPullUpRefreshComplete();
                 }
                
            }
        }
    }
}
