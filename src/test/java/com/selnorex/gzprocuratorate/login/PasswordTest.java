/*
 * Tests two password paths against the server's stored user: recovering a forgotten password with
 * a verification code the server issued, and changing it from the home screen's popup. Each test
 * seeds a user with addUser and drives the screens with the AppTest helpers. The helpers type into
 * fields, tap views, follow the intent a screen starts and wait for the toast or alert that ends a
 * step. Each test then proves the new password by logging in and checks that the old one no longer
 * works or was left untouched.
 */
package com.selnorex.gzprocuratorate.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;

import java.util.concurrent.Callable;

import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity.Modify_Account_Password_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.login.activity.ForgetPasswordActivity;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.login.activity.ResetPasswordActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;

/** Forgotten password (code, reset) and changing the password from the home popup. */
public class PasswordTest extends AppTest {

	@Test
	public void forgottenPasswordIsResetWithTheCode() {
		// The seeded user starts with password 123456, which passwordIsChangedFromThePopup logs in
		// with and wrongCodeGetsTheServersMessage expects to find unchanged.
		addUser("13900000001", "公众");
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.activity_login_forget_password);
		final ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
		type(forget, R.id.activity_forgetpassword_phone, "13900000001");
		click(forget, R.id.activity_forgetpassword_getverification_code);
		waitForToast("成功获取验证码！");
		final Button button = (Button) forget.findViewById(R.id.activity_forgetpassword_getverification_code);
		// Polls until the button shows the countdown text, so the request has finished and the
		// countdown has begun before clickability is checked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return button.getText().toString().startsWith(forget.getString(R.string.forget_password_getverificationcode_onclick));
			}
		});
		assertFalse(button.isClickable());
		// Types the code the server recorded for this phone in its vcodes table, so the test never
		// has to know a fixed code.
		type(forget, R.id.activity_forgetpassword_verification_code, SERVER.first("vcodes", "phone", "13900000001").get("code").getAsString());
		click(forget, R.id.activity_forgetpassword_go_to_reset_password);
		// Robolectric records the started intent without launching it, so it is taken here and
		// then used to start the reset screen by hand.
		Intent next = shadowOf(forget).getNextStartedActivity();
		click(forget, R.id.view_simple_title_left); // stops the countdown

		ResetPasswordActivity reset = start(ResetPasswordActivity.class, next);
		// Only the ID card and the passwords are typed here; the phone and code come from the
		// intent the forget screen built.
		AlertDialog alert = reset(reset, "440106199003071231");
		assertEquals("密码重置成功，请重新登录", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
		// Logging in with abcdef confirms that the server really stored the new password.
		login("13900000001", "abcdef");
	}

	@Test
	public void wrongCodeGetsTheServersMessage() {
		addUser("13900000001", "公众");
		// Builds the extras the reset screen expects straight away, with a code this test never
		// requested, so the server rejects it.
		Intent intent = new Intent().putExtra("phone", "13900000001").putExtra("verificationCode", "000000");
		AlertDialog alert = reset(start(ResetPasswordActivity.class, intent), "440106199003071231");
		assertEquals("验证码错误", shadowOf(alert).getMessage().toString());
		// The failed reset must leave the stored password as seeded.
		assertEquals("123456", SERVER.first("users", "phone", "13900000001").get("password").getAsString());
	}

	/**
	 * Fills the reset form with a new password and a matching confirmation, submits it, and
	 * returns whichever alert follows, success or the server's error message.
	 */
	private static AlertDialog reset(ResetPasswordActivity reset, String idCard) {
		type(reset, R.id.activity_resetpassword_idcardnum, idCard);
		type(reset, R.id.activity_resetpassword_newpassword, "abcdef");
		type(reset, R.id.activity_resetpassword_confirm_password, "abcdef");
		click(reset, R.id.activity_resetpassword_sure);
		return waitForAlert();
	}

	@Test
	public void passwordIsChangedFromThePopup() {
		addUser("13900000001", "公众");
		HomeActivity home = login("13900000001", "123456");
		// The popup's first entry is the one that opens the change-password screen.
		LoginTest.popup(home).getChildAt(0).performClick();
		Modify_Account_Password_Activity modify = follow(home, Modify_Account_Password_Activity.class);
		type(modify, R.id.fragment_modify_account_password_phone, "13900000001");
		type(modify, R.id.fragment_modify_account_password_old_password, "123456");
		type(modify, R.id.fragment_modify_account_password_new_password, "abcdef");
		type(modify, R.id.fragment_modify_account_password_new_again_password, "abcdef");
		click(modify, R.id.fragment_modify_account_password_sure);
		waitForToast("密码修改成功");
		// The change screen closes itself once the change succeeds.
		assertTrue(modify.isFinishing());

		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.activity_login_account, "13900000001");
		type(login, R.id.activity_login_password, "123456");
		click(login, R.id.activity_login_sign_in);
		// The old password is now rejected, then the new one is accepted.
		waitForToast("登录失败");
		login("13900000001", "abcdef");
	}
}
