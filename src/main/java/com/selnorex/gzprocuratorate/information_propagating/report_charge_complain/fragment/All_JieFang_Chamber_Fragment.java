/*
 * Second-level list for one chamber. The chamber name arrives in the arguments and is matched
 * against two fixed names to choose a string array. That array is shown in the list and the name
 * becomes the title. Tapping entry i starts Specific_Activity with the chamber name, the entry
 * text as "moduleName" and i as "moduleNum". Specific_Fragment then picks its layout from that
 * pair; for example, tapping the third entry under CHARGE_COMPLAIN_NAME sends moduleNum 2, which
 * there loads a web page. init must call initDataOfNavigationList before initAdapter, because the
 * adapter is built from navigations.
 */
package com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.fragment;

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
import com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.activity.Specific_Activity;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class All_JieFang_Chamber_Fragment extends Fragment {

    /**
     * These strings must equal entries of R.array.report_charge_complain_navigation, since they
     * are compared by equals with the text passed from the menu. Specific_Fragment holds the same
     * two values.
     */
    private static final String REPORTNAME = "举报中心接访室";
    private static final String CHARGE_COMPLAIN_NAME = "控告申诉检察处接访室";

    @ViewInject(R.id.fragment_navigation_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_navigation_navigation_list)
    private ListView mLVNavigationList;
    private SimpleListAdapter2 mAdapter;
    private Intent intent;
    private List<String> mNavigationList;   // 导航栏目名
    private List<Integer> mImgIdForNavigationList;  // 导航栏目对应的图片
    private String mNavigationName;     // 接收导航那栏传来的标题
    /**
     * Filled by initDataOfNavigationList; read by initAdapter and by the click listener to map a
     * position to its entry text.
     */
    String navigations[] = null;

    public static All_JieFang_Chamber_Fragment newInstance(String name){
        Bundle args = new Bundle();
        args.putString("navigationName",name);
        All_JieFang_Chamber_Fragment ajfcFra = new All_JieFang_Chamber_Fragment();
        ajfcFra.setArguments(args);
        return ajfcFra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always stores this key, and the framework restores arguments when it
        // recreates a fragment, so the name is available again after recreation.
        mNavigationName = getArguments().getString("navigationName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init(){
        initTitle();
        initDataOfNavigationList();
        initAdapter();
    }

    private void initTitle(){
    	mTitle.setTitle(mNavigationName);
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				getActivity().finish();
			}
		}, null); 
    }
    
    private void initDataOfNavigationList(){
        // A null or unmatched name leaves navigations null. In that case no adapter is created and
        // the list stays empty.
        if(mNavigationName != null){
            if(mNavigationName.equals(REPORTNAME)){
                navigations = getResources().getStringArray(R.array.reporting_center_jiefang_chamber);

            }else if(mNavigationName.equals(CHARGE_COMPLAIN_NAME)){
            	navigations = getResources().getStringArray(R.array.charge_complain_jiefang_chamber);
            }
        }
    }


    private void initAdapter(){
    	// navigations is non-null only when the chamber name matched one of the two constants.
    	if(navigations != null){
            mAdapter = new SimpleListAdapter2(navigations);
        }
        mLVNavigationList.setAdapter(mAdapter);
        mLVNavigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(), Specific_Activity.class);
                intent.putExtra("navigationName",mNavigationName);
                intent.putExtra("moduleName",navigations[position]);
                intent.putExtra("moduleNum",position);
                startActivity(intent);
			}
		});
    }

	
}
