/*
 * Shows the content of one TwoSuggest and its reply under a fixed title. newInstance stores the
 * text and the TwoSuggest in the fragment arguments, and onCreate reads them back. onCreateView
 * injects the views before init fills them, so the arguments must carry a non-null TwoSuggest. The
 * reply area is hidden when there is no reply text.
 */
package com.selnorex.gzprocuratorate.My_Jianwu.two_part.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.entity.my_jianwu.two_part.TwoSuggest;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Part_Two_Opinion_Detail_Fragment extends Fragment{
	
	@ViewInject(R.id.fragment_part_two_opinion_detail_title)
	private SimpleTitleView mTitle;
	
	// 显示意见数据
	@ViewInject(R.id.fragment_part_two_opinion_detail_ipinion_content)
	private TextView mTVOpinionContent;
	@ViewInject(R.id.fragment_the_check_question_response)
	private LinearLayout mLLResponse;
	@ViewInject(R.id.fragment_part_two_opinion_detail_response_content)
	private TextView mTVResponseContent;
	
	private String opinionContent;
	
	private TwoSuggest twoSuggest;
	
	/**
	 * The values go into the arguments Bundle, which Android keeps when it re-creates the
	 * fragment, and onCreate reads them back from there.
	 */
	public static Part_Two_Opinion_Detail_Fragment newInstance(String opinionContent, TwoSuggest twoSuggest){
		
		Bundle args = new Bundle();
		args.putString("opinionContent", opinionContent);
		args.putSerializable("TwoSuggest", twoSuggest);
		
		Part_Two_Opinion_Detail_Fragment ptndFra = new Part_Two_Opinion_Detail_Fragment();
		ptndFra.setArguments(args);
		return ptndFra;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		opinionContent = getArguments().getString("opinionContent");
		twoSuggest = (TwoSuggest) getArguments().getSerializable("TwoSuggest");
		// toString is called directly, so a missing TwoSuggest argument fails here before any view
		// is built.
		MyLogUtil.i(Part_Two_Opinion_Detail_Fragment.class, "--------->需要显示的数据：" + twoSuggest.toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_part_two_opinion_detail, container, false);
		// Injection has to come before init, because init writes to the injected views.
		ViewUtils.inject(this,view);
		
		init();
		
		return view;
	}

	private void init(){
		initTitle();
		initView();
	}
	
	private void initTitle(){
		mTitle.setTitle("意见反馈");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftClick(View view) {
				// Back finishes the host activity rather than removing only this fragment.
				getActivity().finish();
			}
		}, null);
	}
	
	private void initView(){
		mTVOpinionContent.setText(twoSuggest.getContent());
		
		// TextUtils.isEmpty is true for both null and empty reply text, and either case hides the
		// whole reply layout; otherwise the layout keeps the visibility set in the layout file.
		if(TextUtils.isEmpty(twoSuggest.getReplyContent())){
			mLLResponse.setVisibility(View.GONE);
		}else{
			mTVResponseContent.setText(twoSuggest.getReplyContent());
		}
	}
}
