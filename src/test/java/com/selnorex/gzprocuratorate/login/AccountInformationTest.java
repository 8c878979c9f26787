/*
 * Logs in, opens row 0 of the My tab, and checks that the account screen shows the stored user,
 * with the id card masked. It then edits the phone row and checks that the new number reaches the
 * server and the screen. The account screen is built through a controller so that pausing and
 * resuming it makes it reload after the edit. shows() polls until the screen's texts contain a
 * given run of lines.
 */
package com.selnorex.gzprocuratorate.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity.Account_Information_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity.Edit_Account_Information_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.MyJianWuActivity;

/** My tab → row 0: the stored user, and editing a field (the phone row) on server and screen. */
public class AccountInformationTest extends AppTest {

	@Test
	public void showsTheUserAndSavesAnEditedPhone() {
		addUser("13900000001", "律师");
		HomeActivity home = login("13900000001", "123456");
		click(home, R.id.tab_btn_male_user);
		MyJianWuActivity my = follow(home, MyJianWuActivity.class);
		ListView rows = (ListView) my.findViewById(R.id.fragment_my_jianwu_navigation);
		// The row's view is built through the adapter so the click carries a real view for
		// position 0.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent next = shadowOf(my).getNextStartedActivity();
		ActivityController<Account_Information_Activity> info = Robolectric.buildActivity(Account_Information_Activity.class, next).setup();
		shows(info, "姓名\n用户0001\n身份证号\n4401******1231\n手机号码\n13900000001\n");

		click(info.get(), R.id.fragment_account_information_account_phone_num_ll);
		final Edit_Account_Information_Activity edit = follow(info.get(), Edit_Account_Information_Activity.class);
		// The Title extra tells the edit screen which field it edits.
		assertEquals("手机号码", edit.getIntent().getStringExtra("Title"));
		type(edit, R.id.fragment_edit_account_information_name, "13900000009");
		click(edit, R.id.view_simple_title_right);
		waitForToast("修改成功");
		// Row 1 is the only user added, so it holds the edited phone.
		assertEquals("13900000009", SERVER.find("users", 1).get("phone").getAsString());
		// Pausing and resuming makes the account screen load the user again.
		info.pause().resume();
		shows(info, "手机号码\n13900000009\n");
	}

	private static void shows(final ActivityController<?> info, final String texts) {
		// The screen loads the user after it opens, so the check is polled rather than made once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(info.get()).contains(texts);
			}
		});
	}
}
