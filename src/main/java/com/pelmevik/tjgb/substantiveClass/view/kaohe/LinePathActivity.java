/*
 * Shows a finger-drawing surface and returns the drawing as a PNG file. onCreate adds a
 * LinePathView to the fl_line_path frame and routes the cancel, clear and save buttons to one
 * click handler. Save first requires a drawing, then storage permission; when the permission has
 * to be asked for, onRequestPermissionsResult resumes the same save. LinePathView keeps finished
 * strokes on an off-screen bitmap and the stroke in progress in a Path, and onDraw layers the two.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelmevik.tjgb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名. The user signs with a finger; 保存 writes the drawing as a PNG to SIGN_PATH and returns
 * RESULT_OK with the path in the "path" extra. The registration and appraisal screens start it
 * for request 100 and read the file from that path.
 */
public class LinePathActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The file the calling screens read the signature from.
     */
    public static final String SIGN_PATH = "/sdcard/qm.png";

    /**
     * Request code matched in onRequestPermissionsResult to resume the save.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;

    private LinePathView mLinePathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_path);
        // Built in code and sized to fill the frame, so its bitmap is the frame's size.
        mLinePathView = new LinePathView(this);
        ((FrameLayout) findViewById(R.id.fl_line_path)).addView(mLinePathView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.tv_line_path_cancel).setOnClickListener(this);
        findViewById(R.id.tv_line_path_clear).setOnClickListener(this);
        findViewById(R.id.tv_line_path_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_line_path_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_line_path_clear) {
            mLinePathView.clear();
        } else if (id == R.id.tv_line_path_save) {
            // isSigned turns true after any touch that moves or lifts, so even a single tap counts
            // as a signature.
            if (!mLinePathView.isSigned()) {
                Toast.makeText(this, "请签名", Toast.LENGTH_SHORT).show();
                return;
            }
            // Writing to shared storage (legacy storage, as the app targets Android 10) needs the
            // storage permission; the save continues once it is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The click ends here; once the user grants, onRequestPermissionsResult calls
                // save, so no second tap is needed.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                return;
            }
            save();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_STORAGE) {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                save();
            } else {
                Toast.makeText(this, "没有文件权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void save() {
        try {
            // On a write failure the activity stays open with no result set, so the user can try
            // saving again.
            mLinePathView.save(SIGN_PATH);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "签名保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", SIGN_PATH);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Draws the finger's path onto a bitmap the size of the view, black on a transparent
     * background.
     */
    static class LinePathView extends View {
        /**
         * The paint is shared by the live path in onDraw and the commit to the bitmap, so both
         * render the same.
         */
        private final Paint mPaint;
        private final Path mPath = new Path();
        /**
         * Null until the view first gets a nonzero size; mCanvas draws into it.
         */
        private Bitmap mBitmap;
        private Canvas mCanvas;
        /**
         * The previous touch point, used as the control point of the next curve segment.
         */
        private float mLastX;
        private float mLastY;
        private boolean mSigned;

        LinePathView(Context context) {
            super(context);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width is scaled from 4 dp to pixels; for example, density 2.0 gives 8 px.
            mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Zero sizes are skipped, so the old bitmap stays in use.
            if (w <= 0 || h <= 0) {
                return;
            }
            // A new size starts an empty drawing surface; an earlier drawing is copied over.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (mBitmap != null) {
                // The old drawing is copied at the origin; a smaller new size crops its right and
                // bottom edges.
                canvas.drawBitmap(mBitmap, 0, 0, null);
            }
            mBitmap = bitmap;
            mCanvas = canvas;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mBitmap != null) {
                // The finished strokes are drawn first, then the stroke in progress on top.
                canvas.drawBitmap(mBitmap, 0, 0, null);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each touch starts a fresh path, since earlier strokes already live on the
                    // bitmap.
                    mPath.reset();
                    mPath.moveTo(x, y);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Smooths the stroke through the midpoints of successive touch points.
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    mLastX = x;
                    mLastY = y;
                    mSigned = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // The stroke is extended to the lift point and committed to the bitmap; with
                    // no bitmap yet, the reset below drops it.
                    mPath.lineTo(x, y);
                    if (mCanvas != null) {
                        mCanvas.drawPath(mPath, mPaint);
                    }
                    mPath.reset();
                    mSigned = true;
                    break;
                default:
                    // Other actions, such as a cancel, are not consumed and trigger no redraw.
                    return false;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what keeps the following move and up events coming
            // to this view.
            return true;
        }

        boolean isSigned() {
            return mSigned;
        }

        void clear() {
            mPath.reset();
            // Erasing keeps the bitmap and its size, so drawing can resume at once.
            if (mBitmap != null) {
                mBitmap.eraseColor(Color.TRANSPARENT);
            }
            mSigned = false;
            invalidate();
        }

        void save(String path) throws IOException {
            File file = new File(path);
            // An existing file at the path is overwritten.
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument has no effect; the finally block closes
                // the stream even if compression throws.
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        }
    }
}
