/*
 * Keeps the picture's transform in a single Matrix that each step changes in place. place() sets
 * the first fit once per picture. Drags in onTouchEvent and pinches in onScale then post
 * translations and scales onto it, and keepCovering() pulls it back after each one so the clip
 * square stays filled. clipRect() is worked out again from the current size on every call.
 * getClippedBitmap() renders the whole view and cuts out that square.
 */
package com.netease.lottery.my.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture under ClipImageBorderView: dragged and pinch-zoomed by the user, always covering the clip circle
 * (radius 150dp at the view centre, narrowed by horizontalPadding); getClippedBitmap() returns the square around it.
 */
public class ClipZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The largest scale allowed relative to the picture's own pixels; a 1000 px wide picture can
     * be shown at most 4000 px wide.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private int horizontalPadding;
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    /**
     * Stops place() from running again on later layout passes, where it would undo the user's
     * moves. It is cleared whenever a new picture is set.
     */
    private boolean placed;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    /**
     * The new padding is used from the next clipRect() call onward; a picture that is already
     * placed is not fitted again.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The flag is cleared before the picture changes so that place() fits the new one. If the
        // view has no size yet, place() returns and onLayout fits the picture later.
        placed = false;
        super.setImageBitmap(bm);
        place();
    }

    @Override
    public void setImageURI(android.net.Uri uri) {
        placed = false;
        super.setImageURI(uri);
        place();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs on every layout, but the placed flag lets it act only once per picture.
        place();
    }

    /** The clip square: centred, side 300dp or the width less the padding, whichever is smaller. */
    private RectF clipRect() {
        // For example, at density 3 with a width of 1080 px and padding of 30 px, 300 dp is 900 px
        // and 1080 − 60 is 1020, so the side is 900. The height then caps the side as well.
        float side = Math.min(ClipImageBorderView.dipToPx(getContext(), 150) * 2, getWidth() - 2 * horizontalPadding);
        side = Math.min(side, getHeight());
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    /** First fit: the smaller side of the picture fills the clip square, centred. */
    private void place() {
        Drawable d = getDrawable();
        // Nothing is done before the view has a width, or for a drawable without an intrinsic
        // size, since the scale below divides by that size.
        if (placed || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF clip = clipRect();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides cover the square. A 2000×1000 picture fitted to a 900
        // square gives max(0.45, 0.9) = 0.9, so it is shown at 1800×900.
        float scale = Math.max(clip.width() / dw, clip.height() / dh);
        matrix.reset();
        matrix.postScale(scale, scale);
        // The picture is centred in the view, and the clip square is centred there too.
        matrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        setImageMatrix(matrix);
        placed = true;
    }

    /**
     * Gives the picture's current bounds in view coordinates by mapping its intrinsic rectangle
     * through the matrix.
     */
    private RectF imageRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Keeps the picture over the whole clip square after a move or zoom. */
    private void keepCovering() {
        RectF rect = imageRect();
        RectF clip = clipRect();
        float dx = 0;
        float dy = 0;
        // Each gap is closed by shifting the picture toward it; for example, rect.left 120 against
        // clip.left 90 gives dx = −30.
        if (rect.left > clip.left) dx = clip.left - rect.left;
        if (rect.right < clip.right) dx = clip.right - rect.right;
        if (rect.top > clip.top) dy = clip.top - rect.top;
        if (rect.bottom < clip.bottom) dy = clip.bottom - rect.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        RectF rect = imageRect();
        RectF clip = clipRect();
        // The matrix only ever scales uniformly, so the width ratio alone gives the current scale.
        float current = rect.width() / getDrawable().getIntrinsicWidth();
        float factor = detector.getScaleFactor();
        // This is the smallest factor that keeps the picture at least as large as the square. With
        // a 900 px picture on a 900 px square it is 1, so pinching out stops at full cover.
        float min = Math.max(clip.width() / rect.width(), clip.height() / rect.height());
        factor = Math.max(factor, min);
        // For example, a current scale of 3.5 with a factor of 1.5 would reach 5.25, so the factor
        // becomes 4/3.5 and the result is exactly 4.
        if (current * factor > MAX_SCALE) {
            factor = MAX_SCALE / current;
        }
        // The zoom is centred on the pinch focus, so it can uncover an edge, which keepCovering()
        // then closes.
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepCovering();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true is what makes the detector go on to deliver onScale calls.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return true;
        }
        // The detector sees every event first. The move handling below then also pans by the
        // fingers' centre, so a pinch can move the picture as well as zoom it.
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        // The position used is the average of all pointers, so one or several fingers pan the
        // picture alike.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Adding or lifting a finger makes the average jump. Taking a new anchor at that moment
        // stops the picture from leaping.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepCovering();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the count makes the next touch take a fresh anchor.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /** What the clip square shows, as a bitmap of its size. */
    public Bitmap getClippedBitmap() {
        // Needs a laid-out view, because Bitmap.createBitmap throws for a zero width or height.
        // Drawing through draw() applies the current matrix.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        RectF clip = clipRect();
        // The square's float edges are truncated to whole pixels, so the result can be up to a
        // pixel smaller than the square.
        return Bitmap.createBitmap(whole, (int) clip.left, (int) clip.top, (int) clip.width(), (int) clip.height());
    }
}
