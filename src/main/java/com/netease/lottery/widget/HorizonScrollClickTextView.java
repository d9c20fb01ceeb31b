/*
 * Draws its text as a single line that scrolls left while scrolling is on, and each click toggles
 * scrolling. prepare must be called first. It takes the paint, the text, its width and a baseline,
 * and it uses the screen width until the first layout reports the real width. Until prepare runs,
 * onDraw draws nothing. While scrolling, each draw advances the offset and invalidates the view
 * again, so frames keep coming until stopScroll.
 */
package com.netease.lottery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.netease.lottery.widget.indicator.buildins.UIUtil;

/**
 * 实现 点击 滚动文字功能
 */
public class HorizonScrollClickTextView extends TextView implements View.OnClickListener {
    private float textWidth = 0;
    private float viewWidth = 0;
    private float scrollOffset = 0;
    private float textBaseline = 0;
    public boolean scrolling = false;
    private Paint paint = null;
    private Context context;

    private String text = "";

    public HorizonScrollClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public HorizonScrollClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HorizonScrollClickTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setOnClickListener(this);
        setMaxLines(1);
    }

    public void prepare() {
        paint = getPaint();
        paint.setColor(Color.BLACK);
        // The text is captured once, so a later setText is not drawn until prepare is called
        // again.
        this.text = getText().toString();
        textWidth = paint.measureText(text);
        if (viewWidth == 0) {
            viewWidth = UIUtil.getScreenWidth(context);
        }
        // The baseline is approximated as the text size below the top padding.
        textBaseline = getTextSize() + getPaddingTop();

        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                viewWidth = getWidth();
                // Removing the listener means only the width from the first layout pass is used.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void startScroll() {
        scrolling = true;
        invalidate();
    }

    public void stopScroll() {
        scrolling = false;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * super.onDraw is not called, so this drawing replaces TextView's own text rendering.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (paint == null) {
            return;
        }
        // Drawing at x = -scrollOffset moves the text left as the offset grows.
        canvas.drawText(text, 0 - scrollOffset, textBaseline, paint);
        if (scrolling == false) {
            return;
        }
        scrollOffset += 0.6;
        // Once the text has fully left the view, the offset jumps to -viewWidth so the text enters
        // again from the right edge. For example, with viewWidth 300 and textWidth 500, the offset
        // resets to -300 after passing 500, drawing the text at x = 300.
        if (scrollOffset > textWidth) {
            scrollOffset = -viewWidth;
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (scrolling) {
            stopScroll();
        } else {
            startScroll();
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return true;
    }
}
