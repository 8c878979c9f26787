/*
 * Starts screens that no other screen opens, each through start() with its own intent, and checks
 * what they show and do. The message reminders come from the local GZMessageDao and the city news
 * rows from CityConditionNewsDao. The news download is routed to the test server by setting the
 * JVM's http proxy properties for the duration of the download. The accusation guides are checked
 * through the helper open(). The list helpers count rows without footers, and waitForRows polls
 * until a list reaches a count.
 */
package com.selnorex.gzprocuratorate.leftover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.NewsRemindActivity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.accusation_activity.AccusationActivity;
import com.selnorex.gzprocuratorate.accusation_activity.AccustationAccuseActivity;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.db.dao.CityConditionNewsDao;
import com.selnorex.gzprocuratorate.db.dao.GZMessageDao;
import com.selnorex.gzprocuratorate.entity.GZMessage;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.news_activity.NewsDisplayActivity;
import com.selnorex.gzprocuratorate.news_activity.NewsPublishActivity;
import com.selnorex.gzprocuratorate.news_remind_activity.NewsDetailActivity;
import com.selnorex.gzprocuratorate.notice_and_announcement.activity.Notice_And_Announcement_Detail_Activity;

/** The screens that only their manifest entry starts, each started by its own intent. */
public class UnlinkedScreensTest extends AppTest {

	@Test
	public void messageRemindersNewestFirstAndDetailMarksRead() {
		// Messages are added out of date order; ids follow the order of adding, so 预约已受理 gets id
		// 2.
		GZMessageDao dao = new GZMessageDao();
		dao.add(new GZMessage("开庭通知", "2016-03-01 09:00:00", 0));
		dao.add(new GZMessage("预约已受理", "2016-03-03 10:30:00", 0));
		dao.add(new GZMessage("材料已收到", "2016-03-02 15:00:00", 0));
		NewsRemindActivity remind = start(NewsRemindActivity.class);
		// The list numbers rows from 1 and sorts them newest first.
		assertTrue(texts(remind).contains("\n1\n预约已受理\n2016-03-03 10:30:00\n2\n材料已收到\n2016-03-02 15:00:00\n3\n开庭通知\n"));

		// Row 0 is the newest message, id 2, whose detail is built from the started intent.
		shadowOf(list(remind, R.id.fragment_news_remind_pulltorefreshlistview)).performItemClick(0);
		ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class,
				shadowOf(remind).getNextStartedActivity()).setup();
		assertTrue(texts(detail.get()).contains("2016-03-03 10:30:00\n预约已受理"));
		// The read flag is still 0 while the detail is shown and becomes 1 only once the screen
		// pauses.
		assertEquals(0, dao.findById(2).getisRead());
		detail.pause();
		assertEquals(1, dao.findById(2).getisRead());

		// An id that is not in the database shows the not-found text.
		assertTrue(texts(start(NewsDetailActivity.class, new Intent().putExtra("id", 99))).contains("这条信息已不存在了"));
	}

	@Test
	public void newsPublishingSectionsCityListAndDownload() throws Exception {
		NewsPublishActivity news = start(NewsPublishActivity.class);
		// Each pair is a section's button and that section's return button.
		int[][] sections = { { R.id.check_open, R.id.check_open_return }, { R.id.examiner_record, R.id.examiner_record_return },
				{ R.id.politics_news, R.id.politics_news_return }, { R.id.media_news, R.id.media_news_return } };
		for (int[] s : sections) {
			String name = ((TextView) news.findViewById(s[0])).getText().toString();
			click(news, s[0]);
			// An opened section's text starts with 返回 and the section's name; its return button
			// must bring back the main list.
			assertTrue(name, texts(news).startsWith("返回\n" + name + "\n"));
			click(news, s[1]);
			assertTrue(texts(news).startsWith("市院动态\n检务公开\n"));
		}

		// The city list starts with 10 stored rows, its pull-down adds 1 for 11, and loading at
		// the end adds 10 more, so 10 + 1 + 10 = 21 rows, all stored locally.
		click(news, R.id.city_condition);
		final ListView list = list(news, R.id.cityCondition_pulltorefresh);
		assertEquals(10, rows(list));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // its pull-down on start
		waitForRows(list, 11);
		list.setSelection(10); // scrolled to its end, where it loads more
		shadowOf(Looper.getMainLooper()).idle();
		((PullToRefreshListView) news.findViewById(R.id.cityCondition_pulltorefresh)).onScrollStateChanged(list,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitForRows(list, 21);
		assertEquals(21, new CityConditionNewsDao(App.getContext()).display(null).size());

		shadowOf(list).performItemClick(0);
		Intent display = shadowOf(news).getNextStartedActivity();
		assertEquals("newsUrl", display.getStringExtra("newsUrl")); // the url these rows are stored with
		NewsDisplayActivity page = start(NewsDisplayActivity.class, display);
		// Its download address is fixed in the code: the stand-in server answers it as a proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(SERVER.port()));
		try {
			click(page, R.id.view_simple_title_right);
			waitForToast("下载失败Not Found"); // the server has no such file
			// The file is put in place only after the first tap failed, so the second tap must
			// succeed and write it to external storage as test.apk.
			SERVER.putFile("99apk/淘宝_20150529.apk", "apk".getBytes("UTF-8"));
			click(page, R.id.view_simple_title_right); // tapped again on the same page
			waitForToast("下载成功");
			assertEquals("apk", new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "test.apk").toPath()), "UTF-8"));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		// A fresh page checks the back key; both key down and key up are sent before the screen
		// must be finishing.
		NewsDisplayActivity closing = start(NewsDisplayActivity.class, display);
		closing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		closing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(closing.isFinishing());
	}

	@Test
	public void accusationGuidesOpenEveryPage() {
		AccusationActivity accusation = start(AccusationActivity.class);
		// Each section is checked with its own return button and the buttons of its pages.
		open(accusation, R.id.accusation_accused_hourse, R.id.accused_house_return, new int[] { R.id.but_flowsheet, R.id.but_guide,
				R.id.but_secrecy, R.id.but_phone });
		open(accusation, R.id.accusation_reporting_center, R.id.reporting_center_return, new int[] { R.id.but_charge,
				R.id.but_que_and_ans, R.id.but_story });
	}

	/** Opens a section, each of its pages (the page shown is titled as its button), then returns. */
	private void open(AccusationActivity accusation, int section, int back, int[] buttons) {
		// Each button starts the pages screen, and the page it shows first must carry the button's
		// text as its title.
		click(accusation, section);
		for (int b : buttons) {
			click(accusation, b);
			AccustationAccuseActivity pages = start(AccustationAccuseActivity.class, shadowOf(accusation).getNextStartedActivity());
			ViewPager pager = (ViewPager) pages.findViewById(R.id.accusation_accused_viewpager);
			Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
			assertEquals(((TextView) accusation.findViewById(b)).getText(), title(page.getView()));
		}
		// After returning, the main list must again start with the two section names.
		click(accusation, back);
		assertTrue(texts(accusation).startsWith("我要举报\n举报中心\n"));
	}

	private static CharSequence title(View v) {
		// Follows the first child down until it reaches a TextView, whose text is taken as the
		// page's title.
		return v instanceof TextView ? ((TextView) v).getText() : title(((ViewGroup) v).getChildAt(0));
	}

	@Test
	public void noticeDetailShowsTitleAndContent() {
		// The detail reads its title and content from these two extras.
		Intent intent = new Intent().putExtra("newsTitle", "春节期间来访安排").putExtra("newsContent", "2月7日至13日暂停现场接待。");
		String texts = texts(start(Notice_And_Announcement_Detail_Activity.class, intent));
		assertTrue(texts, texts.contains("通知公告\n春节期间来访安排\n") && texts.contains("2月7日至13日暂停现场接待。"));
	}

	private static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	private static int rows(ListView list) {
		// Footers are subtracted by count here, so a list with no footer counts all its rows.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static void waitForRows(final ListView list, final int n) {
		waitFor(() -> rows(list) == n);
	}
}
