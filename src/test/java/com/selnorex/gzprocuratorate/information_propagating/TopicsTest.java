/*
 * Drives the 信息宣传 tab through its rows and checks what each screen shows: bundled HTML pages for
 * court news, inspection and a story, a flow-chart picture with its preview, and
 * question-and-answer text taken from string arrays. topic() walks from the 举报控申 menu through a
 * room list to one topic screen. The same menu activity is reused for every walk, so each call
 * taps it again.
 */
package com.selnorex.gzprocuratorate.information_propagating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_propagating.JianWu_Inspector.JianWu_Inspector_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorial_court_news.Procuratorial_Court_News_Activity;
import com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.Report_Charge_Complain_Navigation_Activity;
import com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.activity.All_JieFang_Chamber_Activity;
import com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.activity.Specific_Activity;
import com.selnorex.gzprocuratorate.view.ImagePreviewActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;


/** 本院概况, 检务督察 and the 举报控申 topics: pages, pictures and questions the app carries. */
public class TopicsTest extends PropagatingTest {

	/**
	 * The 举报控申 menu and its room lists share this list id, so one constant serves both taps in
	 * topic().
	 */
	private static final int LIST = R.id.fragment_navigation_navigation_list;

	/** The page the web view shows. */
	private static void assertPage(Activity a, int webId, String asset) {
		// Pages are loaded from the app's assets, so the expected URL is the android_asset prefix
		// plus the file name. It is compared with the last URL the web view's shadow recorded.
		assertEquals("file:///android_asset/" + asset, shadowOf((WebView) a.findViewById(webId)).getLastLoadedUrl());
	}

	/**
	 * Takes two taps: room picks the menu row that opens the room list, and topic picks the row on
	 * that list that opens the topic screen.
	 */
	private static Activity topic(Activity menu, int room, int topic) {
		tapRow(menu, LIST, room);
		Activity rooms = follow(menu, All_JieFang_Chamber_Activity.class);
		tapRow(rooms, LIST, topic);
		return follow(rooms, Specific_Activity.class);
	}

	@Test
	public void courtNewsAndInspectionShowTheirPages() throws Exception {
		// Each openFromTab call starts a fresh tab screen, so rows 2 and 4 are checked
		// independently of each other.
		assertPage(openFromTab(2, Procuratorial_Court_News_Activity.class),
				R.id.fragment_procuratorial_remind_content_court_news_webview, "procuratorial_instruction.html");
		assertPage(openFromTab(4, JianWu_Inspector_Activity.class),
				R.id.fragment_jianwu_inspector_remind_content_webview, "jianwu_inspector.html");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs the app
	public void reportTopicsShowPictureQuestionsAndStory() throws Exception {
		Activity menu = openFromTab(3, Report_Charge_Complain_Navigation_Activity.class);
		assertTrue(texts(menu).contains("举报控申"));

		Activity picture = topic(menu, 0, 0);
		assertTrue(texts(picture).contains("举报中心接访室\n举报流程图"));
		ImageView img = picture.findViewById(R.id.fragment_specific_img);
		// The picture is identified by the resource it was decoded from, which the shadow drawable
		// records.
		assertEquals(R.mipmap.pic_3, shadowOf(img.getDrawable()).getCreatedFromResId());
		click(picture, R.id.fragment_specific_img);
		// The preview builds its image view in code as the first child of the content frame, so
		// the test reaches it by position.
		ViewGroup content = follow(picture, ImagePreviewActivity.class).findViewById(android.R.id.content);
		assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());

		String questions = texts(topic(menu, 1, 1));
		String[] que = menu.getResources().getStringArray(R.array.SpecificFragmentListview_que);
		String[] answers = menu.getResources().getStringArray(R.array.SpecificFragmentListview);
		// The heading is followed by the questions and answers interleaved in array order, each
		// question followed by its answer. The message argument prints the whole screen text if
		// the check fails.
		assertTrue(questions, questions.contains("提问和答复\n" + que[0] + "\n" + answers[0] + "\n" + que[1] + "\n" + answers[1]));

		Activity story = topic(menu, 1, 2);
		// The story topic hides the question list and shows its page in the web view instead.
		assertEquals(View.GONE, story.findViewById(R.id.listview).getVisibility());
		assertPage(story, R.id.fragment_specific_webview, "pennants_story.html");
	}
}
