/*
 * ViewPager for an image gallery that passes its own scroll offsets and single-image taps to
 * optional listeners. Pages call notifyImageClicked, and the registered click listener, if one is
 * set, receives it.
 */
package com.netease.lottery.new_scheme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends androidx.viewpager.widget.ViewPager {


    public interface OnScrollChangedListener {
        void onViewScrolled(ViewPager view, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener mListener;

    public interface OnImageClickListener{
        void onClick();
    }

    public OnImageClickListener clickListener;

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewPager(Context context) {
        super(context);
    }

    /**
     * Each scroll change is forwarded after the base class has handled it, with this pager and the
     * new and old offsets.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onViewScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    public void setClickListener(OnImageClickListener listener){
        clickListener = listener;
    }

    /**
     * Returning false means the pager never takes a gesture away from the page view it is
     * dispatching to, so each child sees the whole touch stream.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Does nothing when no click listener has been set.
     */
    public void notifyImageClicked(){
        if(clickListener != null){
            clickListener.onClick();
        }
    }


}
