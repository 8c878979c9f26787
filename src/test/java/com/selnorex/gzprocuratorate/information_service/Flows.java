package com.selnorex.gzprocuratorate.information_service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;

import com.google.gson.JsonObject;

/** Steps the flows of the Information Service tab share: its rows, prosecutors of the staff, lists, dialogs. */
abstract class Flows extends AppTest {

	/** Logs in a member of the public and opens the Information Service tab. */
	static InformationServiceActivity informationService(String phone) {
		addUser(phone, "公众");
		HomeActivity home = login(phone, "123456");
		click(home, R.id.tab_btn_service);
		return follow(home, InformationServiceActivity.class);
	}

	/** Taps a row of a list screen and opens the screen it asks for. */
	static <T extends Activity> T row(Activity a, int listId, int position, Class<T> cls) {
		ListView list = (ListView) a.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(a, cls);
	}

	/** Leaves a screen for the one it started, as Android does: the caller pauses first. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(from);
		return follow(from, cls);
	}

	/** A prosecutor as the staff publish it, with an avatar the server serves. */
	static JsonObject prosecutor(String name, String unit, int deptId) throws Exception {
		JsonObject p = new JsonObject();
		p.addProperty("name", name);
		p.addProperty("post", "检察员");
		p.addProperty("introduce", name + "的简介");
		p.addProperty("deptId", deptId);
		p.addProperty("procuratorate", unit);
		SERVER.insert("procurators", p);
		p.addProperty("avator", "/img/p" + p.get("id") + ".png");
		SERVER.putFile("gzsj_platform/img/p" + p.get("id") + ".png", Files.readAllBytes(Paths.get("stubs/server/files/procurator1.png")));
		return p;
	}

	static void waitForRows(Activity a, int listId, final int n) {
		final ListView list = (ListView) a.findViewById(listId);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == n;
			}
		});
	}

	/** Waits until a dialog has been shown and none is showing any more: the screen's request has come back. */
	static void waitForDialogsClosed() {
		waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty()
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	static void waitForAvatar(Activity a) {
		final ImageView avatar = (ImageView) a.findViewById(R.id.fragment_prosecutor_information_img);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return avatar.getDrawable() != null;
			}
		});
	}

	/** Waits for an alert with that message and presses one of its buttons (AlertDialog.BUTTON_*). */
	static void answer(final String message, int button) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
