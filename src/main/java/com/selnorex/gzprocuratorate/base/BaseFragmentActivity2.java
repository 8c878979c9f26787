/*
 * Drives a four-tab bottom bar shared by several screens, each of them a separate activity. A
 * subclass calls initBottomButton with its root view once the layout is inflated. That call binds
 * the four tab layouts to onClick, highlights one tab and records in ACTIVITY_INDEX which tab the
 * screen belongs to. Tapping another tab calls PublicWay.destroyAppAct, then starts that tab's
 * activity with its number in the "showFraIndex" extra and a slide animation. The activity is
 * taken out of PublicWay.app_activityList in onDestroy.
 */
package com.selnorex.gzprocuratorate.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.main.InformationPropagatingActivity;
import com.selnorex.gzprocuratorate.main.InformationServiceActivity;
import com.selnorex.gzprocuratorate.main.MyJianWuActivity;
import com.selnorex.gzprocuratorate.utils.NetWorkUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;

import java.util.Collections;

public abstract class BaseFragmentActivity2 extends SingleFragmentActivity2 implements OnClickListener {

	/**
	 * Tab number this screen belongs to, 0 to 3 as in onClick; the default -1 matches no tab, so
	 * every tab tap navigates until initBottomButton sets it.
	 */
	protected int ACTIVITY_INDEX = -1;

	/**
	 * Subclasses and their fragments add the activity to the shared list; it leaves the list when
	 * destroyed, whichever way it was closed.
	 */
	@Override
	protected void onDestroy() {
		// removeAll with a singleton drops every copy of this activity, so it is cleared even if
		// it was added to the list more than once.
		PublicWay.app_activityList.removeAll(Collections.singleton(this));
		super.onDestroy();
	}

	/**
	 * The four tab containers stay null until initBottomButton runs; setBtnSelect and resetBtn
	 * dereference them, so calling either earlier throws a NullPointerException.
	 */
	private LinearLayout mTabBtnHome;
	private LinearLayout mTabBtnService;
	private LinearLayout mTabBtnProgatating;
	private LinearLayout mTabBtnMyJianwu;

	/**
	 * 初始化底部导航按钮，由子类调用
	 */
	public void initBottomButton(View parentView, int showIndex, int activity_index) {
		mTabBtnHome = (LinearLayout) parentView.findViewById(R.id.tab_btn_home);
		mTabBtnService = (LinearLayout) parentView.findViewById(R.id.tab_btn_service);
		mTabBtnProgatating = (LinearLayout) parentView.findViewById(R.id.tab_btn_propagating);
		mTabBtnMyJianwu = (LinearLayout) parentView.findViewById(R.id.tab_btn_male_user);

		mTabBtnHome.setOnClickListener(this);
		mTabBtnService.setOnClickListener(this);
		mTabBtnProgatating.setOnClickListener(this);
		mTabBtnMyJianwu.setOnClickListener(this);

		// showIndex only picks the highlighted tab, while activity_index decides which tab tap is
		// ignored in onClick; the two are set independently, so passing 1 and 1 highlights the
		// service tab and makes tapping it do nothing.
		setBtnSelect(showIndex);
		this.ACTIVITY_INDEX = activity_index;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftKeyboard(EditText view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves the keyboard up when the user opened it explicitly; the window
		// token is taken from the given view.
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 是否显示软键盘
	 */
	public boolean isActiveSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive() with no argument reports whether any view is currently active in the input
		// method, and that result is passed back unchanged.
		return imm.isActive();
	}

	@Override
	protected Fragment createFragment() {
		return null;
	}

	@Override
	public boolean IsAvailableNetWork() {
		return NetWorkUtil.IsAvailableNetWork(this);
	}

	@Override
	public void onClick(View v) {
		// Each case does nothing when the tapped tab is this screen's own tab; otherwise it calls
		// destroyAppAct before starting the target. Example: on the service screen (ACTIVITY_INDEX
		// 1), tapping home starts HomeActivity with showFraIndex 0.
		switch (v.getId()) {
		case R.id.tab_btn_home:
			if (ACTIVITY_INDEX != 0) {
				PublicWay.destroyAppAct();
				Intent intent = new Intent(this, HomeActivity.class);
				intent.putExtra("showFraIndex", 0);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			}
			break;
		case R.id.tab_btn_service:
			if (ACTIVITY_INDEX != 1) {
				PublicWay.destroyAppAct();
				Intent intent = new Intent(this, InformationServiceActivity.class);
				intent.putExtra("showFraIndex", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			}
			break;
		case R.id.tab_btn_propagating:
			if (ACTIVITY_INDEX != 2) {
				PublicWay.destroyAppAct();
				Intent intent = new Intent(this, InformationPropagatingActivity.class);
				intent.putExtra("showFraIndex", 2);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			}
			break;
		case R.id.tab_btn_male_user:
			if (ACTIVITY_INDEX != 3) {
				PublicWay.destroyAppAct();
				// USER_ID still at its default -1 sends the user to LoginActivity, started without
				// a showFraIndex extra; the slide animation below applies to either branch.
				if (Common.USER_ID == -1) {
					Intent intentUser = new Intent(this, LoginActivity.class);
					startActivity(intentUser);
				} else {
					Intent intent = new Intent(this, MyJianWuActivity.class);
					intent.putExtra("showFraIndex", 3);
					startActivity(intent);
				}
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 底部标签切换 0.首页,1.检务服务,2.检务宣传,3.用户中心
	 * 
	 * @param position
	 *            显示索引
	 */
	public void setBtnSelect(int position) {
		// Greying all four tabs first (plain icon, #939393 text) leaves only the chosen tab with
		// its pressed icon and #4bc2d1 text; a position outside 0 to 3 leaves every tab grey.
		resetBtn();
		switch (position) {
		case 0:
			((ImageButton) mTabBtnHome.findViewById(R.id.tab_btn_home_img)).setImageResource(R.mipmap.home_icon_press);
			((TextView) mTabBtnHome.findViewById(R.id.tab_btn_home_text)).setTextColor(Color.parseColor("#4bc2d1"));
			break;
		case 1:
			((ImageButton) mTabBtnService.findViewById(R.id.tab_btn_service_img)).setImageResource(R.mipmap.fuwu_icon_press);
			((TextView) mTabBtnService.findViewById(R.id.tab_btn_service_text)).setTextColor(Color.parseColor("#4bc2d1"));
			break;
		case 2:
			((ImageButton) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_img)).setImageResource(R.mipmap.xuanchuan_icon_press);
			((TextView) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_text)).setTextColor(Color.parseColor("#4bc2d1"));
			break;
		case 3:
			((ImageButton) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_img)).setImageResource(R.mipmap.male_user_icon_press);
			((TextView) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_text)).setTextColor(Color.parseColor("#4bc2d1"));
			break;
		}
	}

	private void resetBtn() {
		((ImageButton) mTabBtnHome.findViewById(R.id.tab_btn_home_img)).setImageResource(R.mipmap.home_icon);
		((ImageButton) mTabBtnService.findViewById(R.id.tab_btn_service_img)).setImageResource(R.mipmap.fuwu_icon);
		((ImageButton) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_img)).setImageResource(R.mipmap.xuanchuan_icon);
		((ImageButton) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_img)).setImageResource(R.mipmap.male_user_icon);
		((TextView) mTabBtnHome.findViewById(R.id.tab_btn_home_text)).setTextColor(Color.parseColor("#939393"));
		((TextView) mTabBtnService.findViewById(R.id.tab_btn_service_text)).setTextColor(Color.parseColor("#939393"));
		((TextView) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_text)).setTextColor(Color.parseColor("#939393"));
		((TextView) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_text)).setTextColor(Color.parseColor("#939393"));
	}

}
