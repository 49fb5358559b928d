/*
 * Fills a GridView with thumbnails for a list of image paths loaded through AsyncImageLoader, and
 * opens PictureScrollActivity at the tapped index. getView shows any bitmap the loader returns at
 * once, or a placeholder if it returns none. The load callback then sets the image, either on the
 * grid view found by the path tag (tagFlag 0) or on the ImageView captured at bind time. Null
 * entries and the "add_more_img" marker produce blank, unclickable cells. setImgGridData only
 * swaps the list, so the caller must refresh the adapter afterwards.
 */
package com.sytevan.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.ui.activity.PictureScrollActivity;
import com.sytevan.doctor.utils.web.AsyncImageLoader;

import java.util.ArrayList;

public class PublishGridListAdapter extends BaseAdapter
{
	// adapter context
	private Context mContext;
	/**
	 * May be null, in which case getCount reports 0 and getView binds nothing.
	 */
	private ArrayList<String> imgGridData;

	private BaseAdapter baseAdapter;
	private GridView gridView;
	/**
	 * At 0 (the default) the callback looks the view up by tag; any other value makes it write
	 * directly to the ImageView captured at bind time.
	 */
	private int tagFlag = 0;
	private AsyncImageLoader asyncImageLoader;

	public PublishGridListAdapter(Context c, ArrayList<String> imgPathList,
			GridView gridView)
	{
		mContext = c;
		this.imgGridData = imgPathList;
		// Defaults to this adapter; the getter and setter only store it, and getView never reads
		// it.
		this.baseAdapter = this;
		this.gridView = gridView;

		/*
		 * 初始化一个AsyncImageLoader
		 */
		asyncImageLoader = new AsyncImageLoader(mContext, 0);
	}

	public void setTagFlag(int tagFlag)
	{
		this.tagFlag = tagFlag;
	}

	public BaseAdapter getBaseAdapter()
	{
		return baseAdapter;
	}

	public void setBaseAdapter(BaseAdapter baseAdapter)
	{
		this.baseAdapter = baseAdapter;
	}

	public ArrayList<String> getImgGridData()
	{
		return imgGridData;
	}

	public void setImgGridData(ArrayList<String> imgGridData)
	{
		this.imgGridData = imgGridData;
	}

	public int getCount()
	{
		return (imgGridData == null) ? 0 : imgGridData.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{

		final ImgGridViewHolder holder;
		if (convertView == null)
		{
			holder = new ImgGridViewHolder();
			// Inflated with no parent and attachToRoot false, so the grid adds the cell itself.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_grid_img_publish_cell, null, false);
			holder.imgItem = (ImageView) convertView
					.findViewById(R.id.img_grid_item);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ImgGridViewHolder) convertView.getTag();
		}

		// Copied into a final local so that the load callback can reach it.
		final ImageView imgView = holder.imgItem;

		if (imgGridData != null)
		{
			// Null entries and the "add_more_img" marker get no image, tag or click; a recycled
			// cell drops those of the entry it showed before.
			if (imgGridData.get(position) != null
					&& !imgGridData.get(position).equals("add_more_img"))
			{

				Log.i("体检流水图片", imgGridData.get(position));
				// 设置图片url参数
				imgView.setTag(imgGridData.get(position));
				// 加载图片
				Bitmap bitmap = asyncImageLoader.loadDrawable(
						imgGridData.get(position), null, new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Bitmap bm, String imageUrl) {
								if(bm!=null){
									// Looking up by tag means a cell recycled to another URL, or
									// no longer in the grid, does not receive this bitmap.
									if (tagFlag == 0)
									{
										ImageView tagged = (ImageView) gridView.findViewWithTag(imgGridData
												.get(position));
										if (tagged != null)
										{
											tagged.setImageBitmap(bm);
										}
									}
									else
									{
										// Here the bitmap goes to whichever entry the captured
										// view shows when the load finishes.
										imgView.setImageBitmap(bm);
									}
								}

							}
						});
				// 如果加载，则显示，否做则显示默认的图片
				if (bitmap != null)
				{
					imgView.setImageBitmap(bitmap);
				}
				else
				{
					// The placeholder also replaces any bitmap left on a recycled cell while the
					// new one loads.
					imgView.setImageResource(R.drawable.friends_sends_pictures_no);
				}
				// 点击进入图片滚动视图
				holder.imgItem.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(mContext,
								PictureScrollActivity.class);
						// The full list is passed, marker and null entries included, so pic_index
						// points into the same list.
						intent.putExtra("pic_index", position);
						intent.putStringArrayListExtra("gallery_img_list",
								imgGridData);
						mContext.startActivity(intent);
					}
				});
			}
			else
			{
				imgView.setImageDrawable(null);
				imgView.setTag(null);
				imgView.setOnClickListener(null);
				imgView.setClickable(false);
			}
		}
		return convertView;
	}

	public class ImgGridViewHolder
	{

		public ImageView imgItem;

		public ImgGridViewHolder()
		{

		}

	}
}
