/*
 * Builds the news navigation screen, a title bar over a list. The row labels come from the
 * procuratorate_news_navigation string array, and the icons come from a fixed list of five images.
 * Tapping a row opens one of five news title list activities, chosen by row position, and passes
 * the row label as "navigationName". The "comeFrom" argument decides whether the back arrow goes
 * to HomeActivity or only finishes the host, the same rule as the host's back key. init runs
 * title, data, then adapter, since the adapter needs both lists filled.
 */
package com.selnorex.gzprocuratorate.information_propagating;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.NavigationListAdapter;
import com.selnorex.gzprocuratorate.app.App;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_jianchaguan_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_jianwu_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_meiti_Activity;
import com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.activity.News_Title_List_zhengfa_Activity;
import com.selnorex.gzprocuratorate.main.HomeActivity;
import com.selnorex.gzprocuratorate.utils.PublicWay;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class Procuratorate_News_Navigation_Fragment extends Fragment {

	@ViewInject(R.id.fragment_lawyer_reception_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.fragment_lawyer_reception_list)
	private ListView mLVNavigationList;
	/** 和导航列表适配器绑定的数据集合 */
	private List<String> mNavigationList;
	/**
	 * Icon resource ids, paired by index with the rows of mNavigationList.
	 */
	private List<Integer> mImgIdForNavigationList;
	private NavigationListAdapter mAdapter;
	private int comeFrom;
	/**
	 * Shared by every row tap; each tap replaces it with a new Intent before starting it.
	 */
	private Intent intent;

	public static Procuratorate_News_Navigation_Fragment newInstance(
			int comeFrom) {
		Bundle args = new Bundle();
		args.putInt("comeFrom", comeFrom);
		Procuratorate_News_Navigation_Fragment pnnaFra = new Procuratorate_News_Navigation_Fragment();
		pnnaFra.setArguments(args);
		return pnnaFra;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on the argument set by newInstance; the host passes -1 when it received no
		// comeFrom extra.
		comeFrom = getArguments().getInt("comeFrom");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lawyer_reception,
				container, false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init() {
		initTitle();
		initDataOfNavigationList();
		initAdapter();
	}

	private void initTitle() {
		mTitle.setTitle("穗检新闻");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftClick(View button) {
						// Any value other than -1 calls PublicWay.destroyAppAct and starts
						// HomeActivity, while -1 only finishes the hosting activity.
						if (comeFrom != -1) {
							PublicWay.destroyAppAct();
							Intent intent = new Intent(getActivity(),
									HomeActivity.class);
							startActivity(intent);
						} else {
							getActivity().finish();
						}
					}
				}, null);
	}

	/** 初始化导航列表数据 */
	private void initDataOfNavigationList() {
		String[] navigations = getResources().getStringArray(
				R.array.procuratorate_news_navigation);
		mNavigationList = new ArrayList<String>();
		mImgIdForNavigationList = new ArrayList<Integer>();
		// Labels are copied in array order, so row i shows entry i of the string array. An empty
		// array leaves the list empty.
		if (navigations != null && navigations.length > 0) {
			for (int i = 0; i < navigations.length; i++) {
				mNavigationList.add(navigations[i]);
			}
		}
		// The five icons are added in row order whatever the label count, so the first label gets
		// shiyuan_icon, the second eye_icon, and so on.
		mImgIdForNavigationList.add(R.mipmap.shiyuan_icon);
		mImgIdForNavigationList.add(R.mipmap.eye_icon);
		mImgIdForNavigationList.add(R.mipmap.liji_icon);
		mImgIdForNavigationList.add(R.mipmap.news_icon);
		mImgIdForNavigationList.add(R.mipmap.meiti_icon);
	}

	/** 初始化Adapter */
	private void initAdapter() {
		// With no labels no adapter is built, and the ListView then gets neither an adapter nor a
		// click listener.
		if (mNavigationList != null && mNavigationList.size() > 0) {
			mAdapter = new NavigationListAdapter(App.getContext(),
					mNavigationList, mImgIdForNavigationList);
		}
		if (mAdapter != null) {
			mLVNavigationList.setAdapter(mAdapter);
			mLVNavigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The position selects the target activity. For example, tapping the second
					// row (position 1) opens News_Title_List_jianwu_Activity with navigationName
					// set to the second label. Positions above 4 fall to default and do nothing.
					switch (position) {
					case 0:
						intent = new Intent(getActivity(),
								News_Title_List_Activity.class);
						intent.putExtra("navigationName",
								mNavigationList.get(position));
						startActivity(intent);
						break;
					case 1:
						intent = new Intent(getActivity(),
								News_Title_List_jianwu_Activity.class);
						intent.putExtra("navigationName",
								mNavigationList.get(position));
						startActivity(intent);
						break;
					case 2:
						intent = new Intent(getActivity(),
								News_Title_List_jianchaguan_Activity.class);
						intent.putExtra("navigationName",
								mNavigationList.get(position));
						startActivity(intent);
						break;
					case 3:
						intent = new Intent(getActivity(),
								News_Title_List_zhengfa_Activity.class);
						intent.putExtra("navigationName",
								mNavigationList.get(position));
						startActivity(intent);
						break;
					case 4:
						intent = new Intent(getActivity(),
								News_Title_List_meiti_Activity.class);
						intent.putExtra("navigationName",
								mNavigationList.get(position));
						startActivity(intent);
						break;

					default:
						break;
					}

				}
			});
		}
	}
}
