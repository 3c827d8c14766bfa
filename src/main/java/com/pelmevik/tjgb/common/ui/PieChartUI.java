/*
 * Draws a two-colour pie of a right/wrong split. The right-colour wedge grows clockwise from
 * twelve o'clock by the stored fraction, and the wrong-colour wedge fills the rest of the circle,
 * pushed a few pixels away so a gap shows between the two.
 */
package com.pelmevik.tjgb.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieChartUI extends View {

	private Paint mPaint;
	private final static int DISTANCE = 10;//两个扇形之间的空隙
	/**
	 * This is a fraction from 0 to 1, not 0 to 100, so 0.5 draws half the pie in each colour.
	 */
	private double mRightPercent = 0.5; //饼中正确的百分比
	private static final String RIGHT_COLOR = "#636b8d";
	private static final String WRONG_COLOR =  "#d43c33";
	
	public PieChartUI(Context context) {
		this(context, null);
	}
	public PieChartUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		final int width = this.getWidth();
		final int length =  this.getHeight();
		
		
		int startAngle = -90;
		float sweepAngle = (float)(360 * mRightPercent);
		mPaint.setColor(Color.parseColor(RIGHT_COLOR));
		mPaint.setAntiAlias(true);
		// The oval is inset by DISTANCE on every side, so the shifted second wedge still fits
		// inside the view.
		canvas.drawArc(new RectF(DISTANCE ,DISTANCE, width - DISTANCE, length - DISTANCE), startAngle, sweepAngle, true, mPaint);
		// This moves the wrong wedge DISTANCE pixels outward along its own bisector. With 0.25,
		// sweep is 90 and offsetAngle is 135 degrees, so deltaX is 7 and deltaY is -7, shifting it
		// 7 px left and 7 px down.
		double offsetAngle =  Math.PI * (180.0f - sweepAngle/2) / 180.0f;
		int deltaX = (int)(Math.sin(offsetAngle) * DISTANCE) ;
		int deltaY = (int)(Math.cos(offsetAngle) * DISTANCE) ;
		
		float wrongStartAngle = startAngle + sweepAngle;
		sweepAngle = 360 - sweepAngle;
		mPaint.setColor(Color.parseColor(WRONG_COLOR));
		mPaint.setAntiAlias(true);
		canvas.drawArc(new RectF(DISTANCE - deltaX, DISTANCE - deltaY, 
				width - DISTANCE - deltaX, length - DISTANCE - deltaY), wrongStartAngle, sweepAngle, true, mPaint);
		

	}
	
	public void setRightPercent(double percent) {
		this.mRightPercent = percent;
		// This uses plain invalidate, so call it from the UI thread.
		this.invalidate();
	}
}
