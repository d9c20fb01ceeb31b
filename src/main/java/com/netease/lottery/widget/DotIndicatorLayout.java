/*
 * Shows a row of dot images, one ImageView per index, and reports a tap on a dot by its index.
 * setDotNumber or setDotNumberSelfStyle rebuilds every dot along with the dotViews list, which
 * mirrors the children in order. setSelectedIndex or setSelectedIndexSelfStyle then repaints each
 * dot as selected or not. The two method pairs differ only in whether the drawables are fixed or
 * passed in by the caller.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class DotIndicatorLayout extends LinearLayout {

    private int dotCount                  = 0;
    private int selectedIndex;

    /**
     * Holds the dots in index order so the selection methods can reach them by position. Both
     * builders clear it together with removeAllViews.
     */
    private List<ImageView> dotViews      = new ArrayList<ImageView>();

    /**
     * The listener is read when a dot is clicked, not when the dots are built, so it can be set
     * before or after setDotNumber. If it is null, taps do nothing.
     */
    private OnItemViewClickListener listener = null;

    public DotIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DotIndicatorLayout(Context context) {
        this(context, null);
    }

    public DotIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * position is captured per view, so each dot reports its own index. This replaces any click
     * listener the view already had.
     */
    public void setItemViewListener(final View view, final int position) {
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * A count of 0 or less leaves the layout empty. Every dot, the last included, gets a right
     * margin of R.dimen.ds5 and starts unselected, so a selection call is needed to highlight one.
     */
    public void setDotNumber(int dotNumber) {
        setGravity(Gravity.CENTER_VERTICAL);
        this.dotCount = dotNumber;
        removeAllViews();
        dotViews.clear();
        for (int i = 0; i < dotCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ds5);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.shape_circle_dot_no_select);
            setItemViewListener(imageView, i);
            addView(imageView);
            dotViews.add(imageView);
        }
    }

    /**
     * Works like setDotNumber, but every dot starts with res. A later setSelectedIndex, as opposed
     * to the SelfStyle variant, switches all dots to the fixed drawables.
     */
    public void setDotNumberSelfStyle(int dotNumber,int res) {
        setGravity(Gravity.CENTER_VERTICAL);
        this.dotCount = dotNumber;
        removeAllViews();
        dotViews.clear();
        for (int i = 0; i < dotCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ds5);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(res);
            setItemViewListener(imageView, i);
            addView(imageView);
            dotViews.add(imageView);
        }
    }

    /**
     * An index outside 0 to size-1 matches no dot, so every dot shows notSelectedRes. For example,
     * index 3 with three dots highlights none.
     */
    public void setSelectedIndexSelfStyle(int index, int notSelectedRes, int selectedRes) {
        this.selectedIndex = index;
        for (int i = 0; i < dotViews.size(); i++) {
            ImageView imageView = dotViews.get(i);
            if (index == i) {
                imageView.setImageResource(selectedRes);
            } else {
                imageView.setImageResource(notSelectedRes);
            }
        }
    }

    /**
     * Uses the same matching as setSelectedIndexSelfStyle, with the fixed select and no-select
     * drawables.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < dotViews.size(); i++) {
            ImageView imageView = dotViews.get(i);
            if (index == i) {
                imageView.setImageResource(R.drawable.shape_circle_dot_select);
            } else {
                imageView.setImageResource(R.drawable.shape_circle_dot_no_select);
            }
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the zero-based index of the tapped dot.
     */
    public interface OnItemViewClickListener {
        void onItemClick(int position);
    }
}
