/*
 * Shows locally stored messages in a pull-to-refresh list and opens a detail screen for the tapped
 * message. init loads the first batch through findDataFormDB, which advances the shared offset so
 * that later loads continue after the rows already shown. Pull-down and pull-up both start
 * GetDataTask, but only the pull-up path appends the next batch to messagesList. When the fragment
 * resumes after the detail screen, the tapped message is reloaded by id and swapped into its slot
 * so that its changed state shows.
 */
package com.selnorex.gzprocuratorate.fragment.main_fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.news_Adapter.NewsAdapter;
import com.selnorex.gzprocuratorate.db.dao.GZMessageDao;
import com.selnorex.gzprocuratorate.entity.GZMessage;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.news_remind_activity.NewsDetailActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息提醒Fragment
 * 
 * 
 */
public class NewsRemindFragment extends Fragment {

	private static final String TAG = "NewsRemindFragment"; // 调试用的Tag
	private static final int numFromDB = 20; // 从数据库中获取消息的条数
	/**
	 * Passed as the count argument to findTheMessageOrderByTime in every load.
	 */
	private  static final int maxNumber = 0; // 显示消息的数量
	/**
	 * Number of rows loaded so far; it is used as the starting point of the next query.
	 */
	private int offset = 0;
	/**
	 * True for pull-down and false for pull-up; onPostExecute reads it to decide whether to append
	 * rows.
	 */
	private boolean mIsStart = true;
	private List<GZMessage> messagesList;
	/**
	 * Static, so it is shared by all instances; it is set to false on the first pause.
	 */
	private static boolean isInitLoad = true;
	/**
	 * Stays -1 until an item is tapped, which keeps onResume from touching the list.
	 */
	private int clickListPosition = -1; // 记录被点击位置

	@ViewInject(R.id.fragment_news_remind_pulltorefreshlistview)
	private PullToRefreshListView mPullListView;
	private ListView mListView;
	private NewsAdapter mNewsAdapter;

	@ViewInject(R.id.fragment_news_remind_title)
	private SimpleTitleView mTitle;

	public static NewsRemindFragment newInstance() {

		Bundle args = new Bundle();
		NewsRemindFragment nrFm = new NewsRemindFragment();
		nrFm.setArguments(args);
		return nrFm;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_remind, container,
				false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	@Override
	public void onResume() {
		MyLogUtil.i(TAG, "NewsRemind的生命周期中的方法onResume被执行了");
		MyLogUtil.i(TAG, "记录的被点击的位置为：" + clickListPosition);
		// 重新读取并显示消息
		if (messagesList != null && messagesList.size() > 0
				&& clickListPosition > -1) {
			// For example, tapping position 3 stores 3. On return, the item at index 3 is replaced
			// by dao.findById on its id, and the adapter is told to redraw.
			GZMessage messageOfClick = messagesList.get(clickListPosition);
			MyLogUtil.i(TAG, "更换前，该位置的数据为：" + messageOfClick);
			if (messageOfClick != null) {
				// 根据id,从数据库中更新该信息的状态
				int id = messageOfClick.getId();
				GZMessageDao dao = new GZMessageDao();
				GZMessage newMessageOfClick = dao.findById(id);
				// 将更新后的信息设置到相应的位置
				messagesList.remove(clickListPosition);
				messagesList.add(clickListPosition, newMessageOfClick);
				MyLogUtil.i(TAG,
						"更换后，该位置的数据为：" + messagesList.get(clickListPosition));
				mNewsAdapter.notifyDataSetChanged();
			}
		}
		// The list is patched before calling super.onResume.
		super.onResume();
	}

	@Override
	public void onPause() {
		MyLogUtil.i(TAG, "NewsRemindFragment的生命周期中的方法onPause被执行了");
		isInitLoad = false;
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		MyLogUtil.i(TAG, "NewsRemind的生命周期中的方法onDestroyView被执行了");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		MyLogUtil.i(TAG, "NewsRemind的生命周期中的方法onDestroyV被执行了");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		MyLogUtil.i(TAG, "NewsRemind的生命周期中的方法onDetach被执行了");
		super.onDetach();
	}

	private void init() {
		initTitle();
		initView();
		// 从数据库中获取数据
		messagesList = findDataFormDB();
		// 判断messagesList是否为null,并显示在界面上
		if (messagesList != null) {
			// A new list view (e.g. a rebuilt view) needs its own adapter on the new list.
			mNewsAdapter = new NewsAdapter(messagesList);
			mListView.setAdapter(mNewsAdapter);
		}
	}

	private void initTitle() {
		mTitle.setTitle("消息提醒");
		mTitle.setLeftButtonImg(R.mipmap.back_arrows_48,
				new SimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftClick(View button) {
						getActivity().finish();
					}
				}, null);
	}

	private void initView() {
		// The inner ListView must be obtained before the click listener is set and before init
		// sets the adapter.
		mListView = mPullListView.getRefreshableView();
		mPullListView.setPullLoadEnabled(false); // 禁用上啦加载
		// Reaching the end of the list by scrolling can trigger the pull-up load path.
		mPullListView.setScrollLoadEnabled(true); // 启用滚动加载

		// 为列表项添加点击事件，跳转到消息详情
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				// 获取该列表项中包含的信息，传递给到下一个页面
				// 把被点击的位置记录起来
				clickListPosition = position;
				MyLogUtil.i(TAG, "被点击的位置为：" + clickListPosition);

				Intent intent = new Intent(getActivity(),
						NewsDetailActivity.class);
				// Only the message id is passed on, and the detail screen is started with that id.
				intent.putExtra("id", messagesList.get(position).getId());
				startActivity(intent);
			}
		});

		mPullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mIsStart = true;
						// Pull-down only redraws the existing list after the task finishes; it
						// adds no rows.
						new GetDataTask().execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mIsStart = false;
						new GetDataTask().execute();
					}
				});
	}

	/**
	 * 从数据库中实际读取数据
	 * 
	 */
	private List<GZMessage> findDataFormDB() {
		// Returns null when the DAO returns null, and offset is then left unchanged. Otherwise
		// offset grows by the number of rows returned; for example, 0 becomes 20 after a load of
		// 20 rows.
		List<GZMessage> list = null;
		// 从数据库中
		GZMessageDao dao = new GZMessageDao();
		List<GZMessage> gzMessageList = new ArrayList<GZMessage>();
		if (dao != null) {
			gzMessageList = dao.findTheMessageOrderByTime(offset, maxNumber);
			if (gzMessageList != null) {
				offset += gzMessageList.size();
				list = gzMessageList;
			}
		}
		return list;
	}

	/**
	 * Waits three seconds on a background thread, then does all the list work in onPostExecute on
	 * the UI thread.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, List<GZMessage>> {

		@Override
		protected List<GZMessage> doInBackground(Void... params) {
			try {
				// Simulates a background job.
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e) {
			}
			// Returns the current list unchanged; the rows to add are fetched afterwards, in
			// onPostExecute.
			return messagesList;
		}

		@Override
		protected void onPostExecute(List<GZMessage> gzMessages) {
			if (!mIsStart) {
				// On pull-up, loads the batch that starts at the current offset and appends it to
				// the list the adapter already displays.
				List<GZMessage> gzMessageList = findDataFormDB();
				for (GZMessage gzMessage : gzMessageList) {
					messagesList.add(gzMessage);
				}
			}
			mNewsAdapter.notifyDataSetChanged();
			// Both refresh states are completed, whichever gesture started the task, and more data
			// is always reported as available.
			mPullListView.onPullDownRefreshComplete();
			mPullListView.onPullUpRefreshComplete();
			mPullListView.setHasMoreData(true);
			setLastUpdateTime();

			super.onPostExecute(gzMessages);
		}
	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);

	}

	private String formatDateTime(long time) {
		// A time of 0 gives an empty label; any other value is formatted as month-day hour:minute.
		if (0 == time) {
			return "";
		}
		SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
		return mDateFormat.format(new Date(time));
	}

}
