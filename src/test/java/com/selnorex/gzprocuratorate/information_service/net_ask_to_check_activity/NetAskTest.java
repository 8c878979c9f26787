/*
 * Drives the 网络问检 screens in Robolectric against the test server, checking the notice, the
 * answered and unanswered tabs, a question's detail with its reply, and the ask form. Each test
 * seeds rows in the server's "subjects" table with question() before any screen opens, because the
 * tabs load their lists when they start. Most tests then log in with logIn() and pass the notice
 * with tabs(). Counts are read through shown(), which leaves out each list's footer row, and
 * waitShown() polls until a tab reaches the expected count. The ask tests also seed
 * "subjecttypes", since the form's department spinner is filled from that table.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.InternetCheckRemindActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.Net_AskToCheckActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.Net_AskToCheckActivity2;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.QuestionDetailActivty;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.WeHaveAskCheckActivity;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;

import com.google.gson.JsonObject;

import stubserver.SubjectApi;

/** 网络问检: the notice, the answered and unanswered tabs, a question's detail and reply, asking a question. */
public class NetAskTest extends AppTest {

	/**
	 * List ids of the answered tab and the unanswered tab, shared by both tab screens.
	 */
	private static final int HAVE = R.id.fragment_have_answer_ask_to_check_pulltorefresh, NO = R.id.fragment_question_list_no_answer_pulltorefresh;

	/** A public question a user asked earlier, as the server keeps it. */
	private static JsonObject question(String title, int replyStatus, String createDate) {
		// replyStatus 1 puts the question on the answered tab and 2 on the unanswered tab;
		// createDate sets its place, newest first.
		JsonObject q = new JsonObject();
		q.addProperty("title", title);
		q.addProperty("authorName", "王公众");
		q.addProperty("authorPhone", "13800000003");
		q.addProperty("subjectContent", title + "的内容");
		q.addProperty("isPublish", "1");
		q.addProperty("replyStatus", replyStatus);
		q.addProperty("createDate", createDate);
		// The inserted object is returned so a test can read the "id" the server gave it.
		return SERVER.insert("subjects", q);
	}

	/**
	 * Adds a user and logs in with the password the login helper expects, returning the home
	 * screen it lands on.
	 */
	private static HomeActivity logIn() {
		addUser("13900000001", "公众");
		return login("13900000001", "123456");
	}

	private static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** The questions a tab shows (its footer left out). */
	private static int shown(Activity a, int id) {
		// Before the first load the adapter is null, so the count is 0; afterwards one footer row
		// is subtracted, so 20 questions plus the footer give 21 - 1 = 20.
		return list(a, id).getAdapter() == null ? 0 : list(a, id).getAdapter().getCount() - 1;
	}

	private static void waitShown(final Activity a, final int id, final int n) {
		// Each poll re-reads the adapter, so the wait covers both the first load and later pages.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown(a, id) == n;
			}
		});
	}

	private static String title(Activity a, int id, int row) {
		ListView l = list(a, id);
		// Builds row `row` afresh through the adapter with no recycled view and reads its question
		// title, so the row need not be on screen.
		return ((TextView) l.getAdapter().getView(row, null, l).findViewById(R.id.listview_answer_item_net_ask_check_question)).getText().toString();
	}

	/** 确定 on the notice, then the tab screen once both tabs have loaded. */
	private static Net_AskToCheckActivity tabs(Activity remind, int answered, int unanswered) {
		// 确定 starts the tab screen, and follow() builds the activity that was started.
		click(remind, R.id.fragment_net_ask_to_check_sure);
		Net_AskToCheckActivity tabs = follow(remind, Net_AskToCheckActivity.class);
		// The two tabs load separately, so both counts are awaited before the screen is returned.
		waitShown(tabs, HAVE, answered);
		waitShown(tabs, NO, unanswered);
		return tabs;
	}

	@Test
	public void homeTileShowsNoticeAndOkOpensTwoTabs() {
		question("已答", 1, "2016-03-01 10:00:00");
		question("待答", 2, "2016-03-02 10:00:00");
		HomeActivity home = logIn();
		click(home, R.id.fragment_home_net_ask_check);
		InternetCheckRemindActivity remind = follow(home, InternetCheckRemindActivity.class);
		WebView notice = (WebView) remind.findViewById(R.id.fragment_net_ask_to_check_remind_explain);
		assertEquals("file:///android_asset/net_ask_check.html", shadowOf(notice).getLastLoadedUrl());
		String texts = texts(tabs(remind, 1, 1));
		assertTrue(texts, texts.contains("已回答问题") && texts.contains("待回答问题") && texts.contains("我要问检"));
	}

	@Test
	public void tabsListAnsweredAndUnansweredAndPageByScrollAndPullDown() {
		// The dates rise with i, so 已答25 is the newest and comes first, and 已答1 is the oldest.
		for (int i = 1; i <= 25; i++) {
			question("已答" + i, 1, String.format("2016-03-%02d 10:00:00", i));
		}
		question("待答", 2, "2016-04-01 10:00:00");
		logIn();
		// The first page holds 20 of the 25 answered questions.
		final Net_AskToCheckActivity tabs = tabs(start(InternetCheckRemindActivity.class), 20, 1);
		assertEquals("已答25", title(tabs, HAVE, 0));
		assertEquals("待答", title(tabs, NO, 0));

		ListView answered = list(tabs, HAVE);
		// Selecting row 19 brings the last loaded row into view; idling lets the layout run before
		// the idle scroll state triggers loading the next page.
		answered.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		((PullToRefreshListView) tabs.findViewById(HAVE)).onScrollStateChanged(answered, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page adds the remaining 5, giving 20 + 5 = 25, with the oldest question last
		// at row 24.
		waitShown(tabs, HAVE, 25);
		assertEquals("已答1", title(tabs, HAVE, 24));

		// The new question has the latest date, so a pull-down refresh, which reloads from the
		// first page, must put it at row 0.
		question("新答", 1, "2016-05-01 10:00:00");
		((PullToRefreshListView) tabs.findViewById(HAVE)).doPullRefreshing(true, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "新答".equals(title(tabs, HAVE, 0));
			}
		});
	}

	@Test
	public void tappedQuestionShowsItsDetailAndTheReply() {
		JsonObject q = question("如何申请国家赔偿", 1, "2016-03-05 09:30:00");
		// The stored reply is what the detail screen shows, with 管理员 as the one who answered.
		SubjectApi.answer(SERVER, q.get("id").getAsLong(), "请向赔偿义务机关提出书面申请。");
		logIn();
		Net_AskToCheckActivity tabs = tabs(start(InternetCheckRemindActivity.class), 1, 0);
		// Position 0 is the only answered question.
		list(tabs, HAVE).performItemClick(null, 0, 0);
		final QuestionDetailActivty detail = follow(tabs, QuestionDetailActivty.class);
		// The reply arrives after the detail screen opens, so the test waits for it before reading
		// the other texts.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(detail).contains("请向赔偿义务机关提出书面申请。");
			}
		});
		String texts = texts(detail);
		// The detail shows the creation time as 年/月/日 with hours and minutes and without seconds,
		// and the content next to the title and author.
		for (String t : new String[] { "如何申请国家赔偿", "王公众", "2016年03月05日 09:30", "如何申请国家赔偿的内容", "管理员" }) {
			assertTrue(t, texts.contains(t));
		}
	}

	/** The departments the staff set up, and the ask form once its department list has come. */
	private static WeHaveAskCheckActivity askForm(Net_AskToCheckActivity tabs) {
		// Two departments are seeded so the spinner has a known count to wait for and a second
		// entry to pick.
		for (String name : new String[] { "控告申诉检察处", "民事行政检察处" }) {
			JsonObject t = new JsonObject();
			t.addProperty("typeName", name);
			SERVER.insert("subjecttypes", t);
		}
		click(tabs, R.id.activity_net_ask_to_check_btn);
		final WeHaveAskCheckActivity ask = follow(tabs, WeHaveAskCheckActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((Spinner) ask.findViewById(R.id.fragment_we_have_answer_check_deparment_spn)).getCount() == 2;
			}
		});
		return ask;
	}

	@Test
	public void askedQuestionIsStoredAndTheUnansweredTabShowsIt() {
		question("已答", 1, "2016-03-01 10:00:00");
		JsonObject user = addUser("13900000001", "公众");
		login("13900000001", "123456");
		InternetCheckRemindActivity remind = start(InternetCheckRemindActivity.class);
		click(remind, R.id.fragment_net_ask_to_check_sure);
		// The tab screen is built through a controller rather than follow(), so the test can stop
		// it while the form is open and restart it afterwards, as returning to it would.
		ActivityController<Net_AskToCheckActivity> c = Robolectric.buildActivity(Net_AskToCheckActivity.class,
				shadowOf(remind).getNextStartedActivity()).setup();
		Net_AskToCheckActivity tabs = c.get();
		waitShown(tabs, HAVE, 1);
		WeHaveAskCheckActivity ask = askForm(tabs);
		c.pause().stop();
		((Spinner) ask.findViewById(R.id.fragment_we_have_answer_check_deparment_spn)).setSelection(1);
		type(ask, R.id.fragment_we_have_answer_check_subjectTitle, "取保候审期限多长");
		type(ask, R.id.fragment_we_have_answer_check_subjectContent, "想了解取保候审的最长期限。");
		click(ask, R.id.fragment_to_ask_check_sure);
		// The alert appears once the submission has been answered, so the server row can be read
		// after it.
		waitForAlert();
		// Index 1, because row 0 is the answered question seeded at the start.
		JsonObject q = SERVER.table("subjects").get(1);
		assertEquals("取保候审期限多长", q.get("title").getAsString());
		assertEquals("想了解取保候审的最长期限。", q.get("subjectContent").getAsString());
		assertEquals(2, q.get("typeID").getAsInt());
		assertEquals(user.get("id").getAsInt(), q.get("authorID").getAsInt());
		// The author name is the stored user's name as addUser sets it, not typed on the form; a
		// new question is unpublished ("0") and unanswered (2).
		assertEquals("用户0001", q.get("authorName").getAsString());
		assertEquals("0", q.get("isPublish").getAsString());
		assertEquals(2, q.get("replyStatus").getAsInt());
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ask.isFinishing());

		// Restarting and resuming the tab screen makes the unanswered tab reload and show the new
		// question.
		c.restart().resume();
		waitShown(tabs, NO, 1);
		assertEquals("取保候审期限多长", title(tabs, NO, 0));
	}

	@Test
	public void askRefusesAnEmptyTitle() {
		logIn();
		// With nothing seeded, both tabs are awaited at 0 before the form opens.
		WeHaveAskCheckActivity ask = askForm(tabs(start(InternetCheckRemindActivity.class), 0, 0));
		type(ask, R.id.fragment_we_have_answer_check_subjectContent, "内容");
		click(ask, R.id.fragment_to_ask_check_sure);
		// The empty title is refused on the device before anything is sent, so the table stays
		// empty.
		assertEquals("请输入问检问题！", ShadowToast.getTextOfLatestToast());
		assertTrue(SERVER.table("subjects").isEmpty());
	}

	@Test
	public void loggedOutTabsListAndAskLeadsToLogin() {
		question("已答", 1, "2016-03-01 10:00:00");
		question("待答", 2, "2016-03-02 10:00:00");
		// Without a login the tabs still load, but the ask button shows a toast and starts the
		// login screen instead of the form.
		Net_AskToCheckActivity tabs = tabs(start(InternetCheckRemindActivity.class), 1, 1);
		click(tabs, R.id.activity_net_ask_to_check_btn);
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void secondTabScreenShowsItsTwoPages() {
		question("已答", 1, "2016-03-01 10:00:00");
		question("待答", 2, "2016-03-02 10:00:00");
		logIn();
		// The second tab screen is started directly; its ViewPager holds the two tabs, which use
		// the same list ids.
		Net_AskToCheckActivity2 a = start(Net_AskToCheckActivity2.class);
		assertEquals(2, ((ViewPager) a.findViewById(R.id.fragment_net_ask_to_check2_pager)).getAdapter().getCount());
		waitShown(a, HAVE, 1);
		waitShown(a, NO, 1);
		String texts = texts(a);
		assertTrue(texts, texts.contains("已回答问题") && texts.contains("待回答问题"));
	}
}
