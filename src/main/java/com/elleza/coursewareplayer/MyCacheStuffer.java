/*
 * Draws custom danmaku items as a dark translucent pill that holds a circular like icon, the
 * message text and a count capped at 99. The library calls measure to size each item and
 * drawDanmaku to paint it. Both read the item's tag, which must be a Map with a String under
 * "content", and drawDanmaku also needs an Integer under "count". Spacing and text sizes come from
 * dimension resources read once in the constructor and shared by both methods, so the measured
 * width matches the drawn pill.
 */
package com.elleza.coursewareplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class MyCacheStuffer extends BaseCacheStuffer {

    private Context mContext;

    private float LEFTMARGE;
    private float RIGHTMARGE;
    private float IMAGEHEIGHT;
    private float CONTENTHEIGHT;
    private float MARGIN5;
    private float MARGIN3;

    private int TEXT_RIGHT_PADDING;

    private float TEXT_SIZE;
    private float TEXT_SIZE_SMALL;

    public MyCacheStuffer(Context context) {
        mContext = context;
        LEFTMARGE = context.getResources().getDimension(R.dimen.DIMEN_4PX);
        RIGHTMARGE = context.getResources().getDimension(R.dimen.DIMEN_4PX);
        IMAGEHEIGHT = context.getResources().getDimension(R.dimen.DIMEN_16PX);
        CONTENTHEIGHT = context.getResources().getDimension(R.dimen.DIMEN_20PX);
        MARGIN5 = context.getResources().getDimension(R.dimen.DIMEN_5PX);
        MARGIN3 = context.getResources().getDimension(R.dimen.DIMEN_3PX);


        TEXT_SIZE = context.getResources().getDimension(R.dimen.DIMEN_14PX);
        TEXT_SIZE_SMALL = context.getResources().getDimension(R.dimen.DIMEN_4PX);
    }

    /**
     * No bitmaps or layouts are kept between calls, because icons are decoded on each draw, so
     * there is nothing to release.
     */
    @Override
    public void clearCaches() {

    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        Map dataMap = (Map) danmaku.tag;
        String content = (String) dataMap.get("content");
        Bitmap bitmap = (Bitmap) dataMap.get("bitmap");
        // The text size must be set before measureText so that the width matches the TEXT_SIZE
        // used when drawing.
        paint.setTextSize(TEXT_SIZE);
        // The width adds the icon side, both side margins and two MARGIN5 gaps to the text width,
        // and drawDanmaku builds its pill from the same sum.
        danmaku.paintWidth = paint.measureText(content) + IMAGEHEIGHT + LEFTMARGE + RIGHTMARGE + MARGIN5 + MARGIN5;
        // This reads the same resource as CONTENTHEIGHT, so the measured height equals the pill
        // height.
        danmaku.paintHeight = mContext.getResources().getDimension(R.dimen.DIMEN_20PX);
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        Map dataMap = (Map) danmaku.tag;
        String content = (String) dataMap.get("content");
        String color = (String) dataMap.get("color");
        // The value must be a boxed Integer, because a missing entry fails on unboxing.
        int count = (int) dataMap.get("count");
        // Counts above 99 are shown as 99, so a count of 150 draws "99".
        if (count > 99) {
            count = 99;
        }
        String userCount = "" + count;

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dm_zan3);

        // 切圆处理
        Bitmap circleBitmap = null;
        // A positive count switches to the dm_zan4 icon, and zero or less keeps dm_zan3.
        if (count > 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dm_zan4);
        }
        circleBitmap = BitmapUtils.getShowPicture(bitmap);

        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);
        // The width is truncated to int, so the pill can be up to one pixel narrower than the
        // measured width.
        int length = (int) paint.measureText(content);


        paint.setColor(Color.parseColor("#B0000000"));

        //绘制圆角矩形
        RectF rectF = new RectF(left, top, left + IMAGEHEIGHT + length + LEFTMARGE + RIGHTMARGE + MARGIN5 + MARGIN5, top + CONTENTHEIGHT);
        // A radius of half the content height rounds both ends into semicircles.
        canvas.drawRoundRect(rectF, CONTENTHEIGHT / 2, CONTENTHEIGHT / 2, paint);

        // 绘制图片
        RectF rectF2 = new RectF(left + LEFTMARGE, top + MARGIN5, left + IMAGEHEIGHT + LEFTMARGE, top + IMAGEHEIGHT + MARGIN5);
        // A null source rect draws the whole circular bitmap, scaled into the IMAGEHEIGHT square
        // that is offset by LEFTMARGE and MARGIN5.
        canvas.drawBitmap(circleBitmap, null, rectF2, paint);

        // 绘制文字
        paint.setColor(Color.WHITE);
        // The baseline subtracts the average of the font's top and bottom metrics, which centres
        // the glyph box on top plus IMAGEHEIGHT/2 plus MARGIN3. The x position starts past the
        // icon plus a second LEFTMARGE.
        canvas.drawText(content, left + IMAGEHEIGHT + LEFTMARGE + LEFTMARGE, (int) (top + IMAGEHEIGHT / 2 + MARGIN3 - paint.getFontMetrics().top / 2 - paint.getFontMetrics().bottom / 2), paint);

        // 绘制数字
        paint.setTextSize(TEXT_SIZE_SMALL);
        paint.setColor(Color.WHITE);
        // The number is red when the count is positive and white otherwise, matching the icon
        // choice above.
        if (count > 0) {
            paint.setColor(Color.RED);
        }
        canvas.drawText(userCount, IMAGEHEIGHT + LEFTMARGE, LEFTMARGE, paint);
    }


}
