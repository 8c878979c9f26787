/*
 * Shows a list of audio items paged out of a database and topped up from the server.
 * LoadDataToListView reads up to 20 rows at voiceCurIndex; rows found are appended to
 * checkVoiceList and the adapter, and if none are found it may call loadDataFromServer, which
 * requests 100 rows from offset begin, saves them through CheckVoiceDao and starts another
 * database read. Pulling down resets both offsets and the list and goes to the server; pulling up
 * reads the next database page. Playback in CheckVodioAdapter.audioPaly is stopped on the title
 * button, the back key and onPause.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorial_audio;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.checkvodio.CheckVodioAdapter;
import com.selnorex.gzprocuratorate.base.BaseActivity;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.dao.information_propagating.CheckVoiceDao;
import com.selnorex.gzprocuratorate.entity.information_propagating.caseapply.CheckVoice;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.utils.GetNewsListData;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshBase;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类注释：检察音频活动
 **/

public class CheckAudioActivity extends BaseActivity {
	
	@ViewInject(R.id.check_audio_layout_title)
	private SimpleTitleView mTitle;
	
	/**
	 * Kept so initBottomButton can be given the inflated layout before it becomes the content
	 * view.
	 */
	View view;//布局view
	// 播放按钮
	@ViewInject(R.id.butPlayer)
	private Button butPlayer;
	// 拖动条
	@ViewInject(R.id.seekBar)
	private SeekBar seekBar;
	// 控制定时器工作
	private volatile Boolean isStop = false;
	private boolean isChanging = false;
	private int goOrPause = 0;
	private TimerTask mTimerTask;
	private Timer mTimer;
	private CheckVoice checkVoice = null;
	// 获取更新时间
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private Date voiceDate;

	// -------音频相关-------
	// 滚动控件
	private PullToRefreshListView voicePullListview;
	private ListView voiceListView;
	private CheckVodioAdapter voiceAdapter;
	// 当前音频游标位置
	private int voiceCurIndex = 0;
	// 每次从数据库加载的数量
	private static final int voiceLoadDataCount = 20;

	// 数据库
	private CheckVoiceDao dao;

	// 判断服务器中是否还有更多的数据
	private static boolean IsHavaMoreInserver = true;
	private boolean voiceIsStart = false;
	// 音频向上刷新的开始位置
	private int begin = 0;

	// 从服务器取到的音频列表
	private List<CheckVoice> list = new ArrayList<CheckVoice>();
	/**
	 * Holds every row shown so far and is the list given to the adapter; pull-down sets it to null
	 * and the next non-empty database page creates a new one.
	 */
	private List<CheckVoice> checkVoiceList=new ArrayList<CheckVoice>();
	// 数据跟新
	private GetNewsListData mGetNewsListData;
	// 判断是否下滑
	private boolean mIsStart = true;

	private int bottomNum = 0;
	private int refreshNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.check_audio_layout,
				null);
		initBottomButton(view, 2);
		setContentView(view);
		// 模块注入
		ViewUtils.inject(this);

		// init has to run after the injection above, since initTitle and initView use the injected
		// mTitle and seekBar.
		init();
	}

	/**
	 * 函数说明：初始化所有需要用的元素
	 **/
	private void init() {
		IsHavaMoreInserver = true;
		initTitle();//初始化标头
		initView();//初始化
		new LoadDataToListView().execute();//开启异步
	}

	/**
	 * 函数说明：初始化标题栏
	 **/
	private void initTitle() {
		// 标题栏
		mTitle.setTitle("羊城检察音频");

		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftClick(View button) {
						// audioPaly is static on the adapter, so playback is cancelled and the
						// shared field cleared before the activity finishes.
						if (CheckVodioAdapter.audioPaly!= null) {
							CheckVodioAdapter.audioPaly.cancel();//停止播放
							CheckVodioAdapter.audioPaly = null;
						}
						CheckAudioActivity.this.finish();
					}
				}, null);

	}

	/**
	 * 函数说明：初始化所有的控件的view
	 **/
	private void initView() {
		// -------音频---------
		voicePullListview = (PullToRefreshListView) findViewById(R.id.voice_listView_demo_pulltorefresh);
		voiceListView = voicePullListview.getRefreshableView();
		voicePullListview.setPullLoadEnabled(false);// 禁止下拉更多
		voicePullListview.setScrollLoadEnabled(true);// 启用滚动加载

		// listview的条目点击事件
		voiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 停止播放
						goOrPause = 1;
					}
				});

		voicePullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新，从服务器重新加载，每次加载100条
						mIsStart = true;// 下滑到了尽头
						// Both offsets go back to 0 and the shown list is dropped, so the server
						// is asked from its first row and the database is then read again from its
						// first row.
						begin = 0;
						voiceCurIndex=0;
						checkVoiceList=null;
						loadDataFromServer();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						mIsStart = false;// 上拉到了尽头
						// 从数据库取下一批数据
						new LoadDataToListView().execute();

					}

				});
		
		//进度条拖动
		seekBar.setEnabled(false);//默认不能拖动
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// 停止拖动
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				isChanging = false;
			}

			@Override
			// 刚开始拖动
			public void onStartTrackingTouch(SeekBar seekBar) {
				isChanging = true;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

			}

		});

	}

	/**
	 * 函数说明：从服务器加载数据
	 **/
	private void loadDataFromServer() {
		// begin is the server offset kept by this class; max fixes the page at 100, the size the
		// callback compares the reply against.
		Map<String, String> map = new HashMap<String, String>();
		map.put("begin", String.valueOf(begin));
		map.put("max", "100");
		MyLogUtil.i(CheckAudioActivity.class, "上拉刷新的开始位置：" + begin);
		mGetNewsListData = new GetNewsListData(this, Constant.CASEAPPLY_URL,
				map, new TypeToken<List<CheckVoice>>() {
				},

				// 接口回调
				new GetNewsListData.DealWithData() {
					@Override
					public void customDealWithData(Object object) {

						// object is the parsed List<CheckVoice>, or null when GetNewsListData
						// reports a failure, which falls into the else branch below.
						list = (List<CheckVoice>) object;
						if (list != null && list.size() > 0) {
							for(int i=0;i<list.size();i++){
								MyLogUtil.i(CheckAudioActivity.class,"第"+i+"条数据："+list.get(i).toString());
							}
							// 返回不足100条说明服务器端已没有更多的数据
							if (list.size() < 100) {
								IsHavaMoreInserver = false;// 服务器端已经没有数据
							} else {
								IsHavaMoreInserver = true;// 如果够100条就尝试
															// 下次再次刷新
							}
							// 以后每次刷新之后，保存到数据库
							if (dao == null) {
								dao = new CheckVoiceDao();
							}

							// Rows reach the screen only through the database read started below;
							// begin moves on by 100 even if, say, only 37 rows came back, though
							// the next non-empty database read replaces it with the stored row
							// count.
							dao.addMore(list);
							begin = begin + 100;// 记录这一次请求的游标

							// The reply list is emptied and dropped after saving, so this field
							// keeps no copy of the rows.
							list.clear();
							list = null;
							// 去数据库中取数据
							new LoadDataToListView().execute();
						} else {
							// listView结束刷新
							voicePullListview.onPullDownRefreshComplete();
							// An empty or failed reply ends both refresh states and marks the list
							// as having no more data.
							voicePullListview.onPullUpRefreshComplete();
							// 服务器端没有更多数据
							IsHavaMoreInserver = false;
							MyLogUtil.i(CheckAudioActivity.class, "是否还有更多数据："+IsHavaMoreInserver);
							voicePullListview.setHasMoreData(IsHavaMoreInserver);

						}

					}

				});

	}

	/**
	 * 函数说明：设置最后刷新时间
	 **/
	// 设置更新时间到底部，此更新时间是点击更新的时间
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		voicePullListview.setLastUpdatedLabel(text);
	}

	/**
	 * 函数说明：格式化时间
	 **/
	private String formatDateTime(long time) {
		// A zero time gives an empty label; any other time is shown as month-day and hour:minute.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}

	/**
	 * 类注释：从数据库分批取音频数据并刷新列表，数据库中没有时从服务器加载
	 **/
	class LoadDataToListView extends AsyncTask<Void, Void, List<CheckVoice>> {
		/**
		 * sum is the database row count, read in the background and used in onPostExecute as the
		 * next server offset.
		 */
		private int sum;
		/**
		 * Records voiceCurIndex when this read began, so onPostExecute can tell whether the offset
		 * moved meanwhile.
		 */
		private int mStartIndex;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<CheckVoice> doInBackground(Void... params) {
			// The dao is created lazily here as well as in the server callback, whichever runs
			// first.
			if (dao == null) {
				dao = new CheckVoiceDao();
			}
			sum=dao.sumOfSub();
			MyLogUtil.i(CheckAudioActivity.class,"数据库中有"+sum+"条音频");
			mStartIndex = voiceCurIndex;
			List<CheckVoice> list = new ArrayList<CheckVoice>();
			try {
				MyLogUtil.i(CheckAudioActivity.class, "开始查询的位置："+ voiceCurIndex + "，最多返回的数量："+ voiceLoadDataCount);
				// On an exception the empty list from above is returned, which onPostExecute
				// treats as an empty database page and may answer by asking the server.
				list = dao.findTheMessageOrderByID(voiceCurIndex,voiceLoadDataCount);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<CheckVoice> subjectsList1) {
			super.onPostExecute(subjectsList1);
			// A stale result is dropped: if a pull-down reset voiceCurIndex from 20 to 0 while
			// this read ran, its 20 rows would otherwise be appended to the fresh list.
			if (mStartIndex != voiceCurIndex) {
				return;
			}
			if (subjectsList1 != null && subjectsList1.size() > 0) {
				if(checkVoiceList == null){
					checkVoiceList = new ArrayList<CheckVoice>();
				}
				checkVoiceList.addAll(subjectsList1);
				
				// A first page of 20 moves voiceCurIndex from 0 to 20, the start of the next
				// pull-up read.
				voiceCurIndex = voiceCurIndex+subjectsList1.size();
				//打印输出音频类别
				for(int i = 0;i<subjectsList1.size();i++){
					MyLogUtil.i(CheckAudioActivity.class,"第"+i+"条音频："+subjectsList1.get(i).toString());
				}
				MyLogUtil.i(CheckAudioActivity.class,"当前的位置："+voiceCurIndex);
				
				// The server offset becomes the stored row count, so with 137 rows in the database
				// the next server request sends begin=137.
				begin=sum;
				MyLogUtil.i(CheckAudioActivity.class,"上拉刷新的开始位置："+begin);
				// The adapter is created on the first page; later pages pass the current list,
				// which is a new object after a pull-down, and redraw.
				if(voiceAdapter==null){
					voiceAdapter = new CheckVodioAdapter(CheckAudioActivity.this, checkVoiceList);
					voiceListView.setAdapter(voiceAdapter);
				}else{
					voiceAdapter.setCheckVoiceList(checkVoiceList);
					voiceAdapter.notifyDataSetChanged();
				}
			
				// 数据加载完毕，listview结束刷新
				voicePullListview.onPullDownRefreshComplete();
				voicePullListview.onPullUpRefreshComplete();
				MyLogUtil.i(CheckAudioActivity.class, "是否还有更多数据："+IsHavaMoreInserver);
				// More can come if the server may still have rows or this page was full: a full
				// page of 20 keeps pull-up loading on even when IsHavaMoreInserver is false.
				voicePullListview.setHasMoreData(IsHavaMoreInserver || subjectsList1.size() >= voiceLoadDataCount);
				setLastUpdateTime();
			} else {
				MyLogUtil.i(CheckAudioActivity.class, "数据库中没有音频的数据");
				// 数据库中没有数据,请求网络
				if (NetWorkUtil.IsAvailableNetWork(CheckAudioActivity.this)) {
					// 如果服务器端还有更多的数据，继续刷新数据
					if (IsHavaMoreInserver) {
						// IsHavaMoreInserver is static; init sets it back to true for each new
						// instance of this activity.
						loadDataFromServer();// 刷新数据
					} else {
						// listView结束刷新
						voicePullListview.onPullDownRefreshComplete();
						// The server already returned its last page, so loading ends and the list
						// shows no more data.
						voicePullListview.onPullUpRefreshComplete();
						MyLogUtil.i(CheckAudioActivity.class, "是否还有更多数据："+IsHavaMoreInserver);
						voicePullListview.setHasMoreData(IsHavaMoreInserver);
						setLastUpdateTime();
					}
				} else {
					// listView结束刷新
					voicePullListview.onPullDownRefreshComplete();
					// Without a network the refresh states end but the has-more flag is left as it
					// was.
					voicePullListview.onPullUpRefreshComplete();
				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Playback is stopped whenever the activity pauses, including when another screen covers
		// it.
		if (CheckVodioAdapter.audioPaly != null) {
			CheckVodioAdapter.audioPaly.cancel();//停止播放
			CheckVodioAdapter.audioPaly = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back removes this activity from PublicWay's stack and stops playback, then the key
			// still goes to super so the default back handling runs.
			PublicWay.popActivity(this);
			if (CheckVodioAdapter.audioPaly != null) {
				CheckVodioAdapter.audioPaly.cancel();//停止播放
				CheckVodioAdapter.audioPaly = null;
			}
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
