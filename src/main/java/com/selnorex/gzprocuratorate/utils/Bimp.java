/*
 * Holds selected-image state in static collections shared by every caller of this class, plus a
 * helper that loads a photo downsampled.
 */
package com.selnorex.gzprocuratorate.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单中选中的图片
 */
public class Bimp {
	/** 图片位置标识 → 图片路径 */
	public static Map<String, String> selectImg = new HashMap<String, String>();
	public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
	public static List<Integer> selectImgPosition = new ArrayList<Integer>();

	/** 按比例缩小读取图片，宽高都不超过800像素 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		InputStream in = new FileInputStream(path);
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int scale = 1;
		// The scale doubles until both sides fit. 3000×2000 needs scale 4 (750×500), while a
		// 1600-wide image stops at 2 because 1600/2 is 800, which is not over 800.
		while (options.outWidth / scale > 800 || options.outHeight / scale > 800) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		in = new FileInputStream(path);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
