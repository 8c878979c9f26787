/*
 * Switches among six news category fragments placed in one container, keeping each fragment alive
 * once created and only toggling its visibility. settabselection opens a transaction and hides
 * every fragment created so far. It then adds the requested fragment on first use, or shows the
 * existing one again, and commits. onCreate must set fragmentManager before its first call, which
 * selects index 5, the all-news fragment.
 */
package com.selnorex.gzprocuratorate.news_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.fragment.news_publish_fragment.NewsCheckOpen_fragment;
import com.selnorex.gzprocuratorate.fragment.news_publish_fragment.NewsCityConDition_fragment;
import com.selnorex.gzprocuratorate.fragment.news_publish_fragment.NewsExaminerRecord_fragment;
import com.selnorex.gzprocuratorate.fragment.news_publish_fragment.NewsMediaNews_fragment;
import com.selnorex.gzprocuratorate.fragment.news_publish_fragment.NewsPoliticsNews_fragment;
import com.selnorex.gzprocuratorate.fragment.news_publish_fragment.NewsTotal_fragment;

public class NewsPublishActivity extends Activity{

	/**
	 * Assigned in onCreate before any tab is selected; settabselection depends on it being set.
	 */
	FragmentManager fragmentManager;
	private NewsCityConDition_fragment newsCityConDition;//市院动态
	private NewsCheckOpen_fragment newsCheckOpen;//检务公开
	private NewsExaminerRecord_fragment newsExaminerRecord;//电子档案
	private NewsPoliticsNews_fragment newsPoliticsNews;//政工动态
	private NewsMediaNews_fragment newsMediaNews;//新闻传媒
	private NewsTotal_fragment newsTotal;// 全部Fragment
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_fragment);
		fragmentManager = getFragmentManager();
		settabselection(5);
	}
	
	/**
	 * Indexes 0 to 5 map to the six fields in declaration order. Any other index hides everything
	 * and commits with no fragment shown. For example, selecting 2 and then 0 creates both,
	 * leaving 2 hidden and 0 visible. Selecting 2 again only shows the instance that already
	 * exists.
	 */
	@SuppressLint("NewApi") public void settabselection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		switch (index) {
		case 0:
			// Each fragment is created and added on its first selection and reused afterwards, so
			// its state is kept across tab switches.
			if (newsCityConDition == null) {
				newsCityConDition = new NewsCityConDition_fragment();
				transaction.add(R.id.news_fragment, newsCityConDition);
			} else {
				transaction.show(newsCityConDition);
			}
			break;
		case 1:
			if (newsCheckOpen == null) {
				newsCheckOpen = new NewsCheckOpen_fragment();
				transaction.add(R.id.news_fragment, newsCheckOpen);
			} else {
				transaction.show(newsCheckOpen);
			}
			break;
		case 2:
			if (newsExaminerRecord == null) {
				newsExaminerRecord = new NewsExaminerRecord_fragment();
				transaction.add(R.id.news_fragment, newsExaminerRecord);
			} else {
				transaction.show(newsExaminerRecord);
			}
			break;
		case 3:
			if (newsPoliticsNews == null) {
				newsPoliticsNews = new NewsPoliticsNews_fragment();
				transaction.add(R.id.news_fragment, newsPoliticsNews);
			} else {
				transaction.show(newsPoliticsNews);
			}
			break;
		case 4:
			if (newsMediaNews == null) {
				newsMediaNews = new NewsMediaNews_fragment();
				transaction.add(R.id.news_fragment, newsMediaNews);
			} else {
				transaction.show(newsMediaNews);
			}
			break;
		case 5:
			if (newsTotal == null) {
				newsTotal = new NewsTotal_fragment();
				transaction.add(R.id.news_fragment, newsTotal);
			} else {
				transaction.show(newsTotal);
			}
			break;
		}
		// The hides and the add or show are applied together in this single commit.
		transaction.commit();
	}
	
	/**
	 * Only fragments that have already been created are hidden; null fields are skipped because
	 * those fragments were never added.
	 */
	@SuppressLint("NewApi") private void hideFragments(FragmentTransaction transaction) {
		if (newsCityConDition != null) {
			transaction.hide(newsCityConDition);
		}
		if (newsCheckOpen != null) {
			transaction.hide(newsCheckOpen);
		}
		if (newsExaminerRecord != null) {
			transaction.hide(newsExaminerRecord);
		}
		if (newsPoliticsNews != null) {
			transaction.hide(newsPoliticsNews);
		}
		if (newsMediaNews != null) {
			transaction.hide(newsMediaNews);
		}
		if (newsTotal != null) {
			transaction.hide(newsTotal);
		}
	}
}
