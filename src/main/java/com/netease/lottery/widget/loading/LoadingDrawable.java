/*
 * Exposes a LoadingRenderer as an animatable Drawable. Size, alpha, start, stop and running state
 * all go to the renderer. The renderer's per-frame callback is wired to invalidateSelf, so the
 * host view redraws while the spinner turns.
 */
package com.netease.lottery.widget.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.netease.lottery.widget.loading.render.LoadingRenderer;

/**
 * A drawable that shows a LoadingRenderer's spinner while started.
 */
public class LoadingDrawable extends Drawable implements Animatable {

    private final LoadingRenderer renderer;

    public LoadingDrawable(LoadingRenderer renderer) {
        this.renderer = renderer;
        // Wiring this in the constructor means each frame the renderer produces asks this
        // drawable's host to redraw.
        renderer.setInvalidate(this::invalidateSelf);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn while the bounds are empty, for example before any setBounds call.
        if (!getBounds().isEmpty()) {
            renderer.draw(canvas, getBounds());
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return renderer.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return renderer.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        renderer.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        renderer.start();
    }

    @Override
    public void stop() {
        renderer.stop();
    }

    @Override
    public boolean isRunning() {
        return renderer.isRunning();
    }
}
