/*
 * Lets ImageView draw the image as usual into an off-screen bitmap, then paints that bitmap
 * through a shader as the largest circle centred in the view.
 */
package com.selnorex.gzprocuratorate.view.circular_imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把ImageView平常画出的图片裁成内切圆显示。
 */
public class CircularImage extends ImageView {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap mBuffer;

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		// With no drawable, or before the view has a size, it draws as a plain ImageView.
		if (getDrawable() == null || width == 0 || height == 0) {
			super.onDraw(canvas);
			return;
		}
		// The buffer and its shader are rebuilt only when the view's size changes.
		if (mBuffer == null || mBuffer.getWidth() != width || mBuffer.getHeight() != height) {
			mBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			mPaint.setShader(new BitmapShader(mBuffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
		// Clears the last frame so transparent parts of the image stay transparent.
		mBuffer.eraseColor(0);
		super.onDraw(new Canvas(mBuffer));
		// For a 200x120 view, the circle is centred at (100, 60) with radius 60.
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mPaint);
	}
}
