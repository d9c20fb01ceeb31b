/*
 * Stacks a ClipZoomImageView under the circular border view, with both filling the layout, and
 * forwards the bitmap, padding and screen-size settings to them. Clipping is delegated entirely to
 * ClipZoomImageView.
 */
package com.netease.lottery.my.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 圆形剪裁布局
 */
public class ClipImageLayout extends RelativeLayout {

    private ClipZoomImageView zoomImageView;
    private ClipImageBorderView borderView;

    private int horizontalPadding; // dp

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(zoomImageView, lp);
        // The border view is added second so it is drawn above the image and its mask covers it.
        addView(borderView, lp);
        // Converts the field from dp to pixels for both children; at this point the field still
        // holds its default of 0, so both children start with 0 px.
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().getDisplayMetrics());
        zoomImageView.setHorizontalPadding(horizontalPadding);
        borderView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * 设置待剪切初始化图片
     */
    public void setBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    public void setBitmap(Uri uri) {
        zoomImageView.setImageURI(uri);
    }

    /**
     * Unlike the constructor, this setter passes the value to both children without any dp
     * conversion.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        borderView.setHorizontalPadding(horizontalPadding);
        zoomImageView.setHorizontalPadding(horizontalPadding);
    }

    public void setScreenWidth(int width) {
        borderView.setScreenWidth(width);
    }

    public void setScreenHeight(int height) {
        borderView.setScreenHeight(height);
    }

    /**
     * 裁剪图片
     */
    public Bitmap getClippedBitmap() {
        return zoomImageView.getClippedBitmap();
    }
}
