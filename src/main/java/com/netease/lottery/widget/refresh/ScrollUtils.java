/*
 * Static helpers with no shared state. Both direction checks use ViewCompat.canScrollVertically
 * from API 14 on. Below that, they inspect list children or the scroll offset. smoothScroll
 * chooses a scroll call by the view's concrete type.
 */
package com.netease.lottery.widget.refresh;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

/**
 * 判断视图能否继续上下滚动，并平滑滚动视图
 */
public class ScrollUtils {
    /**
     * A null view counts as unable to scroll up. Direction -1 below asks about scrolling toward
     * the top.
     */
    public static boolean canScrollUp(View view) {
        if(view == null)
            return false;
        if(Build.VERSION.SDK_INT < 14) {
            if(view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                // The list can scroll up when it has children and either an item before the first
                // is off-screen or the first child sits above the padding. For example, position 0
                // with top -10 and padding 0 gives true.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                                || absListView.getChildAt(0).getTop() < absListView
                                        .getPaddingTop());
            } else {
                // A positive scrollY also means content is scrolled past the top.
                return ViewCompat.canScrollVertically(view, -1)
                        || view.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(view, -1);
        }
    }


    public static boolean canScrollDown(View view) {
        if(Build.VERSION.SDK_INT < 14) {
            if(view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                // This needs children, and either a last visible position below childCount - 1 or
                // a last child bottom beyond paddingBottom.
                return absListView.getChildCount() > 0
                        && (absListView.getLastVisiblePosition() < absListView.getChildCount() - 1
                        || absListView.getChildAt(absListView.getChildCount() - 1).getBottom() >
                                absListView.getPaddingBottom());
            } else {
                // Direction 1 asks about scrolling toward the bottom. A negative scrollY also
                // counts.
                return ViewCompat.canScrollVertically(view, 1)
                        || view.getScrollY() < 0;
            }
        } else {
            return ViewCompat.canScrollVertically(view, 1);
        }
    }

    public static void smoothScroll(View view, int dy) {
        // dy is vertical pixels. RecyclerView and ScrollView take an x,y pair, while AbsListView
        // takes a distance and a 150 ms duration.
        if(view instanceof RecyclerView) {
            ((RecyclerView)view).smoothScrollBy(0, dy);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).smoothScrollBy(0, dy);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(dy, 150);
        } else {
            try {
                // The lookup wants a public method with two int parameters. Any exception, including a missing
                // method, falls back to an immediate scrollBy.
                Method smoothScrollBy = view.getClass().getMethod("smoothScrollBy", int.class, int.class);
                // The arguments follow the x, y order of the looked-up method.
                smoothScrollBy.invoke(view, 0, dy);

            } catch (Exception e) {
                view.scrollBy(0, dy);
            }
        }


    }
}
