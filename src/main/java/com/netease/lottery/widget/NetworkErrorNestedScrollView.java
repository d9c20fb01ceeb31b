/*
 * NetworkErrorView variant whose initView, without calling the parent's, inflates
 * network_error_nestedscrollview_layout into itself, binds ButterKnife fields and sets the
 * color_stroke background. The constructors only pass through to the parent.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class NetworkErrorNestedScrollView extends NetworkErrorView {

    public NetworkErrorNestedScrollView(Context context) {
        super(context);
    }

    public NetworkErrorNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkErrorNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.network_error_nestedscrollview_layout, this, true);
        // Binding runs after inflation because the bound views come from that layout.
        ButterKnife.bind(this, this);

        setBackgroundResource(R.color.color_stroke);
    }
}
