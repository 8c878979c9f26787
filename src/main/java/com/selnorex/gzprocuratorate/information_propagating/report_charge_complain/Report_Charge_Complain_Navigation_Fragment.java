/*
 * Shows the top-level report/complaint menu, with its entries taken from the string array
 * R.array.report_charge_complain_navigation. onCreateView injects the views, then runs init, which
 * sets the title and then builds the adapter. Tapping an entry starts All_JieFang_Chamber_Activity
 * and passes the tapped entry's text as the "navigationName" extra. The next screen picks its
 * sub-list by comparing that text with fixed names, so the resource strings and those constants
 * have to stay identical.
 */
package com.selnorex.gzprocuratorate.information_propagating.report_charge_complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.SimpleListAdapter2;
import com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.activity.All_JieFang_Chamber_Activity;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class Report_Charge_Complain_Navigation_Fragment extends Fragment {
    @ViewInject(R.id.fragment_navigation_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_navigation_navigation_list)
    private ListView mLVNavigationList;
    private SimpleListAdapter2 mAdapter;
    private Intent intent;
    private List<String> mNavigationList;   // 导航栏目名
    private List<Integer> mImgIdForNavigationList;  // 导航栏目对应的图片

    public static Report_Charge_Complain_Navigation_Fragment newInstance() {
        Bundle args = new Bundle();
        Report_Charge_Complain_Navigation_Fragment rccnFra = new Report_Charge_Complain_Navigation_Fragment();
        rccnFra.setArguments(args);
        return rccnFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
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
        mTitle.setTitle("举报控申");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				getActivity().finish();
			}
		}, null);
    }

    private void initDataOfNavigationList() {
    }


    private void initAdapter() {
        // navigations is final so that the anonymous click listener can capture it. Because the
        // adapter is built from this same array, a click position indexes straight into it; for
        // example, position 1 sends navigations[1].
        final String navigations[] = getResources().getStringArray(R.array.report_charge_complain_navigation);
        if(navigations != null){
        	mAdapter = new SimpleListAdapter2(navigations);
        }
        mLVNavigationList.setAdapter(mAdapter);
        mLVNavigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(getActivity(), All_JieFang_Chamber_Activity.class);
				// The display text itself is the key. All_JieFang_Chamber_Fragment matches it
				// against REPORTNAME or CHARGE_COMPLAIN_NAME, and any other value gives an empty
				// second-level list.
				intent.putExtra("navigationName",navigations[position]);
				System.out.println(navigations[position]);
                startActivity(intent);
			}
		});
    }

	
}
