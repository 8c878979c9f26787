/*
 * Writes a bitmap as a JPEG at quality 90 into a fixed folder on external storage, creating the
 * folder first.
 */
package com.selnorex.gzprocuratorate.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存到 /sdcard/gzsj/photo
 */
public class FileUtils {

	/** 以JPEG保存，返回文件的绝对路径；失败时返回null */
	public static String saveBitmap(Bitmap bm, String fileName) {
		if (bm == null) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "gzsj/photo");
		// The .jpg suffix is added here, and an existing file with the same name is overwritten.
		File file = new File(dir, fileName + ".jpg");
		try {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
