/*
 * Loads one image off the UI thread. onPreExecute shows the progress bar, doInBackground waits one
 * second and then fetches the bitmap through ImageLoader, and onPostExecute puts it in the
 * ImageView and hides the bar. A failed fetch returns null, which clears the image.
 */
package com.selnorex.gzprocuratorate.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class DownImgByAsyncTaskUtil extends AsyncTask<String,Void,Bitmap>{

	private ImageLoader mImageLoader;
	private ProgressBar mPb;
	private ImageView mImageView;

	public DownImgByAsyncTaskUtil(ProgressBar pb, ImageView img) {
		this.mPb = pb;
		this.mImageView = img;
		this.mImageLoader = new ImageLoader();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mPb.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(String... url) {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader();
		}

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Only the first URL argument is used, and any further ones are ignored.
		return mImageLoader.getBitmapFromUrL(url[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);

		mImageView.setImageBitmap(bitmap);

		mPb.setVisibility(View.GONE);
	}
}
