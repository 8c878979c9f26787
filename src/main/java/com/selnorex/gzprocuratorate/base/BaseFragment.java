/*
 * Gives fragment subclasses two menus: a side ResideMenu holding a grid of eight shortcut items,
 * and a top-right TitlePopup whose two items depend on whether a user is logged in. setUpMenu
 * builds the item list, attaches the menu to the hosting activity and passes each grid click
 * position to jiuGongGeShortCut. That method opens a feature activity, or sends the user to
 * LoginActivity while Common.USER_ID is -1L. Each popup builder replaces the titlePopup field with
 * a new popup. The logged-in popup's second item resets Common.USER_ID to -1L, which switches the
 * grid gates back to the login path.
 */
package com.selnorex.gzprocuratorate.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity.Modify_Account_Password_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.information_service.Civil_Administrative_Appointment_JieFang.activity.Civil_Administrative_Appointment_JieFang_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.charge_complain_appointment_reception.activity.Charge_Complain_Appointment_Reception_Remind_Activity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MarkingAppointmentActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MaterialsSubmittedActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.MeetWithApplicationRemindActivity;
import com.selnorex.gzprocuratorate.information_service.lawyer_reception.activity.QueryCaseActivity;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity.InternetCheckRemindActivity;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.login.activity.RegisterActivity;
import com.selnorex.gzprocuratorate.view.ResideMenu;
import com.selnorex.gzprocuratorate.view.ResideMenuItem;
import com.selnorex.gzprocuratorate.view.customize_menu.ActionItem;
import com.selnorex.gzprocuratorate.view.customize_menu.TitlePopup;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
	/**
	 * Holds only the popup built most recently, because both builders overwrite it.
	 */
	private TitlePopup titlePopup; // 定制二级菜单

	private ResideMenu resideMenu; // 侧边栏菜单
	/**
	 * Rebuilt by initData on every setUpMenu call, so items never pile up across calls.
	 */
	private List<ResideMenuItem> itemList;

	private Context context;

	/**
	 * Both callbacks are empty, so opening or closing the side menu triggers nothing in this
	 * class; setUpMenu registers the listener.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
		}

		@Override
		public void closeMenu() {
		}
	};

	/**
	 * 数据的初始化
	 */
	private void initData(Context mContext) {
		/**
		 * 菜单项数据初始化
		 */
		String[] name = getResources().getStringArray(R.array.jiugongge_menu);
		// The loop is bounded by this array's length (eight), so R.array.jiugongge_menu must hold
		// at least eight names or name[i] throws ArrayIndexOutOfBoundsException. Index i pairs an
		// icon with a name and sets the order in which items are added to the menu.
		int[] imgs = new int[] { R.mipmap.jiu_wanluowenjian_icon, R.mipmap.jiu_kongshen_icon, R.mipmap.jiu_mingxin_icon,
				R.mipmap.jiu_anjian_icon, R.mipmap.jiu_yuejuan_icon, R.mipmap.jiu_tingqu_icon, R.mipmap.jiu_huijian_icon,
				R.mipmap.jiu_tijiao_icon };

		itemList = new ArrayList<ResideMenuItem>();
		for (int i = 0; i < imgs.length; i++) {
			ResideMenuItem item = new ResideMenuItem(mContext, imgs[i], name[i]);
			itemList.add(item);
		}
	}

	/**
	 * setUpMenu() 和初始化的操作
	 */
	public ResideMenu setUpMenu(final Context mContext) {
		// mContext must be an Activity, because attachToActivity below casts it and a plain
		// Context would throw ClassCastException.
		this.context = mContext;
		// attach to current activity;
		resideMenu = new ResideMenu(mContext);
		// 数据的初始化
		initData(mContext);
		resideMenu.attachToActivity((Activity) mContext);
		resideMenu.setMenuListener(menuListener);
		resideMenu.addMenuItem(itemList, mContext);
		// 设置不能滑动
		resideMenu.setSwipeDirectionDisable(1);
		// Grid clicks arrive as positions and go to jiuGongGeShortCut with the same context that
		// built the menu.
		resideMenu.setGridviewItemClickListener(new ResideMenu.OnItemOnClickListener() {
			@Override
			public void onItemClick(int position) {
				jiuGongGeShortCut(mContext, position);
			}
		});

		return resideMenu;
	}

	/**
	 * 
	 * 九宫格的点击事件
	 */
	private void jiuGongGeShortCut(Context mContext, int position) {
		// Position 0 opens without a login check, and 5 only shows a toast. The other cases open
		// their screen only when Common.USER_ID is not -1L, the logged-out marker; otherwise they
		// toast and start LoginActivity. For example, position 3 with USER_ID -1L leads to the
		// login screen, not QueryCaseActivity. Positions above 7 match no case and do nothing.
		switch (position) {
		case 0:// 网络问检
			Intent jiuGongGeIntent = new Intent(mContext, InternetCheckRemindActivity.class);
			startActivity(jiuGongGeIntent);
			break;

		case 1:// 控申信访
			if (Common.USER_ID != -1L) {
				jiuGongGeIntent = new Intent(mContext, Charge_Complain_Appointment_Reception_Remind_Activity.class);
				startActivity(jiuGongGeIntent);
			} else {
				// This branch builds its toast and Intent from getActivity() rather than mContext,
				// so it depends on the fragment being attached.
				ShowToast.ShowToastConent("请先登录！", getActivity());
				jiuGongGeIntent = new Intent(getActivity(), LoginActivity.class);
				startActivity(jiuGongGeIntent);
			}
			break;

		case 2:// 民行受理
			if (Common.USER_ID != -1L) {
				jiuGongGeIntent = new Intent(mContext, Civil_Administrative_Appointment_JieFang_Remind_Activity.class);
				startActivity(jiuGongGeIntent);
			} else {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				jiuGongGeIntent = new Intent(getActivity(), LoginActivity.class);
				startActivity(jiuGongGeIntent);
			}
			break;

		case 3:// 案件查询
			if (Common.USER_ID != -1L) {
				jiuGongGeIntent = new Intent(mContext, QueryCaseActivity.class);
				startActivity(jiuGongGeIntent);
			} else {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				jiuGongGeIntent = new Intent(getActivity(), LoginActivity.class);
				startActivity(jiuGongGeIntent);
			}
			break;

		case 4:// 阅卷预约
			if (Common.USER_ID != -1L) {
				jiuGongGeIntent = new Intent(mContext, MarkingAppointmentActivity.class);
				startActivity(jiuGongGeIntent);
			} else {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				jiuGongGeIntent = new Intent(getActivity(), LoginActivity.class);
				startActivity(jiuGongGeIntent);
			}
			break;

		case 5:// 听取汇报
			ShowToast.ShowToastConent("该功能模块暂未开通！", mContext);
			break;

		case 6:// 接待会见
			if (Common.USER_ID != -1L) {
				jiuGongGeIntent = new Intent(mContext, MeetWithApplicationRemindActivity.class);
				startActivity(jiuGongGeIntent);
			} else {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				jiuGongGeIntent = new Intent(getActivity(), LoginActivity.class);
				startActivity(jiuGongGeIntent);
			}
			break;

		case 7:// 材料提交
			if (Common.USER_ID != -1L) {
				jiuGongGeIntent = new Intent(mContext, MaterialsSubmittedActivity.class);
				startActivity(jiuGongGeIntent);
			} else {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				jiuGongGeIntent = new Intent(getActivity(), LoginActivity.class);
				startActivity(jiuGongGeIntent);
			}
			break;
		}
	}

	/**
	 * 二级菜单 点击右上角弹出没有登录的菜单
	 */
	public TitlePopup initCustomizeMunuWithOutLogin(final Context mContext) {
		// A new popup sized to wrap its content is built on every call, so listeners and items
		// from earlier popups are not reused.
		titlePopup = new TitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// 给标题栏菜单设置监听
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(View view, ActionItem item, int position, ArrayList<ActionItem> mActionItems) {
				// 重新设置图标，字体的颜色
				if (mActionItems != null && mActionItems.size() > 0) {
					ActionItem actionItem = mActionItems.get(position);
					if (actionItem.mPressDrawable != null) {
						view.findViewById(R.id.txt_img).setBackground(actionItem.mPressDrawable);
						((TextView) view.findViewById(R.id.txt_title)).setTextColor(mContext.getResources().getColor(
								R.color.tab_button_press));
					}
				}
				// Positions follow the order of the addAction calls below: 0 is login, 1 is
				// register.
				switch (position) {
				case 0:
					Toast.makeText(mContext, "登录", Toast.LENGTH_SHORT).show();
					Intent loginIntent = new Intent(mContext, LoginActivity.class);
					startActivity(loginIntent);
					break;
				case 1:
					Toast.makeText(mContext, "注册", Toast.LENGTH_SHORT).show();
					Intent registerIntent = new Intent(mContext, RegisterActivity.class);
					startActivity(registerIntent);
					break;
				default:
					break;
				}
			}
		});

		// 给标题栏弹出菜单添加弹出项
		titlePopup.cleanAction();
		// cleanAction runs first, so these two calls leave exactly two entries, at positions 0 and
		// 1.
		titlePopup.addAction(new ActionItem(mContext, "登　录", R.mipmap.login_icon, R.mipmap.login_icon_press));

		titlePopup.addAction(new ActionItem(mContext, "注　册", R.mipmap.following_icon, R.mipmap.following_icon_press));

		return titlePopup;
	}

	/**
	 * 二级菜单 点击右上角弹出登录后的菜单
	 */
	public TitlePopup initCustomizeMunuWithLogin(final Context mContext) {
		// Same construction as the logged-out popup, but with account actions instead of login and
		// register.
		titlePopup = new TitlePopup(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// 给标题栏菜单设置监听
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(View view, ActionItem item, int position, ArrayList<ActionItem> mActionItems) {
				// 重新设置图标，字体的颜色
				if (mActionItems != null && mActionItems.size() > 0) {
					ActionItem actionItem = mActionItems.get(position);
					if (actionItem.mPressDrawable != null) {
						view.findViewById(R.id.txt_img).setBackground(actionItem.mPressDrawable);
						((TextView) view.findViewById(R.id.txt_title)).setTextColor(mContext.getResources().getColor(
								R.color.tab_button_press));
					}
				}

				// Position 0 opens the password change screen, and 1 logs out; this matches the
				// order of addAction below.
				switch (position) {
				case 0:
					Toast.makeText(mContext, "修改密码", Toast.LENGTH_SHORT).show();
					Intent loginIntent = new Intent(mContext, Modify_Account_Password_Activity.class);
					startActivity(loginIntent);
					break;
				case 1:

					// Logout starts LoginActivity, then calls GzsjUserDao.deleteUser() and sets
					// Common.USER_ID to -1L. From then on the grid shortcuts and the bottom-bar
					// user tab take the login path.
					Toast.makeText(mContext, "退出登录", Toast.LENGTH_SHORT).show();
					Intent registerIntent = new Intent(mContext, LoginActivity.class);
					startActivity(registerIntent);

					new GzsjUserDao();
					GzsjUserDao.deleteUser();
					Common.USER_ID = -1L;
					break;
				default:
					break;
				}
			}
		});

		// 给标题栏弹出菜单添加弹出项
		titlePopup.cleanAction();
		// The order of these two calls fixes the positions used in the click switch above.
		titlePopup.addAction(new ActionItem(mContext, "修改密码", R.mipmap.lock_icon, R.mipmap.lock_icon_press));

		titlePopup.addAction(new ActionItem(mContext, "退出登录", R.mipmap.out_icon, R.mipmap.out_icon_press));

		return titlePopup;
	}

}
