package com.pelmevik.tjgb.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Image captcha: draws a random code of letters and digits over noise lines and dots. The form
 * compares what the user typed with getvCode() (ignoring case); a tap on the view calls
 * refreshCode() for a new one.
 */
public class VerificationCodeView extends View {

    /**
     * Letters and digits that are not easily confused (no 0/O, 1/I/l).
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int DOT_COUNT = 60;

    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode;
    /**
     * Per-character colour, tilt and vertical shift, chosen with the code so that redraws show
     * the same picture.
     */
    private int[] mColors;
    private float[] mSkews;
    private float[] mShifts;
    private float[][] mLines;
    private int[] mLineColors;
    private float[][] mDots;
    private int[] mDotColors;

    public VerificationCodeView(Context context) {
        super(context);
        refreshCode();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshCode();
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshCode();
    }

    /**
     * Makes and draws a new code.
     */
    public void refreshCode() {
        StringBuilder builder = new StringBuilder();
        mColors = new int[CODE_LENGTH];
        mSkews = new float[CODE_LENGTH];
        mShifts = new float[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[mRandom.nextInt(CHARS.length)]);
            mColors[i] = randomColor(160);
            mSkews[i] = (mRandom.nextFloat() - 0.5f) * 0.6f;
            mShifts[i] = (mRandom.nextFloat() - 0.5f) * 0.3f;
        }
        mCode = builder.toString();
        // Line ends and dots are kept as fractions of the size, so they fit whatever size the
        // view gets.
        mLines = new float[LINE_COUNT][];
        mLineColors = new int[LINE_COUNT];
        for (int i = 0; i < LINE_COUNT; i++) {
            mLines[i] = new float[]{mRandom.nextFloat(), mRandom.nextFloat(), mRandom.nextFloat(),
                    mRandom.nextFloat()};
            mLineColors[i] = randomColor(200);
        }
        mDots = new float[DOT_COUNT][];
        mDotColors = new int[DOT_COUNT];
        for (int i = 0; i < DOT_COUNT; i++) {
            mDots[i] = new float[]{mRandom.nextFloat(), mRandom.nextFloat()};
            mDotColors[i] = randomColor(220);
        }
        invalidate();
    }

    /**
     * The code now shown.
     */
    public String getvCode() {
        return mCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(238, 238, 238));

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < DOT_COUNT; i++) {
            mPaint.setColor(mDotColors[i]);
            canvas.drawCircle(mDots[i][0] * width, mDots[i][1] * height, 1.5f, mPaint);
        }

        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(height * 0.6f);
        float cell = (float) width / CODE_LENGTH;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = height / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            String ch = String.valueOf(mCode.charAt(i));
            mPaint.setColor(mColors[i]);
            mPaint.setTextSkewX(mSkews[i]);
            float x = cell * i + (cell - mPaint.measureText(ch)) / 2f;
            canvas.drawText(ch, x, baseline + mShifts[i] * height, mPaint);
        }
        mPaint.setTextSkewX(0);
        mPaint.setFakeBoldText(false);

        for (int i = 0; i < LINE_COUNT; i++) {
            float[] line = mLines[i];
            mPaint.setColor(mLineColors[i]);
            canvas.drawLine(line[0] * width, line[1] * height, line[2] * width, line[3] * height, mPaint);
        }
    }

    /**
     * A random colour whose channels stay below max, so it shows on the light background.
     */
    private int randomColor(int max) {
        return Color.rgb(mRandom.nextInt(max), mRandom.nextInt(max), mRandom.nextInt(max));
    }
}
