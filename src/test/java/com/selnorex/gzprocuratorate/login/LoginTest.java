/*
 * Checks logging in, a wrong password, an empty account, registering, malformed sign-up input and
 * logging out. Each outcome is read from Common.USER_ID, which is -1 when nobody is logged in,
 * from the local user and role DAOs, and from the home screen's title popup. popup() opens that
 * popup and items() joins its item titles, so the logged-in and logged-out menus can be compared
 * as one string. register() fills the sign-up form with fixed name and password fields and only
 * varies phone, email and id card.
 */
package com.selnorex.gzprocuratorate.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.db.dao.user.RoleDao;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.InternetCheckRemindActivity;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.login.activity.RegisterActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;

/** Logging in, registering and logging out. */
public class LoginTest extends AppTest {

	/** Opens the home screen's title popup and returns its list of items. */
	static ViewGroup popup(HomeActivity home) {
		// The title's right button opens a popup window, found as the application's latest one.
		click(home, R.id.view_simple_title_right);
		return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void logsInAndOpensTheTiles() {
		JsonObject user = addUser("13900000001", "公众");
		HomeActivity home = login("13900000001", "123456");
		assertEquals(user.get("id").getAsLong(), Common.USER_ID);
		assertEquals("13900000001", GzsjUserDao.queryUser().get(0).getPhone());
		// A logged-in user gets the change-password and log-out items.
		assertEquals("修改密码|注　　销|", items(popup(home)));
		click(home, R.id.fragment_home_net_ask_check);
		// The tile starts the notice screen that precedes the tabs.
		assertEquals(InternetCheckRemindActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordFailsAndStays() {
		addUser("13900000001", "公众");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.activity_login_account, "13900000001");
		type(login, R.id.activity_login_password, "654321");
		click(login, R.id.activity_login_sign_in);
		waitForToast("登录失败");
		// A failed login starts no screen and leaves the login screen open.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		assertEquals(-1, Common.USER_ID);
	}

	@Test
	public void emptyAccountIsRefused() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.activity_login_sign_in);
		// The empty account is refused with a toast before any dialog is shown.
		assertEquals(login.getString(R.string.account_null), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void registersAndIsLoggedIn() {
		RegisterActivity reg = register("13900000002", "reg@example.com", "440106199003071231");
		// waitForStart returns the intent registration started, from which the home screen is
		// built.
		HomeActivity home = start(HomeActivity.class, waitForStart(reg));
		JsonObject stored = SERVER.first("users", "phone", "13900000002");
		assertEquals("新用户", stored.get("name").getAsString());
		assertEquals(stored.get("id").getAsLong(), Common.USER_ID);
		// A newly registered user is given the 公众 role.
		assertEquals("公众", RoleDao.queryRole(Common.USER_ID).get(0).getRoleName());
		assertEquals("修改密码|注　　销|", items(popup(home)));
	}

	@Test
	public void malformedPhoneEmailOrIdCardIsRefused() {
		// A ten-digit phone, an email with no domain and an id card with its last digit changed
		// are each refused with their own toast, and no user is stored.
		register("1390000000", "reg@example.com", "440106199003071231");
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		register("13900000002", "reg@", "440106199003071231");
		assertEquals("请输入有效的邮箱地址", ShadowToast.getTextOfLatestToast());
		register("13900000002", "reg@example.com", "440106199003071232");
		assertEquals("请输入正确的身份证号！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(SERVER.table("users").isEmpty());
	}

	private static RegisterActivity register(String phone, String email, String idCard) {
		RegisterActivity reg = start(RegisterActivity.class);
		type(reg, R.id.activity_register_account, "新用户");
		type(reg, R.id.activity_register_password, "abcdef");
		type(reg, R.id.activity_register_comfirm_password, "abcdef");
		type(reg, R.id.activity_register_phone, phone);
		// The register form reuses the login ids for its email and id-card fields.
		type(reg, R.id.activity_login_account, email);
		type(reg, R.id.activity_login_idcardnum, idCard);
		click(reg, R.id.activity_register_register);
		return reg;
	}

	@Test
	public void logOutFromThePopup() {
		addUser("13900000001", "律师");
		HomeActivity home = login("13900000001", "123456");
		// Child 1 of the logged-in popup is the log-out item.
		popup(home).getChildAt(1).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Logging out clears the local user and role, which then read as null.
		assertNull(GzsjUserDao.queryUser());
		assertNull(RoleDao.queryRole());
		assertEquals(-1, Common.USER_ID);
		assertEquals("登　录|注　册|", items(popup(home)));
	}

	static String items(ViewGroup v) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.getChildCount(); i++) {
			// Each item's title is followed by '|', so the result always ends with one.
			sb.append(((android.widget.TextView) v.getChildAt(i).findViewById(R.id.txt_title)).getText()).append('|');
		}
		return sb.toString();
	}
}
