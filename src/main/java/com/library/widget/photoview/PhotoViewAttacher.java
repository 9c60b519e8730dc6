/*
 * Draws the image through three matrices. baseMatrix fits the drawable centred in the view,
 * suppMatrix holds the user's zoom and pan, and drawMatrix is base followed by supp. Touches feed
 * a scale detector and a gesture detector; their callbacks change suppMatrix and call apply. apply
 * pulls the image back into the view and sets drawMatrix on the ImageView. update rebuilds the fit
 * whenever the drawable or the view size changes.
 */
package com.library.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放：双指缩放、拖动、双击放大/还原，单击图片回调 OnPhotoTapListener。
 * 图片先按 FIT_CENTER 放进控件，用户的缩放和平移叠加在上面，且不让图片拖出控件。
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, View.OnLayoutChangeListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Upper bound on suppMatrix's scale; 1, the fitted size, is the lower bound.
     */
    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        gestureDetector = new GestureDetector(imageView.getContext(), this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /** 图片或控件大小变了：重新居中放好，缩放归位 */
    public void update() {
        Drawable d = imageView.getDrawable();
        int w = imageView.getWidth(), h = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        // While the view or the drawable has no size, baseMatrix stays identity; the layout change
        // that gives the view a size refits it.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only uniform scales and translations are ever posted, so MSCALE_X is the user's zoom
        // relative to the fit.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF r = getDisplayRect();
        if (r != null) {
            // 图片比控件小就居中，比控件大就不留空边
            int w = imageView.getWidth(), h = imageView.getHeight();
            // With a view 1000 wide: an image shown 800 wide at left 50 gets dx = 100 - 50 = 50
            // and is centred. One 2000 wide at left 100 gets dx = -100. At left -1200 and right
            // 800, dx = 200 closes the gap on the right.
            float dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
            float dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
            // Also stored in suppMatrix, so the next gesture starts from the corrected position.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps every event of a gesture coming here, so taps reach callers only
        // through OnPhotoTapListener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        // Clamps so that scale times factor stays between 1 and 3. At 2.5, a factor of 1.5 becomes
        // 1.2 and reaches 3; at 1, a factor of 0.8 becomes 1.
        float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
        suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        apply();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Skipped during a pinch so the fingers do not also pan. The distances are old minus new
        // position, hence the negation.
        if (!scaleDetector.isInProgress()) {
            suppMatrix.postTranslate(-distanceX, -distanceY);
            apply();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A zoomed-in image goes back to the fit; at the fit, doubling about the tap gives scale
        // 2, within MAX_SCALE.
        if (getScale() > 1f) {
            suppMatrix.reset();
        } else {
            suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
        }
        apply();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        RectF r = getDisplayRect();
        if (photoTapListener != null && r != null && r.contains(e.getX(), e.getY())) {
            // Gives the tap's relative position: with the image at left 100 and 800 wide, a tap at
            // x 500 gives 0.5.
            photoTapListener.onPhotoTap(imageView, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
        }
        return true;
    }

    public interface OnPhotoTapListener {
        /** x、y 是点击处在图片上的相对位置（0~1） */
        void onPhotoTap(View view, float x, float y);
    }
}
