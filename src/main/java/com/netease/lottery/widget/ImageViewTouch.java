/*
 * Displays a bitmap that can be panned and zoomed by combining two matrices. baseMatrix fits the
 * bitmap, rotated if needed, to the view width and is recomputed on every layout. suppMatrix holds
 * the user's zoom and pan on top of it, and getImageViewMatrix multiplies the two into the matrix
 * that is drawn. A bitmap set before the view has a width is parked in onLayoutRunnable and
 * applied at the next layout. Each touch event goes first to the optional GestureDetector and then
 * to a TouchGestureHandler, while the protected helpers move suppMatrix either at once or through
 * re-posted Runnables.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public class ImageViewTouch extends ImageView {
    public interface RecycleListener {
        void onRecycle(Bitmap b);
    }

    private RecycleListener recycleListener;

    protected Matrix baseMatrix = new Matrix();
    /**
     * getScale, getTransX and getTransY read this matrix, so a scale of 1 means the fitted size.
     */
    protected Matrix suppMatrix = new Matrix();

    /**
     * getImageViewMatrix returns this same instance and overwrites it on every call, so copy it
     * before keeping it. matrixValues is likewise a shared scratch buffer.
     */
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    /**
     * Holds the bitmap being shown and its rotation. When the bitmap is null, most helpers return
     * early or return defaults.
     */
    protected final RotatedBitmap bitmapDisplayed = new RotatedBitmap(null);

    float maxZoom;

    /**
     * These are set in onLayout and stay -1 until the first layout. computeMaxZoom divides by
     * them.
     */
    int viewWidth = -1;
    int viewHeight = -1;
    private RectF displayRect = new RectF();

    private TouchGestureHandler touchHelper;

    protected Runnable onLayoutRunnable = null;

    protected GestureDetector gestureDetector;
    /**
     * This flag is true only while setImageRotateBitmapResetBase runs. During that time,
     * setImageBitmapInternal installs the bitmap directly instead of starting another reset.
     */
    private boolean isSettingBitmap;
    private ViewPager viewPager;

    public void setRecycler(RecycleListener r) {
        recycleListener = r;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The sizes are stored before the pending runnable runs, so its computeMaxZoom sees the
        // new size.
        viewWidth = right - left;
        viewHeight = bottom - top;

        Runnable runnable = onLayoutRunnable;
        if (runnable != null) {
            // The field is cleared before the runnable runs, because the runnable may park a new
            // one while the width is still zero, and that new one must survive.
            onLayoutRunnable = null;
            runnable.run();
        }
        // Refits the base to the new size but keeps suppMatrix, so a user zoom survives a resize.
        if (bitmapDisplayed.getBitmap() != null) {
            setBaseMatrix(bitmapDisplayed, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At the start of each gesture, the parent is asked not to intercept later events. This
        // cast requires the parent to be a ViewGroup.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true);
        }

        if(gestureDetector != null){
            gestureDetector.onTouchEvent(event);
        }

        // The handler's result becomes the return value, and that decides whether the rest of the
        // gesture is delivered to this view.
        return touchHelper.onTouch(this, event);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Android calls computeScroll during drawing, so touchHelper.onReset runs on each draw
        // pass.
        touchHelper.onReset(this);
    }

    public ImageViewTouch(Context context) {
        super(context);
        initialize();
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    public ViewPager getViewPager(){
        return viewPager;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmapInternal(bitmap, 0);
    }

    /**
     * A call from outside, with the flag false, is sent through setImageBitmapResetBase with
     * resetSupp true, which refits the base and clears any zoom. The nested call made during that
     * reset, with the flag true, is the one that actually installs the bitmap.
     */
    private void setImageBitmapInternal(Bitmap bitmap, int rotation) {
        if (!isSettingBitmap) {
            setImageBitmapResetBase(bitmap, true);
        } else {
            super.setImageBitmap(bitmap);

            Drawable drawable = getDrawable();

            if (drawable != null) {
                drawable.setDither(true);
            }

            Bitmap old = bitmapDisplayed.getBitmap();
            bitmapDisplayed.setBitmap(bitmap);
            bitmapDisplayed.setRotation(rotation);

            // The replaced bitmap goes to the recycle listener only when it differs from the new
            // one, so setting the same bitmap twice does not release it.
            if (old != null && old != bitmap && recycleListener != null) {
                recycleListener.onRecycle(old);
            }
        }
    }

    public void setImageBitmapResetBase(final Bitmap bitmap, final boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotatedBitmap(bitmap), resetSupp);
    }

    public void setImageRotateBitmapResetBase(final RotatedBitmap bitmap, final boolean resetSupp) {
        final int viewWidth = getWidth();

        // A view with no width is not yet laid out, so the request waits for onLayout. A second
        // request made before then replaces the first.
        if (viewWidth <= 0) {
            postSetImageRotateBitmap(bitmap, resetSupp);
            return;
        }

        isSettingBitmap = true;

        if (bitmap.getBitmap() != null) {
            setBaseMatrix(bitmap, baseMatrix);
            setImageBitmapInternal(bitmap.getBitmap(), bitmap.getRotation());
        } else {
            baseMatrix.reset();
            // This call reaches setImageBitmapInternal with the flag set, so it clears
            // bitmapDisplayed and hands the old bitmap to the recycle listener.
            setImageBitmap(null);
        }

        isSettingBitmap = false;

        if (resetSupp) {
            suppMatrix.reset();
        }

        setImageMatrix(getImageViewMatrix());
        maxZoom = computeMaxZoom();
    }

    protected void postSetImageRotateBitmap(final RotatedBitmap bitmap, final boolean resetSupp) {
        onLayoutRunnable = new Runnable() {
            public void run() {
                setImageRotateBitmapResetBase(bitmap, resetSupp);
            }
        };
    }

    /**
     * Returns bit flags for the edges left pinned: 1 left, 2 right, 4 top, 8 bottom. A centred
     * axis sets both of its bits (3 or 12), an axis that overflows both view edges sets none, and
     * no bitmap returns 15. Edges exactly flush count as pinned. For example, a zoomed image with
     * rect.left 20 is shifted by -20, and that axis reports 1. Only the requested axes are
     * checked.
     */
    protected int keepInBounds(boolean isHorizontal, boolean isVertical) {
        if (bitmapDisplayed.getBitmap() == null) return 15;
        RectF rect = getMapRect();

        float height = rect.height();
        float width = rect.width();

        float deltaX = 0, deltaY = 0;

        int status = 0;

        if (isVertical) {
            int viewHeight = getHeight();

            // An image no taller than the view is centred. For a view height of 1920, an image
            // height of 1000 and a top of 100, deltaY is 460-100=360.
            if (height <= viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
                status |= 12;
            } else if (rect.top >= 0) {
                deltaY = -rect.top;
                status |= 4;
            } else if (rect.bottom <= viewHeight) {
                deltaY = getHeight() - rect.bottom;
                status |= 8;
            }
        }

        if (isHorizontal) {
            int viewWidth = getWidth();

            if (width <= viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
                status |= 3;
            } else if (rect.left >= 0) {
                deltaX = -rect.left;
                status |= 1;
            } else if (rect.right <= viewWidth) {
                deltaX = viewWidth - rect.right;
                status |= 2;
            }
        }

        panBy(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());

        return status;
    }

    /**
     * Returns the shared displayRect, which is empty when there is no bitmap and is overwritten by
     * the next call.
     */
    protected RectF getMapRect() {
        displayRect.setEmpty();
        if (bitmapDisplayed.getBitmap() == null) return displayRect;
        Matrix m = getImageViewMatrix();
        displayRect.set(0, 0, bitmapDisplayed.getBitmap().getWidth(), bitmapDisplayed.getBitmap().getHeight());
        m.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Computes the same correction as keepInBounds, but with strict comparisons, and spreads it
     * linearly over duration milliseconds. Each frame pans by the gap between where the edge
     * should be by now and how far current has already moved. Because elapsed time is clamped to
     * duration, the last frame lands exactly on the target. An axis that needs no correction keeps
     * its start and delta at zero and does not move.
     */
    protected void animateToBounds(final boolean isHorizontal, final boolean isVertical, final float duration) {
        if (bitmapDisplayed.getBitmap() == null) return;
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, bitmapDisplayed.getBitmap().getWidth(), bitmapDisplayed.getBitmap().getHeight());
        m.mapRect(rect);

        final float height = rect.height();
        final float width  = rect.width();

        float deltaX = 0, deltaY = 0;

        final PointF start   = new PointF();
        final PointF current = new PointF();

        if (isVertical) {
            int viewHeight = getHeight();
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
                start.y = rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
                start.y = rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getHeight() - rect.bottom;
                start.y = rect.bottom;
            }
        }

        if (isHorizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
                start.x = rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
                start.x = rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
                start.x = rect.right;
            }
        }

        current.set(start);

        final long startTime = System.currentTimeMillis();
        final float xDelta = deltaX/duration;
        final float yDelta = deltaY/duration;

        post(new Runnable() {
            public void run() {
                long now = System.currentTimeMillis();
                float currentMs = Math.min(duration, now - startTime);

                float panByX = (start.x+(xDelta*currentMs))-current.x;
                float panByY = (start.y+(yDelta*currentMs))-current.y;
                panBy(panByX, panByY);
                setImageMatrix(getImageViewMatrix());

                current.x += panByX;
                current.y += panByY;

                if (currentMs < duration) {
                    post(this);
                }
            }
        });
    }

    private void initialize() {
        setScaleType(ImageView.ScaleType.MATRIX);
        touchHelper = new TouchGestureHandler(getContext());
    }

    public TouchGestureHandler getImageTouchDelegate(){
        return touchHelper;
    }

    protected float getMatrixValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    public float getScale() {
        return getMatrixScale(suppMatrix);
    }

    protected float getMatrixTransX(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MTRANS_X);
    }

    protected float getMatrixTransY(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MTRANS_Y);
    }

    protected float getTransX() {
        return getMatrixTransX(suppMatrix);
    }

    protected float getTransY() {
        return getMatrixTransY(suppMatrix);
    }

    /**
     * Width-fit example: a 1080 by 540 bitmap in a 1080 by 1920 view gets scale 1 and th=690, so
     * it is centred vertically. A 540 by 2000 bitmap gets scale 2 and a height of 4000, so th is
     * negative and is clamped to 0, which aligns the image to the top. tw comes out as 0 up to
     * float rounding, because the scaled width equals the view width.
     */
    protected void setBaseMatrix(RotatedBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float bitmapHeight = bitmap.getDisplayHeight();
        float bitmapWidth = bitmap.getDisplayWidth();

        matrix.reset();
        // fit the bitmap to the view width
        float scale = viewWidth / bitmapWidth;

        // Rotation is applied first, so the scale and offsets work on the display width and
        // height, which already account for the rotation.
        matrix.postConcat(bitmap.getRotateMatrix());
        matrix.postScale(scale, scale);

        float tw = (viewWidth - bitmapWidth * scale) / 2.0f;
        float th = (viewHeight - bitmapHeight * scale) / 2.0f;

        if (th < 0) {
            th = 0;
        }

        matrix.postTranslate(tw, th);
    }

    protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Allows four times the larger ratio of bitmap size to view size, with a floor of 1. For
     * example, a 2000 by 1000 bitmap in a 1000 by 500 view gives 8. A 100 by 100 bitmap in a 1000
     * by 1000 view gives 0.4, which is clamped to 1, so isZoomEnabled reports false.
     */
    protected float computeMaxZoom() {
        if (bitmapDisplayed.getBitmap() == null)
            return 1.0F;
        float fw = (float) bitmapDisplayed.getDisplayWidth() / (float) viewWidth;
        float fh = (float) bitmapDisplayed.getDisplayHeight() / (float) viewHeight;
        float max = Math.max(fw, fh) * 4;
        return Math.max(max, 1.0F);
    }

    /**
     * scale is an absolute suppMatrix scale, and only its ratio to the current scale is applied
     * around (x, y). Going from 2 to 3 applies a factor of 1.5. The result is then clamped back
     * into bounds.
     */
    protected void zoomToPoint(float scale, float x, float y) {
        float oldScale = getScale();
        float ds = scale / oldScale;
        suppMatrix.postScale(ds, ds, x, y);
        setImageMatrix(getImageViewMatrix());
        keepInBounds(true, true);
    }

    /**
     * Interpolates linearly from the current scale. Going from 1 to 3 over 200 ms is 0.01 per ms,
     * so the target is 2 at 100 ms, and every frame is clamped to bounds by zoomToPoint.
     */
    protected void animateZoom(final float scale, final float x, final float y, final float duration) {
        final float ds = (scale - getScale()) / duration;
        final float original = getScale();
        final long startTime = System.currentTimeMillis();

        post(new Runnable() {
            public void run() {
                long now = System.currentTimeMillis();
                float currentMs = Math.min(duration, now - startTime);
                float target = original + (ds * currentMs);
                zoomToPoint(target, x, y);

                if (currentMs < duration)
                    post(this);
            }
        });
    }

    public void zoomTo(float scale) {
        float w = getWidth() / 2.0f;
        float h = getHeight() / 2.0f;
        animateZoom(scale, w, h, 200f);
    }

    protected void panBy(float x, float y) {
        suppMatrix.postTranslate(x, y);
    }

    /**
     * Returns the edge flags from keepInBounds after the move.
     */
    protected int panAndKeepInBounds(float x, float y) {
        panBy(x, y);
        return keepInBounds(true, true);
    }

    protected float getMaxZoom() {
        return maxZoom;
    }

    /**
     * Zooming is possible when the bitmap may be scaled past its fitted size.
     */
    public boolean isZoomEnabled() {
        return getMaxZoom() > 1.0F;
    }

    protected boolean hasDisplayBitmap() {
        return bitmapDisplayed.getBitmap() != null;
    }

    public Bitmap getDisplayBitmap() {
        return bitmapDisplayed.getBitmap();
    }

    public static class RotatedBitmap {
        private Bitmap bitmap;
        private int rotation;

        public RotatedBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.rotation = 0;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public int getRotation() {
            return rotation;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Moves the bitmap's centre to the origin, rotates it, then moves it to the centre of the
         * display box. For example, a 400 by 200 bitmap turned by 90 ends up filling 0 to 200 by 0
         * to 400.
         */
        public Matrix getRotateMatrix() {
            Matrix matrix = new Matrix();
            if(rotation != 0) {
                matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
                matrix.postRotate(rotation);
                matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
            }
            return matrix;
        }

        /**
         * True for odd multiples of 90, such as 90, 270 and -90, and false for 180. Integer
         * division turns 45 into 0, which gives false.
         */
        public boolean isRotated90() {
            return rotation/90 % 2 != 0;
        }

        /**
         * Width and height swap whenever isRotated90 is true.
         */
        public int getDisplayHeight() {
            if (isRotated90()) {
                return bitmap.getWidth();
            } else {
                return bitmap.getHeight();
            }
        }

        public int getDisplayWidth() {
            if (isRotated90()) {
                return bitmap.getHeight();
            } else {
                return bitmap.getWidth();
            }
        }
    }
}
