/*
 * Draws its image through a matrix. Each size change fits the whole image inside the view and
 * centres it, and pinch gestures scale that matrix around the fingers.
 */
package com.sytevan.doctor.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** 显示 imageWidth x imageHeight 的图片，先按视图大小居中缩放，可双指缩放 */
public class ZoomImageView extends ImageView {
	private final int imageWidth, imageHeight;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;

	public ZoomImageView(Context context, int imageWidth, int imageHeight) {
		super(context);
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Each scale factor multiplies onto the matrix, so zoom builds up over gestures
				// with no upper or lower limit.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Starting from identity drops any pinch zoom when the size changes. For example, a
		// 400x200 image in a 200x200 view gets scale 0.5, shows as 200x100 and is moved down by
		// 50.
		matrix.reset();
		// A zero or negative image size skips the fit and leaves the identity matrix.
		if (imageWidth > 0 && imageHeight > 0) {
			float scale = Math.min((float) w / imageWidth, (float) h / imageHeight);
			matrix.postScale(scale, scale);
			matrix.postTranslate((w - imageWidth * scale) / 2, (h - imageHeight * scale) / 2);
		}
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scaleDetector.onTouchEvent(event);
	}
}
