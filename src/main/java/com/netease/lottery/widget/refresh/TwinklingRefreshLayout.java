/*
 * Drives the pull gestures by hand. onInterceptTouchEvent decides, once past the touch slop,
 * whether a drag pulls down or up. onTouchEvent maps the finger's travel to a clamped offset, and
 * release either opens the header or footer or animates back to 0. Every visual change goes
 * through applyOffset, which stores the offset and moves the header, footer and content.
 * refreshing and loadingMore block new pulls until the matching finish method runs.
 */
package com.netease.lottery.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh and pull-up-to-load-more around one content view (its first child).
 * Pulling the content down past the header height starts a refresh, pulling it up past the
 * footer height starts a load-more; each stays open until finishRefreshing()/finishLoadmore().
 * In pure scroll mode the content only bounces back.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /**
     * Callbacks for the two gestures; both do nothing unless overridden.
     */
    public interface RefreshListener {
        /**
         * The empty sub-interfaces and the adapter below add nothing, so any of them can be passed
         * to setOnRefreshListener and keeps these defaults.
         */
        default void onRefresh(TwinklingRefreshLayout refreshLayout) {
        }

        default void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        }
    }

    public interface OnRefreshListener extends RefreshListener {
    }

    public interface SimpleRefreshListener extends RefreshListener {
    }

    public interface TwinklingPullRefreshListener extends RefreshListener {
    }

    public abstract static class RefreshListenerAdapter implements RefreshListener {
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final RefreshIndicator header;
    private final RefreshTrigger footer;
    private final float headerHeight;
    private final float footerHeight;
    private final int touchSlop;
    private View content;
    private RefreshListener listener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean pureScrollMode;
    private boolean overlayRefreshView = true;
    private boolean refreshing;
    private boolean loadingMore;

    private int dragMode = DRAG_NONE;
    private float downY;
    /**
     * Current pull distance: positive for the header, negative for the footer. Only applyOffset
     * writes it.
     */
    private float offset;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Header 60 dp and footer 50 dp; at density 3 that is 180 px and 150 px.
        headerHeight = 60 * density;
        footerHeight = 50 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new HeaderRefreshView(context);
        footer = new BottomLoadView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachViews();
    }

    private void attachViews() {
        // Called from both onFinishInflate and onAttachedToWindow. This guard means only the first
        // call adds views, which covers layouts inflated from XML as well as layouts built in
        // code.
        if (content != null) {
            return;
        }
        // The content is whatever the first child is at this moment. The header and footer are
        // added after it, so they draw above it.
        content = getChildAt(0);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) headerHeight, Gravity.TOP);
        addView(header.getView(), headerParams);
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) footerHeight, Gravity.BOTTOM);
        addView(footer.getView(), footerParams);
        // Offset 0 parks the header one height above the top and the footer one height below the
        // bottom, both invisible.
        applyOffset(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachViews();
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * On: the content only bounces when pulled past its ends, and no refresh or load-more starts.
     */
    public void setPureScrollModeOn(boolean on) {
        pureScrollMode = on;
    }

    /**
     * On (the default): the header and footer slide over the content, which stays in place.
     * Off: the content moves with them.
     */
    public void setEnableOverlayRefreshView(boolean enable) {
        overlayRefreshView = enable;
        // Reapplied at once, so the content jumps to the new mode's position even mid-pull.
        applyOffset(offset);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.reset();
        animateTo(0);
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        footer.reset();
        animateTo(0);
        // Shows the first of the newly loaded rows where the footer stood.
        ScrollUtils.smoothScroll(content, (int) footerHeight);
    }

    public void finishLoadingMore() {
        finishLoadmore();
    }

    public void finishLoadMore() {
        finishLoadmore();
    }

    private boolean canPullDown() {
        // Pull-down needs no refresh or load-more in progress, refresh enabled or pure scroll
        // mode, and ScrollUtils reporting that the content cannot scroll up. The pull-up check
        // mirrors it.
        return !refreshing && !loadingMore && (pureScrollMode || enableRefresh) && !ScrollUtils.canScrollUp(content);
    }

    private boolean canPullUp() {
        return !refreshing && !loadingMore && (pureScrollMode || enableLoadmore) && !ScrollUtils.canScrollDown(content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The slop keeps small jitters from starting a pull. E.g. with a slop of 24, a 30
                // px downward move over content that cannot scroll up starts DRAG_DOWN.
                if (dy > touchSlop && canPullDown()) {
                    dragMode = DRAG_DOWN;
                } else if (dy < -touchSlop && canPullUp()) {
                    dragMode = DRAG_UP;
                }
                if (dragMode != DRAG_NONE) {
                    // Restarting from here makes the pull begin at 0 instead of jumping by the
                    // slop already travelled.
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragMode == DRAG_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, at most twice the header (or footer) height.
                float dy = (ev.getY() - downY) / 2;
                if (dragMode == DRAG_DOWN) {
                    // E.g. with a 180 px header, a 500 px drag gives 250, passed to onPull as a
                    // fraction of about 1.39. An 800 px drag clamps to 360, a fraction of 2.
                    float moved = Math.max(0, Math.min(dy, headerHeight * 2));
                    header.onPull(moved / headerHeight, headerHeight, moved);
                    applyOffset(moved);
                } else {
                    // The mirror case: moved stays between minus twice the footer height and 0,
                    // and onPull gets its positive size.
                    float moved = Math.min(0, Math.max(dy, -footerHeight * 2));
                    footer.onPull(-moved / footerHeight, footerHeight, -moved);
                    applyOffset(moved);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                dragMode = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // A refresh starts only if the pull reached the full header height; with a 180 px header,
        // releasing at 170 just animates back to 0. refreshing is set before the listener runs, so
        // further pulls stay blocked meanwhile.
        if (dragMode == DRAG_DOWN && !pureScrollMode && enableRefresh && offset >= headerHeight) {
            refreshing = true;
            header.onRelease(offset / headerHeight, headerHeight);
            animateTo(headerHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (dragMode == DRAG_UP && !pureScrollMode && enableLoadmore && -offset >= footerHeight) {
            loadingMore = true;
            footer.onRelease(-offset / footerHeight, footerHeight);
            animateTo(-footerHeight);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            // Cancelling keeps two animators from writing offset at once. The new one starts from
            // wherever offset is now and runs for 200 ms.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    /**
     * Positive offsets show the header from the top, negative ones the footer from the bottom.
     */
    private void applyOffset(float value) {
        offset = value;
        boolean showEnds = !pureScrollMode;
        View headerView = header.getView();
        headerView.setVisibility(showEnds && value > 0 ? VISIBLE : INVISIBLE);
        // Translation runs from minus the header height at offset 0 (hidden above) to 0 once the
        // offset reaches the header height. Larger offsets push the header further down.
        headerView.setTranslationY(-headerHeight + Math.max(value, 0));
        View footerView = footer.getView();
        footerView.setVisibility(showEnds && value < 0 ? VISIBLE : INVISIBLE);
        footerView.setTranslationY(footerHeight + Math.min(value, 0));
        if (content != null) {
            // The content stays put only when overlay is on and pure scroll mode is off. In pure
            // scroll mode it always follows the offset, which makes the bounce.
            content.setTranslationY(overlayRefreshView && showEnds ? 0 : value);
        }
    }
}
