/*
 * Checks the bribery-record query flow: the notice leads to a form whose fields are filled by id
 * suffix, and persons are added through the dialogs of two add buttons. Submission is refused
 * until an unfiled person is present. A successful submit stores one row in the server's bribery
 * table, with each person stored as name and id number joined by a comma, and then opens the
 * user's bribery-record list.
 */
package com.selnorex.gzprocuratorate.information_service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.activity.My_BriberyCrimeFile_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity.Bribery_Crime_File_Query_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity.Online_Make_Appointment_To_Apply_Activity;

import com.google.gson.JsonObject;

/** 行贿犯罪档案查询: notice, the query form with filed and unfiled persons, the stored query, My bribery-record list. */
public class BriberyTest extends Flows {

	/**
	 * This is the shared prefix of the form's view ids; fill() appends a suffix such as case_num
	 * and looks the id up by name.
	 */
	private static final String F = "fragment_online_make_appointment_to_apply_";

	private static void fill(Activity form, String field, String text) {
		// getIdentifier resolves the full resource name, for example
		// fragment_online_make_appointment_to_apply_tenderer, to its id in the app package.
		type(form, form.getResources().getIdentifier(F + field, "id", form.getPackageName()), text);
	}

	/** Adds a person through the input dialog of an 添加 button. */
	private static void person(Activity form, int addButton, String name, String idCard) {
		click(form, addButton);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.dialog_custom_input_name)).setText(name);
		((EditText) dialog.findViewById(R.id.dialog_custom_input_idcardnum)).setText(idCard);
		// Idling the main looper after the positive button lets the form finish handling the
		// dialog before the next step.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void submitsQueryWithFiledAndUnfiledPersons() {
		JsonObject user = addUser("13900000006", "公众");
		Activity notice = row(informationService("13900000006"), R.id.fragment_information_service_navigation, 4,
				Bribery_Crime_File_Query_Remind_Activity.class);
		click(notice, R.id.fragment_remind_two_button_remind_sure);
		Online_Make_Appointment_To_Apply_Activity form = next(notice, Online_Make_Appointment_To_Apply_Activity.class);
		String[][] fields = { { "apply_query_unit", "广州某建设有限公司" }, { "case_num", "BA2016001" }, { "agent", "孙经办" },
				{ "phone_num", "13900000006" }, { "legal_representative_idcard_num", "440106199003071231" },
				{ "query_use", "投标" }, { "tenderer", "广州某招标中心" }, { "tenderer_project", "道路改造工程" } };
		for (String[] f : fields) {
			fill(form, f[0], f[1]);
		}
		person(form, R.id.fragment_online_make_appointment_to_apply_add_beian, "李备案", "440103197803154563");
		person(form, R.id.fragment_online_make_appointment_to_apply_add_weibeian, "王未备", "440106199201017890");
		// The dialog rejects the first unfiled number, so no unfiled person is added and the
		// following submit is refused before anything reaches the server.
		assertEquals("请输入正确的身份证号！", ShadowToast.getTextOfLatestToast());
		click(form, R.id.fragment_online_make_appointment_to_apply_sure);
		assertEquals("未备案个人不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, SERVER.table("bribery").size());

		// The same person is added again with a number that differs only in its last digit, and
		// the dialog accepts it.
		person(form, R.id.fragment_online_make_appointment_to_apply_add_weibeian, "王未备", "440106199201017893");
		// Waits until the unfiled list shows the new row before submitting.
		waitForRows(form, R.id.fragment_online_make_appointment_to_apply_weibeian, 1);
		click(form, R.id.fragment_online_make_appointment_to_apply_sure);
		answer("提交成功！", AlertDialog.BUTTON_POSITIVE);
		JsonObject query = SERVER.table("bribery").get(0);
		assertEquals("李备案,440103197803154563", query.get("recordedUser").getAsString());
		assertEquals("王未备,440106199201017893", query.get("unrecordedUser").getAsString());
		// createId ties the stored query to the id of the user who logged in.
		assertEquals(user.get("id").getAsLong(), query.get("createId").getAsLong());
		assertEquals(My_BriberyCrimeFile_List_Activity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}
}
