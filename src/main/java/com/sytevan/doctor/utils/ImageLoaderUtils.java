/*
 * Helpers for Universal Image Loader: one clears both caches and one builds the display options
 * for avatars.
 */
package com.sytevan.doctor.utils;

import cn.sytevan.nydoctor.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtils {

	/** 清除内存与磁盘缓存 */
	public static void cleanCache(ImageLoader imageLoader) {
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
	}

	/** 头像：加载中、地址为空与失败时显示默认头像 */
	public static DisplayImageOptions getAvatarOption() {
		// One default avatar is used for all three states, and loaded avatars are kept in both the
		// memory and the disk cache.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.touxiang)
				.showImageForEmptyUri(R.drawable.touxiang).showImageOnFail(R.drawable.touxiang)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}
}
