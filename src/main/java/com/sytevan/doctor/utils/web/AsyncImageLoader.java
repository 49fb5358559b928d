/*
 * Downloads a bitmap from a URL on a new thread and delivers it on the main thread through a
 * Handler. Loaded bitmaps are kept in a static map that all loaders share. The map holds soft
 * references, so the garbage collector may reclaim a bitmap, and a later call for that URL then
 * downloads it again.
 */
package com.sytevan.doctor.utils.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/** 异步加载网络图片，已加载的图片缓存在内存中 */
public class AsyncImageLoader {

	private static final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context, int type) {
	}

	/**
	 * 返回缓存中的图片；没有时返回 null，并在后台下载，下载完成后在主线程回调 imageCallback
	 * （失败时回调的图片为 null）。
	 */
	public Bitmap loadDrawable(final String imageUrl, Point size, final ImageCallback imageCallback) {
		synchronized (imageCache) {
			SoftReference<Bitmap> reference = imageCache.get(imageUrl);
			if (reference != null && reference.get() != null) {
				return reference.get();
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(imageUrl).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
				}
				// A failed or undecodable download is not cached, so the next call for that URL
				// tries again. The callback still runs, with a null bitmap.
				if (bitmap != null) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
					}
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallback.imageLoaded(loaded, imageUrl);
					}
				});
			}
		}).start();
		return null;
	}

	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String imageUrl);
	}
}
