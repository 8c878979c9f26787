/*
 * Checks the civil and administrative booking flow. A unit spinner chooses which procuratorate's
 * prosecutors the list asks for; a prosecutor's page leads to a details form, and a summary screen
 * submits the booking to the server's civil table and the user's reservations. These lists count
 * only prosecutors published with deptId 1, and the default unit shows the city procuratorate's.
 * list() waits for that default load, while open() returns before rows arrive so tests can publish
 * prosecutors afterwards.
 */
package com.selnorex.gzprocuratorate.information_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Appointment_Information_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Civil_Administrative_Appointment_JieFang_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.ProsecutorList_Of_CAAJF_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Prosecutor_Of_CAAJF_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Submit_Booking_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.fragment.ProsecutorList_Of_CAAJF_Fragment;

import com.google.gson.JsonObject;

/** 民行预约接访: notice, a unit's civil prosecutors, one prosecutor, the details form, then the booking. */
public class CivilTest extends Flows {

	/**
	 * This is the prosecutor list on the list screen, used for every row count and tap.
	 */
	private static final int LIST = R.id.fragment_prosecutor_list_of_caajf_prosecutorlist;

	/** The prosecutor list reached from the Information Service tab, showing 广州市人民检察院's two. */
	private ProsecutorList_Of_CAAJF_Activity list(String phone) {
		ProsecutorList_Of_CAAJF_Activity list = open(phone);
		waitForRows(list, LIST, 2);
		return list;
	}

	/**
	 * Row 3 of the Information Service list leads to this flow's notice.
	 */
	private ProsecutorList_Of_CAAJF_Activity open(String phone) {
		Activity notice = row(informationService(phone), R.id.fragment_information_service_navigation, 3,
				Civil_Administrative_Appointment_JieFang_Remind_Activity.class);
		click(notice, R.id.fragment_to_apply_appointment_remind_sure);
		return next(notice, ProsecutorList_Of_CAAJF_Activity.class);
	}

	private static void unit(Activity list, int position) {
		((Spinner) list.findViewById(R.id.fragment_prosecutor_list_of_caajf_jiefang_unit)).setSelection(position);
		// Idling runs the spinner's selection listener and the load it starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void booksProsecutorOfChosenUnit() throws Exception {
		// Four prosecutors are published: two city ones and one district one with deptId 1, plus a
		// district one with deptId 2. Unit 1 then lists a single row, so the deptId 2 one is not
		// shown.
		prosecutor("黄志强", "广州市人民检察院", 1);
		prosecutor("刘洁", "广州市人民检察院", 1);
		JsonObject zhou = prosecutor("周伟", "越秀区人民检察院", 1);
		prosecutor("吴静", "越秀区人民检察院", 2);
		ProsecutorList_Of_CAAJF_Activity list = list("13900000004");
		unit(list, 1);
		waitForRows(list, LIST, 1);
		Prosecutor_Of_CAAJF_Activity page = row(list, LIST, 0, Prosecutor_Of_CAAJF_Activity.class);
		assertTrue(texts(page).contains("周伟\n检察员\n"));
		waitForAvatar(page);
		click(page, R.id.fragment_prosecutor_information_sure);
		Appointment_Information_Activity form = next(page, Appointment_Information_Activity.class);
		type(form, R.id.fragment_appointment_information_name, "钱小明");
		// An address with nothing after the at sign is refused by the email check.
		type(form, R.id.fragment_appointment_information_email, "qian@");
		type(form, R.id.fragment_appointment_information_phone_num, "13900000004");
		type(form, R.id.fragment_appointment_information_case_num, "穗民2016-18");
		click(form, R.id.fragment_appointment_information_sure);
		assertEquals("请输入正确的邮箱！", ShadowToast.getTextOfLatestToast());
		type(form, R.id.fragment_appointment_information_email, "qian@example.com");
		click(form, R.id.fragment_appointment_information_sure);
		Submit_Booking_Activity submit = next(form, Submit_Booking_Activity.class);
		// The summary puts the unit, the prosecutor and the typed name on separate lines.
		assertTrue(texts(submit).contains("预约检察院：越秀区人民检察院\n预约检察官：周伟\n姓名：钱小明"));
		click(submit, R.id.fragment_submit_booking_sure);
		answer("预约成功", AlertDialog.BUTTON_POSITIVE);

		JsonObject booking = SERVER.table("civil").get(0);
		assertEquals(zhou.get("id"), booking.get("leaderID"));
		assertEquals("越秀区人民检察院", booking.get("procuratorate").getAsString());
		assertEquals("qian@example.com", booking.get("reservationEmail").getAsString());
		assertEquals("周伟", SERVER.first("mysubscribe", "applyType", "民行预约接访").get("procuratorName").getAsString());
		assertEquals(My_Reservation_List_Activity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
		// After booking, every screen of the flow is finishing, so going back does not return into
		// it.
		for (Activity screen : new Activity[] { list, page, form, submit }) {
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}

	@Test
	public void unitWithoutProsecutorsListsNone() throws Exception {
		prosecutor("黄志强", "广州市人民检察院", 1);
		prosecutor("刘洁", "广州市人民检察院", 1);
		ProsecutorList_Of_CAAJF_Activity list = list("13900000005");
		// Unit 2 has no prosecutor published.
		unit(list, 2);
		waitForRows(list, LIST, 0);
		// The fragment's static list is empty as well as the adapter, so no rows carry over from
		// the first unit.
		assertEquals(0, ProsecutorList_Of_CAAJF_Fragment.procuratorList.size());
	}

	@Test
	public void listOpenedBeforeProsecutorsWerePublishedAsksAgainWhenAUnitIsChosen() throws Exception {
		ProsecutorList_Of_CAAJF_Activity list = open("13900000006");
		// The first load, made before any prosecutor existed, must come back before the prosecutor
		// is published.
		waitForDialogsClosed();
		prosecutor("周伟", "越秀区人民检察院", 1);
		// Choosing a unit asks the server again, and this time the new prosecutor is returned.
		unit(list, 1);
		waitForRows(list, LIST, 1);
	}
}
