/*
 * Builds one clickable TextView tab per adapter page in a horizontally scrolling row and keeps the
 * tabs in step with a ViewPager. setViewPager makes this the pager's page-change listener and
 * rebuilds the tabs. A tab click sets the pager's current item, and onPageSelected restyles the
 * tabs and scrolls the chosen one toward the middle.
 */
package com.selnorex.gzprocuratorate.view.TabPageIndicator;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：标签取自适配器的getPageTitle，点击标签切换页面，翻页时高亮当前标签。
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout mTabLayout;
	private ViewPager mViewPager;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Stretches the row to the viewport width when the tabs are narrower, so the weighted tabs
		// share the spare space.
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// Replaces any page-change listener already set on the pager with this one.
		view.setOnPageChangeListener(this);
		// Calling again rebuilds the tabs from the pager's current adapter instead of adding to
		// the old ones.
		mTabLayout.removeAllViews();
		PagerAdapter adapter = view.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		// The pager's adapter must be set before this call.
		for (int i = 0; i < adapter.getCount(); i++) {
			// Final copy for the click listener, since i keeps changing.
			final int index = i;
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(16);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
			mTabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		setCurrentTab(view.getCurrentItem());
	}

	private void setCurrentTab(int item) {
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			// The cast holds because setViewPager adds only TextViews.
			TextView tab = (TextView) mTabLayout.getChildAt(i);
			boolean selected = i == item;
			tab.setSelected(selected);
			tab.setTextColor(selected ? 0xFF1E6FC8 : 0xFF666666);
			tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
			tab.setBackgroundColor(selected ? 0xFFE3EEFA : 0x00000000);
			if (selected) {
				// Centres the tab in the bar. For a 1080px bar and a 200px tab at left 900, the
				// target is 900 - (1080 - 200) / 2 = 460.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
