package com.elleza.coursewareplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moving sound waves laid over the player while audio plays. The player shows it for audio and
 * hides it otherwise; it animates only while it is shown and attached to a window.
 */
public class AudioWaveView extends View {

    private static final int WAVE_COUNT = 3;
    // Each wave moves by this phase per frame, about one cycle a second at 60 frames.
    private static final float PHASE_STEP = (float) (2 * Math.PI / 60);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mPhase = 0f;

    public AudioWaveView(Context context) {
        super(context);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float centerY = height / 2f;
        float maxAmplitude = height / 4f;
        for (int w = 0; w < WAVE_COUNT; w++) {
            // Back waves are fainter, lower and shifted, so the waves do not move in step.
            float amplitude = maxAmplitude * (1f - w * 0.25f);
            float phase = mPhase + w * (float) (Math.PI / 3);
            mPaint.setColor(Color.argb(230 - w * 70, 255, 255, 255));
            mPath.reset();
            for (int x = 0; x <= width; x += 4) {
                // Two periods across the width; the envelope keeps both ends at the centre line.
                double t = (double) x / width;
                double envelope = Math.sin(Math.PI * t);
                float y = (float) (centerY + amplitude * envelope * Math.sin(4 * Math.PI * t + phase));
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        mPhase += PHASE_STEP;
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
