/*
 * Runs the nested-scrolling child protocol for a WebView by hand. onTouchEvent turns each vertical
 * move into a delta and offers it to the parent through the NestedScrollingChildHelper. It then
 * lets the WebView scroll on a shifted copy of the event and reports the part left unscrolled back
 * to the parent. The dispatch and start/stop methods only forward to the helper. lastTouchY and
 * nestedOffsetY carry state from one event to the next and are reset on each ACTION_DOWN.
 */
package com.netease.lottery.widget.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.netease.lottery.base.BaseWebView;

/**
 * The app's web view inside a nested scrolling parent (e.g. a CoordinatorLayout): vertical drags
 * are offered to the parent first, and what the page does not scroll goes back to the parent.
 */
public class NestedScrollWebView extends BaseWebView implements NestedScrollingChild {

    private final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    /**
     * Both arrays are filled by the helper on each dispatch, and only index 1, the vertical value,
     * is read. scrollOffset is the view's shift in the window, and scrollConsumed is what the
     * parent took.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private int lastTouchY;
    /**
     * Sum of the window shifts during the current gesture. The copied event is moved by it, so the
     * WebView sees coordinates as if the view had not moved.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The work is done on a copy, so the caller's event is left as it was; the copy is
        // recycled before returning.
        MotionEvent ev = MotionEvent.obtain(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int y = (int) event.getY();
        ev.offsetLocation(0, nestedOffsetY);
        boolean handled;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up. E.g. a move from 500 to 480 gives 20. If the
                // parent takes 12, 8 is left, and if the page then scrolls 5, the remaining 3 goes
                // to dispatchNestedScroll.
                int dy = lastTouchY - y;
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1];
                    ev.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                lastTouchY = y - scrollOffset[1];
                int oldY = getScrollY();
                handled = super.onTouchEvent(ev);
                // What the WebView actually scrolled, read as the change in getScrollY around its
                // own handling of the move.
                int consumed = getScrollY() - oldY;
                if (dispatchNestedScroll(0, consumed, 0, dy - consumed, scrollOffset)) {
                    lastTouchY -= scrollOffset[1];
                    nestedOffsetY += scrollOffset[1];
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                // Announces a vertical nested scroll, so the parent can take part in the moves
                // that follow.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                handled = super.onTouchEvent(ev);
                break;
            default:
                handled = super.onTouchEvent(ev);
        }
        ev.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
