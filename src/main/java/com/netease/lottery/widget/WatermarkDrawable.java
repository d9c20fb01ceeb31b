package com.netease.lottery.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * 带水印的 Drawable
 */
public class WatermarkDrawable extends Drawable {

    // 画笔
    private Paint paint =  new Paint();
    // 绘制的文本
    private String text = "示例水印文字";

    public WatermarkDrawable(String text)
    {
        super();
        this.text = text;
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Uses right and bottom as the size, so the bounds are taken to start at 0,0.
        int cWidth = getBounds().right;
        int cHeight = getBounds().bottom;
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        paint.setColor(Color.parseColor("#333333"));
        paint.setAntiAlias(true); // 抗锯齿
        paint.setTextSize(40f); // 设置字体大小
        paint.setAlpha(20); // 设置透明度

        canvas.save();// 保存画布状态
        // Rotation is about the canvas origin. Rows therefore start at -cWidth so text also covers
        // the area the tilt brings in from the left.
        canvas.rotate(-30); // 倾斜角度，单位°
        float txtLen = paint.measureText(text); // 文本长度
        // Example: height 1000 gives marginH 200 and rows at 200, 400, … up to height plus width,
        // since the tilt lifts the bottom-right corner to a larger rotated y.
        int density = 5; // 密集程度
        int marginH = cHeight/density; // 文本行间距
        // Zero spacing would loop forever, and zero text length would never advance currX.
        if (marginH <= 0 || txtLen <= 0) {
            canvas.restore();
            return;
        }
        int index = 0; // 行数
        for (int currY = marginH; currY <= cHeight + cWidth; currY += marginH)
        {
            // 奇数行错开一个文本长度
            float marginW = (index % 2) * txtLen;
            // Stepping by 2 * txtLen leaves a gap one text long. Odd rows shift by that length,
            // giving a staggered pattern.
            for (float currX = -cWidth + marginW; currX < cWidth; currX += 2 * txtLen)
            {
                canvas.drawText(text, currX, currY, paint);
            }
            index++;
        }
        canvas.restore(); // 恢复画布状态
    }

    @Override
    public int getOpacity() // 不透明度
    {
        return 0;
    }

    @Override
    public void setAlpha(int arg0) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }


}
