/*
 * Base activity for screens that share a four-tab bottom bar, plus keyboard and network helpers. A
 * subclass calls initBottomButton with its layout root, the tab to highlight and its own screen
 * index. That makes this activity the click listener for all four tabs and stores the index in
 * ACTIVITY_INDEX. onClick compares the tapped tab with ACTIVITY_INDEX: tapping the current
 * screen's tab does nothing, and any other tab starts its activity with a "showFraIndex" extra and
 * a slide transition. setBtnSelect first resets every tab to the normal look, then highlights one.
 */
package com.selnorex.gzprocuratorate.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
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

public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	private LinearLayout mTabBtnHome;
	private LinearLayout mTabBtnService;
	private LinearLayout mTabBtnProgatating;
	private LinearLayout mTabBtnMyJianwu;

	/** 页面标识 */
	protected int ACTIVITY_INDEX = -1;

	/**
	 * 初始化底部按钮
	 */
	public void initBottomButton(View parentView, int showIndex, int activity_index) {
		// All four ids must exist under parentView; a missing one yields null, and the
		// setOnClickListener call below throws NullPointerException.
		mTabBtnHome = (LinearLayout) parentView.findViewById(R.id.tab_btn_home);
		mTabBtnService = (LinearLayout) parentView.findViewById(R.id.tab_btn_service);
		mTabBtnProgatating = (LinearLayout) parentView.findViewById(R.id.tab_btn_propagating);
		mTabBtnMyJianwu = (LinearLayout) parentView.findViewById(R.id.tab_btn_male_user);

		mTabBtnHome.setOnClickListener(this);
		mTabBtnService.setOnClickListener(this);
		mTabBtnProgatating.setOnClickListener(this);
		mTabBtnMyJianwu.setOnClickListener(this);

		// showIndex (which tab is highlighted) and activity_index (which tab is suppressed in
		// onClick) are separate arguments, so a caller could make them differ.
		setBtnSelect(showIndex);

		ACTIVITY_INDEX = activity_index;
	}

	/**
	 * 隐藏输入法键盘
	 */
	public void hideSoftKeyboard(EditText view) {  
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
        // HIDE_NOT_ALWAYS asks the system to hide the keyboard unless it was shown with
        // SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	} 
	
	/**
	 * 输入法键盘是否显示
	 */
	public boolean isActiveSoftKeyboard(){
		boolean isOpen = false;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive() reports whether any view is active in the input method, which does not always
		// mean the keyboard is on screen.
		isOpen = imm.isActive();
		return isOpen;
	}

	/**
	 * 判断网络是否可用
	 */
	public boolean IsAvailableNetWork() {
		return NetWorkUtil.IsAvailableNetWork(BaseFragmentActivity.this);
	}

	/**
	 * 点击按钮实现布局切换
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		// ACTIVITY_INDEX stays -1 until initBottomButton runs, so before then every tab navigates.
		switch (v.getId()) {
		case R.id.tab_btn_home:
			if (ACTIVITY_INDEX != 0) {
				intent = new Intent(this, HomeActivity.class);
				intent.putExtra("showFraIndex", 0);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			}

			break;
		case R.id.tab_btn_service:
			if (ACTIVITY_INDEX != 1) {
				intent = new Intent(this, InformationServiceActivity.class);
				intent.putExtra("showFraIndex", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			}
			break;
		case R.id.tab_btn_propagating:
			if (ACTIVITY_INDEX != 2) {
				intent = new Intent(this, InformationPropagatingActivity.class);
				intent.putExtra("showFraIndex", 2);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			}
			break;
		case R.id.tab_btn_male_user:
			if (ACTIVITY_INDEX != 3) {
				// 未登录.
				if (Common.USER_ID == -1L) {
					intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(this, MyJianWuActivity.class);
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
	 * 底部按钮显示的切换
	 */
	public void setBtnSelect(int position) {
		// Resetting first leaves only the chosen tab highlighted. For example, setBtnSelect(2)
		// sets all icons to normal and all text to #939393, then gives only the propagating tab
		// its pressed icon and #4bc2d1 text. A position outside 0 to 3 leaves every tab in its
		// normal look.
		resetBtn();
		switch (position) {
		case 0:
			// 首页
			((ImageButton) mTabBtnHome.findViewById(R.id.tab_btn_home_img)).setImageResource(R.mipmap.home_icon_press);
			((TextView) mTabBtnHome.findViewById(R.id.tab_btn_home_text)).setTextColor(Color.parseColor("#4bc2d1"));
			break;
		case 1:
			// 服务
			((ImageButton) mTabBtnService.findViewById(R.id.tab_btn_service_img))
					.setImageResource(R.mipmap.fuwu_icon_press);
			((TextView) mTabBtnService.findViewById(R.id.tab_btn_service_text)).setTextColor(Color.parseColor("#4bc2d1"));
			break;
		case 2:
			// 宣传
			((ImageButton) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_img))
					.setImageResource(R.mipmap.xuanchuan_icon_press);
			((TextView) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_text)).setTextColor(Color
					.parseColor("#4bc2d1"));
			break;
		case 3:
			((ImageButton) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_img))
					.setImageResource(R.mipmap.male_user_icon_press);
			((TextView) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_text)).setTextColor(Color.parseColor("#4bc2d1"));
		// Case 3 has no break and runs on into this default, which does nothing more.
		default:
			break;
		}
	}

	/**
	 * 重置
	 */
	private void resetBtn() {
		((ImageButton) mTabBtnHome.findViewById(R.id.tab_btn_home_img)).setImageResource(R.mipmap.home_icon);
		((ImageButton) mTabBtnService.findViewById(R.id.tab_btn_service_img)).setImageResource(R.mipmap.fuwu_icon);
		((ImageButton) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_img))
				.setImageResource(R.mipmap.xuanchuan_icon);
		((ImageButton) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_img))
				.setImageResource(R.mipmap.male_user_icon);

		((TextView) mTabBtnHome.findViewById(R.id.tab_btn_home_text)).setTextColor(Color.parseColor("#939393"));
		((TextView) mTabBtnService.findViewById(R.id.tab_btn_service_text)).setTextColor(Color.parseColor("#939393"));
		((TextView) mTabBtnProgatating.findViewById(R.id.tab_btn_propagating_text)).setTextColor(Color
				.parseColor("#939393"));
		((TextView) mTabBtnMyJianwu.findViewById(R.id.tab_btn_male_user_text)).setTextColor(Color.parseColor("#939393"));
	}
}
