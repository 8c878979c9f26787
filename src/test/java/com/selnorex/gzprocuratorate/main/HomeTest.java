/*
 * Checks the launcher screen while no one is logged in. The checks cover its title, tiles and tab
 * bar, the side menu behind the left title button, and the redirect to login from a tile that
 * needs an account. They also cover the tabs that open other screens and the two-press back exit.
 * Every test enters through launch, so the package's launcher intent is also checked to point at
 * HomeActivity.
 */
package com.selnorex.gzprocuratorate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.selnorex.gzprocuratorate.AppTest;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.view.ResideMenuItem;

/** The launcher screen's own jobs, logged out. */
public class HomeTest extends AppTest {

	/**
	 * Resolves the launcher intent from the package manager instead of building one, so a manifest
	 * that launches another activity fails here.
	 */
	private HomeActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		return start(HomeActivity.class, launch);
	}

	@Test
	public void opensWithTitleTilesAndTabBar() {
		String texts = texts(launch());
		// Each label, whether tile, title or tab, must appear somewhere in the screen's text; the
		// label is the assertion message on failure.
		for (String t : new String[] { "广州市人民检察院", "律师接待", "网络问检", "穗检新闻", "阳光检务", "首页", "信息服务", "信息宣传", "我的检务" }) {
			assertTrue(t, texts.contains(t));
		}
	}

	@Test
	public void leftTitleButtonOpensSideMenuWithNineItems() {
		HomeActivity home = launch();
		click(home, R.id.view_simple_title_left);
		// Counts the visible menu items across the whole window, so exactly nine must be shown
		// after the tap.
		assertEquals(9, count(home.getWindow().getDecorView()));
		String texts = texts(home);
		for (String t : home.getResources().getStringArray(R.array.jiugongge_menu)) {
			assertTrue(t, texts.contains(t));
		}
	}

	/**
	 * Walks the view tree depth first and counts only ResideMenuItem views that are shown. Hidden
	 * items add nothing, but the walk still descends into their children.
	 */
	private static int count(View v) {
		int n = v instanceof ResideMenuItem && v.isShown() ? 1 : 0;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				n += count(((ViewGroup) v).getChildAt(i));
			}
		}
		return n;
	}

	@Test
	public void tileThatNeedsLoginLeadsToLogin() {
		HomeActivity home = launch();
		click(home, R.id.fragment_home_net_ask_check);
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		// Logged out, the tile shows a toast and starts LoginActivity; the recorded intent is read
		// rather than launched.
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabBarSwitchesScreens() {
		HomeActivity home = launch();
		click(home, R.id.tab_btn_service);
		assertEquals(InformationServiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		click(home, R.id.tab_btn_propagating);
		assertEquals(InformationPropagatingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Logged out, the personal tab leads to login instead of its own screen.
		click(home, R.id.tab_btn_male_user);
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backTwiceExits() {
		HomeActivity home = launch();
		// The first back press only warns with a toast, and the activity keeps running.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出广州检察", ShadowToast.getTextOfLatestToast());
		assertTrue(!home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
