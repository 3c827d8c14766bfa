package com.elleza.coursewareplayer.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for document pages that zooms by pinch and double tap and pans while zoomed. The
 * image is first fitted and centred in the view; the zoom is a factor on top of that fit, kept
 * between the min and max zoom. With both at 1 the page cannot be zoomed.
 * A listener given to setOnTouchListener still receives every touch event, after the zoom
 * handling has seen it.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix mBaseMatrix = new Matrix();   // fit-centre of the drawable
    private final Matrix mSuppMatrix = new Matrix();   // zoom and pan on top of the fit
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final RectF mRect = new RectF();
    private final PointF mLast = new PointF();

    private float mMinZoom = 1f;
    private float mMaxZoom = 3f;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnTouchListener mUserTouchListener;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mGestureDetector = new GestureDetector(context, new GestureListener());
        super.setOnTouchListener(new PrivateOnTouchListener());
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mUserTouchListener = l;
    }

    public void setMinZoom(float min) {
        mMinZoom = min;
        if (getCurrentZoom() < mMinZoom) {
            zoomTo(mMinZoom, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public void setMaxZoom(float max) {
        mMaxZoom = max;
        if (getCurrentZoom() > mMaxZoom) {
            zoomTo(mMaxZoom, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public float getCurrentZoom() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Back to the fitted page with no zoom and no pan.
     */
    public void resetZoom() {
        mSuppMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        // ImageView's constructor sets the layout's src before this class's fields exist.
        if (mBaseMatrix == null) {
            return;
        }
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        if (d != null && viewWidth > 0 && viewHeight > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void zoomTo(float zoom, float focusX, float focusY) {
        float current = getCurrentZoom();
        if (current <= 0) {
            return;
        }
        float factor = zoom / current;
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void applyMatrix() {
        fixTranslation();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    /**
     * Keeps the page inside the view: a page smaller than the view is centred, a bigger one cannot
     * be dragged past its edges.
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        Matrix m = new Matrix(mBaseMatrix);
        m.postConcat(mSuppMatrix);
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(mRect);
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = fixOffset(mRect.left, mRect.right, viewWidth);
        float dy = fixOffset(mRect.top, mRect.bottom, viewHeight);
        if (dx != 0 || dy != 0) {
            mSuppMatrix.postTranslate(dx, dy);
        }
    }

    private static float fixOffset(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private class PrivateOnTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mScaleDetector.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLast.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Panning only while zoomed in and not pinching.
                    if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1
                            && getCurrentZoom() > 1f) {
                        mSuppMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                        applyMatrix();
                    }
                    mLast.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    int index = event.getActionIndex() == 0 ? 1 : 0;
                    mLast.set(event.getX(index), event.getY(index));
                    break;
                default:
                    break;
            }
            if (mUserTouchListener != null) {
                mUserTouchListener.onTouch(v, event);
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float zoom = getCurrentZoom() * detector.getScaleFactor();
            zoom = Math.max(mMinZoom, Math.min(mMaxZoom, zoom));
            zoomTo(zoom, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double tap switches between the fitted page and the max zoom (at most 3x).
            if (getCurrentZoom() > mMinZoom) {
                zoomTo(mMinZoom, e.getX(), e.getY());
            } else {
                zoomTo(Math.min(mMaxZoom, 3f), e.getX(), e.getY());
            }
            return true;
        }
    }
}
