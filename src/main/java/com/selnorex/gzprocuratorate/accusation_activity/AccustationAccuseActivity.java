/*
 * Hosts a swipeable ViewPager whose pages are one of two fragment sets, chosen from the starting
 * Intent. onCreate reads the "viewPager" extra to pick the set: 0 gives the four Accuse fragments
 * and 1 gives the three Report fragments. It fills accusationFragments, wraps that list in a
 * FragmentPagerAdapter, then jumps to the page given by the "pager" extra. The list must be filled
 * before the adapter is attached, because getCount and getItem read it directly.
 */
package com.selnorex.gzprocuratorate.accusation_activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationAccuseFlowsheet_fragment;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationAccuseGuide_fragment;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationAccusePhone_fragment;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationAccuseSecrecy_fragment;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationReportChange_fragment;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationReportQuestionAndAnswer_fragment;
import com.selnorex.gzprocuratorate.fragment.accusation_fragment.AccusationReportStory_fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 控告中心activity,进入控告申诉和举报中心的界面
 */
public class AccustationAccuseActivity extends FragmentActivity implements View.OnClickListener {
	private ViewPager accusationViewpager;// ViewPager对象
	private FragmentPagerAdapter accusationFragmentPagerAdapter;// fragment适配器
	private List<Fragment> accusationFragments = new ArrayList<Fragment>();// fragment集合
	private AccusationAccuseFlowsheet_fragment accusationAccuseFlowsheet_fragment;
	private AccusationAccuseGuide_fragment accusationAccuseGuide_fragment;
	private AccusationAccusePhone_fragment accusationAccusePhone_fragment;
	private AccusationAccuseSecrecy_fragment accusationAccuseSecrecy_fragment;
	private AccusationReportChange_fragment accusationReportChange;
	private AccusationReportQuestionAndAnswer_fragment accusationReportQuestionAndAnswer;
	private AccusationReportStory_fragment accusationReportStory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accusation_accuse_viewpager);

		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 when a key is absent. A missing "viewPager" therefore selects
		// the Accuse set, and a missing "pager" opens the first page.
		int viewPager = bundle.getInt("viewPager");
		int pager = bundle.getInt("pager");
		accusationViewpager = (ViewPager) findViewById(R.id.accusation_accused_viewpager);

		// Any other value adds no fragments, which leaves the adapter with a count of 0 and an
		// empty pager.
		if (viewPager == 0) {
			initAccuseHourseFragment();
		} else if (viewPager == 1)
			initReportCenterHourseFragment();

		accusationFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// The adapter returns the prebuilt instances by position instead of creating new
				// ones, so page order is exactly the order of the add calls.
				return accusationFragments.get(position);
			}

			@Override
			public int getCount() {
				return accusationFragments.size();
			}
		};

		accusationViewpager.setAdapter(accusationFragmentPagerAdapter);
		accusationViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// The page index is relative to the chosen set. For example, pager 3 opens the phone
		// fragment in the Accuse set, while the Report set only has pages 0 to 2.
		accusationViewpager.setCurrentItem(pager);
	}

	/**
	 * 初始化举报中心fragment
	 */
	private void initReportCenterHourseFragment() {
		accusationReportChange = new AccusationReportChange_fragment();
		accusationReportQuestionAndAnswer = new AccusationReportQuestionAndAnswer_fragment();
		accusationReportStory = new AccusationReportStory_fragment();

		accusationFragments.add(accusationReportChange);
		accusationFragments.add(accusationReportQuestionAndAnswer);
		accusationFragments.add(accusationReportStory);
	}

	/**
	 * 初始化控告申诉中心fragment
	 */
	private void initAccuseHourseFragment() {
		accusationAccuseFlowsheet_fragment = new AccusationAccuseFlowsheet_fragment();
		accusationAccuseGuide_fragment = new AccusationAccuseGuide_fragment();
		accusationAccusePhone_fragment = new AccusationAccusePhone_fragment();
		accusationAccuseSecrecy_fragment = new AccusationAccuseSecrecy_fragment();

		// Page order is flowsheet, guide, secrecy, phone, which differs from the order in which
		// the fields are created. A "pager" value of 2 therefore opens secrecy, not phone.
		accusationFragments.add(accusationAccuseFlowsheet_fragment);
		accusationFragments.add(accusationAccuseGuide_fragment);
		accusationFragments.add(accusationAccuseSecrecy_fragment);
		accusationFragments.add(accusationAccusePhone_fragment);
	}

	@Override
	public void onClick(View view) {

	}

}
