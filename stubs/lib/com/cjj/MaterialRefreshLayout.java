/*
 * Stand-in for com.cjj's Android-MaterialRefreshLayout (no registry serves that library): a small
 * working pull-to-refresh layout. Written from this app's callers, which use
 * setMaterialRefreshListener, finishRefresh, finishRefreshLoadMore and setLoadMore (plus View's
 * postDelayed). It reads no custom XML attributes.
 */
package com.cjj;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps its content (the child given in XML, usually a list). Pulling the content down while it
 * is scrolled to its top, and releasing it past the trigger distance, shows a spinner above it and
 * calls {@link MaterialRefreshListener#onRefresh}. Pulling it up while it is scrolled to its end
 * does the same below it and calls {@link MaterialRefreshListener#onRefreshLoadMore}, unless
 * {@link #setLoadMore(boolean)} turned that off. The content stays moved aside and the spinner
 * keeps running until {@link #finishRefresh()} / {@link #finishRefreshLoadMore()}.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    /** Distance the content must be pulled to start a refresh or a load, in dp. */
    private static final int TRIGGER_DP = 64;
    /** Furthest the content follows the finger, in dp. */
    private static final int MAX_PULL_DP = 140;
    private static final int SPINNER_DP = 36;
    /** The content moves by this fraction of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTouchSlop;
    private final int mTrigger;
    private final int mMaxPull;
    private final int mSpinnerSize;

    private MaterialRefreshListener mListener;
    private boolean mLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private int mPullState = PULL_NONE;
    private float mStartY;
    private float mOffset;
    private ValueAnimator mAnimator;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (TRIGGER_DP * density);
        mMaxPull = (int) (MAX_PULL_DP * density);
        mSpinnerSize = (int) (SPINNER_DP * density);

        mHeader = new ProgressBar(context);
        mHeader.setIndeterminate(true);
        mHeader.setVisibility(GONE);
        addView(mHeader, new LayoutParams(mSpinnerSize, mSpinnerSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        mFooter = new ProgressBar(context);
        mFooter.setIndeterminate(true);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(mSpinnerSize, mSpinnerSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /** Turns pull-up-to-load-more on or off (on by default). */
    public void setLoadMore(boolean isLoadMore) {
        mLoadMore = isLoadMore;
    }

    /** Ends a pull-down refresh: hides the spinner and moves the content back. */
    public void finishRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        animateOffsetTo(0);
    }

    /** Ends a pull-up load: hides the spinner and moves the content back. */
    public void finishRefreshLoadMore() {
        mLoadingMore = false;
        mFooter.setVisibility(GONE);
        animateOffsetTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mPullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev.getY())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch (an empty list, say): follow it here.
                mStartY = ev.getY();
                mPullState = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullState == PULL_NONE && !startPull(ev.getY())) {
                    return true;
                }
                float dy = (ev.getY() - mStartY) * DRAG_RATE;
                if (mPullState == PULL_DOWN) {
                    setOffset(Math.max(0, Math.min(dy, mMaxPull)));
                } else {
                    setOffset(Math.min(0, Math.max(dy, -mMaxPull)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a pull once the finger has moved past the touch slop towards an edge the content
     * cannot scroll beyond; the pull is measured from this point on.
     */
    private boolean startPull(float y) {
        float dy = y - mStartY;
        View content = getContent();
        if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
            mPullState = PULL_DOWN;
        } else if (dy < -mTouchSlop && mLoadMore && (content == null || !content.canScrollVertically(1))) {
            mPullState = PULL_UP;
        } else {
            return false;
        }
        mStartY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        return true;
    }

    private void release() {
        int state = mPullState;
        mPullState = PULL_NONE;
        if (state == PULL_DOWN && mOffset >= mTrigger) {
            mRefreshing = true;
            mHeader.setVisibility(VISIBLE);
            animateOffsetTo(mTrigger);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (state == PULL_UP && -mOffset >= mTrigger) {
            mLoadingMore = true;
            mFooter.setVisibility(VISIBLE);
            animateOffsetTo(-mTrigger);
            if (mListener != null) {
                mListener.onRefreshLoadMore(this);
            }
        } else {
            animateOffsetTo(0);
        }
    }

    /** The wrapped content: the first child that is not one of the two spinners. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** Moves the content by offset (down when positive) and places the spinners in the gap. */
    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                child.setTranslationY(offset);
            }
        }
        if (offset > 0) {
            mHeader.setVisibility(VISIBLE);
            mHeader.setTranslationY(Math.max(0, (offset - mSpinnerSize) / 2));
            mHeader.bringToFront();
        } else if (!mRefreshing) {
            mHeader.setVisibility(GONE);
        }
        if (offset < 0) {
            mFooter.setVisibility(VISIBLE);
            mFooter.setTranslationY(Math.min(0, (offset + mSpinnerSize) / 2));
            mFooter.bringToFront();
        } else if (!mLoadingMore) {
            mFooter.setVisibility(GONE);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            setOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
