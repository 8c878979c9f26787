/*
 * Shows a title bar and a WebView that loads a local HTML page bundled in the app's assets.
 * onCreateView inflates the layout and lets xUtils ViewUtils.inject fill the @ViewInject fields.
 * Only after that does it call init, because initTitle dereferences mTitle and mWbProcuratorial,
 * which are null until injection. The title's left button finishes the host activity.
 */
package com.selnorex.gzprocuratorate.information_propagating.procuratorial_court_news;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Procuratorial_Court_News_Fragment extends Fragment {

    @ViewInject(R.id.fragment_procuratorial_court_news_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_procuratorial_remind_content_court_news_webview)
    private WebView mWbProcuratorial;

    /**
     * The arguments bundle stays empty; this fragment reads no arguments, and the factory only
     * keeps construction uniform with the other fragments.
     */
    public static Procuratorial_Court_News_Fragment newInstance() {
        Bundle args = new Bundle();
        Procuratorial_Court_News_Fragment pcnFra = new Procuratorial_Court_News_Fragment();
        pcnFra.setArguments(args);
        return pcnFra;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_procuratorial_court_news, container, false);
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init() {
    	initTitle();
    }

    private void initTitle() {
        mTitle.setTitle("本院概况");
        mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				getActivity().finish();
			}
		}, null);
        mWbProcuratorial.loadUrl("file:///android_asset/procuratorial_instruction.html");
        mWbProcuratorial.setBackgroundColor(Color.TRANSPARENT);
    }

	
}
