/*
 * Tests the five news categories against SERVER. Menu row i opens SCREENS[i], shows news of typeId
 * TYPES[i], and is titled NAMES[i]. publish inserts news, category taps a menu row and follows it
 * to its screen, and titles waits for n data rows and joins their titles. The tests cover
 * newest-first order, paging by 10, loading offline and online again, short last batches,
 * categories not disturbing one another, reopening, pull-down, the PDF download and viewer, a
 * missing PDF, and the detail screen.
 */
package com.selnorex.gzprocuratorate.information_propagating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdf.MuPDFActivity;
import com.google.gson.JsonObject;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Detail_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_jianchaguan_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_jianwu_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_meiti_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_zhengfa_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorial_audio.CheckAudioActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.nio.file.Files;

/** 穗检新闻: the five categories, their paging and refresh, the PDF articles, the detail screen. */
public class NewsTest extends PropagatingTest {

	/**
	 * Parallel arrays indexed by the menu row; their order must match the menu's rows.
	 */
	private static final String[] NAMES = { "市院动态", "检务公开", "检察官札记", "政法新闻", "媒体新闻" };
	private static final int[] TYPES = { 1, 5, 8, 4, 6 };
	private static final Class<?>[] SCREENS = { News_Title_List_Activity.class, News_Title_List_jianwu_Activity.class,
			News_Title_List_jianchaguan_Activity.class, News_Title_List_zhengfa_Activity.class, News_Title_List_meiti_Activity.class };
	private static final int PULL = R.id.act_my_listView_demo_pulltorefresh;
	/**
	 * The path where the article with id 1 is expected after download.
	 */
	private static File pdf() {
		return new File(Environment.getExternalStorageDirectory(), "gzsj/news/1/n1.pdf");
	}

	/** News the staff publish: its PDF is the file named by the last part of newsContentPath. */
	private static void publish(int typeId, String title, String date) {
		JsonObject n = new JsonObject();
		n.addProperty("typeId", typeId);
		n.addProperty("newsTitle", title);
		n.addProperty("newsSummary", title + "的摘要");
		n.addProperty("mobileContent", title + "的正文");
		n.addProperty("createDate", date);
		// insert returns the stored object with its assigned id, and the PDF path is built from
		// that id, e.g. id 1 gives /upload/news/n1.pdf, matching the name n1.pdf used with
		// putFile.
		n = SERVER.insert("news", n);
		n.addProperty("newsContentPath", "/upload/news/n" + n.get("id").getAsInt() + ".pdf");
	}

	private static Activity menu() {
		return openFromTab(0, Procuratorate_News_Navigation_Activity.class);
	}

	@SuppressWarnings("unchecked")
	private static Activity category(Activity menu, int row) {
		tapRow(menu, R.id.fragment_lawyer_reception_list, row);
		// The cast is unchecked because SCREENS holds Class<?>; follow is given the screen class
		// the row should open.
		return follow(menu, (Class<Activity>) SCREENS[row]);
	}

	/** The titles the list shows, top down, once it shows n rows. */
	private static String titles(Activity a, final int n) {
		final ListView list = list(a, PULL);
		waitFor(() -> list.getCount() - list.getFooterViewsCount() == n);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			// Each row is built fresh through the adapter, and every title gets a trailing bar, so
			// two rows A and B give "A|B|".
			sb.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.newsTitle)).getText()).append('|');
		}
		return sb.toString();
	}

	@Test
	public void eachCategoryShowsItsOwnNewsNewestFirst() {
		for (int i = 0; i < 5; i++) {
			publish(TYPES[i], NAMES[i] + "旧闻", "2016-03-01 08:00:00");
			// The later date puts 要闻 above 旧闻 in every category.
			publish(TYPES[i], NAMES[i] + "要闻", "2016-03-02 08:00:00");
		}
		Activity menu = menu();
		assertTrue(texts(menu).contains("穗检新闻"));
		for (int i = 0; i < 5; i++) {
			Activity list = category(menu, i);
			assertEquals(NAMES[i] + "要闻|" + NAMES[i] + "旧闻|", titles(list, 2));
			assertTrue(texts(list).contains(NAMES[i] + "旧闻的摘要"));
		}
	}

	@Test
	public void scrollingToTheEndShowsEachNextPageOnce() {
		// 101 items: the server's first page of 100 is full, so the list goes on loading at its end.
		for (int row : new int[] { 0, 2 }) {
			StringBuilder top = new StringBuilder();
			for (int i = 1; i <= 101; i++) {
				// The time is built from i, e.g. i=1 gives 00:01 and i=101 gives 01:41, so a
				// higher i is newer.
				publish(TYPES[row], "第" + i + "条", String.format("2016-03-01 %02d:%02d:00", i / 60, i % 60));
			}
			// The expected top 30 runs from 第101条 down to 第72条.
			for (int i = 101; i > 71; i--) {
				top.append("第").append(i).append("条|");
			}
			Activity list = category(menu(), row);
			titles(list, 10);
			scrollToEnd(list, PULL);
			titles(list, 20);
			scrollToEnd(list, PULL);
			assertEquals(top.toString(), titles(list, 30));
		}
	}

	@Test
	public void endOfTheStoredRowsReachedOfflineLoadsOnOnceOnlineAgain() {
		for (int i = 1; i <= 101; i++) {
			publish(1, "第" + i + "条", String.format("2016-03-01 %02d:%02d:00", i / 60, i % 60));
		}
		Activity list = category(menu(), 0);
		// Nine scrolls after the first page of 10 reach 100 rows.
		for (int n = 10; n < 100; n += 10) {
			titles(list, n);
			scrollToEnd(list, PULL);
		}
		titles(list, 100);
		ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the app see the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		ThreadPoolExecutor reads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long done = reads.getCompletedTaskCount();
		scrollToEnd(list, PULL);
		// The completed-task count is taken before the scroll, so the wait ends only after the
		// offline read has run and the pool is idle.
		waitFor(() -> reads.getCompletedTaskCount() > done && reads.getActiveCount() == 0); // its empty local page, read offline
		shadowOf(cm).setActiveNetworkInfo(online);
		scrollToEnd(list, PULL);
		// Once online again, the next scroll brings in the 101st row, the oldest.
		assertTrue(titles(list, 101).endsWith("第1条|"));
	}

	@Test
	public void shortServerBatchShowsItsLastRowsAtTheListsEnd() throws Exception {
		for (int i = 1; i <= 13; i++) {
			publish(1, "第" + i + "条", String.format("2016-03-01 08:%02d:00", i));
		}
		// Audio is published too, so the same short last batch is also checked on the audio list,
		// which pages by 20.
		for (int id = 1; id <= 23; id++) {
			AudioTest.publish(id);
		}
		Activity list = category(menu(), 0);
		titles(list, 10);
		scrollToEnd(list, PULL);
		// The second page holds only the 3 remaining rows, the oldest at the end.
		assertTrue(titles(list, 13).endsWith("第3条|第2条|第1条|"));
		CheckAudioActivity audio = openFromTab(1, CheckAudioActivity.class);
		AudioTest.rows(audio, 20);
		scrollToEnd(audio, R.id.voice_listView_demo_pulltorefresh);
		AudioTest.rows(audio, 23);
	}

	@Test
	public void secondCategoryAsksTheServerAfterItsOwnStoredRows() {
		publish(6, "媒体一", "2016-03-01 08:00:00");
		publish(6, "媒体二", "2016-03-02 08:00:00");
		String all = "";
		for (int i = 1; i <= 103; i++) {
			// Day is 1 + i/24 and hour is i%24, so i=1 gives 03-01 01:00 and i=103 gives 03-05
			// 07:00; the times rise with i.
			publish(4, String.format("政法简讯%03d", i), String.format("2016-03-%02d %02d:00:00", 1 + i / 24, i % 24));
			// Prepending makes the expected string run from 103 down to 001.
			all = String.format("政法简讯%03d|", i) + all;
		}
		Activity menu = menu();
		// Row 4 (typeId 6) is loaded first, so row 3 is opened after another category already has
		// stored rows.
		titles(category(menu, 4), 2);
		Activity list = category(menu, 3);
		// Ten scrolls; the last, at 100 rows, loads the final 3.
		for (int n = 10; n <= 100; n += 10) {
			titles(list, n);
			scrollToEnd(list, PULL);
		}
		assertEquals(all, titles(list, 103));
	}

	@Test
	public void pullDownInOneCategoryLeavesTheOthersShowingTheirRows() {
		publish(5, "检务一", "2016-03-01 08:00:00");
		publish(5, "检务二", "2016-03-02 08:00:00");
		publish(1, "市院一", "2016-03-01 08:00:00");
		Activity menu = menu();
		assertEquals("检务二|检务一|", titles(category(menu, 1), 2));
		Activity shiyuan = category(menu, 0);
		titles(shiyuan, 1);
		publish(1, "市院二", "2016-03-02 08:00:00");
		pullDown(shiyuan, PULL);
		titles(shiyuan, 2);
		// The other category still shows exactly its own two rows.
		assertEquals("检务二|检务一|", titles(category(menu, 1), 2));
	}

	@Test
	public void reopenedCategoryShowsItsRowsOnce() {
		publish(4, "一", "2016-03-01 08:00:00");
		publish(4, "二", "2016-03-02 08:00:00");
		Activity menu = menu();
		Activity list = category(menu, 3);
		assertEquals("二|一|", titles(list, 2));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
		// Reopening after back shows the two rows once, not duplicated.
		assertEquals("二|一|", titles(category(menu, 3), 2));
	}

	@Test
	public void categoryReopenedAfterTheServerHadNoNewsShowsNewsPublishedSince() {
		Activity menu = menu();
		Activity empty = category(menu, 0);
		// A latest dialog that exists but is no longer showing means the empty load has finished.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		empty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		publish(1, "一", "2016-03-01 08:00:00");
		assertEquals("一|", titles(category(menu, 0), 1));
	}

	@Test
	public void pullDownBringsInNewsPublishedSince() {
		publish(6, "一", "2016-03-01 08:00:00");
		publish(6, "二", "2016-03-02 08:00:00");
		Activity list = category(menu(), 4);
		assertEquals("二|一|", titles(list, 2));
		publish(6, "三", "2016-03-03 08:00:00");
		pullDown(list, PULL);
		assertEquals("三|二|一|", titles(list, 3));
	}

	@Test
	public void articleIsDownloadedOnceAndOpenedInTheViewer() throws Exception {
		publish(1, "一", "2016-03-01 08:00:00");
		// A minimal PDF body, compared byte for byte with the saved copy below.
		SERVER.putFile("n1.pdf", "%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
		Activity list = category(menu(), 0);
		titles(list, 1);
		tapRow(list(list, PULL), 0);
		Intent open = waitForStart(list);
		assertEquals(new ComponentName(list, MuPDFActivity.class), open.getComponent());
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(pdf().getPath(), open.getData().getPath());
		assertArrayEquals(SERVER.file("n1.pdf"), Files.readAllBytes(pdf().toPath()));

		SERVER.putFile("n1.pdf", null);
		tapRow(list(list, PULL), 0);
		// With the server file gone, a second tap still opens the same local path.
		assertEquals(pdf().getPath(), shadowOf(list).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void articleMissingOnTheServerShowsTheFailure() {
		publish(1, "一", "2016-03-01 08:00:00");
		Activity list = category(menu(), 0);
		titles(list, 1);
		tapRow(list(list, PULL), 0);
		// Nothing was put for n1.pdf, so the server's failure text reaches a toast, and neither a
		// viewer nor a file follows.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
		assertFalse(pdf().exists());
	}

	@Test
	public void detailScreenShowsTheItemItsExtrasName() throws Exception {
		publish(1, "一", "2016-03-01 08:00:00");
		publish(1, "二", "2016-03-02 08:00:00");
		Activity list = category(menu(), 0);
		titles(list, 2);
		// Position 1 is the second row in newest-first order, i.e. 一.
		Intent intent = new Intent().putExtra("titleName", "市院动态").putExtra("position", 1).putExtra("fram_flag", "1");
		String texts = texts(start(News_Detail_Activity.class, intent));
		// The screen shows its heading, the title, then the body indented by two full-width
		// spaces.
		assertTrue(texts, texts.contains("详细新闻\n一\n　　一的正文"));
	}
}
