package com.netease.lottery.base;

import android.view.MotionEvent;

/**
 * An activity that closes when the user swipes right from its left edge, unless a page turns
 * that off (a horizontal list or a web page that handles the gesture itself).
 */
public class SwipeBackBaseActivity extends BaseActivity {
    private boolean swipeBackEnable = true;
    private boolean tracking;
    private float downX;
    private float downY;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void setSwipeBackDisabled(boolean disabled) {
        setSwipeBackEnable(!disabled);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float edge = 24 * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = swipeBackEnable && ev.getX() < edge;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A swipe over a third of the width that is mostly horizontal closes the page.
                if (tracking && dx > getWindow().getDecorView().getWidth() / 3f
                        && Math.abs(ev.getY() - downY) < dx) {
                    tracking = false;
                    finish();
                    return true;
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
