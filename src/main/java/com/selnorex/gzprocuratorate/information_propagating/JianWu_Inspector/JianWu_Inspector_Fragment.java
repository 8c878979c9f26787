/*
 * Inflates a layout with a title bar and a WebView, binds both fields by xUtils annotation
 * injection, and then fills them in. The title gets a fixed text and a left arrow that closes the
 * host activity. The WebView loads a bundled HTML page from the app assets.
 */
package com.selnorex.gzprocuratorate.information_propagating.JianWu_Inspector;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JianWu_Inspector_Fragment extends Fragment {
	@ViewInject(R.id.fragment_jianwu_inspector_title)
	private SimpleTitleView mTitle;// 获取Title View对象
	@ViewInject(R.id.fragment_jianwu_inspector_remind_content_webview)
	private WebView mContentOne;

	/**
	 * Attaches an empty argument Bundle, so getArguments() is non-null even though no values are
	 * passed.
	 */
	public static JianWu_Inspector_Fragment newInstance() {

		Bundle args = new Bundle();
		JianWu_Inspector_Fragment jwiFra = new JianWu_Inspector_Fragment();
		jwiFra.setArguments(args);
		return jwiFra;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_jianwu_inspector,
				container, false);
		// Injection must come before init(), because mTitle and mContentOne stay null until the
		// annotated ids are resolved against this view.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
    /**
     * 初始化界面控件
     */
	private void init() {

		initTitle();
		initContent();
	}
    /**
     * 初始化标题
     */
	private void initTitle() {
		mTitle.setTitle("检务督察工作职能");
		mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1,
				new SimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftClick(View button) {
						// Finishing the host activity closes the whole screen, not just this
						// fragment.
						getActivity().finish();
					}
				}, null);
		// The page content is loaded here with the title rather than in initContent, from the
		// local assets folder, so no network access is needed.
		mContentOne.loadUrl("file:///android_asset/jianwu_inspector.html");
		// Colour 0 is fully transparent, so the layout behind the WebView shows through the page.
		mContentOne.setBackgroundColor(0); // 设置背景色
	}
    /**
     * 初始化主界面
     */
	private void initContent() {

	}

}
