/*
 * Draws an inline chat badge inside a TextView: a rounded gradient background, a centred label,
 * and a round avatar at the badge's left end. The span starts with a bundled default icon. The
 * first getDrawable call asks Glide for the circle-cropped image at imageUrl; when it arrives, the
 * image is scaled to avatarSize, put into ImageSpan's private fields by reflection, and the
 * TextView's text is set again so the span is laid out and drawn anew. getSize stores the badge
 * width in textWidth, which buildBounds reads at draw time, so measuring must come before drawing.
 */
package com.netease.lottery.competition.details.fragments.chat.imagespan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.lottery.R;
import com.netease.lottery.app.GlideApp;

import java.lang.reflect.Field;

public class CircleAvatarSpan extends ImageSpan {
    private Context context;
    private String imageUrl;
    private TextView textView;
    /**
     * Set only after the downloaded avatar has been swapped in; while false, every getDrawable
     * call starts another image request and returns the default icon.
     */
    private boolean drawableReady; // 用于判断图片是否已加载完成
    private int avatarSize; // 头像的宽高
    private final int textColor;
    private final int gradientStartColor;
    private final int gradientEndColor;
    private Paint.Style style;
    /**
     * Written by getSize and read by buildBounds, so the background uses the width from the latest
     * measurement.
     */
    private int textWidth;
    private int bottomSpacing;

    private int topSpacing;
    private int leftMargin;
    private int rightMargin;
    private int paddingEnd;
    private int cornerRadius;

    private final Paint textPaint;

    public CircleAvatarSpan(Context context, String imageUrl, TextView textView, Paint.Style style, int textColor, int gradientStartColor, int gradientEndColor, int textSize, int cornerRadius, int leftMargin, int rightMargin, int paddingEnd, int bottomSpaceing, int topSpacing) {
        // ImageSpan returns this resource icon until the reflected swap in getDrawable replaces
        // it, so the first layouts and draws use the icon's size.
        super(context, R.mipmap.icon_chat_default);
        this.context = context;
        this.imageUrl = imageUrl;
        this.textView = textView;
        this.drawableReady = false;
        // 16 dp in pixels, for example 48 at density 3; it is the avatar's target width and part
        // of the span width.
        this.avatarSize = dpToPx(context, 16); // 设置头像的尺寸
        this.style = style;
        this.textColor = textColor;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.cornerRadius = cornerRadius;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.paddingEnd = paddingEnd;
        this.bottomSpacing = bottomSpaceing;
        this.topSpacing = topSpacing;


        // The label is measured and drawn with this paint, not the TextView's, so textSize and
        // textColor decide its size and colour.
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);


    }


    @Override
    public Drawable getDrawable() {
        if (!drawableReady) {
            // Requests are not shared: each call made before the first result lands starts its own
            // load, and draw makes two such calls per pass.
            GlideApp.with(context).asBitmap().load(imageUrl).transform(new CircleCrop()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Resources res = context.getResources();
                    Bitmap bitmap = scaleBitmap(resource, avatarSize);
                    BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    try {
                        // 使用反射设置 mDrawable 字段
                        Field field = ImageSpan.class.getDeclaredField("mDrawable");
                        field.setAccessible(true);
                        field.set(CircleAvatarSpan.this, drawable);

                        // 使用反射重置 mDrawableRef 字段
                        Field refField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                        refField.setAccessible(true);
                        refField.set(CircleAvatarSpan.this, null);

                        // Reached only if both writes succeed; on a reflection error the flag
                        // stays false and later calls request the image again.
                        drawableReady = true;
                        // 尝试刷新 TextView 来应用新的 Drawable
                        textView.setText(textView.getText());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }


                }


            });
        }


        return super.getDrawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        // For example, a label 40 px wide with margins 4 and 4, paddingEnd 6 and a 48 px avatar
        // gives 102; fm is left untouched, so the line's ascent and descent stay as they are.
        textWidth = (int) textPaint.measureText(text, start, end) + leftMargin + rightMargin + paddingEnd + avatarSize;

        return textWidth;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Null only when there is no drawable or no font metrics; drawAvatar checks the same
        // conditions, so it then draws nothing either.
        RectF rect = buildBounds(x, y, top, bottom, paint);

        if (rect != null) {
            drawBackground(canvas, paint, rect);
            drawText(canvas, text, start, end, rect);
        }

        // Drawn last, so the avatar sits on top of the background's left end.
        drawAvatar(canvas, paint, x, y);


    }

    //构造区域
    private RectF buildBounds(float x, int y, int top, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        if (drawable != null && fontMetricsInt != null) {

            float lineThickness = paint.getStrokeWidth();
            // This centres the drawable on the midpoint of the ascent and descent lines. With y
            // 100, ascent -30, descent 8 and height 48: (100 + 78) / 2 = 89, minus 24 gives 65.
            int transY = ((y + (y + fontMetricsInt.ascent + fontMetricsInt.descent)) / 2 - drawable.getBounds().bottom / 2);

            // The rectangle is as tall as the current drawable and textWidth minus leftMargin
            // wide, starting half a pixel past the stroke width.
            return new RectF(x + lineThickness + 0.5f, transY, x + textWidth + lineThickness + 0.5f - leftMargin, transY + drawable.getBounds().bottom);

        }

        return null;

    }


    //绘制头像
    private void drawAvatar(Canvas canvas, Paint paint, float x, int y) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();
        if (drawable != null && fontMetricsInt != null) {
            int transY = ((y + (y + fontMetricsInt.ascent + fontMetricsInt.descent)) / 2 - drawable.getBounds().bottom / 2);

            canvas.save();
            // 设置图片的位置
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();

        }

    }


    //绘制背景
    private void drawBackground(Canvas canvas, Paint paint, RectF rect) {
        Shader shader = new LinearGradient(0, 0, 100, 100, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
        // These settings go onto the paint passed in by the layout, not onto a copy.
        paint.setShader(shader);
        paint.setAntiAlias(true);
        paint.setStyle(style);

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);


    }


    private void drawText(Canvas canvas, CharSequence text, int start, int end, RectF rect) {
        // 获取Paint的FontMetricsInt对象
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();

        if (fontMetricsInt != null) {
            // 计算水平中心点
            float x = rect.left + ((rect.right - rect.left) / 2) + avatarSize / 2;

            // 计算垂直居中偏移量
            float y = rect.bottom - (rect.bottom - rect.top) / 2 + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2.0f - fontMetricsInt.descent;

            // 绘制文字
            canvas.drawText(text.subSequence(start, end).toString(), x, y, textPaint);
        }
    }


    public static Bitmap scaleBitmap(Bitmap originalBitmap, int newSize) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // Both axes use the width ratio, so the width becomes newSize and the height keeps its
        // proportion; 200 px scaled to 48 gives 0.24.
        float scale = ((float) newSize) / width;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
    }


    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 16 dp at density 3 gives 48.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }


}
