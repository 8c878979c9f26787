/*
 * Tests the My area end to end. Each test stores rows on the test server, logs in through the
 * login screen and opens a My entry from the navigation list. It then checks what the list and
 * detail screens show and what they send back. Helpers build rows, wait for list rows or screen
 * text, and submit ratings; the reply-service tests run the started service directly and read its
 * notifications. Every test except the notes test first creates one user with a single role.
 */
package com.selnorex.gzprocuratorate.My_Jianwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity.My_Check_Question_List_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity.The_Check_Question_Detail_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.activity.My_Bribery_Detail_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.activity.My_BriberyCrimeFile_List_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_news.activity.My_News_List_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_Detail_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_List_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.service.Get_ReservationData_Serveice;
import com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity.*;
import com.selnorex.gzprocuratorate.db.dao.information_service.subject.SubjectsTypeDao;
import com.selnorex.gzprocuratorate.entity.information_service.subjects.SubjectType;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.InternetCheckRemindActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.Net_AskToCheckActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.WeHaveAskCheckActivity;
import com.selnorex.gzprocuratorate.listview_ui.PullToRefreshListView;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.MyJianWuActivity;

/** The My tab (我的检务), entered logged in from the home screen's tab bar, against rows the other areas and the staff made. */
public class MyJianWuTest extends AppTest {

	/**
	 * Phone of the one user each test creates; the login and the accuse row both use it.
	 */
	private static final String PHONE = "13800000005";
	/**
	 * Id the server gave that user; rows with authorID or createId set to it belong to the user,
	 * and uid + 1 marks someone else's.
	 */
	private long uid;

	private void user(String role) {
		// addUser returns the stored row, so the id is read from it.
		uid = addUser(PHONE, role).get("id").getAsLong();
	}

	/** Logs in, opens 我的检务 from the tab bar and taps its row. */
	private <T extends Activity> ActivityController<T> enter(int row, Class<T> cls) {
		HomeActivity home = login(PHONE, "123456");
		// The tab button opens MyJianWuActivity, which follow checks.
		click(home, R.id.tab_btn_male_user);
		MyJianWuActivity my = follow(home, MyJianWuActivity.class);
		((ListView) my.findViewById(R.id.fragment_my_jianwu_navigation)).performItemClick(null, row, row);
		Intent next = shadowOf(my).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// Returns the controller rather than the activity, so a test can pause, stop and resume
		// the list screen.
		return Robolectric.buildActivity(cls, next).setup();
	}

	private static ListView list(Activity a, int id) {
		// The id names the pull-to-refresh wrapper; the rows live in its inner ListView.
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	private static void waitForRows(final ListView l, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Polls until the adapter exists and holds at least n rows.
				return l.getAdapter() != null && l.getAdapter().getCount() >= n;
			}
		});
		// The count must then be exactly n, so duplicated or extra rows make the test fail.
		assertEquals(n, l.getAdapter().getCount());
	}

	private static <T extends Activity> T tap(Activity a, ListView l, int position, Class<T> cls) {
		// The row's view is passed as null; only the position and id reach the listener.
		l.performItemClick(null, position, position);
		return follow(a, cls);
	}

	private static void waitForText(final Activity a, final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(a).contains(text);
			}
		});
	}

	/**
	 * Arguments come in name, value pairs: Numbers are stored as JSON numbers and anything else as
	 * a string. For example, row("bribery", "createId", 5, "unit", "X") inserts
	 * {"createId":5,"unit":"X"} and returns the stored row with its id.
	 */
	private static JsonObject row(String table, Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] instanceof Number) {
				o.addProperty((String) kv[i], (Number) kv[i + 1]);
			} else {
				o.addProperty((String) kv[i], (String) kv[i + 1]);
			}
		}
		return SERVER.insert(table, o);
	}

	/** Rates on the screen open, waits for the stored rating. */
	private static JsonObject rate(Activity rating, int choice, String text) {
		// choice is the id of the rating option to click.
		click(rating, choice);
		type(rating, R.id.fragment_evaluation_advise, text);
		click(rating, R.id.fragment_evaluation_sure);
		// The alert must show exactly this message before the stored rating is read.
		assertEquals("评价成功，感谢您的反馈", alert());
		// Reads the first msgcomment row, which relies on each test starting with an empty table.
		return SERVER.table("msgcomment").get(0);
	}

	@Test
	public void myQuestionsShowStateDetailAndTakeARating() {
		user("公众");
		// Question 1: public, in department 3, and answered by the reply row below (subjectId 1).
		row("subjects", "authorID", uid, "title", "案件进展", "subjectContent", "我的案件办到哪一步了？", "typeID", 3, "isPublish", "1",
				"replyStatus", 1, "createDate", "2016-05-01 10:00:00");
		row("subjectreplies", "subjectId", 1, "authorID", 0, "replyContent", "已移送审查起诉。");
		row("subjects", "authorID", uid, "title", "材料补交", "subjectContent", "补交材料寄到哪里？", "typeID", 3, "replyStatus", 2,
				"createDate", "2016-05-02 10:00:00");
		// Another author's question, which must not appear in the list.
		row("subjects", "authorID", uid + 1, "title", "别人的问题", "replyStatus", 2, "createDate", "2016-05-03 10:00:00");
		// The departments the app stored when the user asked (网络问检).
		new SubjectsTypeDao();
		// The department name on the detail screen comes from this local row with id 3.
		SubjectsTypeDao.addList(Arrays.asList(new Gson().fromJson("{\"id\":3,\"typeName\":\"控告申诉检察处\"}", SubjectType.class)));
		My_Check_Question_List_Activity questions = enter(1, My_Check_Question_List_Activity.class).get();
		ListView l = list(questions, R.id.fragment_the_check_question_list_question_list);
		waitForRows(l, 2);
		String shown = texts(questions);
		// The newer question (05-02) must be listed above the older one, and both reply states
		// must appear.
		assertTrue(shown, shown.indexOf("材料补交") < shown.indexOf("案件进展") && shown.contains("待回答") && shown.contains("已回答"));
		// Position 1 is the older question, the one with a reply.
		The_Check_Question_Detail_Activity detail = tap(questions, l, 1, The_Check_Question_Detail_Activity.class);
		waitForText(detail, "控告申诉检察处");
		assertTrue(texts(detail).contains("我的案件办到哪一步了？") && texts(detail).contains("已移送审查起诉。"));
		// isPublish "1" shows as the public choice.
		assertTrue(((android.widget.RadioButton) detail.findViewById(R.id.fragment_the_check_question_detail_public)).isChecked());
		click(detail, R.id.fragment_prosecutor_list_btn);
		JsonObject rating = rate(follow(detail, com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity.Evaluation_Activity.class),
				R.id.fragment_evaluation_evaluation_badreview, "回复太简单");
		// A bad review is stored with commentStatus 2, module 网络问检, the question's id 1 and this
		// user as author.
		assertEquals("网络问检|1|2|回复太简单|" + uid, rating.get("modules").getAsString() + "|" + rating.get("serviceId") + "|"
				+ rating.get("commentStatus") + "|" + rating.get("msgComment").getAsString() + "|" + rating.get("createId"));
	}

	@Test
	public void questionRowTappedAfterARefreshThatBroughtNothingOpensNothing() {
		user("公众");
		row("subjects", "authorID", uid, "title", "一", "typeID", 1, "replyStatus", 2, "createDate", "2016-05-01 10:00:00");
		My_Check_Question_List_Activity questions = enter(1, My_Check_Question_List_Activity.class).get();
		ListView l = list(questions, R.id.fragment_the_check_question_list_question_list);
		waitForRows(l, 1);
		// The refresh below therefore gets no rows back.
		SERVER.table("subjects").clear();
		((PullToRefreshListView) questions.findViewById(R.id.fragment_the_check_question_list_question_list)).doPullRefreshing(true, 0);
		// The toast shows that the refresh has finished before the tap.
		waitForToast("没有更多数据了！");
		l.performItemClick(null, 0, 0);
		// The tap on position 0 must start no activity.
		assertNull(shadowOf(questions).getNextStartedActivity());
	}

	@Test
	public void questionAskedWhileMyQuestionsStayOpenIsListedOnce() {
		user("公众");
		row("subjecttypes", "typeName", "控告申诉检察处");
		row("subjects", "authorID", uid, "title", "一", "typeID", 1, "replyStatus", 2, "createDate", "2016-05-01 10:00:00");
		row("subjects", "authorID", uid, "title", "二", "typeID", 1, "replyStatus", 2, "createDate", "2016-05-02 10:00:00");
		ActivityController<My_Check_Question_List_Activity> c = enter(1, My_Check_Question_List_Activity.class);
		ListView l = list(c.get(), R.id.fragment_the_check_question_list_question_list);
		waitForRows(l, 2);
		// The list screen is stopped but kept, as when the user leaves it to ask a question.
		c.pause().stop();
		InternetCheckRemindActivity remind = start(InternetCheckRemindActivity.class);
		click(remind, R.id.fragment_net_ask_to_check_sure);
		Net_AskToCheckActivity tabs = follow(remind, Net_AskToCheckActivity.class);
		click(tabs, R.id.activity_net_ask_to_check_btn);
		final WeHaveAskCheckActivity ask = follow(tabs, WeHaveAskCheckActivity.class);
		// Waits until the spinner holds the one department stored in subjecttypes.
		waitFor(() -> ((Spinner) ask.findViewById(R.id.fragment_we_have_answer_check_deparment_spn)).getCount() == 1);
		type(ask, R.id.fragment_we_have_answer_check_subjectTitle, "三");
		type(ask, R.id.fragment_we_have_answer_check_subjectContent, "第三个问题");
		click(ask, R.id.fragment_to_ask_check_sure);
		// Confirming the success alert ends the asking flow.
		waitForAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Coming back reloads the list; exactly 3 rows means the new question is added once.
		c.restart().resume();
		waitForRows(l, 3);
	}

	/** One application of each kind, as the other areas store them (ids 1 in their tables). */
	private void applications() {
		// Each row is inserted, then passed to subscribe with its kind, the user id and further
		// values used on its detail or in notifications.
		SERVER.subscribe(row("caseapply", "applyType", "案件查询", "createId", uid, "procuratorate", "广州市人民检察院", "lawyerName", "张律师",
				"suspect", "张三", "nature", "盗窃", "createDate", "2016-05-01 10:00:00"), "案件查询", uid, "盗窃", null, null, "张律师");
		SERVER.subscribe(row("forcechange", "applyType", "申请变更强制措施", "createId", uid, "procuratorate", "广州市人民检察院", "lawyerName",
				"张律师", "suspect", "李四", "caseName", "李四诈骗案", "createDate", "2016-05-02 10:00:00"), "申请变更强制措施", uid, null, "李四诈骗案", null, "张律师");
		SERVER.subscribe(row("accuse", "reservationName", "王五", "reservationMobile", PHONE, "profileContent", "对不起诉决定不服",
				"procuratorate", "广州市人民检察院", "createId", uid), "控申预约接访", uid, null, null, "陈检察官", "王五");
		SERVER.subscribe(row("civil", "reservationName", "王五", "caseNumber", "穗民行2016-8", "profileContent", "民事判决申请监督",
				"procuratorate", "广州市人民检察院", "createId", uid), "民行预约接访", uid, null, null, "刘", "王五");
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void myReservationsOfEveryKindOpenTheirOwnDetail() {
		user("公众");
		applications();
		// Only the civil application has a reply, so only its detail may show the reply text.
		SERVER.replyTo("civil", 1, "请于下周一到院面谈。");
		My_Reservation_List_Activity reservations = enter(2, My_Reservation_List_Activity.class).get();
		ListView l = list(reservations, R.id.fragment_my_reservation_list);
		waitForRows(l, 4);
		assertTrue(texts(reservations).contains("已答复") && texts(reservations).contains("未答复"));
		// Each entry holds the appointmentType extra, a text its detail must show, and the id of a
		// view found only in that kind's layout.
		String[][] kinds = { { "案件查询", "盗窃", "" + R.id.fragment_my_reservation_detail_querycase_nature_of_case },
				{ "申请变更强制措施", "李四诈骗案", "" + R.id.fragment_my_reservation_detail_of_other_lawyer_reservation_case_name },
				{ "控申预约接访", "对不起诉决定不服", "" + R.id.fragment_my_reservation_detail_of_accusequery_name },
				{ "民行预约接访", "穗民行2016-8", "" + R.id.fragment_my_reservation_detail_of_civilquery_case_num } };
		for (int i = 0; i < 4; i++) {
			l.performItemClick(null, i, i);
			Intent next = shadowOf(reservations).getNextStartedActivity();
			for (String[] kind : kinds) {
				// A matched kind is renamed "seen", so a second tap on the same kind matches
				// nothing. The final loop then requires all four kinds to be matched, so the four
				// taps open four different kinds.
				if (kind[0].equals(next.getStringExtra("appointmentType"))) {
					My_Reservation_Detail_Activity detail = start(My_Reservation_Detail_Activity.class, next);
					waitForText(detail, kind[1]);
					assertNotNull(kind[0], detail.findViewById(Integer.parseInt(kind[2])));
					// The reply text must appear for 民行预约接访 and for no other kind.
					assertEquals(kind[0], kind[0].equals("民行预约接访"), texts(detail).contains("请于下周一到院面谈。"));
					kind[0] = "seen";
				}
			}
		}
		for (String[] kind : kinds) {
			assertEquals("seen", kind[0]);
		}
	}

	@Test
	public void reservationRatingGoesOutWithTheReservationsId() {
		user("公众");
		row("caseapply", "applyType", "案件查询", "nature", "盗窃"); // an earlier application: this one's id (2) is not its reservation's (1)
		long reserId = row("caseapply", "applyType", "案件查询", "createId", uid, "lawyerName", "张律师", "nature", "盗窃").get("id").getAsLong();
		// The user's own application (id 2) is the one registered with subscribe.
		SERVER.subscribe(SERVER.find("caseapply", reserId), "案件查询", uid, "盗窃", null, null, "张律师");
		My_Reservation_List_Activity reservations = enter(2, My_Reservation_List_Activity.class).get();
		ListView l = list(reservations, R.id.fragment_my_reservation_list);
		waitForRows(l, 1);
		My_Reservation_Detail_Activity detail = tap(reservations, l, 0, My_Reservation_Detail_Activity.class);
		waitForText(detail, "盗窃");
		click(detail, R.id.fragment_my_reservation_evaluation);
		JsonObject rating = rate(follow(detail, com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.Evaluation_Activity.class),
				R.id.fragment_evaluation_evaluation_general, "接待及时");
		// The rating must carry the application's id, not the reservation's id.
		assertEquals(reserId, rating.get("serviceId").getAsLong());
		// A general rating is stored with commentStatus 1.
		assertEquals("案件查询|1", rating.get("modules").getAsString() + "|" + rating.get("commentStatus"));
	}

	/** Runs the reply service the way App started it and waits for its notification. */
	private static Notification runService(Intent started) {
		final NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Kept to tell a newly posted notification with id 0 from an earlier one.
		final Notification before = shadowOf(nm).getNotification(0);
		ServiceController<Get_ReservationData_Serveice> service = Robolectric.buildService(Get_ReservationData_Serveice.class, started).create();
		service.startCommand(0, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Compared by reference, so a repost with id 0 counts as new even if its texts are
				// unchanged.
				return shadowOf(nm).getNotification(0) != null && shadowOf(nm).getNotification(0) != before;
			}
		});
		// Destroyed before returning, so each call runs a fresh service instance.
		service.destroy();
		return shadowOf(nm).getNotification(0);
	}

	@Test
	public void replyServiceStartedByAppNotifiesAndIsRestarted() {
		user("公众");
		applications();
		SERVER.replyTo("civil", 1, "请于下周一到院面谈。");
		login(PHONE, "123456");
		// Logging in started the reply service; this is its start intent.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(Get_ReservationData_Serveice.class.getName(), started.getComponent().getClassName());
		Notification n = runService(started);
		assertEquals("我的预约有新回复", shadowOf(n).getContentTitle());
		assertEquals("民行预约接访　　王五预约了刘检察官", shadowOf(n).getContentText());
		shadowOf(Looper.getMainLooper()).idle();
		// After the service is destroyed and the looper runs, the service must have been started
		// again.
		assertEquals(Get_ReservationData_Serveice.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void notificationOpensTheRepliedReservationInItsOwnLayout() {
		user("公众");
		applications();
		login(PHONE, "123456");
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Stored after login, so the first service run finds a reply it has not reported.
		SERVER.replyTo("caseapply", 1, "案件已移送法院。");
		Notification first = runService(started);
		assertEquals("案件查询　　盗窃", shadowOf(first).getContentText());
		// The notification's pending intent opens the detail screen of the application that got
		// the reply.
		My_Reservation_Detail_Activity detail = start(My_Reservation_Detail_Activity.class, shadowOf(first.contentIntent).getSavedIntent());
		waitForText(detail, "案件已移送法院。");
		assertNotNull(detail.findViewById(R.id.fragment_my_reservation_detail_querycase_nature_of_case));
		SERVER.replyTo("civil", 1, "请于下周一到院面谈。");
		// The same start intent, run again, must now report the civil reply.
		Intent open = shadowOf(runService(started).contentIntent).getSavedIntent();
		assertEquals("民行预约接访", open.getStringExtra("appointmentType"));
		detail = start(My_Reservation_Detail_Activity.class, open);
		waitForText(detail, "请于下周一到院面谈。");
		assertTrue(texts(detail).contains("穗民行2016-8"));
	}

	@Test
	public void myBriberyQueriesShowStatusAndBothPersonLists() {
		user("公众");
		// recordedUser and unrecordedUser hold name and ID-card number pairs separated by commas.
		row("bribery", "createId", uid, "unit", "某建设有限公司", "recordedUser", "张三,440106198001010011,李四,440106198202020022",
				"unrecordedUser", "王五,440106198503030033", "status", 1, "statusMsg", "经查询，无行贿犯罪记录", "createDate", "2016-05-01 10:00:00");
		row("bribery", "createId", uid, "unit", "某工程监理公司", "recordedUser", "赵六,440106197004040044", "unrecordedUser",
				"钱七,440106197505050055", "status", 0, "createDate", "2016-05-02 10:00:00");
		// Another user's query, which must not be listed.
		row("bribery", "createId", uid + 1, "unit", "别人的单位", "createDate", "2016-05-03 10:00:00");
		My_BriberyCrimeFile_List_Activity queries = enter(3, My_BriberyCrimeFile_List_Activity.class).get();
		ListView l = list(queries, R.id.fragment_my_reservation_list);
		waitForRows(l, 2);
		assertTrue(texts(queries).contains("待处理") && !texts(queries).contains("别人的单位"));
		// Position 1 is the older query, the one with both person lists and a status message.
		My_Bribery_Detail_Activity detail = tap(queries, l, 1, My_Bribery_Detail_Activity.class);
		// The detail is checked after one looper run, without waiting for the server.
		shadowOf(Looper.getMainLooper()).idle();
		String shown = texts(detail);
		for (String t : new String[] { "某建设有限公司", "张三", "440106198202020022", "王五", "经查询，无行贿犯罪记录" }) {
			assertTrue(t, shown.contains(t));
		}
	}

	@Test
	public void myNotesAreStoredAndListed() {
		// Runs without any logged-in user, since notes are kept locally.
		My_News_List_Activity notes = start(My_News_List_Activity.class, new Intent(RuntimeEnvironment.getApplication(), My_News_List_Activity.class));
		type(notes, R.id.fragment_my_news_list_news_title, "开庭提醒");
		type(notes, R.id.fragment_my_news_list_news_content, "周三上午九点");
		click(notes, R.id.fragment_my_news_list_add);
		ListView l = list(notes, R.id.fragment_my_news_list_list);
		// The adapter shows the added note at once.
		assertEquals(1, l.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(notes).contains("开庭提醒"));
		My_News_List_Activity again = start(My_News_List_Activity.class, new Intent(RuntimeEnvironment.getApplication(), My_News_List_Activity.class));
		// A new instance of the screen reads the stored note back.
		assertEquals(1, list(again, R.id.fragment_my_news_list_list).getAdapter().getCount());
	}

	@Test
	public void twoMemberNewsAndOpinionsWithSubmission() {
		user("两员");
		row("twomsg", "title", "代表座谈会", "content", "市检察院邀请代表座谈。", "createDate", "2016-05-01 10:00:00", "status", 0);
		row("twomsg", "title", "委员旁听庭审", "content", "委员旁听公诉案件庭审。", "createDate", "2016-05-02 10:00:00", "status", 1);
		row("twosuggest", "createId", uid, "content", "建议增设服务窗口", "createDate", "2016-05-03 10:00:00", "replyContent", "正在推进。");
		Part_Two_News_List_Activity news = enter(4, Part_Two_News_List_Activity.class).get();
		ListView l = list(news, R.id.fragment_part_two_news_list_listview);
		waitForRows(l, 2);
		// Position 1 is the older article.
		Part_Two_News_Detail_Activity article = tap(news, l, 1, Part_Two_News_Detail_Activity.class);
		assertTrue(texts(article).contains("代表座谈会") && texts(article).contains("市检察院邀请代表座谈。"));
		click(news, R.id.fragment_part_two_news_list_advise);
		ActivityController<Part_Two_Opinion_List_Activity> opinions = Robolectric.buildActivity(Part_Two_Opinion_List_Activity.class,
				shadowOf(news).getNextStartedActivity()).setup();
		// The opinion list shows only this user's one suggestion.
		l = list(opinions.get(), R.id.fragment_part_two_opinion_list_listview);
		waitForRows(l, 1);
		Part_Two_Opinion_Detail_Activity opinion = tap(opinions.get(), l, 0, Part_Two_Opinion_Detail_Activity.class);
		assertTrue(texts(opinion).contains("建议增设服务窗口") && texts(opinion).contains("正在推进。"));
		click(opinions.get(), R.id.fragment_part_two_opinion_list_advise);
		Part_Two_To_Advise_Activity advise = follow(opinions.get(), Part_Two_To_Advise_Activity.class);
		// Paused while the advise screen covers it.
		opinions.pause();
		// Cleared so that the next check sees only the toast from the empty submit.
		ShadowToast.reset();
		click(advise, R.id.fragment_part_two_to_advise_commit);
		assertNotNull(ShadowToast.getLatestToast());
		// An empty opinion shows a toast and stores nothing.
		assertEquals(1, SERVER.table("twosuggest").size());
		type(advise, R.id.fragment_part_two_to_advise_oppinion_content, "建议公开典型案例");
		click(advise, R.id.fragment_part_two_to_advise_commit);
		waitForToast("提交成功，感谢您的意见");
		assertTrue(advise.isFinishing());
		// The new suggestion is the second row and records this user as its author.
		assertEquals("建议公开典型案例|" + uid, SERVER.table("twosuggest").get(1).get("content").getAsString() + "|" + SERVER.table("twosuggest").get(1).get("createId"));
		opinions.resume();
		// Resuming reloads the list, which now includes the new opinion.
		waitForText(opinions.get(), "建议公开典型案例");
		assertEquals(2, l.getAdapter().getCount());
	}

	@Test
	public void twoMemberNewsPagesShowOnce() {
		user("两员");
		for (int i = 1; i <= 25; i++) {
			// Twenty-five articles dated 05-01 to 05-25, one per day.
			row("twomsg", "title", "动态" + i, "content", "内容", "createDate", String.format("2016-05-%02d 10:00:00", i), "status", 0);
		}
		ActivityController<Part_Two_News_List_Activity> news = enter(4, Part_Two_News_List_Activity.class);
		ListView l = list(news.get(), R.id.fragment_part_two_news_list_listview);
		// The first page holds 20 rows.
		waitForRows(l, 20);
		// Back from an article: the next stored page is added.
		news.pause().resume();
		// Exactly 25 after the reload: only the remaining 5 are added, and none twice.
		waitForRows(l, 25);
	}
}
