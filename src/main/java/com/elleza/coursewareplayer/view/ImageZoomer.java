/*
 * Adds drag and pinch zoom to an ImageView by editing its image matrix. After the first layout it
 * records the view and drawable sizes and stretches the image to fill the view exactly, even if
 * the aspect ratios differ. Each gesture starts from a saved matrix and replaces the live one.
 * When a finger lifts from a pinch, afterZoom scales the image back up to cover the view, snaps
 * its edges to the view bounds and decides whether dragging is allowed. Dragging updates the
 * horizontal edge flags that canLeft, canRight and canMove report.
 */
package com.elleza.coursewareplayer.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;


public class ImageZoomer implements View.OnTouchListener {

    private ImageView imgview;

    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Becomes DRAG when a finger goes down and ZOOM once a second finger lands more than 10 px
     * from the first.
     */
    int mode = NONE;

    PointF start = new PointF();
    PointF mid = new PointF();
    /**
     * Finger spacing when the pinch began; each move scales by the current spacing divided by this
     * value.
     */
    float oldDist = 1f;

    /**
     * Set to true only by afterZoom, when the scaled image is larger than the view in either
     * dimension; fixCenter clears it.
     */
    private boolean moveable = false;

    private boolean canleft = false;

    private boolean canright = false;

    /**
     * Image translation captured at ACTION_DOWN, used as the base when clamping a drag.
     */
    PointF savedPoint = new PointF();

    private int viewWidth;

    private int viewHeight;

    private int imageWidth;

    private int imageHeight;

    /**
     * Scaled image size, updated only by afterZoom and read by the drag clamp.
     */
    private int currWidth;

    private int currHeight;

    public ImageZoomer(final ImageView view) {
        imgview = view;
        imgview.setOnTouchListener(this);
        imgview.setScaleType(ImageView.ScaleType.MATRIX);
        ViewTreeObserver vto = imgview.getViewTreeObserver();
        // Sizes are read after the first layout, because before it the view measures zero. The
        // view must have a drawable by then. The listener removes itself so later layouts do not
        // undo a zoom.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                imgview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewWidth = imgview.getWidth();
                viewHeight = imgview.getHeight();
                imageWidth = imgview.getDrawable().getBounds().width();
                imageHeight = imgview.getDrawable().getBounds().height();
                fixCenter();
            }
        });
    }

    /**
     * Valid only while at least two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                afterZoom();
                break;
            case MotionEvent.ACTION_DOWN:
                v.performClick();
                // Reloads the matrix from the view so the drag starts from the image as it is
                // shown.
                matrix.set(imgview.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                setPoint(savedMatrix, savedPoint);
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Pinches that start with fingers 10 px or less apart are ignored, since a tiny
                // starting spacing would make the scale ratio huge.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    if (moveable) {
                        // Each move rebuilds from the saved matrix plus the total offset since the
                        // finger went down, so small errors do not add up.
                        matrix.set(savedMatrix);
                        float dy, dx;
                        dx = event.getX() - start.x;
                        dy = event.getY() - start.y;

                        // Keep the translated image within the view bounds
                        float diffX = viewWidth - currWidth;
                        // A positive diffX means the image is narrower than the view, so
                        // horizontal drag is blocked. Otherwise the new left edge a must stay
                        // between diffX and 0. Example: view 1080, image 1620, so diffX is -540;
                        // with saved x -100 and dx -600, a is -700, which is below -540, so dx
                        // becomes -540 + 100 = -440 and the right edges line up.
                        if (diffX > 0) {
                            dx = 0;
                        } else {
                            float a = savedPoint.x + dx;
                            if (a < diffX) {
                                dx = diffX - savedPoint.x;
                                canright = false;
                            } else if (a > 0) {
                                dx = 0 - savedPoint.x;
                                canleft = false;
                            } else {
                                canright = true;
                                canleft = true;
                            }
                        }

                        // The same clamp applies vertically, but no flags are changed.
                        diffX = viewHeight - currHeight;
                        if (diffX > 0) {
                            dy = 0;
                        } else {
                            float a = savedPoint.y + dy;
                            if (a < diffX) {
                                dy = diffX - savedPoint.y;
                            } else if (a > 0) {
                                dy = 0 - savedPoint.y;
                            }
                        }

                        matrix.postTranslate(dx, dy);
                    }
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Example: fingers 200 px apart at the start and 300 px now give a scale
                        // of 1.5, taken about the midpoint saved when the pinch began.
                        float tScale = (newDist / oldDist);
                        matrix.postScale(tScale, tScale, mid.x, mid.y);
                    }
                }
                imgview.setImageMatrix(matrix);
                break;
            default:
                break;
        }
        return false;
    }

    public boolean canLeft() {
        return canleft;
    }

    public boolean canRight() {
        return canright;
    }

    /**
     * values[0] and values[4] are the x and y scales; values[2] and values[5] are the
     * translations. Example: a 500×400 image at scale 1 in a 1000×1000 view gets scales of 2 and
     * 2.5. postScale also scales the translation, so the translation is read only after scaling
     * and then subtracted.
     */
    public void fixCenter() {
        boolean b = false;

        matrix.set(imgview.getImageMatrix());
        float[] values = new float[9];
        matrix.getValues(values);
        float width = imageWidth * values[0];
        float height = imageHeight * values[4];

        float scaleX = viewWidth / width;
        float scaleY = viewHeight / height;

        if ((scaleX != 1) || (scaleY != 1)) {
            matrix.postScale(scaleX, scaleY);
            matrix.getValues(values);
            b = true;
        }

        float x = values[2];
        float y = values[5];

        if ((x != 0) || (y != 0)) {
            matrix.postTranslate(-x, -y);
            b = true;
        }

        if (b) {
            imgview.setImageMatrix(matrix);
        }
        canright = false;
        canleft = false;
        moveable = false;
    }

    /**
     * If either axis is smaller than the view, both axes are rescaled to exactly the view size,
     * which discards any zoom on the other axis. Example: width 2000 and height 800 in a 1000×1000
     * view give scales of 0.5 and 1.25.
     */
    private void afterZoom() {
        matrix.set(imgview.getImageMatrix());
        float[] values = new float[9];
        matrix.getValues(values);
        float width = imageWidth * values[0];
        float height = imageHeight * values[4];
        boolean need = false;

        float scaleX = 0f;
        float scaleY = 0f;

        if (width < viewWidth || height < viewHeight) {
            scaleX = viewWidth / width;
            scaleY = viewHeight / height;
            need = true;

            width *= scaleX;
            height *= scaleY;

            matrix.postScale(scaleX, scaleY);

            matrix.getValues(values);
        }
        float x = values[2];
        float y = values[5];

        float deltaX = x, deltaY = y;
        // Clamps x between viewWidth - width and 0, so no gap shows at either side. y is clamped
        // the same way against the view height.
        if (x > 0) {
            deltaX = 0f;
        } else if (x < viewWidth - width) {
            deltaX = viewWidth - width;
        }
        if (y > 0) {
            deltaY = 0;
        } else if (y < viewHeight - height) {
            deltaY = viewHeight - height;
        }

        if (deltaX != x || deltaY != y) {
            need = true;
            matrix.postTranslate(deltaX - x, deltaY - y);
        }

        if (need) {
            imgview.setImageMatrix(matrix);

        }

        // These rounded sizes are the values the drag clamp in onTouch uses.
        currHeight = Math.round(height);
        currWidth = Math.round(width);

        canright = false;
        canleft = false;
        moveable = false;
        // Panning is enabled when the image is larger than the view in either dimension.
        if (currHeight > viewHeight || currWidth > viewWidth) {
            canright = true;
            canleft = true;
            moveable = true;
        }
    }

    /**
     * True only when both flags are set, so hitting either horizontal edge during a drag makes it
     * false until a later move leaves both edges free.
     */
    public boolean canMove() {
        return canleft && canright;
    }

    /**
     * Reads only the translation; scale and skew are ignored.
     */
    private void setPoint(Matrix matrix, PointF point) {
        float[] m = new float[9];
        matrix.getValues(m);
        point.x = m[Matrix.MTRANS_X];
        point.y = m[Matrix.MTRANS_Y];
    }
}
