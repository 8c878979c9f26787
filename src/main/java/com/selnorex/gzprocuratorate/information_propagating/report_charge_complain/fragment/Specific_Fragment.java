/*
 * Renders the detail page for one chamber module. onCreate reads the chamber name, module text and
 * module number from the arguments. onCreateView first has changeLayout inflate a layout into the
 * view field and record a mode in choselayout, then injects the views and runs init. Mode 1 shows
 * an image and saves it to a file so that a tap can open ImagePreviewActivity with that path. Mode
 * 2 fills a list from two string arrays. Mode 3 reuses the list layout but hides the list and
 * shows a bundled HTML page in the WebView.
 */
package com.selnorex.gzprocuratorate.information_propagating.report_charge_complain.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.adapter.SpecificFragmentListviewAdapter;
import com.selnorex.gzprocuratorate.utils.DownImgByAsyncTaskUtil;
import com.selnorex.gzprocuratorate.utils.FileUtils;
import com.selnorex.gzprocuratorate.utils.MyLogUtil;
import com.selnorex.gzprocuratorate.view.ImagePreviewActivity;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class Specific_Fragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "Specific_Fragment";
    private static final String REPORTNAME = "举报中心接访室";
    private static final String CHARGE_COMPLAIN_NAME = "控告申诉检察处接访室";
    /**
     * Set at the start of onCreateView and passed to the list adapter in initData.
     */
    private Context mContext;
    @ViewInject(R.id.fragment_specific_title)
    private SimpleTitleView mTitle;
    @ViewInject(R.id.fragment_specific_img)
    private ImageView mImg;
	private String mNavigationName;     // 接收传来的标题
    private String mModuleName;     // 接收传来的内容模块（分栏）标题
    private int mModuleNum;         // 接收传来的内容分栏号
    @ViewInject(R.id.fragment_specific_module_name)
    private TextView mTVModuleName;   
    private ListView mlistview;
    private SpecificFragmentListviewAdapter myAdapter;
    /**
     * Raw lists built by initData: messageList copies SpecificFragmentListview and titleList
     * copies SpecificFragmentListview_que, one element per array entry.
     */
    private List messageList; 
    private List titleList;
	/**
	 * 0 until changeLayout sets 1, 2 or 3. With 0, init only sets the title.
	 */
	private int choselayout;
	@ViewInject(R.id.fragment_specific_webview)
	private WebView mWebView;
	/**
	 * Root view inflated by changeLayout. It is assigned only in the branches that match, and
	 * onCreateView injects into it and returns it.
	 */
	private View view;
	private DownImgByAsyncTaskUtil mDownImgByAsyncTaskUtil;
	/**
	 * Path returned by FileUtils.saveBitmap in initImg. onClick opens the preview only when it is
	 * non-empty.
	 */
	private String picPath;

    public static Specific_Fragment newInstance(String name, String moduleName,int moduleNum){
        Bundle args = new Bundle();
        args.putString("navigationName",name);
        args.putString("moduleName",moduleName);
        args.putInt("moduleNum",moduleNum);
        Specific_Fragment sFra = new Specific_Fragment();
        sFra.setArguments(args);
        return sFra;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationName = getArguments().getString("navigationName");
        mModuleName = getArguments().getString("moduleName");
        mModuleNum = getArguments().getInt("moduleNum");
        MyLogUtil.i(TAG,"navigationName : " + mNavigationName + "moduleName : " + mModuleName + "moduleNum:" + mModuleNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View Fview;
    	mContext = getActivity();
    	// This must run before ViewUtils.inject, which looks up the @ViewInject ids inside
    	// this.view.
    	changeLayout(inflater,container);
        ViewUtils.inject(this, view);
        System.out.println("mNavigationName"+ this.mNavigationName +"mModuleName:"+this.mModuleName);
        init();
        Fview =  view;
        return Fview;
    }

	private void changeLayout(LayoutInflater inflater,ViewGroup container) {
			// Under REPORTNAME, every module number uses the image layout. Under
			// CHARGE_COMPLAIN_NAME, only 0, 1 and 2 are handled: for example, 1 inflates the list
			// layout with choselayout 2, and 2 inflates the same layout with choselayout 3. Any
			// other number leaves view unassigned and choselayout at 0.
			if(this.mNavigationName != null){
				if( this.mNavigationName.equals(REPORTNAME)){
		    		this.view = inflater.inflate(R.layout.fragment_specific, container, false);
					choselayout = 1;
			    }else if(this.mNavigationName.equals(CHARGE_COMPLAIN_NAME)){
			    	switch (mModuleNum) {
			        //case：进入不同listview时执行的相应程序
					case 0:
						this.view = inflater.inflate(R.layout.fragment_specific, container, false);
						choselayout = 1;
						break;
					case 1:
						this.view = inflater.inflate(R.layout.fragment_specific_listview, container, false);
						choselayout = 2;
						break;
					case 2:
						this.view = inflater.inflate(R.layout.fragment_specific_listview, container, false);
						choselayout = 3;
						break;
					default:
						break;
					}
		    	}	
			}	
	}


	private void init(){
        initTitle();
        // initTitle runs first for every mode, because it needs only the injected title and
        // subtitle views.
        switch (choselayout) {
        //case：进入不同listview时执行的相应程序
		case 1:
			initImg();
			break;
		case 2:
			initData();
			break;
		case 3:
			// Mode 3 uses the list layout, so the ListView is fetched by plain findViewById and
			// hidden, and the injected WebView is shown in its place.
			mlistview = (ListView) view.findViewById(R.id.listview);
			mlistview.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
			mWebView.loadUrl("file:///android_asset/pennants_story.html");	
			mWebView.setBackgroundColor(Color.TRANSPARENT);
			break;
		default:
			break;
		}

    }

    private void initTitle(){
    	mTitle.setTitle(mNavigationName);
    	mTitle.setLeftButtonImg(R.mipmap.left_white_arrow_1, new SimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftClick(View button) {
				getActivity().finish();
			}
		}, null); 
    	mTVModuleName.setText(mModuleName);
    }

	/**
	 * Only mode 1 reaches this method. mNavigationName is non-null here because changeLayout sets
	 * mode 1 only after a null check. Report-center modules 0 to 3 each pick their own image and
	 * file name, and any other number there leaves both null. The else branch is reached only by
	 * the complaint office with module 0, which uses pic_2.
	 */
	private void initImg(){
        String fileName = null;
        Bitmap bm = null;
        if(mNavigationName.equals(REPORTNAME)){
            switch (mModuleNum){
                case 0:
                    fileName = "jubao_banshi";
                    // The resource is decoded into a separate Bitmap so that it can be written to
                    // a file for the full-screen preview, while the ImageView loads the same
                    // resource directly.
                    bm = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.pic_3);
                    mImg.setImageResource(R.mipmap.pic_3);
                    break;
                case 1:
                    fileName = "gongmin_jubao";
                    bm = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.pic_4);
                    mImg.setImageResource(R.mipmap.pic_4);
                    break;
                case 2:
                    fileName = "jianchayuan_baomi";
                    bm = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.pic_1);
                    mImg.setImageResource(R.mipmap.pic_1);
                    break;
                case 3:
                    fileName = "12309_jubao";
                    bm = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.pic_5);
                    mImg.setImageResource(R.mipmap.pic_5);
                    break;
            }
        }else{
            fileName = "laixin_laifang";
            bm = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.pic_2);
            mImg.setImageResource(R.mipmap.pic_2);
        }
        // This registers the only click source that onClick handles.
        mImg.setOnClickListener(this);
        picPath = FileUtils.saveBitmap(bm, fileName);
    }

    private void showImageByAsyncTask(ProgressBar pb, ImageView iv, String urlString){
        if (mDownImgByAsyncTaskUtil == null){
            mDownImgByAsyncTaskUtil = new DownImgByAsyncTaskUtil(pb,iv);
        }
        mDownImgByAsyncTaskUtil.execute(urlString);
    }

    /**
     * Both arrays stay null unless initData takes its moduleNum 1 case. The null checks below then
     * produce empty lists.
     */
    private String[] specificFragmentMessage = null;
    private String[] specificFragmentMessage_que = null;

	/**
	 * Reached only in mode 2, which changeLayout sets only for CHARGE_COMPLAIN_NAME with moduleNum
	 * 1, so the switch here takes case 1. The adapter receives the answer texts, the question
	 * texts, the context and the module number.
	 */
	private void initData() {
		mlistview = (ListView)view. findViewById(R.id.listview);
		switch (mModuleNum) {
        //case：进入不同listview时执行的相应程序
		case 1:
			specificFragmentMessage = getResources().getStringArray(R.array.SpecificFragmentListview);
			specificFragmentMessage_que = getResources().getStringArray(R.array.SpecificFragmentListview_que);
			break;
		default:
			break;
		}
		messageList = new ArrayList();
		if(specificFragmentMessage != null && specificFragmentMessage.length>0 ){
    		for (int i = 0; i < specificFragmentMessage.length; i++) {
    			messageList.add(specificFragmentMessage[i]);
    		}
    	}
		titleList = new ArrayList();
		if(specificFragmentMessage_que != null && specificFragmentMessage_que.length>0 ){
    		for (int i = 0; i < specificFragmentMessage_que.length; i++) {
    			titleList.add(specificFragmentMessage_que[i]);
    		}
    	}
		// The adapter is created and attached on the first call. If one already exists, only a
		// refresh is signalled.
		if (myAdapter == null) {
			myAdapter = new SpecificFragmentListviewAdapter(messageList,titleList, this.mContext, this.mModuleNum);
			mlistview.setAdapter(myAdapter);
		} else {
			myAdapter.notifyDataSetChanged();
		}
		
	}


	/**
	 * The fragment is the click listener only for the image set up in initImg. An empty picPath
	 * means nothing is opened.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fragment_specific_img:
			if (!TextUtils.isEmpty(picPath)) {
				Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
				intent.putExtra("path", picPath);
				startActivity(intent);
            }
			break;
		default:
			break;
		}
	}
}
