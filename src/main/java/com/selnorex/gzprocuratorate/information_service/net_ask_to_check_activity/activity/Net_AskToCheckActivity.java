/*
 * Shows a two-tab screen whose ViewPager holds the answered-question fragment at index 0 and the
 * unanswered one at index 1. Two header TextViews and two underline views are kept in step with
 * the current page. onCreate inflates the layout, injects the annotated fields, adds the activity
 * to PublicWay's list, and then sets up the title, the views and the data in that order. The ask
 * button opens the user's own questions when a user id is set; otherwise it asks the user to log
 * in. The title's left button and Back both call destroyVariable and then PublicWay.popActivity.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.base.BaseFragmentActivity;
import com.selnorex.gzprocuratorate.common.Common;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment.HaveAnswer_Net_AskToCheckFragment;
import com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment.NoAnswer_Net_AskToCheckFragment;
import com.selnorex.gzprocuratorate.login.activity.LoginActivity;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.dialog.ShowToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class Net_AskToCheckActivity extends BaseFragmentActivity implements View.OnClickListener {
	@ViewInject(R.id.activity_net_ask_to_check_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.activity_net_ask_to_check_btn)
	private Button mBtnAskToCheck;

	@ViewInject(R.id.activity_net_ask_to_check_have_to_answer_flag)
	private View mAnswerFlag;
	@ViewInject(R.id.activity_net_ask_to_check_no_answer_flag)
	private View mNoAnswerFlag;
	private TextView haveAnswer, noAnswer;
	private ViewPager mViewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Passed to initBottomButton on every resume, as the literal 1 is in the other activities of
	 * this package.
	 */
	private static final int NATCTOMAIN_NUM = 1;

	private HaveAnswer_Net_AskToCheckFragment haveAnswerFrm;
	private NoAnswer_Net_AskToCheckFragment noAnswerFrm;
	private FragmentPagerAdapter pagerAdapter;
	private FragmentManager manager;

	/**
	 * Kept so that onResume can hand the root view to initBottomButton.
	 */
	private View parentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand rather than by id so that the root view can be stored in
		// parentView.
		parentView = LayoutInflater.from(this).inflate(R.layout.activity_net_ask_to_check, null);
		setContentView(parentView);
		// Injection comes after setContentView because the @ViewInject fields are looked up in the
		// content view, and init relies on them.
		ViewUtils.inject(this);
		PublicWay.app_activityList.add(this);
		init();
	}

	private void init() {
		initTitle();
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		initBottomButton(parentView, NATCTOMAIN_NUM, -1);
		super.onResume();
	}

	private void initTitle() {
		// The ask button's listener is set only when the title view was found.
		if (mTitle != null) {
			mTitle.setTitle("网络问检");
			mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {

				@Override
				public void onLeftClick(View button) {
					destroyVariable();
					PublicWay.popActivity(Net_AskToCheckActivity.this);
				}
			}, null);
			mBtnAskToCheck.setOnClickListener(this);
		}
	}

	private void initData() {
	}

	// 得到界面控件的id并执行相应的逻辑
	private void initView() {
		// 初始化控件
		haveAnswer = (TextView) findViewById(R.id.activity_net_ask_to_check_have_to_answer);
		haveAnswer.setOnClickListener(this);
		noAnswer = (TextView) findViewById(R.id.activity_net_ask_to_check_no_answer);
		noAnswer.setOnClickListener(this);

		// 初始化fragment
		if (haveAnswerFrm == null) {
			haveAnswerFrm = new HaveAnswer_Net_AskToCheckFragment();
		}
		if (noAnswerFrm == null) {
			noAnswerFrm = new NoAnswer_Net_AskToCheckFragment();
		}

		// List order fixes the page indices: 0 is answered and 1 is unanswered, which matches
		// setFlag and the tab click cases.
		fragments.add(haveAnswerFrm);
		fragments.add(noAnswerFrm);

		mViewPager = (ViewPager) findViewById(R.id.activity_net_ask_to_check_viewpager);

		// 初始化viewPager的适配器
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Returns the stored instance rather than building a new one, so haveAnswerFrm and
				// noAnswerFrm are the fragments actually shown.
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}
		};

		mViewPager.setAdapter(pagerAdapter);
		// Swipes update the underline through onPageSelected, while tab taps call setFlag
		// themselves before changing the page.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 设置底线
				setFlag(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// 初始化第一页显示
		setFlag(0);
		// 默认第一页显示
		mViewPager.setCurrentItem(0);
	}

	// 点击监听
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_net_ask_to_check_btn:
			// 进入我的提问
			if (Common.USER_ID != -1) {
				Intent intent = new Intent(Net_AskToCheckActivity.this, WeHaveAskCheckActivity.class);
				startActivity(intent);
			} else {
				ShowToast.ShowToastConent("请先登录！", Net_AskToCheckActivity.this);

				Intent intent = new Intent(Net_AskToCheckActivity.this, LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.activity_net_ask_to_check_have_to_answer:

			setFlag(0);
			mViewPager.setCurrentItem(0);

			// mAdapter is read directly from the fragment and may be null, in which case the
			// refresh is skipped.
			if (haveAnswerFrm.mAdapter != null) {
				haveAnswerFrm.mAdapter.notifyDataSetChanged();
			}

			break;

		case R.id.activity_net_ask_to_check_no_answer:

			setFlag(1);
			mViewPager.setCurrentItem(1);

			// Same null guard as the answered tab, applied to the unanswered fragment's adapter.
			if (noAnswerFrm.mAdapter != null) {
				noAnswerFrm.mAdapter.notifyDataSetChanged();
			}

			break;
		default:
			break;

		}
	}

	/**
	 * Sets both underlines to white so that, after setFlag, only the selected tab is highlighted.
	 */
	private void resetFlag() {
		mNoAnswerFlag.setBackgroundColor(Color.WHITE);
		mAnswerFlag.setBackgroundColor(Color.WHITE);
	}

	/**
	 * 根据界面选择设置下面底线
	 */
	private void setFlag(int position) {
		// 首先将底线全部设置为未选中状态，再根据具体选择设置选中
		resetFlag();
		// A position other than 0 or 1 leaves both underlines white.
		switch (position) {
		case 0:
			mAnswerFlag.setBackgroundColor(Color.parseColor("#4bc2d1"));

			break;
		case 1:
			mNoAnswerFlag.setBackgroundColor(Color.parseColor("#4bc2d1"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyLogUtil.i(Net_AskToCheckActivity.class, "onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			destroyVariable();
			PublicWay.popActivity(this);
			break;
		}
		// The key event is passed on after the activity has been popped from PublicWay's list.
		return super.onKeyDown(keyCode, event);
	}

	private void destroyVariable() {
	}
}
