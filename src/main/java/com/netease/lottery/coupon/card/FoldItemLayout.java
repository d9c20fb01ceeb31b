/*
 * A title row that shows or hides a text block under it. Clicking the title flips the expanded
 * flag, and updateArrowState then shows the matching arrow and text visibility; setData fills both
 * texts and applies the current state.
 */
package com.netease.lottery.coupon.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class FoldItemLayout extends LinearLayout {
    TextView titleTv;
    TextView textTv;
    ImageView upImg;
    LinearLayout textLayout;
    LinearLayout titleLayout;

    /**
     * Starts collapsed and is kept per view; setData does not reset it, so a view given new data
     * keeps its fold state.
     */
    private boolean expanded = false;

    public FoldItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FoldItemLayout(Context context) {
        this(context, null);
    }

    public FoldItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fold_item_layout, this, true);
        ButterKnife.bind(this, this);
        // The listener can only be attached after binding, because titleLayout is null until
        // ButterKnife.bind sets it.
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expanded = !expanded;
                updateArrowState();
            }
        });
    }

    public void setData(String title, String text) {
        titleTv.setText(title);
        textTv.setText(text);
        updateArrowState();
    }

    public void updateArrowState() {
        if (expanded) {
            upImg.setImageResource(R.mipmap.combined_shape_up);
            textLayout.setVisibility(VISIBLE);
        } else {
            upImg.setImageResource(R.mipmap.combined_shape_down);
            textLayout.setVisibility(GONE);
        }
    }
}
