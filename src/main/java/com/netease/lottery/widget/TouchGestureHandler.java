/*
 * Turns touch events on an ImageViewTouch into taps, pans, pinch zooms and flings, and hands
 * horizontal drags to an enclosing ViewPager through its fake-drag API. onTouch runs a small state
 * machine (none, touch, drag, zoom) over fields shared across events: the last touch point, the
 * pinch midpoint and spacing, an accumulated scale and the pager drag offsets. Flings run a
 * Scroller whose offsets are applied by a Runnable that reposts itself on the view until the
 * scroll ends or a new touch calls stopFling. A VelocityTracker lives from ACTION_DOWN until
 * release or cancel.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

public class TouchGestureHandler {

    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_TOUCH = 1;
    private static final int TOUCH_MODE_DRAG = 2;
    private static final int TOUCH_MODE_ZOOM = 3;

    /**
     * Slop and fling limits come from ViewConfiguration, already scaled to pixels for the device.
     */
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private int touchMode = TOUCH_MODE_NONE;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Position at the previous move; during a fling it is reused to hold the scroller's previous
     * position.
     */
    private PointF lastTouch = new PointF();
    /**
     * Pinch center, computed when the second finger goes down and reused for every zoom step and
     * for the snap-back zoom.
     */
    private PointF midPoint = new PointF();
    private float lastSpacing = 1;

    private ZoomStartListener zoomStartListener;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private Runnable flingRunnable;
    /**
     * lastDragDelta is the actual scrollX change from the last fakeDragBy; dragOffset is the sum
     * of those changes since the fake drag began.
     */
    private int lastDragDelta;
    private int dragOffset;
    /**
     * Accumulated pinch scale, multiplied on each zoom move rather than read back from the view.
     */
    private float currentScale = 1.0f;

    public TouchGestureHandler(Context context) {
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    /**
     * Always returns true, so the view consumes every event of the gesture.
     */
    public boolean onTouch(ImageViewTouch touch, MotionEvent event) {

        ViewPager viewPager = touch.getViewPager();

        // A new gesture gets a fresh tracker so velocities from an earlier gesture do not leak in.
        if (MotionEvent.ACTION_DOWN == event.getAction() && velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        int action = event.getAction() & MotionEventCompat.getActionMasked(event);

        switch (action) {

            case MotionEvent.ACTION_DOWN: {
                // Touching down stops any running fling so the finger catches the image.
                stopFling(touch);
                lastTouch.set(event.getX(), event.getY());
                touchMode = TOUCH_MODE_TOUCH;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only the second finger starts a zoom; a third finger leaves the state unchanged.
                if (PointerCountHelper.getPointerCounter().getPointerCount(event) == 2) {
                    if (zoomStartListener != null)
                        zoomStartListener.onZoomStart();
                    activePointerId = MotionEventCompat.getPointerId(event, 0);
                    touchMode = TOUCH_MODE_ZOOM;
                    lastSpacing = spacing(event);
                    // The midpoint is refreshed only when the fingers are more than 10 px apart;
                    // otherwise the previous midpoint stays.
                    if (lastSpacing > 10f) {
                        midPoint(midPoint, event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Without a pager, any move starts a drag; with one, a move must exceed touchSlop
                // on either axis (slop 16: dx 10, dy 5 stays a touch).
                if (touchMode == TOUCH_MODE_TOUCH) {
                    float curX = event.getX();
                    float curY = event.getY();
                    float distX = curX - lastTouch.x;
                    float distY = curY - lastTouch.y;
                    if (viewPager == null || Math.abs(distX) > touchSlop || Math.abs(distY) > touchSlop) {
                        // start dragging
                        touchMode = TOUCH_MODE_DRAG;
                    }
                }
                if (touchMode == TOUCH_MODE_DRAG) {
                    // While the pager is fake dragging, the finger delta minus the previous step's
                    // scroll change is sent to it; once the pager is back at its start offset
                    // (dragOffset 0), the fake drag ends and later moves pan the image again.
                    if (viewPager != null && viewPager.isFakeDragging()) {
                        float curX = event.getX();
                        float curY = event.getY();
                        float distX = curX - lastTouch.x;
                        fakeDragBy(viewPager, distX - lastDragDelta);
                        lastTouch.set(curX, curY);
                        if (dragOffset == 0) {
                            endFakeDrag(viewPager);
                            lastDragDelta = 0;
                            dragOffset = 0;
                        }
                    } else {
                        float curX = event.getX();
                        float curY = event.getY();
                        float distX = curX - lastTouch.x;
                        float distY = curY - lastTouch.y;
                        // When the image is not zoomed in, or zoom is disabled, horizontal
                        // movement drives the pager instead of panning, and vertical movement is
                        // ignored.
                        if (viewPager != null && (!touch.isZoomEnabled() || touch.getScale() <= 1.0f)) {
                            // no swipe to the right of the first page
                            if (!(distX > 0 && viewPager.getCurrentItem() == 0)) {
                                viewPager.beginFakeDrag();
                                lastDragDelta = 0;
                                dragOffset = 0;
                                fakeDragBy(viewPager, distX);
                            }
                        } else {
                            // The image is panned; when the returned value has bit 1 set and the
                            // finger moves right, or bit 2 set and it moves left, a fake drag
                            // begins so that the following moves scroll the pager.
                            int pan = touch.panAndKeepInBounds(distX, distY);
                            boolean escapeImageMove = viewPager != null && (((pan & 1) != 0 && distX > 0) || ((pan & 2) != 0 && distX < 0));
                            if (escapeImageMove) {
                                viewPager.beginFakeDrag();
                                lastDragDelta = 0;
                                dragOffset = 0;
                            }
                        }
                        // Updating the point on both paths keeps distX and distY as per-event
                        // deltas.
                        lastTouch.set(curX, curY);
                    }
                } else if (touchMode == TOUCH_MODE_ZOOM) {
                    // Example: lastSpacing 200, newSpacing 220 and currentScale 1.5 give 1.5 × 1.1
                    // = 1.65, zoomed about the fixed midpoint; spacings of 10 px or less are
                    // skipped.
                    float newSpacing = spacing(event);
                    if (newSpacing > 10f) {
                        touch.zoomToPoint(currentScale *= newSpacing / lastSpacing, midPoint.x, midPoint.y);
                        lastSpacing = newSpacing;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Release without leaving the touch state counts as a click.
                if (touchMode == TOUCH_MODE_TOUCH) {
                    touch.performClick();
                } else if (touchMode == TOUCH_MODE_DRAG) {
                    if (viewPager != null && viewPager.isFakeDragging()) {
                        endFakeDrag(viewPager);
                    } else {
                        // Velocity is in px/s, capped at maxFlingVelocity. With minimum 50, velX
                        // 300 and velY 20 give fling(-300, 0). The scroller moves opposite to the
                        // finger and run() pans by minus its change, so the image follows the
                        // finger.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        int velX = (int) velocityTracker.getXVelocity();
                        int velY = (int) velocityTracker.getYVelocity();
                        if (Math.abs(velX) > minFlingVelocity
                                || Math.abs(velY) > minFlingVelocity) {
                            velX = Math.abs(velX) > minFlingVelocity ? velX : 0;
                            velY = Math.abs(velY) > minFlingVelocity ? velY : 0;
                            fling(touch, -velX, -velY);
                        } else {
                            touch.animateToBounds(true, true, 200f);
                        }
                    }
                } else {
                    // Release from a zoom or from no mode snaps the image back within bounds.
                    touch.animateToBounds(true, true, 200f);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                touchMode = TOUCH_MODE_NONE;
                // Resets pager state on every release; endFakeDrag does nothing when no fake drag
                // is active.
                endFakeDrag(viewPager);
                lastDragDelta = 0;
                dragOffset = 0;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                touchMode = TOUCH_MODE_NONE;
                touch.animateToBounds(true, true, 200f);
                endFakeDrag(viewPager);
                lastDragDelta = 0;
                dragOffset = 0;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(event);
                float pointCount = PointerCountHelper.getPointerCounter().getPointerCount(event);
                // The count still includes the lifting finger, so 2 means one remains. Scale below
                // 1 is animated back to 1, and scale at or above the maximum is animated to the
                // maximum, with currentScale synced to match. The remaining finger then continues
                // as a drag.
                if (pointCount == 2) {
                    float scale = touch.getScale();
                    if (scale < 1.0f) {
                        currentScale = 1.0f;
                        touch.animateZoom(1.0f, midPoint.x, midPoint.y, 200f);
                    } else if (scale >= touch.getMaxZoom()) {
                        currentScale = touch.getMaxZoom();
                        touch.animateZoom(touch.getMaxZoom(), midPoint.x, midPoint.y, 200f);
                    }
                    touchMode = TOUCH_MODE_DRAG;
                }
                break;
            }
        }
        return true;
    }

    /**
     * Any exception from ending the drag is swallowed so a release still resets its own state.
     */
    private void endFakeDrag(ViewPager viewPager) {
        if (viewPager != null && viewPager.isFakeDragging()) {
            try {
                viewPager.endFakeDrag();
            } catch (Exception e) {}
        }
    }

    /**
     * Example: with dragOffset 30, a request of 50 gives (30 − 50) × 30 < 0, so it is cut to 30.
     * The offset then grows by the scroll actually measured, which the pager may limit further.
     */
    private void fakeDragBy(ViewPager viewPager, float distX) {
        if (distX == 0)
            return;
        // never drag back past the position where the fake drag started
        if (dragOffset != 0 && (dragOffset - distX) * dragOffset < 0) {
            distX = dragOffset;
        }
        int x = viewPager.getScrollX();
        viewPager.fakeDragBy(distX);
        lastDragDelta = viewPager.getScrollX() - x;
        dragOffset += lastDragDelta;
    }

    /**
     * When the active finger lifts, the other of the first two indexes takes over. lastTouch moves
     * to that finger so the next move does not jump, and velocity is cleared so the switch does
     * not read as a fast swipe.
     */
    private void handlePointerUp(MotionEvent event) {

        int actionIndex = MotionEventCompat.getActionIndex(event);
        int pointerId = MotionEventCompat.getPointerId(event, actionIndex);

        if (pointerId == activePointerId) {
            int newActionIndex = actionIndex == 0 ? 1 : 0;
            lastTouch.set(MotionEventCompat.getX(event, newActionIndex), MotionEventCompat.getY(event, newActionIndex));
            activePointerId = MotionEventCompat.getPointerId(event, newActionIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * The scroller runs in virtual coordinates from 0,0, bounded by how far the mapped image
     * overflows the view. Example: a map width of 1500, a view width of 1000 and a velX of -300
     * give minX -500 and maxX 0.
     */
    private void fling(final ImageViewTouch touch, int velX, int velY) {

        RectF rect = touch.getMapRect();

        final int startX = 0;
        final int startY = 0;
        final int minX = velX >= 0 ? 0 : -(int) Math.max(0, rect.width() - touch.getWidth());
        final int maxX = velX > 0 ? (int) Math.max(0, rect.width() - touch.getWidth()) : 0;
        final int minY = velY > 0 ? 0 : -(int) Math.max(0, rect.height() - touch.getHeight());
        final int maxY = velY > 0 ? (int) Math.max(0, rect.height() - touch.getHeight()) : 0;

        // lastTouch now tracks the scroller's previous position, so it restarts at the scroller's
        // origin.
        lastTouch.set(0, 0);
        scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY);

        flingRunnable = new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    float distX = scroller.getCurrX() - lastTouch.x;
                    float distY = scroller.getCurrY() - lastTouch.y;
                    lastTouch.set(scroller.getCurrX(), scroller.getCurrY());
                    touch.panAndKeepInBounds(-distX, -distY);
                    touch.post(this);
                } else {
                    stopFling(touch);
                }
            }
        };

        touch.post(flingRunnable);
        touch.invalidate();

    }

    /**
     * Forces the scroller to finish and removes a pending fling step, so a stale runnable cannot
     * pan the image after a new touch.
     */
    private void stopFling(ImageViewTouch touch) {
        scroller.forceFinished(true);
        if (flingRunnable != null) {
            touch.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
    }

    /**
     * Distance between pointer indexes 0 and 1, so at least two pointers must be present.
     */
    private float spacing(MotionEvent event) {
        float x = MotionEventCompat.getX(event, 0) - MotionEventCompat.getX(event, 1);
        float y = MotionEventCompat.getY(event, 0) - MotionEventCompat.getY(event, 1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = MotionEventCompat.getX(event, 0) + MotionEventCompat.getX(event, 1);
        float y = MotionEventCompat.getY(event, 0) + MotionEventCompat.getY(event, 1);
        point.set(x / 2f, y / 2f);
    }

    public void onReset(ImageViewTouch touch) {}

    /**
     * Called when a second finger starts a pinch.
     */
    public interface ZoomStartListener {
        void onZoomStart();
    }
}
