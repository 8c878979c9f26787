/*
 * Downloads an image over HTTP and decodes it into a Bitmap. It returns null on a malformed URL,
 * on an I/O failure, or when the bytes are not a decodable image.
 */
package com.selnorex.gzprocuratorate.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

	public class ImageLoader {
		public Bitmap getBitmapFromUrL(String urlString)
		{
			Bitmap bitmap = null;
			InputStream is = null;
			BufferedInputStream bis = null;
			HttpURLConnection connection = null;
			try {
				URL url = new URL(urlString);
				connection = (HttpURLConnection) url.openConnection();
				is = connection.getInputStream();
				bis = new BufferedInputStream(is);
				// BitmapFactory.decodeStream returns null for data it cannot decode, and that null
				// is returned as-is.
				bitmap = BitmapFactory.decodeStream(bis);
				connection.disconnect();
				return bitmap;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally{
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
			return null;
		}
	}
