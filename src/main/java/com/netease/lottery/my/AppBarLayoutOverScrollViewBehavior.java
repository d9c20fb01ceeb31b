/*
 * Drives an AppBarLayout so that it keeps returning to its collapsed state. Every stop of a nested
 * scroll collapses it with animation. Both fling callbacks report the fling as consumed, so flings
 * do not carry the bar. A finger lift on the bar schedules an animated collapse 500 ms later. The
 * handler, the remembered appBarLayout and collapseRunnable are shared between the touch path and
 * the delayed task.
 */
package com.netease.lottery.my;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {
    /**
     * Created with no looper, so it posts to the looper of the thread that constructs the
     * behavior.
     */
    Handler handler = new Handler();

    /**
     * Set only on ACTION_UP in handleTouchEvent. Until then it is null, and collapseRunnable does
     * nothing.
     */
    AppBarLayout appBarLayout;
    Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            if (appBarLayout != null) {
                appBarLayout.setExpanded(false, true);
            }
        }
    };

    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }

    public AppBarLayoutOverScrollViewBehavior(
            Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 嵌套滚动停止时收起AppBarLayout
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // The bar collapses on every nested-scroll stop, whatever its current offset, before the
        // base behavior finishes its own stop handling.
        abl.setExpanded(false, true);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    /** fling 的处理 */
    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                    @NonNull View target, float velocityX, float velocityY) {
        return handleNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public boolean handleNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                        @NonNull View target, float velocityX, float velocityY) {
        // Returning true tells CoordinatorLayout the fling was consumed before the child saw it,
        // so the scrolling child does not fling.
        return true;
    }

    public boolean handleNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                     @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Returning true without calling super marks the fling as consumed and skips
        // AppBarLayout's own fling handling.
        return true;
    }

    /** 手指抬起后延迟收起AppBarLayout */
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouchEvent(parent, child, ev);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            appBarLayout = child;
            // Removing the pending task first makes repeated lifts restart the delay instead of
            // queueing several collapses. For example, lifts at 0 ms and 300 ms give a single
            // collapse at 800 ms.
            handler.removeCallbacks(collapseRunnable);
            handler.postDelayed(collapseRunnable, 500);
        }
        // Every event, including ACTION_UP, still goes to the base behavior, so dragging the bar
        // keeps working, and the base result is returned.
        return super.onTouchEvent(parent, child, ev);
    }
}
