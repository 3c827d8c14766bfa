/*
 * Draws one vertical bar: a grey column, a coloured fill rising from the bottom in proportion to a
 * fraction, an optional caption centred underneath and an optional label just above the fill. Each
 * setter stores its value and calls invalidate, so onDraw repaints from the fields, reusing one
 * Paint.
 */
package com.pelmevik.tjgb.vote.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {
    private final static String BACK_COLOR = "#EBEBEB";
    private final static String TEXT_COLOR = "#333333";
    /**
     * Text size as a fraction of view width; a 100px-wide view gets 40px text.
     */
    private final static double TEXT_SIZE_PART = 0.4;

    private Paint mPaint;
    /**
     * Fraction of the bar height to fill; 0.5 fills the lower half.
     */
    private float mPercent;
    private int mBarColor;
    private String mHeadText;
    private String mBottomText;

    public BarChart(Context context) {
        this(context,null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mBarColor = Color.BLUE;
        mHeadText = "";
        mBottomText = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        int bottomTextLen = mBottomText.length();
        float textHeight = 0;
        if (bottomTextLen > 0) {
            mPaint.setStrokeWidth(0);
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.parseColor(TEXT_COLOR));
            mPaint.setTextSize((float)(width * TEXT_SIZE_PART));

            float textWidth = mPaint.measureText(mBottomText);
            // Ascent is negative, so negating it gives the height above the baseline, which sits
            // on the view's bottom edge.
            textHeight = -mPaint.ascent();

            canvas.drawText(mBottomText, (width - textWidth) / 2,
                    height, mPaint);
        }

        // Leaves a 10px gap above the caption; height 200 with 30px text gives a 160px bar.
        float barHeight = height - textHeight - 10;

        mPaint.setColor(Color.parseColor(BACK_COLOR));
        canvas.drawRect(0,0, width, barHeight, mPaint);

        float progressHeight = mPercent * barHeight;
        mPaint.setColor(mBarColor);
        canvas.drawRect(0, barHeight - progressHeight, width, barHeight, mPaint);

        // Uses whatever text size the Paint last had, set by the caption branch.
        if (mHeadText.length() > 0) {
            mPaint.setColor(Color.parseColor(TEXT_COLOR));
            float textWidth = mPaint.measureText(mHeadText);
            float textHeight1 = -mPaint.ascent();
            float textTop = barHeight - progressHeight - 10;
            // Keeps the label's baseline at least 10px plus its height from the top so a nearly
            // full bar doesn't push it off the view.
            textTop = textTop < 10 + textHeight1 ? 10 + textHeight1 : textTop;
            canvas.drawText(mHeadText, (width - textWidth) / 2, textTop, mPaint);
        }
    }

    public void setPercent(float percent) {
        mPercent = percent;
        invalidate();
    }

    public void setHeadText(String headText) {
        mHeadText = headText;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        mBottomText = bottomText;
        invalidate();
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
        invalidate();
    }
}
