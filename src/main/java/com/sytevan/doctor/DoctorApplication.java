/*
 * Sets up the shared image loader with default settings when the process starts, before any
 * activity asks it to display images.
 */
package com.sytevan.doctor;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** 应用启动时初始化图片加载器 */
public class DoctorApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
