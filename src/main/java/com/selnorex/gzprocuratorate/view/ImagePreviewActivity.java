/*
 * Shows the image file named by the "path" extra full screen on black, scaled to fit, and closes
 * on a tap. The file is read twice: first for its size only, then decoded at a power-of-two
 * reduction chosen from the screen size.
 */
package com.selnorex.gzprocuratorate.view;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 全屏预览图片：显示extra "path"指定的图片文件，点击关闭。
 */
public class ImagePreviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(0xFF000000);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		String path = getIntent().getStringExtra("path");
		if (path != null) {
			// 按屏幕大小缩小采样，避免大图占用过多内存
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
			// are allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int sample = 1;
			// Doubles the factor while halving once more would still leave a side at least as
			// large as the screen. Example: a 4000x3000 photo on a 1080x1920 screen reaches sample
			// 2, because 2000 >= 1080. It then stops, because 1000 < 1080 and 750 < 1920, so a
			// 2000x1500 bitmap is decoded.
			while (options.outWidth / (sample * 2) >= dm.widthPixels || options.outHeight / (sample * 2) >= dm.heightPixels) {
				sample *= 2;
			}
			// Must be cleared, or the second decode would again return only the bounds.
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(imageView);
	}
}
