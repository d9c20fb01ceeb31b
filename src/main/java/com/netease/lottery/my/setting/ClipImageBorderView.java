/*
 * Draws the crop guide over the image: a thin white circle of radius 150 dp at the view centre,
 * and a translucent black ring around it that dims everything outside the circle. The padding and
 * screen-size setters only store their values in fields.
 */
package com.netease.lottery.my.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

/**
 * 剪裁显示框
 */
public class ClipImageBorderView extends View {

    // 水平方向与View的边距
    private int horizontalPadding;
    private Paint paint;
    // 裁剪框的半径
    private int radius;

    private int screenWidth;
    private int screenHeight;

    private int strokeWidth;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        // 裁减框半径
        radius = dipToPx(context, 150);
        // 设一个大数，让蒙层盖住圆外区域
        strokeWidth = 2000;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制裁剪边框
        paint.setStyle(Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
        // 绘制圆外的蒙层
        paint.setColor(Color.BLACK);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Alpha 180 of 255 leaves the image faintly visible through the mask; setAlpha comes after
        // setColor because setColor resets the alpha to that of the given colour.
        paint.setAlpha(180);
        paint.setAntiAlias(true);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius + 1 + strokeWidth / 2, paint);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 150 dp at density
        // 3.0 gives 450.5, which becomes 450.
        return (int) (dipValue * scale + 0.5f);
    }
}
