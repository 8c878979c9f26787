/*
 * Shows one news item's title and body, taken from a static news list kept by one of five list
 * fragments. newInstance stores the title, list position and category flag in the fragment
 * arguments, and onCreate reads them back. onCreateView inflates the layout, binds the annotated
 * fields with xUtils and fills the title bar and text views. The list for the flag must still hold
 * an item at position when the view is built.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorate_news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.entity.information_propagating.news.News;
import com.selnorex.gzprocuratorate.utils.FormatDateUtil;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**详细新闻fragment*/
public class News_Detail_Fragment extends Fragment {

	@ViewInject(R.id.fragment_news_detail_title)
	private SimpleTitleView mTitle;
	
	/**
	 * Category ids compared with fram_flag; they are the same strings that
	 * News_Title_List_Fragment sends as typeId for each category.
	 */
	private static String SHIYUAN_ID = "1";
	private static String JIANWU_ID = "5";
	private static String JIANCHAGUAN_ID = "8";
	private static String ZHENGFA_ID = "4";
	private static String MEITI_ID = "6";
	private String mTitleName;//标题的名字
	private int position;//在新闻列表中的位置
	private String fram_flag;//活动的标志：1：市院动态

	@ViewInject(R.id.fragment_news_detail_news_title)
	private TextView mTVNewsTitle;
	@ViewInject(R.id.fragment_news_detail_news_time)
	private TextView mTVNewsTime;
	@ViewInject(R.id.fragment_news_detail_news_content)
	private TextView mTVNewsContent;
	@ViewInject(R.id.fragment_news_detail_pb)
	private ProgressBar mPb;
	/**时间处理工具*/
	private FormatDateUtil mFormatDateUtil;
	/**
	 * 创建新的fragment实例
	 * */
	public static News_Detail_Fragment newInstance(String titleName, int position, String fram_flag){
		// The values go into the argument Bundle rather than fields so they survive the framework
		// recreating the fragment; onCreate reads them back under the same keys.
		Bundle args = new Bundle();
		args.putString("titleName", titleName);
		args.putInt("position", position);
		args.putString("fram_flag", fram_flag);
		News_Detail_Fragment ndFra = new News_Detail_Fragment();
		ndFra.setArguments(args);
		return ndFra;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleName = getArguments().getString("titleName");
		position = getArguments().getInt("position");
		fram_flag = getArguments().getString("fram_flag");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
		// Injection must run before init(), because init() uses the @ViewInject fields, which stay
		// null until then.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	
	//初始化fragment的界面按键
	private void init() {
		initTitle();
		initNews();
	}
	
	//titleview的相关设置
	private void initTitle() {
		mTitle.setTitle("详细新闻");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			
			@Override
			public void onLeftClick(View button) {
				// The back arrow closes the whole hosting activity, not just this fragment.
				getActivity().finish();
			}
		}, null);
	}
	
	//设置新闻界面的内容
	private void initNews() {
		// If fram_flag matches none of the five ids, news stays null and the text views keep their
		// layout defaults; otherwise the chosen list must be non-null and hold an element at
		// position.
		News news = null;
		if(SHIYUAN_ID.equals(fram_flag)){
			news = News_Title_List_Fragment.newsList.get(position);
		}else if(JIANWU_ID.equals(fram_flag)){
			news = News_Title_List_jianwu_Fragment.newsList.get(position);
		}else if(JIANCHAGUAN_ID.equals(fram_flag)){
			news = News_Title_List_jianchaguan_Fragment.newsList.get(position);
		}else if(ZHENGFA_ID.equals(fram_flag)){
			news = News_Title_List_zhengfa_Fragment.newsList.get(position);
		}else if(MEITI_ID.equals(fram_flag)){
			news = News_Title_List_meiti_Fragment.newsList.get(position);
		}
		
		if(news != null){
			mTVNewsTitle.setText(news.getNewsTitle());
			String str= news.getMobileContent();
			str = str.replace("\n","\n"+"　　" );
			mTVNewsContent.setText("　　" + str);
		}
	}
	
	
	
}
