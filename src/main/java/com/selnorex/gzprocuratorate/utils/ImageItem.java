/*
 * Wraps one selected image's file path in a public field.
 */
package com.selnorex.gzprocuratorate.utils;

/**
 * 一张选中的图片
 */
public class ImageItem {
	public String imagePath;

	public String getImagePath() {
		return imagePath;
	}
}
