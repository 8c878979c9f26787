/*
 * Groups the image items from one folder with the folder's name and a count.
 */
package com.selnorex.gzprocuratorate.utils;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	/** 文件夹下包括的图片集合*/
	public List<ImageItem> imageList;
	public String bucketName;
}
