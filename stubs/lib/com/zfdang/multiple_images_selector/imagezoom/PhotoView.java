/*
 * Stand-in for the PhotoView of the zfdang multiple-images-selector's imagezoom package (no
 * registry serves that library): an ImageView that zooms. Written from this app's callers, which
 * create it in code, set a bitmap and setOnPhotoTapListener.
 */
package com.zfdang.multiple_images_selector.imagezoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its image fitted and centred; a double tap zooms in at the tapped point and back out,
 * two fingers pinch-zoom, and one finger moves a zoomed image. The work is done by
 * {@link PhotoViewAttacher}.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
    }

    /** Told of a tap on the image, with its place as fractions of the image's width and height. */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    /** Also reached from setImageBitmap: a new image starts fitted, unzoomed. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
