/*
 * Shows the image URLs from the "gallery_img_list" extra in a Gallery and scrolls to the index
 * given by "pic_index".
 */
package com.sytevan.doctor.ui.activity;

import android.os.Bundle;
import android.widget.Gallery;

import cn.sytevan.nydoctor.R;

import com.sytevan.doctor.adapter.PictureScrollAdapter;
import com.sytevan.doctor.ui.activity.base.BaseAc;

import java.util.ArrayList;

/** 图片滚动查看，打开时停在 pic_index */
public class PictureScrollActivity extends BaseAc {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_scroll);
		ArrayList<String> imgList = getIntent().getStringArrayListExtra("gallery_img_list");
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new PictureScrollAdapter(this, imgList, gallery));
		// Without a "pic_index" extra the gallery opens at the first image. The adapter is set
		// first so the selection has items to select.
		gallery.setSelection(getIntent().getIntExtra("pic_index", 0));
	}
}
