/*
 * Plain view that draws a single thin line across its bounds.
 */
package com.netease.lottery.new_scheme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyLineView extends View {
    public MyLineView(Context context) {
        this(context, null);
    }

    public MyLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Draws from the top-left corner to the bottom-right corner in opaque light grey, so a view
     * 300 wide and 0 high gets a horizontal line along its top edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setARGB(0xff, 0xee,0xee,0xee);
        canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
    }
}
