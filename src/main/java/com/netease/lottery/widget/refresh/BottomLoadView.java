/*
 * A footer view that inflates a progress bar and label into itself and fills its parent's width.
 * It implements the trigger callbacks with empty bodies, so drag offsets and releases never change
 * what it shows, and getView hands the same instance to the caller.
 */
package com.netease.lottery.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.lottery.R;

public class BottomLoadView extends FrameLayout implements RefreshTrigger {

    private ProgressBar progressBar;
    private TextView loadText;

    public BottomLoadView(Context context) {
        this(context, null);
    }
    public BottomLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as parent but attachToRoot false resolves the layout root's params
        // against FrameLayout. addView then attaches the view once.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_load_more_layout, this, false);

        progressBar = (ProgressBar) view.findViewById(R.id.load_anim);
        loadText = (TextView) view.findViewById(R.id.load_text);
        addView(view);

        // These are FrameLayout params: full width, content height, centered. They describe this
        // view's own placement, not the inflated child's.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
    }

    /**
     * The callback bodies are empty, so the progress bar and text keep their inflated state
     * whatever the offsets are.
     */
    @Override
    public void reset() {

    }

    @Override
    public void onRelease(float offsetPercent, float bodyHeight) {

    }

    @Override
    public void onPull(float offsetPercent, float bodyHeight, float contentTop) {

    }

    @Override
    public void onMove(float offsetPercent, float bodyHeight, float contentTop) {

    }

    @Override
    public View getView() {
        return this;
    }
}
