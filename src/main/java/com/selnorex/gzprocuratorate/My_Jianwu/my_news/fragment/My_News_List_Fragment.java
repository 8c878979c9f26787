/*
 * Lists messages stored locally through My_NewsDao in a pull-to-refresh list backed by a cursor
 * adapter, and lets the user add a message from two text fields. onCreateView inflates the layout,
 * injects the views, registers the host activity with PublicWay and then runs init. init resets
 * the static flags, sets the title, builds the list and wires the add button. Adding a message
 * inserts it with the current time, runs the query again and swaps the new cursor into the
 * adapter. The static myReservationList is shared with My_News_Detail_Fragment, and the title back
 * action and the pull handlers set it to null.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.my_news.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.my_news.My_News_CursorAdapter;
import com.selnorex.gzprocuratorate.adapter.my_reservation.MyReservationListAdapter;
import com.selnorex.gzprocuratorate.db.dao.information_service.lawyer_reception.CaseApplyDao;
import com.selnorex.gzprocuratorate.db.dao.my_jianwu.My_NewsDao;
import com.selnorex.gzprocuratorate.entity.information_service.lawyer_reception.CaseApply;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetListViewData;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class My_News_List_Fragment extends Fragment implements View.OnClickListener {

	@ViewInject(R.id.fragment_my_news_list_title)
	private SimpleTitleView mTitle;

	@ViewInject(R.id.fragment_my_news_list_list)
	private PullToRefreshListView mRefreshListView;

	@ViewInject(R.id.fragment_my_news_list_news_title)
	private EditText mNewsTitle;
	@ViewInject(R.id.fragment_my_news_list_news_content)
	private EditText mNewsContent;

	@ViewInject(R.id.fragment_my_news_list_add)
	private Button mBTAdd;

	private My_NewsDao myNewsDao;

	private ListView mLVMyReservationList;

	/**
	 * These flags are static and shared by every instance; init sets them back to true for each
	 * new screen.
	 */
	private static boolean IsHavaMoreInserver = true;

	/**
	 * Read by index in My_News_Detail_Fragment. Every assignment in this class sets it to null.
	 */
	public static List<CaseApply> myReservationList;

	private static boolean IsHavaMoreInDB = true;
	// 申请类型数据列表
	private static List<CaseApply> list;

	// 每次获取的大小
	private static final int maxNumber = 20;
	/**
	 * Paging state; the pull-down handler resets begin, mIsStart and offset to their starting
	 * values.
	 */
	private int begin = 0;
	private boolean mIsStart = true;
	private int offset = 0;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	// 用于获取数据列表
	private GetListViewData mGetListViewData;
	
	private MyReservationListAdapter mAdapter;
	private My_News_CursorAdapter myCursorAdapter;
	
	private CaseApplyDao dao;

	private Intent intent;

	public static My_News_List_Fragment newInstance() {
		Bundle args = new Bundle();
		My_News_List_Fragment mrlFra = new My_News_List_Fragment();
		mrlFra.setArguments(args);
		return mrlFra;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_news_list, container,
				false);
		ViewUtils.inject(this, view);
		PublicWay.app_activityList.add(getActivity());
		init();
		return view;
	}

	@Override
	public void onDestroyView() {
		if (myCursorAdapter != null) {
			// Detaches the query cursor from the adapter before the view is torn down.
			myCursorAdapter.changeCursor(null);
		}
		super.onDestroyView();
	}

	private void init() {
		// These flags are static, so a new screen would otherwise inherit the values left by an
		// earlier instance.
		IsHavaMoreInserver = true;
		IsHavaMoreInDB = true;
		initTitle();
		initListView();
		initClick();
	}
	
	private void initClick(){
		mBTAdd.setOnClickListener(this);
	}

	private void initTitle() {
		mTitle.setTitle("我的消息");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftClick(View button) {
						// Clears the shared static list before leaving, so the next screen does
						// not reuse stale entries.
						myReservationList = null;
						getActivity().finish();
					}
				}, null);
	}

	

	private void initListView() 
	{
		// Pull-up loading is turned on, while automatic loading on scroll is turned off.
		mRefreshListView.setPullLoadEnabled(true);
		mRefreshListView.setScrollLoadEnabled(false);
		mLVMyReservationList = mRefreshListView.getRefreshableView();
		
		if(myNewsDao == null){
			myNewsDao = new My_NewsDao(getActivity());//获取dao对象
		}
		// The cursor from the DAO query is bound directly to the adapter; onClick later replaces
		// it with a fresh query.
		Cursor cursor = myNewsDao.query();
		//设置Adapter
		myCursorAdapter = new My_News_CursorAdapter(getActivity(), cursor);
		mLVMyReservationList.setAdapter(myCursorAdapter);
		
		mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Pulling down resets paging to the start and drops the shared cached list.
				mIsStart = true;
				begin = 0;
				offset = 0;
				myReservationList = null;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				mIsStart = false;
				// Pulling up normally continues from the current position. When the database flag
				// says no more rows remain, it falls back to the same full reset as pulling down.
				if (!IsHavaMoreInDB)
				{
					mIsStart = true;
					begin = 0;
					offset = 0;
					myReservationList = null;
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_my_news_list_add:
			String userName=mNewsTitle.getText().toString();
            String userPhoneNumber=mNewsContent.getText().toString();
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String date=format.format(new Date());
             Cursor myCursor=null;
            // The title is checked before the content, so an empty title shows only the title
            // toast. Only the exact empty string is rejected, so text made of spaces passes.
            if(userName.equals("")){
                ShowToast.ShowToastConent("消息标题不能为空", getActivity());
            }
            else if(userPhoneNumber.equals("")){
            	ShowToast.ShowToastConent("消息内容不能为空", getActivity());

            }
            else{
            	// A new DAO replaces the field on each add. Running the query again after the
            	// insert and calling changeCursor makes the new row appear in the list.
            	myNewsDao=new My_NewsDao(getActivity());
            	myNewsDao.add(userName, userPhoneNumber, date);
            	myCursor=myNewsDao.query();
            	myCursorAdapter.changeCursor(myCursor);
            }
			break;

		}
	}
}
