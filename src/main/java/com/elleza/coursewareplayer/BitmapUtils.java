/*
 * Shrinks a bitmap until its PNG encoding fits a size limit, then cuts it into a circular square;
 * getShowPicture chains these two steps. The size-limiting getZoomImage measures each candidate
 * with bitmapToByteArray and rescales it with the two-dimension getZoomImage until the encoded
 * size falls under the limit. makeRoundCorner then masks a square crop with a filled circle. All
 * methods are static and keep no state beyond the log tag.
 */
package com.elleza.coursewareplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * Expects a non-null, unrecycled bitmap, because makeRoundCorner reads its size with no null
     * check and getZoomImage returns null for such input.
     */
    public static Bitmap getShowPicture(Bitmap iconImg) {
        Bitmap bitmap = getZoomImage(iconImg, 113D);//将图片压缩至 113KB 以内
        bitmap = makeRoundCorner(bitmap);//切圆
        return bitmap;
    }

    /**
     * 按比例减少图片至  maxSize  KB
     * @param bitmap
     * @param maxSize
     * @return
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double maxSize){
        //将bitmap放至数组中，意在bitmap的大小（不会因为格式的改变而发生变化）
        if(bitmap==null)
            return null;
        if(bitmap.isRecycled())
            return null;
        // The bitmap is not recycled here, since the same bitmap may be returned or scaled next.
        byte[] b = bitmapToByteArray(bitmap,false);

        //将字节换成KB
        double mid = b.length/1024;

        //判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
        while (mid > maxSize){
            //获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            //开始压缩  此处用到平方根 将宽带和高度压缩掉对应的平方根倍 （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            bitmap = getZoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i),
                    bitmap.getHeight() / Math.sqrt(i));
            // Each pass shrinks both sides by the square root of the overshoot: 452 KB against 113
            // KB gives a ratio of 4, so 1000x800 becomes 500x400. Re-encoding decides whether
            // another pass is needed, because PNG size does not follow area exactly.
            b = bitmapToByteArray(bitmap,false);
            mid = b.length / 1024;
        }
        return bitmap;
    }

    /**
     * 图片缩放
     * @param bitmap 对象
     * @param w 要缩放的宽度
     * @param h 要缩放的高度
     * @return newBmp 新 Bitmap对象
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double w, double h){
        if(bitmap==null)
            return null;
        if(bitmap.isRecycled())
            return null;
        // A target side of zero or less returns null instead of building a bitmap.
        if(w<=0||h<=0)
            return null;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // Scale factors are target over current size, so 400 wide scaled to 200 gives 0.5.
        // createBitmap applies them to the whole source with filtering, so the result is about w
        // by h after rounding.
        Matrix matrix = new Matrix();

        // 计算缩放比例
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);

        // 取得想要缩放的matrix参数
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, true);
    }


    public static byte[] bitmapToByteArray(Bitmap bitmap,boolean needRecycle) {
        if(bitmap==null)
            return null;
        if(bitmap.isRecycled())
            return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored and the byte count depends on image
        // content, not only on pixel count.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress has written the bytes, so the returned array stays valid,
        // but the caller must not use the bitmap afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return result;
    }


    /**
     * Bitmap切圆
     *
     * @param bitmap 需要转化成圆角的位图
     *
     * @return 处理后的圆角位图
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = 0, right = width, bottom = width;
        // width/2 is integer division before the float conversion, so an odd side of 101 gives a
        // radius of 50.
        float roundPX = width / 2;
        // 宽图取水平居中的正方形，高图取顶部的正方形
        if (width > height) {
            // Example: 200x100 gives radius 50, source columns 50 to 150 and a 100x100 output.
            roundPX = height / 2;
            left = (width - height) / 2;
            right = width - left;
            bottom = height;
            width = height;
        }
        // The side is the shorter side for wide images and the original width for tall ones.
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect src = new Rect(left, 0, right, bottom);
        Rect dst = new Rect(0, 0, bottom, bottom);
        RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);

        // A radius of half the side turns the rounded rectangle into a full circle, drawn opaque
        // as the mask.
        canvas.drawRoundRect(rectF, roundPX, roundPX, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, so everything outside the
        // circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

}
