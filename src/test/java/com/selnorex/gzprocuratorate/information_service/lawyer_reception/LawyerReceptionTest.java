/*
 * Checks the lawyer-reception area. Only a user with the lawyer role gets in from the home tile,
 * and its eight-row menu opens each screen. The appointment forms share view ids, so fill() and
 * submit() serve all of them, and submissions land in the server tables caseapply, forcechange,
 * mysubscribe and feedback. submit() feeds one camera shot and one gallery pick through popups and
 * activity results before committing, so fill() must run first for the form to pass its text
 * checks. menu() creates and logs in the lawyer, and every test except the refusal starts from it.
 */
package com.selnorex.gzprocuratorate.information_service.lawyer_reception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.*;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.view.ImagePreviewActivity;

/** The lawyer-reception area, entered as a lawyer from the home screen's tile. */
public class LawyerReceptionTest extends AppTest {

	/**
	 * This is the lawyer's phone, created by menu(), typed into forms and expected as their
	 * prefilled phone.
	 */
	private static final String PHONE = "13800000001";

	/**
	 * The lawyer role is what lets the tile open the menu; the refusal test shows a public user
	 * being turned away.
	 */
	private LawyerReceptionActivity menu() {
		addUser(PHONE, "律师");
		HomeActivity home = login(PHONE, "123456");
		click(home, R.id.fragment_home_laywer);
		return follow(home, LawyerReceptionActivity.class);
	}

	/** Taps a row of the screen's list and starts the screen it asks for. */
	private static <T extends Activity> T row(Activity a, int listId, int position, Class<T> cls) {
		ListView list = (ListView) a.findViewById(listId);
		// Unlike the Information Service helper, this builds no row view and does not pause the
		// screen; the list's click handling needs only the position.
		list.performItemClick(null, position, position);
		return follow(a, cls);
	}

	@Test
	public void menuOpensItsEightEntries() {
		LawyerReceptionActivity menu = menu();
		Class<?>[] targets = { QueryCaseActivity.class, MarkingAppointmentActivity.class, ToApplyForAppointmentRemindActivity.class,
				MeetWithApplicationRemindActivity.class, Apply_for_measures_Remind_Activity.class, MaterialsSubmittedActivity.class,
				MattersNeedAttetionActivity.class, SuggestionFeedbackActivity.class };
		ListView list = (ListView) menu.findViewById(R.id.fragment_lawyer_reception_list);
		// There is one row per target, in menu order.
		assertEquals(targets.length, list.getCount());
		for (int i = 0; i < targets.length; i++) {
			TextView label = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.listview_item_navigationlist_txt);
			// Each label must equal the entry at the same index of the string array the menu
			// reads.
			assertEquals(menu.getResources().getStringArray(R.array.txt_navigationList_Of_lawyer_reception)[i], label.getText().toString());
			list.performItemClick(null, i, i);
			// getNextStartedActivity takes the intent off the queue, so each pass sees only the
			// start made by its own tap.
			assertEquals(targets[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void userWithoutLawyerRoleIsRefused() {
		addUser("13800000003", "公众");
		HomeActivity home = login("13800000003", "123456");
		click(home, R.id.fragment_home_laywer);
		assertEquals("对不起，您当前的身份不是律师，不能进入该功能！", ShadowToast.getTextOfLatestToast());
		// The refusal is shown as a toast, and no screen is started.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void caseQueryIsStoredAsReservation() {
		QueryCaseActivity query = row(menu(), R.id.fragment_lawyer_reception_list, 0, QueryCaseActivity.class);
		click(query, R.id.fragment_query_case_remind_sure);
		// The form comes prefilled with the logged-in user's name and phone.
		assertEquals("用户0001", ((EditText) query.findViewById(R.id.fragment_query_case_lawyer_name)).getText().toString());
		assertEquals(PHONE, ((EditText) query.findViewById(R.id.fragment_query_case_phone)).getText().toString());
		type(query, R.id.fragemnt_query_case_lawyer_card_num, "14401201010000001");
		type(query, R.id.fragemnt_query_case_lawyer_Type, "广东某律师事务所");
		type(query, R.id.fragment_query_case_suspect_name, "张三");
		type(query, R.id.fragment_query_case_nature_of_case, "盗窃");
		// A seven-digit phone is refused before anything is sent.
		type(query, R.id.fragment_query_case_phone, "1380000");
		click(query, R.id.fragment_query_case_commit);
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		type(query, R.id.fragment_query_case_phone, PHONE);
		click(query, R.id.fragment_query_case_commit);
		assertEquals("提交成功，请耐心等待答复", alert());
		JsonObject stored = SERVER.table("caseapply").get(0);
		assertEquals("案件查询", stored.get("applyType").getAsString());
		assertEquals("广州市人民检察院", stored.get("procuratorate").getAsString());
		JsonObject reservation = SERVER.table("mysubscribe").get(0);
		assertEquals("盗窃", reservation.get("nature").getAsString());
		// The reservation row names the same user as the stored application.
		assertEquals(stored.get("createId").getAsInt(), reservation.get("userId").getAsInt());
	}

	@Test
	public void readingAppointmentRefusesMissingInputThenSendsPhotos() {
		MarkingAppointmentActivity remind = row(menu(), R.id.fragment_lawyer_reception_list, 1, MarkingAppointmentActivity.class);
		click(remind, R.id.fragment_appointment_remind_sure);
		MarkingAppointmentInformationActivity form = follow(remind, MarkingAppointmentInformationActivity.class);
		fill(form);
		// Blanking the case name after fill() shows that this check runs before the photo check.
		type(form, R.id.fragment_marking_appointment_case_name, "");
		click(form, R.id.fragment_marking_appointment_commit);
		assertEquals("案件名称不能为空！", ShadowToast.getTextOfLatestToast());
		type(form, R.id.fragment_marking_appointment_case_name, "张三盗窃案");
		click(form, R.id.fragment_marking_appointment_commit);
		// With all text filled in, the missing photos cause the next refusal.
		assertEquals("请选择需要上传的照片！", ShadowToast.getTextOfLatestToast());
		submit(form, "caseapply", "阅卷预约");
	}

	@Test
	public void hearingApplicationSendsPhotos() {
		ToApplyForAppointmentRemindActivity remind = row(menu(), R.id.fragment_lawyer_reception_list, 2, ToApplyForAppointmentRemindActivity.class);
		click(remind, R.id.fragment_to_apply_appointment_remind_sure);
		ToApplyForAppointmentActivity form = follow(remind, ToApplyForAppointmentActivity.class);
		fill(form);
		submit(form, "caseapply", "申请听取意见");
	}

	@Test
	public void meetingApplicationSendsPhotos() {
		MeetWithApplicationRemindActivity remind = row(menu(), R.id.fragment_lawyer_reception_list, 3, MeetWithApplicationRemindActivity.class);
		click(remind, R.id.fragment_meet_with_application_remind_sure);
		MeetWithAttentionActivity form = follow(remind, MeetWithAttentionActivity.class);
		fill(form);
		submit(form, "caseapply", "申请会见");
	}

	@Test
	public void coerciveMeasuresApplicationsGoToTheirOwnEndpoints() {
		Apply_for_measures_Remind_Activity remind = row(menu(), R.id.fragment_lawyer_reception_list, 4, Apply_for_measures_Remind_Activity.class);
		click(remind, R.id.fragment_to_apply_appointment_remind_sure);
		Apply_for_measures_listActivity list = follow(remind, Apply_for_measures_listActivity.class);
		// Both measure screens use the menu's list id; row 0 opens the change form and row 1 the
		// removal form.
		Activity change = row(list, R.id.fragment_lawyer_reception_list, 0, Apply_for_change_measuresActivity.class);
		fill(change);
		submit(change, "forcechange", "申请变更强制措施");
		Activity remove = row(list, R.id.fragment_lawyer_reception_list, 1, Apply_for_remove_measuresActivity.class);
		fill(remove);
		submit(remove, "forcechange", "要求解除强制措施");
		// Each submission adds one reservation, so the two submissions leave two rows.
		assertEquals(2, SERVER.table("mysubscribe").size());
	}

	/** Fills the shared appointment form as a lawyer does, the date through its picker. */
	private static void fill(Activity form) {
		// The same view ids exist on every appointment form, so one fill serves them all.
		type(form, R.id.fragment_marking_appointment_lawyer_practice_certificate_num, "14401201010000001");
		type(form, R.id.fragment_marking_appointment_lawyer_agency, "广东某律师事务所");
		type(form, R.id.fragment_marking_appointment_suspect_name, "张三");
		type(form, R.id.fragment_marking_appointment_case_name, "张三盗窃案");
		type(form, R.id.fragment_marking_appointment_idcard_num, "440106199003071231");
		click(form, R.id.fragment_marking_reception_time);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 2 here is stored as 03 in receDate.
		picker.updateDate(2026, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the picker's callback write the chosen date into the form.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds a camera shot and a gallery pick, submits, and checks what the server holds. */
	private static void submit(Activity form, String table, String applyType) {
		click(form, R.id.fragment_marking_appointment_laywer_zhengshu_bt);
		// The camera item starts an image-capture request, which is answered below with a bitmap
		// in the data extra, where camera apps return a thumbnail.
		popup(R.id.item_popupwindows_camera);
		Intent shot = new Intent();
		shot.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		answer(form, MediaStore.ACTION_IMAGE_CAPTURE, shot);
		click(form, R.id.fragment_marking_appointment_idcard_bt);
		popup(R.id.item_popupwindows_Photo);
		// The gallery pick is answered with a file URI to the JPEG that picture() writes.
		answer(form, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(picture())));
		click(form, R.id.fragment_marking_appointment_commit);
		assertEquals("提交成功！", alert());
		// The newest row is taken because the coercive-measures test submits twice to the same
		// table.
		JsonObject stored = SERVER.table(table).get(SERVER.table(table).size() - 1);
		assertEquals(applyType, stored.get("applyType").getAsString());
		assertEquals("2026-03-05", stored.get("receDate").getAsString());
		// The reservation is found by reserId, which holds the stored application's id as a
		// string.
		assertEquals("张三盗窃案", SERVER.first("mysubscribe", "reserId", stored.get("id").getAsString()).get("caseName").getAsString());
		JsonArray photos = stored.getAsJsonArray("photos");
		assertEquals(2, photos.size());
		// The two photo types are joined into one string so the check holds whichever order they
		// were stored in.
		String types = photos.get(0).getAsJsonObject().get("dataType").getAsString() + photos.get(1).getAsJsonObject().get("dataType").getAsString();
		assertTrue(types, types.contains("律师执业证书") && types.contains("身份证正面"));
		assertNotNull(SERVER.file(photos.get(0).getAsJsonObject().get("file").getAsString()));
		// Confirming the success alert closes the form.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.isFinishing());
	}

	private static void popup(int button) {
		// Only the latest popup window is searched, so it must be the one the preceding click
		// opened.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
	}

	/** Answers the camera or gallery the screen asked for, as the system does. */
	private static void answer(Activity form, String action, Intent data) {
		// The pending request is checked for the expected action before it gets its result;
		// RESULT_OK makes the screen accept the data.
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(action, asked.getAction());
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, data);
	}

	/** A photo in the device's gallery. */
	private static File picture() {
		try {
			// The file is written fresh in the app's files directory as a 60 by 40 bitmap
			// compressed to JPEG at quality 90.
			File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.jpg");
			FileOutputStream out = new FileOutputStream(f);
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return f;
		} catch (java.io.IOException e) {
			// The exception is wrapped unchecked so callers need not declare the I/O exception.
			throw new IllegalStateException(e);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs the app
	public void materialsAndPointsOfAttentionShowTheirPages() {
		LawyerReceptionActivity menu = menu();
		MaterialsSubmittedActivity materials = row(menu, R.id.fragment_lawyer_reception_list, 5, MaterialsSubmittedActivity.class);
		// The materials screen shows its page in a web view, and its confirm button only closes
		// the screen.
		assertEquals("file:///android_asset/materials_submintted.html", shadowOf((WebView) materials.findViewById(R.id.fragment_meet_with_application_remind_explain)).getLastLoadedUrl());
		click(materials, R.id.fragment_meet_with_application_remind_sure);
		assertTrue(materials.isFinishing());
		MattersNeedAttetionActivity matters = row(menu, R.id.fragment_lawyer_reception_list, 6, MattersNeedAttetionActivity.class);
		String[] pages = { "matters_need_attention_lawyer_rules.html", "matters_need_attention_reading_room.html" };
		for (int i = 0; i < pages.length; i++) {
			// Rows 0 and 1 open the same detail screen with different pages.
			MattersNeedAttentionDetailActivity detail = row(matters, R.id.simple_list_view_list, i, MattersNeedAttentionDetailActivity.class);
			assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) detail.findViewById(R.id.fragment_matters_need_attention_detail_wv)).getLastLoadedUrl());
		}
		// Row 2 opens the detail screen with an image, and clicking the image opens a preview.
		MattersNeedAttentionDetailActivity chart = row(matters, R.id.simple_list_view_list, 2, MattersNeedAttentionDetailActivity.class);
		click(chart, R.id.fragment_mnad_iv);
		ImagePreviewActivity preview = follow(chart, ImagePreviewActivity.class);
		// The preview's image view is the first child of the content frame.
		assertNotNull(((ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getDrawable());
	}

	@Test
	public void feedbackKeepsAnswersAcrossPagesAndIsStored() {
		SuggestionFeedbackActivity feedback = row(menu(), R.id.fragment_lawyer_reception_list, 7, SuggestionFeedbackActivity.class);
		type(feedback, R.id.fragment_suggestion_feedback_table_name, "李四");
		type(feedback, R.id.fragment_suggestion_feedback_table_phone, PHONE);
		type(feedback, R.id.fragment_suggestion_feedback_table_party, "张三");
		type(feedback, R.id.fragment_suggestion_feedback_table_nature, "盗窃");
		// Page one holds the contact fields, and next moves on to the satisfaction pages.
		click(feedback, R.id.fragment_suggestion_feedback_table_next);
		click(feedback, R.id.fragment_suggestion_feedback_2_taidu_basic_satisfaction);
		click(feedback, R.id.fragment_suggestion_feedback_table_next);
		click(feedback, R.id.fragment_suggestion_feedback_3_peizhi_no_satisfaction);
		// Going back one page and then forward again must show both radio choices still checked.
		click(feedback, R.id.fragment_suggestion_feedback_table_last_step);
		assertTrue(((RadioButton) feedback.findViewById(R.id.fragment_suggestion_feedback_2_taidu_basic_satisfaction)).isChecked());
		click(feedback, R.id.fragment_suggestion_feedback_table_next);
		assertTrue(((RadioButton) feedback.findViewById(R.id.fragment_suggestion_feedback_3_peizhi_no_satisfaction)).isChecked());
		click(feedback, R.id.fragment_suggestion_feedback_table_next);
		// The advice page refuses an empty message.
		click(feedback, R.id.fragment_suggestion_feedback_table_next);
		assertEquals("请输入您的意见、建议！", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.fragment_suggestion_feedback_4_advise, "接待很周到");
		click(feedback, R.id.fragment_suggestion_feedback_table_next);
		assertEquals("感谢您的反馈！", alert());
		JsonObject stored = SERVER.table("feedback").get(0);
		// The test never enters applyType or room, so these values come from the form itself.
		assertEquals("阅卷", stored.get("applyType").getAsString());
		assertEquals("接待厅", stored.get("room").getAsString());
		assertEquals(1, stored.get("pctListened").getAsInt());
		assertEquals(0, stored.get("pctCulture").getAsInt());
		assertEquals(2, stored.get("magDevice").getAsInt());
		assertEquals("接待很周到", stored.get("msgContent").getAsString());
	}
}
