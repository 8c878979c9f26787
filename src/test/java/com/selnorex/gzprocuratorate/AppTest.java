package com.selnorex.gzprocuratorate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.fragment.My_Check_Question_List_Fragment;
import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.fragment.My_BriberyCrimeFile_List_Fragment;
import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.fragment.My_Reservation_List_Fragment;
import com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment.Part_Two_News_List_Fragment;
import com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment.Part_Two_Opinion_List_Fragment;
import com.selnorex.gzprocuratorate.adapter.checkvodio.AudioPaly;
import com.selnorex.gzprocuratorate.adapter.checkvodio.CheckVodioAdapter;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.common.Constant;
import com.selnorex.gzprocuratorate.db.MyDbUtilsHelper;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment.HaveAnswer_Net_AskToCheckFragment;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment.NoAnswer_Net_AskToCheckFragment;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment.News_Title_List_Fragment;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment.News_Title_List_jianchaguan_Fragment;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment.News_Title_List_jianwu_Fragment;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment.News_Title_List_meiti_Fragment;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment.News_Title_List_zhengfa_Fragment;
import com.selnorex.gzprocuratorate.information_propagating.procuratorial_audio.CheckAudioActivity;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stand-in backend on a loopback port (gzsj.host points the app at it before
 * Constant is read), and the steps a user takes: start a screen by its intent, type, click, wait for the reply.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	public static final StubServer SERVER = startServer();

	private static StubServer startServer() {
		try {
			StubServer server = new StubServer().start(0);
			System.setProperty("gzsj.host", server.host());
			// Each graphics mode has its own copy of the app's classes: this copy's Constant reads this server now.
			Constant.URL_HOST.length();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each test is a new process: a new backend and a new local database (the DAOs keep the xUtils DbUtils in static
	 * fields, so the app's own helper moves it to this test's app; the user id read at start-up came from the previous
	 * one), and the static state of the lists (position, "more on the server"), the audio player and the new-data flags start over.
	 */
	@Before
	public void reset() throws Exception {
		SERVER.reset();
		// As on a device, starting an activity that the manifest does not declare fails; the system's camera and
		// gallery answer the screens that ask for a photo.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		systemApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "com.android.camera");
		systemApp(new Intent(Intent.ACTION_PICK, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI), "com.android.gallery");
		new MyDbUtilsHelper().getDbUtils();
		Common.USER_ID = -1;
		Common.HAVE_NEW_CHECK = Common.HAVE_NEW_SUBJECT = Common.HAVE_NEW_BRIBERY = Common.HAVE_NEW_TOW_ADVISE = -1;
		for (Class<?> c : new Class<?>[] { HaveAnswer_Net_AskToCheckFragment.class, NoAnswer_Net_AskToCheckFragment.class,
				My_Check_Question_List_Fragment.class, My_Reservation_List_Fragment.class, My_BriberyCrimeFile_List_Fragment.class,
				Part_Two_News_List_Fragment.class, Part_Two_Opinion_List_Fragment.class, News_Title_List_Fragment.class,
				News_Title_List_jianwu_Fragment.class, News_Title_List_jianchaguan_Fragment.class, News_Title_List_zhengfa_Fragment.class,
				News_Title_List_meiti_Fragment.class, CheckAudioActivity.class, CheckVodioAdapter.class, AudioPaly.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && (f.getName().startsWith("IsHavaMore") || f.getName().equals("begin")
						|| f.getName().equals("audioPaly"))) {
					f.setAccessible(true);
					f.set(null, f.getName().equals("begin") ? (Object) 0 : f.getName().equals("audioPaly") ? null : (Object) true);
				}
			}
		}
	}

	private static void systemApp(Intent intent, String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/** Starts an activity with its intent, as Android would. */
	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	/** Starts the activity that {@code from} asked for last, checking it is of the class expected. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
		assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(cls.getName()));
		return start(cls, next);
	}

	/** Runs the main looper until the condition holds (replies come from a background thread). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits until the activity has started another one, and returns the intent. */
	public static Intent waitForStart(final Activity from) {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	public static void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits for the alert that answers a submission (not the progress dialog) and returns it. */
	public static AlertDialog waitForAlert() {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && !(d instanceof ProgressDialog);
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The message of that alert. */
	public static String alert() {
		return shadowOf(waitForAlert()).getMessage().toString();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Every text the screen shows, in view order. */
	public static String texts(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** A user of the backend with one role (the staff's side gives lawyers and two-member users their role). */
	public static JsonObject addUser(String phone, String roleName) {
		JsonObject role = new JsonObject();
		role.addProperty("roleId", SERVER.table("users").size() + 10);
		role.addProperty("roleName", roleName);
		JsonArray roles = new JsonArray();
		roles.add(role);
		JsonObject user = new JsonObject();
		user.addProperty("phone", phone);
		user.addProperty("password", "123456");
		user.addProperty("username", "用户" + phone.substring(7));
		user.addProperty("name", "用户" + phone.substring(7));
		user.addProperty("idCard", "440106199003071231");
		user.addProperty("created", "2016-03-01");
		user.add("roles", roles);
		return SERVER.insert("users", user);
	}

	/** Logs in from LoginActivity as a user does; returns the home screen it leads to. */
	public static HomeActivity login(String phone, String password) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.activity_login_account, phone);
		type(login, R.id.activity_login_password, password);
		click(login, R.id.activity_login_sign_in);
		return start(HomeActivity.class, waitForStart(login));
	}
}
