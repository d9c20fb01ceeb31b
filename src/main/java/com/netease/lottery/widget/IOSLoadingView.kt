/*
 * Draws a spinner of twelve bars turned 30 degrees apart around the view centre, with a
 * highlighted run of five bars that moves one step per frame. Each onDraw ends by scheduling the
 * next redraw 100 ms later, so the animation keeps itself going. onMeasure must run before the
 * first draw because it sets the side length and bar size that onDraw uses to build the bar
 * rectangle.
 */
package com.netease.lottery.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Ios 风格的加载View
 *
 */

class IOSLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var paint: Paint? = null
    /**
     * Index of the bar that takes colors[0]; it cycles from 0 to 11.
     */
    private var currentFrame: Int = 0
    /**
     * Built on the first draw and kept afterwards, so a later change in measured size does not
     * resize the bars.
     */
    private var bounds: Rect? = null

    private var size: Int = 0
    private var height: Int = 0
    private var lineWidth: Int = 0
    private var lineLength: Int = 0

    /**
     * Entries 0 to 4 colour the moving run, and entry 5 colours every other bar.
     */
    private val colors = arrayOf("#ffffff", "#fafafa", "#f0f0f0", "#888888", "#ebebeb", "#e6e6e6")

    init {
        initPaint()
    }

    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    @SuppressLint("KtWarning")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bounds == null) {
            // One vertical bar, centred horizontally and touching the top edge. With size 56,
            // lineWidth is 5 and lineLength is 15, giving Rect(25, 0, 30, 15).
            bounds = Rect((size - lineWidth) / 2, 0, (size + lineWidth) / 2, lineLength)
        }
        // Twelve turns of 30 degrees add up to 360, so the canvas ends up facing the way it
        // started.
        for (i in 0..11) {
            // For i minus currentFrame: 0 to 4 picks colors 0 to 4, and 5 or more or -7 to -1
            // picks colors[5]. From -11 to -8 the run wraps past bar 11. For example, with
            // currentFrame 10, bars 10, 11, 0, 1, 2 get colors 0 to 4.
            if (i - currentFrame >= 5) {
                paint?.color = Color.parseColor(colors[5])
            } else if (i - currentFrame in 0..4) { //前5条
                paint?.color = Color.parseColor(colors[i - currentFrame])
            } else if (i - currentFrame in -7..-1) {
                paint?.color = Color.parseColor(colors[5])
            } else if (i - currentFrame in -11..-8) {
                paint?.color = Color.parseColor(colors[(i - currentFrame + 12)])
            }
            bounds?.let {
                paint?.let { it1 -> canvas.drawRect(it, it1) }
            }
            canvas.rotate(30f, (size / 2).toFloat(), size / 2f)
        }
        // Moves the highlight one bar forward and wraps from 11 back to 0.
        currentFrame++
        if (currentFrame > 11) {
            currentFrame = 0
        }
        postInvalidateDelayed(100)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getMode(widthMeasureSpec)
        val h = MeasureSpec.getMode(heightMeasureSpec)
        // If either side is AT_MOST, the side is fixed at 56 px whatever space is offered;
        // otherwise the smaller of the given width and height is used.
        if (w == MeasureSpec.AT_MOST || h == MeasureSpec.AT_MOST) {
            size = 14 * 4
        } else {
            size = MeasureSpec.getSize(widthMeasureSpec)
            height = MeasureSpec.getSize(heightMeasureSpec)
            size = size.coerceAtMost(height)
        }
        // For size 56: 56 / 10 = 5 px wide and 15 px long.
        lineWidth = size / 10
        lineLength = lineWidth * 3
        setMeasuredDimension(size, size)
    }
}
