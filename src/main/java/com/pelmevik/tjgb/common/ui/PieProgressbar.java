/*
 * Shows download state as a thin grey ring with either a blue pie or a status icon inside. The pie
 * sweeps clockwise from twelve o'clock as progress grows. setType picks between the pie and the
 * icon and chooses the icon. setProgress supplies a value from 0 to 100. Both request a redraw
 * through postInvalidate.
 */
package com.pelmevik.tjgb.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelmevik.tjgb.R;

/**
 * 饼状进度条
 */
public class PieProgressbar extends View {
	// 内环半径
	private float r1 = 0;
	// 外环半径
	private float r2 = 0;
	/**
	 * This is the stroke width of the grey ring, in pixels.
	 */
	private float w1 = 2;
	private Paint paint;
	private float progress = 0;
	private RectF oval;
	private Bitmap bitmap;

	/**
	 * State code: 3 draws the progress pie, and any other value shows the bitmap. It starts at 3,
	 * so a new view shows the pie.
	 */
	private int mType = 3;

	public PieProgressbar(Context context) {
		super(context);
		init(context);
	}

	public PieProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PieProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	void init(Context context) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.item_personal_download_wait);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int widthCircle = width / 2;
		int heightCircle = height / 2;
		// The radius comes from the width only. The ring's centre line sits half a stroke inside
		// the edge, so the whole stroke stays within the view's width.
		r1 = widthCircle - w1 / 2;
		r2 = widthCircle;
		paint.setStrokeWidth(w1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#cccccc"));
		canvas.drawCircle(widthCircle, heightCircle, r1, paint);
		if (mType != 3) {
			canvas.drawBitmap(bitmap, widthCircle - bitmap.getWidth() / 2,
					heightCircle - bitmap.getHeight() / 2, paint);
		} else {
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(r2);
			paint.setColor(Color.parseColor("#48b4ff"));
			// The pie bounds are built from the size at the first pie draw and reused on later
			// draws.
			if (oval == null) {
				oval = new RectF(widthCircle - r2, heightCircle - r2,
						widthCircle + r2, heightCircle + r2);
			}
			// For example, progress 25 sweeps 25 * 360 / 100 = 90 degrees, from 270 (the top)
			// round to three o'clock.
			canvas.drawArc(oval, 270f, progress * 360 / 100f, true, paint);
		}
		super.onDraw(canvas);
	}

	public void setProgress(float progress) {
		this.progress = progress;
		// Clamping to 0..100 keeps the sweep within one full circle.
		if (this.progress >= 100) {
			this.progress = 100;
		}
		if (this.progress <= 0) {
			this.progress = 0;
		}
		// postInvalidate lets progress updates come from a background thread.
		postInvalidate();
	}

	/**
	 * Type 3 and any unknown code keep the previous bitmap. Type 3 skips drawing it, while an
	 * unknown code is still stored and so shows it.
	 */
	public void setType(int type) {
		// 1表示等待中，2表示暂停，3表示下载中，4表示下载完成
		switch (type) {
		case 1:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.item_personal_download_wait);
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.item_personal_download_pause);
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.item_personal_download_downloaded);
			break;
		default:
			break;
		}
		mType = type;
		postInvalidate();
	}

}
