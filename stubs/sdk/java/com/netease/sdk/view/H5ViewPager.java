// Stand-in for the NE web SDK's H5ViewPager: swipe-lockable ViewPager
package com.netease.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager a page can stop from swiping while it handles a gesture itself. */
public class H5ViewPager extends ViewPager {
    private boolean canScroll = true;

    public H5ViewPager(Context context) {
        super(context);
    }

    public H5ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
