/*
 * Shows a titled screen with two swipeable pages of questions: answered ones first, then ones
 * awaiting an answer. onCreateView inflates the layout and injects the annotated views, then
 * builds the title bar and the pager. The title's left button finishes the host activity. Both
 * child fragments go into the fragments list, and the adapter serves them by position. The tab
 * indicator is bound to the pager and shows labels taken from CONTENT.
 */
package com.selnorex.gzprocuratorate.information_service.net_ask_to_check_activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.selnorex.gzprocuratorate.view.TabPageIndicator.TabPageIndicator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class Net_ask_to_check2_Fragment extends Fragment {
	@ViewInject(R.id.fragment_net_ask_to_check2_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.fragment_net_ask_to_check2_pager)
	private ViewPager mViewPager;
	@ViewInject(R.id.fragment_net_ask_to_check2_indicator)
	private TabPageIndicator indicator;
	private FragmentManager manager;
	// 定义Fragment界面
	private HaveAnswer_Net_AskToCheckFragment haveAnswerFrm;
	private NoAnswer_Net_AskToCheckFragment noAnswerFrm;

	private Context mContext;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Tab labels, one per page; their count also sets the page count, so it must not exceed the
	 * size of fragments.
	 */
	private static final String[] CONTENT = new String[] { "已回答问题",
			"待回答问题" };

	/**
	 * The arguments bundle is left empty, and the fragment never reads its arguments back.
	 */
	public static Net_ask_to_check2_Fragment newInstance() {
		Bundle args = new Bundle();
		Net_ask_to_check2_Fragment natcFra = new Net_ask_to_check2_Fragment();
		natcFra.setArguments(args);
		return natcFra;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_net_ask_to_check2,
				container, false);
		// Injection must come before init, because initTitle and initFragment use the @ViewInject
		// fields, which stay null until this call.
		ViewUtils.inject(this, view);
		mContext = getActivity();
		init(view);
		return view;
	}
	private void init(View view){
		initTitle();
		initFragment();
	}
	private void initTitle(){
		mTitle.setTitle("网络问检");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftClick(View button) {
						getActivity().finish();
					}
				}, null);
	}
	private void initFragment() {
		// Existing child fragments are reused when the view is rebuilt; clearing the list first
		// keeps it at exactly two entries.
		if (haveAnswerFrm == null) {
			haveAnswerFrm = new HaveAnswer_Net_AskToCheckFragment();
		}
		if (noAnswerFrm == null) {
			noAnswerFrm = new NoAnswer_Net_AskToCheckFragment();
		}
		fragments.clear();
		fragments.add(haveAnswerFrm);
		fragments.add(noAnswerFrm);

		// The adapter uses the activity's support fragment manager, so the pages are managed by
		// the host activity rather than by this fragment.
		FragmentPagerAdapter adapter = new GoogleMusicAdapter(getActivity()
				.getSupportFragmentManager());

		mViewPager.setAdapter(adapter);

		// The indicator is attached after setAdapter, so the pager it receives already has its
		// pages and titles.
		indicator.setViewPager(mViewPager);
	}

	class GoogleMusicAdapter extends FragmentPagerAdapter {

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside CONTENT, so position 1 yields the second label;
			// upper-casing leaves these labels unchanged.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			// getItem indexes fragments directly, so this count has to stay within the list's
			// size.
			return CONTENT.length;
		}

	}
}
