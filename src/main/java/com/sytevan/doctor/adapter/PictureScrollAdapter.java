/*
 * Supplies one ZoomImageView per image URL to a Gallery and loads the bitmaps through
 * AsyncImageLoader. When loadDrawable returns no bitmap, getView shows a progress dialog and
 * returns an empty zoom view. The load callback dismisses the dialog and, when a bitmap arrived,
 * calls notifyDataSetChanged so the gallery asks for the views again. The per-position map ensures
 * that the dialog appears at most once for each position.
 */
package com.sytevan.doctor.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.view.ZoomImageView;
import com.sytevan.doctor.utils.web.AsyncImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片视图
 * 
 */
public class PictureScrollAdapter extends BaseAdapter {

	/**
	 * Maps a position to true while its progress dialog is up, and to false once the dialog has
	 * been dismissed for it and must not be shown again.
	 */
	private HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	private Context mContext;
	private ArrayList<String> imgList;
	private BaseAdapter mAdapter;
	private Dialog dialog;// 图片载入进度对话框
	private Gallery gallery;
	private AsyncImageLoader asyncImageLoader;

	public PictureScrollAdapter(Context c, ArrayList<String> imgList,
			Gallery gallery) {
		this.mContext = c;
		this.imgList = imgList;
		this.gallery = gallery;
		// Kept so that the anonymous load callback can call notifyDataSetChanged on this adapter.
		mAdapter = this;

		dialog = new AlertDialog.Builder(mContext).create();

		asyncImageLoader = new AsyncImageLoader(mContext, 1);
	}

	// Implement methods for Adapter class
	public int getCount() {
		return imgList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final Bitmap cachedImage = asyncImageLoader.loadDrawable(
				imgList.get(position), null, new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap bm, String imageUrl) {

						if (dialog != null && dialog.isShowing()) {
							// Marking the position false before dismissing stops the next getView
							// for it from reopening the dialog.
							map.put(position, false);
							dialog.dismiss();
						}

						if (bm != null) {
							mAdapter.notifyDataSetChanged();
						}
					}
				});
		// 显示载入图片进度对话框
		// 给每个位置赋予一个判断标记
		// 如果此前该位置曾经显示过一次dialog，则标记为false，表示不需要再显示了
		if (cachedImage == null) {
			// Example: at position 2 the first bind finds no bitmap, stores true and shows the
			// dialog. The callback then stores false, so a later bind that still finds no bitmap
			// takes this branch and shows no dialog.
			if (map.containsKey(position) && map.get(position) == false) {
				map.put(position, false);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} else {
				map.put(position, true);
				dialog.show();
				// The content is replaced after show() because the AlertDialog installs its own
				// layout when it is first shown.
				dialog.getWindow().setContentView(
						R.layout.popup_gallery_progress);
			}
		} else {
			if (dialog != null && dialog.isShowing()) {
				map.put(position, false);
				dialog.dismiss();
			}
		}

		// Without a bitmap the view is built with a width and height of 0.
		ZoomImageView iv = new ZoomImageView(mContext,
				cachedImage != null ? cachedImage.getWidth() : 0,
				cachedImage != null ? cachedImage.getHeight() : 0);
		iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
				Gallery.LayoutParams.MATCH_PARENT));
		iv.setImageBitmap(cachedImage);
		return iv;
	}

}
