/*
 * Shows a web page in a WebView that keeps link navigation inside itself. Its title bar's left
 * button closes the screen and its right button starts or cancels a file download to external
 * storage, with progress shown in a progress bar. onCreate injects the views, sets up the title,
 * then configures the WebView. download() keeps one HttpHandler in a field, and the download
 * callbacks clear that field when the download ends. Back steps through WebView history before
 * leaving the screen.
 */
package com.selnorex.gzprocuratorate.news_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.view.SimpleTitleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

public class NewsDisplayActivity extends Activity{
	
	/**
	 * Fixed source that download() fetches when the right title button is tapped.
	 */
	private static final String URL = "http://apk.99danji.com/99apk/%E6%B7%98%E5%AE%9D_20150529.apk";
	
	@ViewInject(R.id.news_display_title)
	private SimpleTitleView mTitle;
	@ViewInject(R.id.pb_seek)
	private ProgressBar progressBar;
	
	private HttpUtils http;
	/**
	 * Non-null while a download started here has not finished; download() checks it to choose
	 * between cancelling and starting.
	 */
	private HttpHandler<File> handler;
	
	private WebView webview;
	private String newsUrl;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.news_display_layout);
        Bundle bundle = this.getIntent().getExtras();
        // Injection must come before init(), because initTitle reads the injected mTitle field.
        ViewUtils.inject(this);
        init();
        http  =new HttpUtils();
        newsUrl = bundle.getString("newsUrl");
        webview = (WebView) this.findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings(); 
		webSettings.setJavaScriptEnabled(true);
        webview.loadUrl("http://www.baidu.com/");
        webview.setWebViewClient(new HelloWebViewClient ()); 
	}
	
	private class HelloWebViewClient extends WebViewClient {
	    /**
	     * Loading the URL in the same view and returning true keeps clicked links inside this
	     * WebView instead of handing them to another app.
	     */
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        view.loadUrl(url);
	        return true;
	    }
	}
	
	private void init() {
		initTitle();
	}

	/**
	 * 设置标题
	 */
	private void initTitle() {
		// If the layout provides no title view, title setup is skipped entirely.
		if (mTitle != null) {
			mTitle.setTitle("市院动态详情");
			mTitle.setLeftButtonImg(R.mipmap.back_arrows_48,
					new SimpleTitleView.OnLeftButtonClickListener() {

						@Override
						public void onLeftClick(View button) {
							NewsDisplayActivity.this.finish();
						}
					}, null);

			mTitle.setRightButtonTxt("下载附件",
					new SimpleTitleView.onRightButtonClickListener() {

						@Override
						public void onRightClick(View button) {
							download();
						}
					}, null, null);

		}
	}
	
	private void download() {
		// A tap while a download is running cancels it. Otherwise a new download is started and
		// its handler stored.
		if (handler != null && !handler.isCancelled()) {
			handler.cancel();
		} else {
			// In the xUtils download signature, the two true flags are autoResume and autoRename.
			// The file is written to test.apk in the external storage root.
			handler = http.download(URL, Environment.getExternalStorageDirectory() + "/test.apk", true, true,
					new RequestCallBack<File>() {

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
							progressBar.setVisibility(View.VISIBLE);
							super.onLoading(total, current, isUploading);
							// The long byte counts are narrowed to int for the ProgressBar. For
							// example, total 5,000,000 and current 1,250,000 show a bar a quarter
							// full.
							progressBar.setMax((int) total);
							progressBar.setProgress((int)current);
						}

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							// Clearing handler means the next tap starts a fresh download instead
							// of trying to cancel a finished one.
							handler = null;
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getApplicationContext(), "下载成功",
									Toast.LENGTH_SHORT).show();
							// Resets the bar so a later download starts its display from zero.
							progressBar.setProgress(0);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Failure clears the handler just as success does, and the library's
							// message is appended to the toast text.
							handler = null;
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getApplicationContext(), "下载失败"+msg,
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Back returns to the previous page in the WebView and consumes the key. Only when there is
	  // no page history does the default handling close the activity.
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
	    if (webview.canGoBack()) {
	      webview.goBack();
	      return true;
	    }
	  }
	  return super.onKeyDown(keyCode, event);
	}
}
