/*
 * Checks the complaint-reception booking. Prosecutors are published to the stub server, the list
 * screen shows those it asks for, and a prosecutor's page leads to the form, whose submit asks
 * whether materials are wanted. form() does the shared part and leaves the booking confirmation
 * showing; each test then takes a different answer or failure from there. The lin field keeps the
 * chosen prosecutor's record so the stored booking can be matched by id.
 */
package com.selnorex.gzprocuratorate.information_service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Charge_Complain_Appointment_Reception_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Fill_In_The_Information_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Online_Complaints_Material_Information_In_Advance_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.ProsecutorInformationActivity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.ProsecutorListActivity;

import com.google.gson.JsonObject;

/** 控申预约接访: notice, the city procuratorate's complaint prosecutors, one prosecutor, the form, then materials or My reservations. */
public class ChargeComplainTest extends Flows {

	/**
	 * Set by form() before any test reads it, and compared with the stored booking's leaderID.
	 */
	private JsonObject lin;

	/** From the Information Service tab to the form for the second complaint prosecutor of 广州市人民检察院. */
	private Fill_In_The_Information_Activity form(String phone) throws Exception {
		// Four prosecutors are published, and the list is expected to show two: the city
		// procuratorate's two with deptId 2. The deptId 1 one and the district one stay out, so
		// row 1 is the second published.
		prosecutor("陈明", "广州市人民检察院", 2);
		lin = prosecutor("林芳", "广州市人民检察院", 2);
		prosecutor("黄志强", "广州市人民检察院", 1);
		prosecutor("吴静", "越秀区人民检察院", 2);
		ProsecutorListActivity list = open(phone);
		waitForRows(list, R.id.fragment_prosecutor_list_prosecutor_list, 2);
		ProsecutorInformationActivity page = row(list, R.id.fragment_prosecutor_list_prosecutor_list, 1, ProsecutorInformationActivity.class);
		// The introduction is shown indented by two full-width spaces.
		assertTrue(texts(page).contains("林芳\n检察员\n　　林芳的简介\n"));
		waitForAvatar(page);
		click(page, R.id.fragment_prosecutor_information_sure);
		Fill_In_The_Information_Activity form = next(page, Fill_In_The_Information_Activity.class);
		type(form, R.id.fragment_fill_in_the_information_name, "赵小红");
		// A seven-digit number is refused by the phone check before anything is sent.
		type(form, R.id.fragment_fill_in_the_information_phone_num, "1390000");
		type(form, R.id.fragment_fill_in_the_information_brief, "申诉事项");
		click(form, R.id.fragment_fill_in_the_information_sure);
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		type(form, R.id.fragment_fill_in_the_information_phone_num, phone);
		// The second submit's outcome is left to the caller, because each test handles the
		// confirmation differently.
		click(form, R.id.fragment_fill_in_the_information_sure);
		return form;
	}

	/**
	 * Row 2 of the Information Service list leads to this flow's notice, and confirming the notice
	 * opens the prosecutor list.
	 */
	private ProsecutorListActivity open(String phone) {
		Activity notice = row(informationService(phone), R.id.fragment_information_service_navigation, 2,
				Charge_Complain_Appointment_Reception_Remind_Activity.class);
		click(notice, R.id.fragment_to_apply_appointment_remind_sure);
		return next(notice, ProsecutorListActivity.class);
	}

	@Test
	public void listOpenedBeforeProsecutorsWerePublishedAsksAgainOnReturn() throws Exception {
		ProsecutorListActivity list = open("13900000005");
		// Once the loading dialog closes, the first request, made while no prosecutor existed, has
		// returned empty.
		waitForDialogsClosed();
		prosecutor("陈明", "广州市人民检察院", 2);
		// Pausing and resuming the list, as when the user comes back to it, must make it ask the
		// server again and show the new prosecutor.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(list);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(list);
		waitForRows(list, R.id.fragment_prosecutor_list_prosecutor_list, 1);
	}

	@Test
	public void reservesThenSendsMaterialsWithPhoto() throws Exception {
		Fill_In_The_Information_Activity form = form("13900000002");
		// The positive answer leads to the materials screen.
		answer("预约成功，还需要预收材料吗？", AlertDialog.BUTTON_POSITIVE);
		JsonObject reservation = SERVER.table("accuse").get(0);
		// The ids are compared as JSON elements, so the number stored as leaderID must equal the
		// published id.
		assertEquals(lin.get("id"), reservation.get("leaderID"));
		assertEquals("广州市人民检察院", reservation.get("procuratorate").getAsString());
		assertEquals("林芳", SERVER.first("mysubscribe", "applyType", "控申预约接访").get("procuratorName").getAsString());

		Online_Complaints_Material_Information_In_Advance_Remind_Activity materials = next(form,
				Online_Complaints_Material_Information_In_Advance_Remind_Activity.class);
		// The materials screen carries over the name typed on the form.
		assertTrue(texts(materials).contains("赵小红\n"));
		type(materials, R.id.activity_online_complaints_material_idcard_num, "440106199003071231");
		type(materials, R.id.activity_online_complaints_material_address, "广州市越秀区");
		click(materials, R.id.activity_online_complaints_material_add_photo);
		// Add photo opens a popup, and its Photo item starts a pick for a result, which is
		// answered below with a file URI.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(materials).getNextStartedActivityForResult();
		File photo = new File("stubs/server/files/procurator2.png").getAbsoluteFile();
		// The result carries a file URI to a PNG from the stub server's files.
		shadowOf(materials).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(1, ((LinearLayout) materials.findViewById(R.id.activity_online_complaints_material_photos)).getChildCount());
		click(materials, R.id.activity_online_complaints_material_sure);
		answer("提交成功！", AlertDialog.BUTTON_POSITIVE);

		// The table still holds one row, so the materials updated the booking instead of adding a
		// new one. The checks below read the object fetched before the materials step, so they
		// depend on that stored record being changed in place.
		assertEquals(1, SERVER.table("accuse").size());
		assertEquals("440106199003071231", reservation.get("identityCard").getAsString());
		assertEquals("广州市越秀区", reservation.get("address").getAsString());
		// The bytes stored under the uploaded photo's name must match the picked file exactly.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), SERVER.file(reservation.getAsJsonArray("photos").get(0).getAsString()));
		assertEquals(My_Reservation_List_Activity.class.getName(), shadowOf(materials).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedReservationTellsWhyAndCanBeSentAgain() throws Exception {
		Fill_In_The_Information_Activity form = form("13900000004");
		// alert() reads the confirmation without answering it, so the form stays open for a second
		// submit.
		assertEquals("预约成功，还需要预收材料吗？", alert());
		// The prosecutor has left the list when the user confirms a second time.
		SERVER.table("procurators").clear();
		click(form, R.id.fragment_fill_in_the_information_sure);
		// With no prosecutor left on the server, the booking is refused and the app shows this
		// toast.
		waitForToast("预约信息不完整");
		// The submit button must be clickable again after the refusal so the user can retry.
		assertTrue(form.findViewById(R.id.fragment_fill_in_the_information_sure).isClickable());
	}

	@Test
	public void reservesThenOpensMyReservations() throws Exception {
		Fill_In_The_Information_Activity form = form("13900000003");
		// The negative answer skips the materials step, opens My reservations and closes the form.
		answer("预约成功，还需要预收材料吗？", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, SERVER.table("accuse").size());
		assertEquals(My_Reservation_List_Activity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertTrue(form.isFinishing());
	}
}
