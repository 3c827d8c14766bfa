/*
 * Stand-in for zzhoujay's RichText (no registry serves that library): shows HTML in a TextView
 * through android.text.Html. Written from this app's callers, which call
 * RichText.from(html).into(textView).
 */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The HTML is laid out with Html.fromHtml; links can be tapped; each &lt;img&gt; is loaded with
 * Glide and shown at its own size, narrowed to the TextView's width. A null source shows nothing.
 */
public class RichText {

    private final String source;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    /** Starts showing an HTML text. */
    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Shows the HTML in textView. */
    @SuppressWarnings("deprecation")
    public RichText into(final TextView textView) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                return load(textView, src);
            }
        };
        textView.setText(Html.fromHtml(source, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /** An empty drawable that takes the picture once Glide has it, then lays the text out again. */
    private static Drawable load(final TextView textView, String src) {
        final ImageHolder holder = new ImageHolder();
        Glide.with(textView).asBitmap().load(src).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth <= 0) {
                    maxWidth = textView.getResources().getDisplayMetrics().widthPixels;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (width > maxWidth) {
                    height = (int) ((long) height * maxWidth / width);
                    width = maxWidth;
                }
                BitmapDrawable picture = new BitmapDrawable(textView.getResources(), bitmap);
                picture.setBounds(0, 0, width, height);
                holder.picture = picture;
                holder.setBounds(0, 0, width, height);
                // The image span measured the empty holder: lay the text out again.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                holder.picture = null;
                textView.invalidate();
            }
        });
        return holder;
    }

    private static class ImageHolder extends Drawable {
        Drawable picture;

        @Override
        public void draw(Canvas canvas) {
            if (picture != null) {
                picture.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
