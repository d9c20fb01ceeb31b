/*
 * Keeps the spinner's paint, size and angle, and drives the angle with an endless ValueAnimator.
 * Each tick stores the new angle and runs the invalidate callback so the owner redraws. draw then
 * paints a 270-degree arc that starts at that angle inside the given bounds. Instances are created
 * only through the Builder.
 */
package com.netease.lottery.widget.loading.render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

/**
 * Draws a loading spinner (an arc of the given colour turning once a second) into a LoadingDrawable.
 */
public class LoadingRenderer {

    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float rotation;
    private Runnable invalidate;

    private LoadingRenderer(Builder builder) {
        width = builder.width;
        height = builder.height;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is a tenth of the smaller side, and at least 1 px. A 40 x 30 renderer gets 3
        // px, and one left at the Builder's default 0 x 0 gets 1 px.
        paint.setStrokeWidth(Math.max(1f, Math.min(width, height) / 10f));
        paint.setColor(builder.color);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            // The null check lets the animator run before a callback is set; those frames only
            // update the angle.
            if (invalidate != null) invalidate.run();
        });
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Called on every animation frame, so the drawable showing this renderer redraws.
     */
    public void setInvalidate(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    public void draw(Canvas canvas, Rect bounds) {
        // Insetting by half the stroke keeps the stroke inside the bounds. With a 3 px stroke the
        // arc runs 1.5 px inside each edge.
        float inset = paint.getStrokeWidth() / 2f;
        arcBounds.set(bounds);
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, rotation, 270f, false, paint);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void start() {
        // Skipping start when the animator is already started keeps a running spinner from jumping
        // back to angle 0.
        if (!animator.isStarted()) animator.start();
    }

    public void stop() {
        animator.cancel();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public static class Builder {
        private int width;
        private int height;
        private int color = 0xFF999999;

        public Builder(Context context) {
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public LoadingRenderer build() {
            return new LoadingRenderer(this);
        }
    }
}
