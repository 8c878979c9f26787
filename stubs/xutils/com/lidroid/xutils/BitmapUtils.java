// Stand-in for the xUtils 2 library (not served by any registry): loads an image (http URL or file path) into a view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

	/** The uri each view was last asked to show (main thread only), so a late image never lands in a reused view. */
	private static final Map<View, String> WANTED = new WeakHashMap<View, String>();

	public BitmapUtils(Context context) {
	}

	/** Loads off the main thread; an ImageView gets the bitmap, another view gets it as background. Failures leave the view as it is. */
	public void display(final View container, final String uri) {
		WANTED.put(container, uri);
		final Handler main = new Handler(Looper.getMainLooper());
		Thread thread = new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap == null) {
					return;
				}
				main.post(new Runnable() {
					public void run() {
						if (!uri.equals(WANTED.get(container))) {
							return;
						}
						if (container instanceof ImageView) {
							((ImageView) container).setImageBitmap(bitmap);
						} else {
							container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
						}
					}
				});
			}
		}, "BitmapUtils");
		thread.setDaemon(true);
		thread.start();
	}

	private static Bitmap load(String uri) {
		try {
			InputStream in = uri.startsWith("http://") || uri.startsWith("https://") ? new URL(uri).openStream()
					: new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w("BitmapUtils", "cannot load " + uri, e);
			return null;
		}
	}
}
