/*
 * Lists questions still awaiting an answer, keeping a local database between the server and the
 * list. Each server batch fetched through GetListViewData is saved by SubjectsDao.
 * LoadDataToListView then reads the next 20 rows from the database at offset and appends them to
 * subjectsList. Pull-down restarts both positions: server page begin and database offset.
 * Scrolling to the bottom reads the next database page. When that page comes back empty, the
 * device is online, and the last server batch was full, the next server page is fetched and the
 * cycle repeats. onResume refetches from the start whenever Common.HAVE_NEW_CHECK is not -1.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment;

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
import com.selnorex.gzprocuratorate.adapter.question_Adapter.QuestionListAdapter;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.information_service.subject.SubjectsDao;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.entity.AskCheck_Question;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.Subjects;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.QuestionDetailActivty;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.utils.GetListViewData;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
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

public class NoAnswer_Net_AskToCheckFragment extends Fragment {
	public static final String TAG = "NoAnswer_Net_AskToCheckFragment";

	@ViewInject(R.id.fragment_question_list_no_answer_pulltorefresh)
	private PullToRefreshListView mPullListView;

	public QuestionListAdapter mAdapter;
	private ListView mListView;

	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private List<AskCheck_Question> questions = new ArrayList<AskCheck_Question>();

	/**
	 * Database row position for the next local query. Each non-empty batch advances it by the
	 * batch size, and setting it to 0 restarts paging.
	 */
	private int offset = 0;

	/**
	 * Size of each local query, equal to the pageSize of 20 sent to the server.
	 */
	private int maxNumber = 20;

	private boolean mIsStart = true;

	private int amount;

	/**
	 * Holds the latest server batch only until it has been written to the database.
	 */
	private static List<Subjects> list;

	private static final int QUERY_FINISH = 0;
	private static final int FRAM_FALG = 2;
	/**
	 * Next server page to request. It starts at 2, goes back to 2 on refresh, and rises by one
	 * after each non-empty server batch.
	 */
	private int begin = 2;

	private SubjectsDao dao = new SubjectsDao();
	private List<Subjects> subjectsList;
	private boolean hasMoreData = true;
	private static boolean IsHavaMoreInserver = true;// 判断服务器端是否还有更多的数据
	private GetListViewData mGetListViewData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MyLogUtil.i(NoAnswer_Net_AskToCheckFragment.class, "onCreateView");
		// Reset on each view creation, because this static flag would otherwise keep whatever an
		// earlier instance left in it.
		IsHavaMoreInserver = true;
		View view = inflater.inflate(
				R.layout.fragment_question_list_no_answer, container, false);
		ViewUtils.inject(this, view);

		init(view);
		return view;
	}

	private void init(View view) {
		initView(view);
		// The first load reads only the database; the server is queried only if that read comes
		// back empty.
		new LoadDataToListView().execute();
	}

	private void initView(View view) {

		mListView = mPullListView.getRefreshableView();
		// 设置不支持上拉刷新功能
		mPullListView.setPullLoadEnabled(false);
		// 设置支持滑动自动加载（即滑动到底部自动加载更多）
		mPullListView.setScrollLoadEnabled(true);
		mPullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					// 下拉刷新
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Restarts paging: server page 2, database offset 0. With offset 0 the
						// next batch replaces subjectsList instead of appending to it.
						mIsStart = true;
						begin = 2;
						offset = 0;
						loadDataFromServer();
					}

					@Override
					// 自动滑动加载
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mIsStart = false;
						// Loads the next database page at the current offset; the server is
						// reached only through the empty-result branch in onPostExecute.
						new LoadDataToListView().execute();
					}
				});
	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A time of zero gives an empty label; any other time is shown as month-day and
		// hour:minute.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	@Override
	public void onResume() {
		super.onResume();
		MyLogUtil.i(NoAnswer_Net_AskToCheckFragment.class, "onResume()被执行");
		// Setting HAVE_NEW_CHECK to anything other than -1 asks for a full reload. Writing -1 back
		// afterwards limits this to one refetch per signal.
		if (Common.HAVE_NEW_CHECK != -1) {
			begin = 2;
			subjectsList = null;
			offset = 0;
			loadDataFromServer();
			Common.HAVE_NEW_CHECK = -1;
		}
	};

	/**获取待回答的问题
	 */
	private void loadDataFromServer() {
		GzsjUserDao userDao = new GzsjUserDao();
		GzsjUser_2 gzsjUser = userDao.queryUser(Common.USER_ID);
		Map<String, String> map = new HashMap<>();
		map.put("page", String.valueOf(begin));
		map.put("pageSize", "20");
		// With no stored user, the phone entry in the map is null.
		map.put("phone", gzsjUser == null ? null : gzsjUser.getPhone());
		mGetListViewData = new GetListViewData(getActivity(), map,
				Constant.SUBJECT_NO_ANSWER_URL,
				new TypeToken<List<Subjects>>() {
				}, Constant.COMPLETE_URL, new GetListViewData.DealWithData() {
					@Override
					public void customDealWithData(Object object) {
						list = (List<Subjects>) object;
						if (list != null && list.size() > 0) {
							begin++;
							for (int i = 0; i < list.size(); i++) {
							}
							// 判断后续是否还有数据
							if (list.size() < 20) {
								// A batch shorter than 20 means there is no further server page.
								// For example, 13 rows clear the flag, while exactly 20 set it.
								IsHavaMoreInserver = false;
							} else {
								IsHavaMoreInserver = true;
							}
							if (dao == null) {
								dao = new SubjectsDao();
							}
							// Server rows are stored first and then re-read through
							// LoadDataToListView at the current offset, so the list always shows
							// database content.
							dao.addList(list);
							list.clear();
							list = null;
							new LoadDataToListView().execute();
						} else {
							// An empty or null response stops both refresh indicators and marks
							// the end of the data.
							mPullListView.onPullDownRefreshComplete();
							mPullListView.onPullUpRefreshComplete();
							IsHavaMoreInserver = false;
							MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class,
									"是否还有更多数据：" + IsHavaMoreInserver);
							mPullListView.setHasMoreData(IsHavaMoreInserver);
							setLastUpdateTime();
						}
					}

				}, new GetListViewData.FialDealWithData() {

					@Override
					public void customFialDealWithData(Object object) {
						// On failure only the indicators stop; begin, offset and the more-data
						// flag are unchanged, so the next attempt asks for the same page again.
						mPullListView.onPullDownRefreshComplete();
						mPullListView.onPullUpRefreshComplete();
						setLastUpdateTime();
					}
				});
	}

	/**
	 * 分页查询
	 */
	class LoadDataToListView extends AsyncTask<Void, Void, List<Subjects>> {
		private int sum;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<Subjects> doInBackground(Void... params) {

			// sum counts the rows for the same filter value passed to the query below; it is later
			// compared with offset.
			sum = dao.sumOfSub1(FRAM_FALG);
			List<Subjects> list = new ArrayList<Subjects>();
			try {
				MyLogUtil.i(NoAnswer_Net_AskToCheckFragment.class, "开始查询的位置："+offset);
				// If this query throws, the exception is printed and list stays empty, which
				// triggers the fallback query below.
				list = dao.findSubjectsOrderByTime(offset, maxNumber,
						FRAM_FALG);
				MyLogUtil.i(NoAnswer_Net_AskToCheckFragment.class, "没有回复的数据有："+sum+"条通过条件查询--》 "+list.size());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list == null || list.isEmpty()) {
				// Whenever the first query returns nothing, a second query runs at the same offset
				// and limit with 'N' as the filter.
				list = dao.findSubjectsOrderByTime(offset, maxNumber, 'N');
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<Subjects> result) {
			super.onPostExecute(result);
			if (result != null && result.size() > 0) {
				// For example, an offset of 20 plus a batch of 15 rows gives a 35-entry list and
				// moves offset to 35.
				if (subjectsList == null || offset == 0) {
					subjectsList = new ArrayList<Subjects>();
				}
				subjectsList.addAll(result);
				offset = offset + result.size();
				for (int i = 0; i < result.size(); i++) {
				}
				MyLogUtil.i(NoAnswer_Net_AskToCheckFragment.class, "当前的位置："+offset);
				if (sum > offset) {
					hasMoreData = true;
				}
				// The adapter and click listener are created only once. Later batches give the
				// accumulated subjectsList to the existing adapter and refresh it.
				if (mAdapter == null) {
					mAdapter = new QuestionListAdapter(result);
					mListView.setAdapter(mAdapter);
					mListView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View view, int position, long id) {
									// Clicks are looked up in subjectsList, and positions beyond
									// its end are ignored. The chosen Subjects is passed to the
									// detail screen under the key "subjects".
									if (subjectsList != null
											&& subjectsList.size() > position) {
										Intent intent = new Intent(
												getActivity(),
												QuestionDetailActivty.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("subjects",
												(Serializable) subjectsList
														.get(position));
										intent.putExtras(bundle);
										startActivity(intent);
									}
								}
							});
				} else {
					MyLogUtil.i(NoAnswer_Net_AskToCheckFragment.class, "将要刷新界面");
					mAdapter.setQuestions(subjectsList);
					mAdapter.notifyDataSetChanged();
				}
				mPullListView.onPullDownRefreshComplete();
				mPullListView.onPullUpRefreshComplete();
				MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "是否还有更多数据："+IsHavaMoreInserver);
				// The footer's more-data state follows the server flag, not the local count sum.
				mPullListView.setHasMoreData(IsHavaMoreInserver);
				setLastUpdateTime();
			} else {
				// When the local page is empty, the next server page is requested only if the
				// device is online and the flag is still true; otherwise the refresh simply ends.
				if (NetWorkUtil.IsAvailableNetWork(getActivity())) {
					MyLogUtil.i(HaveAnswer_Net_AskToCheckFragment.class, "数据库没有数据，服务器是否还有更多数据："+IsHavaMoreInserver);
					if (IsHavaMoreInserver) {
						// Server fetches and database reloads can alternate until a server batch
						// is short or empty, which clears the flag, or until a request fails.
						loadDataFromServer();
					} else {
						mPullListView.onPullDownRefreshComplete();
						mPullListView.onPullUpRefreshComplete();
						mPullListView.setHasMoreData(IsHavaMoreInserver);
						setLastUpdateTime();
					}
				} else {
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
					setLastUpdateTime();
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MyLogUtil.i(NoAnswer_Net_AskToCheckFragment.class, "onDestroyView");
	}
}
