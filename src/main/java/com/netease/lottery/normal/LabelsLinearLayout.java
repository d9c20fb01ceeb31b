package com.netease.lottery.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One row of an expert's label chips (TextViews added in code). A label that does not fit in
 * the row's width is not shown, so the row never wraps or cuts a label in half.
 */
public class LabelsLinearLayout extends LinearLayout {

    public LabelsLinearLayout(Context context) {
        super(context);
    }

    public LabelsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child.getVisibility() == View.GONE ? View.GONE
                    : child.getRight() > right ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
