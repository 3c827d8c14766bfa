/*
 * Holds one image path and decodes it lazily, caching the bitmap until it is recycled.
 */
package com.pelmevik.tjgb.common.ui.showphoto;

import android.graphics.Bitmap;

import com.pelmevik.tjgb.common.util.UtilFunction;

public class ImageItem {

    private String path;
    private Bitmap bitmap;

    public ImageItem(String path) {
        // Paths starting with "http" map to the cache file named after the last segment, so
        // ".../a/b.jpg" becomes the cache directory plus "b.jpg".
        if (path.startsWith("http")){
            this.path = path.substring(path.lastIndexOf("/") + 1);
            this.path = "/data/data/com.pelmevik.tjgb/cache/" + this.path;
        }else {
            this.path = path;
        }
    }
    public Bitmap getBitmap(){
        if (bitmap == null || bitmap.isRecycled()){
            bitmap = UtilFunction.revitionImageSize(path);
        }
        return bitmap;
    }

    public Bitmap onlyGetBitmap(){
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }
}
