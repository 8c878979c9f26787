/*
 * Checks the 阳光检务 home tile: its screen lists three entries, and tapping row i opens the notice of
 * the matching flow with a comeFrom extra of 1. The same list screen is tapped each time, and
 * row() pauses it before following each start.
 */
package com.selnorex.gzprocuratorate.information_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.Sunshine_JianWu_Activity;
import com.selnorex.gzprocuratorate.information_service.Bribery_Crime_File_Query.activity.Bribery_Crime_File_Query_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Civil_Administrative_Appointment_JieFang_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Charge_Complain_Appointment_Reception_Remind_Activity;
import com.selnorex.gzprocuratorate.main.HomeActivity;

/** 阳光检务, the home tile: its three entries, each opening its flow's notice. */
public class SunshineJianWuTest extends Flows {

	@Test
	public void listsThreeEntriesAndOpensEachFlow() {
		addUser("13900000001", "公众");
		HomeActivity home = login("13900000001", "123456");
		click(home, R.id.fragment_home_sun_jianwu);
		Sunshine_JianWu_Activity sunshine = follow(home, Sunshine_JianWu_Activity.class);
		assertTrue(texts(sunshine).contains("阳光检务\n控申预约接访\n民行预约接访\n行贿犯罪档案查询\n"));
		Class<?>[] flows = { Charge_Complain_Appointment_Reception_Remind_Activity.class,
				Civil_Administrative_Appointment_JieFang_Remind_Activity.class, Bribery_Crime_File_Query_Remind_Activity.class };
		// flows[i] pairs each row position with the notice class that row should start.
		for (int i = 0; i < flows.length; i++) {
			Activity notice = row(sunshine, R.id.fragment_information_service_navigation, i, flows[i].asSubclass(Activity.class));
			// The default of -1 makes a missing extra fail the check.
			assertEquals(1, notice.getIntent().getIntExtra("comeFrom", -1));
		}
	}
}
