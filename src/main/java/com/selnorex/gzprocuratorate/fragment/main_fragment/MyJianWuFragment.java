/*
 * Shows a navigation list of personal account pages, with one extra entry and icon for users
 * holding the "两员" role. onCreateView injects the views and sets up the title once, while every
 * onResume looks up the current user and their roles, rebuilds the entry text and icon lists, and
 * binds the adapter and click listener. A click is routed by position to one of two switch methods
 * chosen by the role flag. Each entry sends a visitor with Common.USER_ID equal to -1 to
 * LoginActivity with a toast, and otherwise opens the matching page. The role flag is static, so
 * every instance shares it, and it is read when the click happens.
 */
package com.selnorex.gzprocuratorate.fragment.main_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.My_Jianwu.account_information.activity.Account_Information_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_ask_check.activity.My_Check_Question_List_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_briberycrimefile.activity.My_BriberyCrimeFile_List_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.my_reservation.activity.My_Reservation_List_Activity;
import com.selnorex.gzprocuratorate.My_Jianwu.two_part.activity.Part_Two_News_List_Activity;
import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.OneNavigationsListAdapter;
import com.selnorex.gzprocuratorate.base.BaseFragment;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.db.dao.user.GzsjUserDao;
import com.selnorex.gzprocuratorate.db.dao.user.RoleDao;
import com.selnorex.gzprocuratorate.entity.user.GzsjUser_2;
import com.selnorex.gzprocuratorate.entity.user.Role;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的检务Fragment
 * 
 * 
 */
public class MyJianWuFragment extends BaseFragment {

	/**
	 * Set to the host activity in onCreateView and used as the adapter's context, so it must be
	 * assigned before onResume builds the adapter.
	 */
	private Context mContext;
	/**
	 * Labels from the string array chosen by role; reassigned on every resume.
	 */
	private String[] navigations = null;

	/**
	 * Entry labels, paired by index with the icon ids in imgIdForNavigationList; both lists are
	 * cleared and refilled in place on each resume rather than reallocated.
	 */
	private List<String> txtForNavigationList;
	private List<Integer> imgIdForNavigationList;

	@ViewInject(R.id.fragment_my_jianwu_navigation)
	private ListView mNavigation;
	/**
	 * Built once on the first resume over the two lists above and reused on every later resume.
	 */
	private OneNavigationsListAdapter mAdapter;
	@ViewInject(R.id.fragment_my_jianwu_title)
	private SimpleTitleView mTitle;

	// 标记用户是否是两员角色
	private static boolean isLiangYuan = false;

	/**
	 * Attaches an empty arguments bundle; nothing in this class reads arguments back.
	 */
	public static Fragment newInstance() {

		Bundle args = new Bundle();

		MyJianWuFragment lrFra = new MyJianWuFragment();
		lrFra.setArguments(args);

		return lrFra;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_jianwu, container,
				false);
		ViewUtils.inject(this, view);
		// Registers the host activity in the shared list so the title's back button can close it
		// along with the other tracked activities; this runs each time the view is created.
		PublicWay.app_activityList.add(getActivity());
		mContext = getActivity();
		// Runs after injection because initTitle calls methods on mTitle, which injection fills
		// in.
		init();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 监测当前是否有登录用户
		GzsjUserDao gzsjUserDao = new GzsjUserDao();
		// A missing user leaves roles null below, which makes the role flag false.
		GzsjUser_2 user = gzsjUserDao.queryUser(Common.USER_ID);
		if (user != null) {
			MyLogUtil.i(HomeActivity.class, "当前用户：" + user.toString());
		}
		// 根据登录的用户，判断是否是两员角色
		RoleDao roleDao = new RoleDao();
		List<Role> roles = user != null ? roleDao.queryRole(user.getId()) : null;
		if (roles != null) {
			MyLogUtil.i(HomeActivity.class, "当前用户的角色：" + roles.toString());
		}
		boolean isLY = false;

		// Any role whose name equals "两员" sets the flag; the loop does not stop early, so a
		// repeated role still gives true.
		if (roles != null && roles.size() > 0) {
			for (int i = 0; i < roles.size(); i++) {
				if ("两员".equals(roles.get(i).getRoleName())) {
					isLY = true;
				}
			}
		}
		if (isLY) {
			isLiangYuan = true;
		} else {
			isLiangYuan = false;
		}
		// The list data must be rebuilt before initAdapter binds it, so the order of these two
		// calls matters.
		initDataForListView(isLiangYuan);
		initAdapter();
	}

	private void init() {
		initMenu();
		initTitle();
	}

	// undo
	private void initMenu() {
	}

	/**
	 * Chooses my_jianwu_2 for a 两员 user and my_jianwu_1 otherwise, then fills the labels and
	 * appends icons in the fixed order of the switch cases. For a 两员 user the icon list ends with
	 * five ids, matching cases 0 to 4 of jumpToChooseActivity2.
	 */
	private void initDataForListView(boolean isLiangYuan) {

		if (isLiangYuan) {
			navigations = getResources().getStringArray(R.array.my_jianwu_2);
		} else {
			navigations = getResources().getStringArray(R.array.my_jianwu_1);
		}
		if (navigations != null) {
			// On the first call both lists are created. On later calls they are cleared only when
			// both already hold items, so the refill does not append to the previous contents.
			if (txtForNavigationList == null && imgIdForNavigationList == null) {
				txtForNavigationList = new ArrayList<String>();
				imgIdForNavigationList = new ArrayList<Integer>();
			} else if (txtForNavigationList.size() > 0
					&& imgIdForNavigationList.size() > 0) {
				txtForNavigationList.clear();
				imgIdForNavigationList.clear();
			}
			for (int i = 0; i < navigations.length; i++) {
				txtForNavigationList.add(navigations[i]);

			}
		}
		imgIdForNavigationList.add(R.mipmap.zhanghao_icon);
		imgIdForNavigationList.add(R.mipmap.meiti_icon);
		imgIdForNavigationList.add(R.mipmap.phone_icon);
		imgIdForNavigationList.add(R.mipmap.chaxun_icon);
		// The fifth icon is added only for the role entry, which exists only in the 两员 menu.
		if (isLiangYuan) {
			imgIdForNavigationList.add(R.mipmap.liangyuan_icon);
		}
	}

	/**
	 * Creates the adapter on the first call only, but sets the adapter and click listener on every
	 * call; the null check skips binding when the list view was not injected.
	 */
	private void initAdapter() {
		if (mAdapter == null) {
			mAdapter = new OneNavigationsListAdapter(mContext,
					txtForNavigationList, imgIdForNavigationList);
		}

		if (mNavigation != null) {
			mNavigation.setAdapter(mAdapter);
			mNavigation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Reads the static flag when the click happens, so the branch follows the role
					// found by the most recent onResume.
					if (isLiangYuan) {
						jumpToChooseActivity2(position);// 两员的界面
					} else {
						jumpToChooseActivity(position);// 普通用户界面
					}
				}
			});
		}

	}

	private void initTitle() {
		mTitle.setTitle("我的检务");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftClick(View button) {
						// Destroys every tracked activity and then empties the list, so the list
						// starts empty before HomeActivity is started.
						PublicWay.destroyAppAct();
						PublicWay.app_activityList.clear();
						Intent intent = new Intent(getActivity(),
								HomeActivity.class);
						startActivity(intent);
					}
				}, null);
	}

	/**
	 * Handles the four entries of the ordinary menu; positions beyond 3 fall to default and do
	 * nothing.
	 */
	private void jumpToChooseActivity(int position) {
		MyLogUtil.i(MyJianWuFragment.class, "jumpToChooseActivity被执行");
		switch (position) {
		case 0:
			// 用户信息
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						Account_Information_Activity.class);
				startActivity(intent);
			}
			break;
		case 1:
			// 我的检查提问
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						My_Check_Question_List_Activity.class);
				startActivity(intent);
			}
			break;
		case 2:
			// 我的预约
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						My_Reservation_List_Activity.class);
				startActivity(intent);
			}
			break;
		case 3:
			// 我的线索记录
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						My_BriberyCrimeFile_List_Activity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Same routing as jumpToChooseActivity for positions 0 to 3, plus position 4 for the 两员
	 * showcase page; any other position does nothing.
	 */
	private void jumpToChooseActivity2(int position) {
		MyLogUtil.i(MyJianWuFragment.class, "jumpToChooseActivity2被执行");
		switch (position) {
		case 0:
			// 用户信息
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						Account_Information_Activity.class);
				startActivity(intent);
			}
			break;
		case 1:
			// 提问记录
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						My_Check_Question_List_Activity.class);
				startActivity(intent);
			}
			break;
		case 2:
			// 我的预约
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						My_Reservation_List_Activity.class);
				startActivity(intent);
			}
			break;
		case 3:
			// 线索记录
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						My_BriberyCrimeFile_List_Activity.class);
				startActivity(intent);
			}
			break;
		case 4:
			// 两员风采展示
			if (Common.USER_ID == -1) {
				ShowToast.ShowToastConent("请先登录！", getActivity());
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						Part_Two_News_List_Activity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

}
