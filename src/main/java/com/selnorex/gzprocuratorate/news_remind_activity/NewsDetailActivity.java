/*
 * Hosts a single NewsDetailFragment for the news item whose id comes from the launching intent.
 */
package com.selnorex.gzprocuratorate.news_remind_activity;

import android.support.v4.app.Fragment;

import com.selnorex.gzprocuratorate.base.SingleFragmentActivity;
import com.selnorex.gzprocuratorate.fragment.news_remind_fragment.NewsDetailFragment;

public class NewsDetailActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		// If the intent has no "id" extra, -1 is passed to the fragment unchanged.
		int id = getIntent().getIntExtra("id", -1);
		return NewsDetailFragment.newInstance(id);
	}
}
