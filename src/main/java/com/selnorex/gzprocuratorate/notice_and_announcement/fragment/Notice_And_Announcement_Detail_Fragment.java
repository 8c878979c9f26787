/*
 * Shows a notice's title and body under a title bar whose left arrow closes the host activity.
 * newInstance stores both strings in the arguments bundle, and onCreateView reads them back after
 * injecting the annotated views.
 */
package com.selnorex.gzprocuratorate.notice_and_announcement.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 功能：公告文本的详情，显示传入的标题和内容
 */
public class Notice_And_Announcement_Detail_Fragment extends Fragment {

	/**
	 * These fields are filled by ViewUtils.inject from the inflated layout, so they stay null
	 * until onCreateView has made that call.
	 */
	@ViewInject(R.id.fragment_news_detail_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.fragment_news_detail_news_title)
	private TextView mNewsTitle;
	@ViewInject(R.id.fragment_news_detail_news_content)
	private TextView mNewsContent;

	public static Fragment newInstance(String newsTitle, String newsContent) {
		Bundle args = new Bundle();
		args.putString("newsTitle", newsTitle);
		args.putString("newsContent", newsContent);
		Notice_And_Announcement_Detail_Fragment naadFra = new Notice_And_Announcement_Detail_Fragment();
		naadFra.setArguments(args);
		return naadFra;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
		// Must come before any use of mTitle, mNewsTitle or mNewsContent.
		ViewUtils.inject(this, view);
		mTitle.setTitle("通知公告");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				// Finishes the whole host activity rather than popping a back-stack entry.
				getActivity().finish();
			}
		}, null);
		// A missing key yields null, which TextView shows as empty text.
		mNewsTitle.setText(getArguments().getString("newsTitle"));
		mNewsContent.setText(getArguments().getString("newsContent"));
		return view;
	}
}
