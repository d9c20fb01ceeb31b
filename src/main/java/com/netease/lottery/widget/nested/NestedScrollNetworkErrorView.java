/*
 * Adds no behaviour of its own. Its three constructors pass the context, attributes and default
 * style straight to NetworkErrorNestedScrollView, so it can be created in code or inflated from
 * XML under this package's name.
 */
package com.netease.lottery.widget.nested;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lottery.widget.NetworkErrorNestedScrollView;

/**
 * The loading/error/empty view for pages inside nested scrolling parents (the nested-scroll
 * error layout).
 */
public class NestedScrollNetworkErrorView extends NetworkErrorNestedScrollView {

    public NestedScrollNetworkErrorView(Context context) {
        super(context);
    }

    public NestedScrollNetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollNetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
